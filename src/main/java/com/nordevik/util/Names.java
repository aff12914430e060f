/*
 * Looks up values in an array of "name=value" strings. getNameItem returns the value of the first
 * matching entry, and getNameItems returns the values of every matching entry in array order. The
 * array is kept as passed, without a copy.
 */
package com.nordevik.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明:多个字符串的操作处理
 */
public class Names {
    /**
     * 保存字符串
     */
    private String[] names = null;

    /**
     * 参数构造函数
     *
     * @param paraNames 传入的字符串信息
     */
    public Names(String[] paraNames) {
        names = paraNames;
    }

    /**
     * 根据传入的字符串返回names列表中的值
     *
     * @param name 传入的字符串
     * @return 查找列表中传入字符串所对应的信息
     */
    public String getNameItem(String name) {
        String item = "";
        int nameLen = name.length();
        for (int i = 0; i < names.length; i++) {
            // The whole text before the first '=' must equal the name, so key "ab" does not match
            // "a". If nothing matches, the empty string is returned.
            if (names[i].substring(0, names[i].indexOf("=")).equals(name)) {
                // Because the matched key is exactly nameLen characters long, nameLen + 1 skips
                // the key and its '=', so "city=Oslo" yields "Oslo".
                item = names[i].substring(nameLen + 1);
                break;
            }
        }
        return item;
    }

    /**
     * 根据传入的字符串返回names列表中的值
     *
     * @param name 传入的字符串
     * @return 查找列表中传入字符串所对应的信息
     */
    public String[] getNameItems(String name) {
        List list = new ArrayList();
        int nameLen = name.length();
        for (int i = 0, j = 0; i < names.length; i++) {
            if (names[i].substring(0, names[i].indexOf("=")).equals(name))
                list.add(names[i].substring(nameLen + 1));
        }
        return (String[]) list.toArray(new String[list.size()]);
    }
}
