/*
 * Creates and looks up ObjectInfo records for a process ID through ObjectInfoDAO. Each operation
 * has one variant that uses a caller's connection and another that opens its own pooled
 * connection, delegates to the first, and closes the connection afterwards. Every failure is
 * printed and rethrown as an RbacException with a fixed message, so the original exception reaches
 * callers only as printed text.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.ObjectInfo;
import com.nordevik.rbac.DAO.ObjectInfoDAO;
import com.nordevik.rbac.DAO.ObjectInfoList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;

public class ObjectAdmin {
    /**
     * 构造函数
     */
    public ObjectAdmin() {
    }

    /**
     * 创建对象
     * @param conn
     * @param objectInfo
     * @throws RbacException
     */
    public void createObject(Connection conn,ObjectInfo objectInfo)throws RbacException {
        try{
            // The new object ID is drawn from NumberFactory for OBJECT_ID, keyed by the object's
            // process ID. It is written back onto objectInfo before the insert, so the caller can
            // read the assigned ID after the call returns.
            String processId = objectInfo.getProcessId();
            NumberFactory numberFactory = new NumberFactory(NumberFactory.OBJECT_ID);
            String objectId = numberFactory.getNumber(conn,processId);
            objectInfo.setObjectId(objectId);
            ObjectInfoDAO objectInfoDAO = new ObjectInfoDAO();
            objectInfoDAO.createObjectInfo(conn,objectInfo);
        }catch(Exception e){
            System.out.println("ObjectAdmin.createObject error:"+e.getMessage());
            throw new RbacException("ObjectAdmin.createObject:创建对象失败。");
        }
    }

    /**
     * 创建对象
     * @param objectInfo
     * @throws RbacException
     */
    public void createObject(ObjectInfo objectInfo) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        try{
            db = new DbConnection();
            conn = db.connectByPool();
            // A failure inside the inner call is already an RbacException. It is caught here and
            // replaced by a new one with the same message.
            createObject(conn,objectInfo);
        }catch(Exception e){
            System.out.println("ObjectAdmin.createObject error:"+e.getMessage());
            throw new RbacException("ObjectAdmin.createObject:创建对象失败。");
        }finally{
            db.close(conn);
        }
    }

    /**
     * 由processId获得相关对象数组
     * @param conn
     * @param processId
     * @return ObjectInfoList
     * @throws RbacException
     */
    public ObjectInfoList getObjectInfoByProcessId(Connection conn,String processId) throws RbacException {
        ObjectInfoList objectInfoList = null;
        try{
            ObjectInfoDAO objectInfoDAO = new ObjectInfoDAO();
            // The connection is neither committed nor closed here, so the caller keeps ownership
            // of it.
            objectInfoList = objectInfoDAO.getObjectInfos(conn,processId);
        }catch(Exception e){
            System.out.println("ObjectAdmin.getObjectInfoByProcessId error:"+e.getMessage());
            throw new RbacException("ObjectAdmin.getObjectInfoByProcessId:通过业务环节ID获得对象失败。");
        }
        return objectInfoList;
    }

    /**
     * 由processId获得相关对象数组
     * @param processId
     * @return ObjectInfoList
     * @throws RbacException
     */
    public ObjectInfoList getObjectInfoByProcessId(String processId) throws RbacException {
        Connection conn = null;
        DbConnection db = null;
        ObjectInfoList objectInfoList = null;
        try{
            db = new DbConnection();
            conn = db.connectByPool();
            // Follows the same wrapping pattern as createObject, and the pooled connection is
            // handed to db.close in finally.
            objectInfoList = getObjectInfoByProcessId(conn,processId);
        }catch(Exception e){
            System.out.println("ObjectAdmin.getObjectInfoByProcessId error:"+e.getMessage());
            throw new RbacException("ObjectAdmin.getObjectInfoByProcessId:通过业务环节ID获得对象失败。");
        }finally{
            db.close(conn);
        }
        return objectInfoList;
    }
}
