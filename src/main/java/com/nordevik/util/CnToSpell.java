/*
 * Turns text into toneless lowercase pinyin one char at a time using pinyin4j. Each char the
 * library gives a reading contributes one syllable. Every other char, and any char whose lookup
 * throws, is copied unchanged. The pieces join with no separator.
 */
package com.nordevik.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * CnToSpell:汉字转拼音。
 */
public class CnToSpell {

    /**
     * 把汉字串转化为全拼(小写,不带声调),非汉字原样保留
     *
     * @param cnStr 汉字串
     * @return 全拼,不会是null
     */
    public static String getFullSpell(String cnStr) {
        // A null input gives "" rather than an exception, which the return value's "never null"
        // promise relies on.
        if (cnStr == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        // The ü option is left at the library default, which writes ü as "u:", so 绿 comes out as
        // "lu:".
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuffer spell = new StringBuffer();
        char[] chars = cnStr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            String[] pinyins = null;
            try {
                // pinyin4j returns null for chars with no reading, such as digits or Latin
                // letters, which then fall through to the copy branch.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
            } catch (Exception e) {
                // The error is only logged; pinyins stays null, so the char is kept as is and the
                // loop goes on.
                System.out.println("CnToSpell.getFullSpell error:" + e.getMessage());
            }
            // 多音字取第一个读音
            if (pinyins != null && pinyins.length > 0) {
                // Syllables join with nothing between them: "中a1" gives "zhonga1", and 西安 gives
                // "xian", the same as 先.
                spell.append(pinyins[0]);
            } else {
                spell.append(chars[i]);
            }
        }
        return spell.toString();
    }
}
