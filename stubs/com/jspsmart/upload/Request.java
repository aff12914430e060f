// Stand-in for com.jspsmart.upload.Request of the jspSmartUpload library.
package com.jspsmart.upload;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * the plain (non-file) form fields of a multipart/form-data request, filled by SmartUpload.upload()
 */
public class Request
{
    /** field name to ArrayList of String values, in body order */
    private HashMap parameters = new HashMap();

    /**
     * constructor of class Request, used by SmartUpload only
     */
    Request()
    {
    }

    /**
     * add a value of a field
     * @param name String
     * @param value String
     */
    void addParameter(String name, String value)
    {
        ArrayList values = (ArrayList) parameters.get(name);
        if (values == null)
        {
            values = new ArrayList();
            parameters.put(name, values);
        }
        values.add(value);
    }

    /**
     * return the first value of the field, or null when the body has no such field
     * @param name String
     * @return String
     */
    public String getParameter(String name)
    {
        ArrayList values = (ArrayList) parameters.get(name);
        if (values == null || values.size() == 0)
        {
            return null;
        }
        return (String) values.get(0);
    }

    /**
     * return all values of the field, in body order, or null when the body has no such field
     * @param name String
     * @return String[]
     */
    public String[] getParameterValues(String name)
    {
        ArrayList values = (ArrayList) parameters.get(name);
        if (values == null || values.size() == 0)
        {
            return null;
        }
        return (String[]) values.toArray(new String[values.size()]);
    }
}
