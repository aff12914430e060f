/*
 * Holds descriptions of uploaded files as Item objects in insertion order. Items are created
 * through the container, because Item is an inner class tied to a FilesInfo instance.
 */
package com.nordevik.jspsmart.helper;

import java.util.ArrayList;

/**
 * <p>Description: 上传文件信息</p>
 */

public class FilesInfo {
    public FilesInfo(){
    }
    private ArrayList arrayList = new ArrayList();
    public Item getItemInstance(){
        return new Item();
    }

    public void addItem(Item item){
        this.arrayList.add(item);
    }
    /**
     * Returns the internal list itself, so callers see and can change the stored items. Its
     * elements are untyped and must be cast to Item.
     */
    public ArrayList getItemList(){
        return this.arrayList;
    }
    public class Item implements java.io.Serializable{
        private String fieldName = "";
        private String fileName = "";
        private String fileExtName = "";
        private String filePathName = "";
        /**
         * size stays 0, and the string fields stay empty, until their setters run.
         */
        private int size;
        public String toString(){
            return "[表单项名称=" + this.fieldName + "] "
                  + "[文件名称=" + this.fileName + "] "
                  + "[文件扩展名称=" + this.fileExtName + "] "
                  + "[文件全名=" + this.filePathName + "] "
                  + "[文件长度=" + this.size + "] ";
        }

        public void setFieldName(String fieldName){
            this.fieldName = fieldName;
        }
        public void setFileName(String filename){
            this.fileName = filename;
        }
        /**
         * Stores the extension with a leading dot: pdf becomes .pdf, and an empty extension
         * becomes a lone dot.
         */
        public void setFileExtName(String fileExtName){
            this.fileExtName = "." + fileExtName;
        }
        public void setFilePathName(String filePathName){
            this.filePathName = filePathName;
        }
        public void setSize(int size){
            this.size = size;
        }
        public String getFieldName(){
            return this.fieldName;
        }
        public String getFileName(){
            return this.fileName;
        }
        public String getFileExtName(){
            return this.fileExtName;
        }
        public String getFilePathName(){
            return this.filePathName;
        }
        public int getSize(){
            return this.size;
        }
    }
}
