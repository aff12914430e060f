// Stand-in for com.jspsmart.upload.Files of the jspSmartUpload library.
package com.jspsmart.upload;

import java.util.ArrayList;

/**
 * the file inputs of a multipart/form-data request, in body order, filled by SmartUpload.upload();
 * inputs with no file selected are included (File.isMissing() is true for them)
 */
public class Files
{
    private ArrayList files = new ArrayList();

    /**
     * constructor of class Files, used by SmartUpload only
     */
    Files()
    {
    }

    /**
     * add a file
     * @param file File
     */
    void addFile(File file)
    {
        files.add(file);
    }

    /**
     * return the number of file inputs
     * @return int
     */
    public int getCount()
    {
        return files.size();
    }

    /**
     * return the file input at the index, from 0
     * @param index int
     * @throws IndexOutOfBoundsException index not in 0..getCount()-1
     * @return File
     */
    public File getFile(int index)
    {
        return (File) files.get(index);
    }
}
