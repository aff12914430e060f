package com.nordevik.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Hashtable;

/**
 * 类说明:处理参数配置
 */
public class ParameterConfig {
    private Hashtable ht = null;

    /**
     * 构造函数
     */
    public ParameterConfig() {
        ht = new Hashtable();
        // A relative name is resolved against the working directory of the JVM.
        dealConf("SinoSure.conf");
    }

    /**
     * 构造函数
     *
     * @param paraFileName 文件名
     */
    public ParameterConfig(String paraFileName) {
        ht = new Hashtable();
        dealConf(paraFileName);
    }

    /**
     * 映射参数
     *
     * @param paraName 参数名
     * @return 映射完的参数
     */
    public String getParameter(String paraName) {
        try {
            if (ht == null) {
                return null;
            }
            // A missing key gives null.
            return (String) ht.get(paraName);
        } catch (Exception ex) {
            System.out.println("getConfig error:" + ex.toString());
            return null;
        }
    }

    /**
     * 处理配置读入
     *
     * @param paraFileName 配置信息参数
     */
    private void dealConf(String paraFileName) {
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(paraFileName));
            String temp;
            while ((temp = in.readLine()) != null) {
                dealReadLine(temp);
            }
            in.close();
        } catch (Exception ex) {
            // A missing or unreadable file is only logged. Lines read before the failure stay in
            // the table; if none were read, every lookup returns null.
            System.out.println("dealConf error:" + ex.toString());
        }
        finally {
            try { if (in != null) in.close(); } catch (Exception e) { }
        }
    }

    /**
     * 读取文件并处理
     *
     * @param paraLine 传入的参数
     */
    private void dealReadLine(String paraLine) {
        try {
            paraLine = paraLine.trim();
            // After trimming, blank lines and lines starting with # are skipped.
            if (paraLine.equals("") || paraLine.substring(0, 1).equals("#")) {
                return;
            }
            // The line splits at the first "=", so values may contain "=". A line without "="
            // throws here and is logged and skipped. A repeated name overwrites the earlier value.
            int i = paraLine.indexOf("=");
            String name = paraLine.substring(0, i);
            name = name.trim();
            String value = paraLine.substring(i + 1);
            value = value.trim();
            ht.put(name, value);
        } catch (Exception ex) {
            System.out.println("dealReadLine error:" + ex.toString());
        }
    }
}
