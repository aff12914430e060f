/*
 * Turns any path containing "CECIC" into "./" followed by the path from its tenth character on.
 * Other paths are returned unchanged.
 */
package com.nordevik.workflow;

/**
 * 类描述:ParsePath解析路径
 */

public class ParsePath {

    public ParsePath() {
    }

    public static String parsePath(String path) {
        String toWebPath = path;
        try {
            if (path.indexOf("CECIC") != -1) {
                toWebPath = "./" + path.substring(9);
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        return toWebPath;
    }
}
