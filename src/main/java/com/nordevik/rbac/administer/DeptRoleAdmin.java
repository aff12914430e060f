/*
 * Manages department roles in a relational database: creating a role together with the system
 * roles it inherits, deleting a role and its dependent rows, replacing its user grants or
 * inherited roles, and reading roles, inherited roles, users and user groups. The class has no
 * fields. Each method borrows its own pooled connection from a new DbConnection and closes its
 * statements and connection in finally, so no state is shared between calls. The write methods
 * turn off auto-commit so that every step commits or rolls back together, and they turn it back on
 * before the connection is returned. deleteDeptRole and the two update methods call the stored
 * procedure pro_t_RoleInheritor with "delete" before they touch the grant tables, and the update
 * methods call it with "insert" after writing. The read methods return null on any exception and
 * an empty list when no row matches.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.DeptRoleInfo;
import com.nordevik.rbac.DAO.DeptRoleInfoList;
import com.nordevik.rbac.DAO.DeptUserAccredit;
import com.nordevik.rbac.DAO.DeptUserAccreditList;
import com.nordevik.rbac.DAO.RoleInheritor;
import com.nordevik.rbac.DAO.RoleInheritorList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * <p>Description: 管理部门角色</p>
 */
public class DeptRoleAdmin {

    public DeptRoleAdmin() {
    }
    /** 删除部门角色

     * t_DeptRoleInfo,t_DeptUserAccredit,t_RoleInheritor,t_DeptUserGroupAccredit

     */
    public void deleteDeptRole(String deptId,String roleId)
    {
      // These are declared outside the try so that the finally block can reach them and close
      // whatever was opened before a failure.
      Connection conn=null;
      DbConnection db=null;
      CallableStatement proc=null;
      PreparedStatement pstmt=null;
      try
      {
        /** 与数据库连接 */
        db=new DbConnection();
        conn= db.connectByPool();
        // With auto-commit off, the procedure call and all four deletes form one transaction, so a
        // failure at any step also undoes the steps before it.
        conn.setAutoCommit(false);
        /** 删除部门角色继承信息 */
        proc=
         conn.prepareCall("{call pro_t_RoleInheritor(?,?,?)}");
        // The procedure runs first, while the group-grant, user-grant and inheritance rows of this
        // department role still exist, because the deletes below remove them.
        proc.setString(1,"delete");
        proc.setString(2,deptId);
        proc.setString(3,roleId);
        proc.execute();
        proc.close();
        /** 删除部门角色用户组授权信息 */
        String sql = "delete from t_DeptUserGroupAccredit where deptId=? "+
                     "and deptRoleId=? ";
        // Only the SQL text is logged; the bound deptId and roleId are not visible to this call.
        Utility.logSql(sql);
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.executeUpdate();
        pstmt.close();
        /** 删除部门角色用户授权信息 */
        sql = "delete from t_DeptUserAccredit where deptId=? "+
                     "and deptRoleId=? ";
        Utility.logSql(sql);
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.executeUpdate();
        pstmt.close();
        /** 删除部门角色继承信息 */
        sql = "delete from t_RoleInheritor where deptId=? "+
                     "and deptRoleId=? ";
        Utility.logSql(sql);
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.executeUpdate();
        pstmt.close();
        /** 删除部门角色信息 */
        sql = "delete from t_DeptRoleInfo where deptId=? "+
                     "and roleId=? ";
        // The role row is removed last, after all rows keyed by this deptId and deptRoleId in the
        // three dependent tables. This table names the key column roleId, while the others name it
        // deptRoleId.
        Utility.logSql(sql);
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.executeUpdate();
        pstmt.close();
        conn.commit();
        // Auto-commit is restored before db.close hands the connection back, so the next user of
        // the connection gets the default mode.
        conn.setAutoCommit(true);
      }
      catch(Exception e)
      {
        try{
          // Rolling back undoes the procedure call and any deletes already run. This method only
          // prints the message and returns normally, so a caller cannot tell from the result that
          // the delete failed.
          conn.rollback();
          conn.setAutoCommit(true);
        }catch(Exception ee){}
        System.out.println("DeptRoleAdmin.deleteDeptRole error:"+e.getMessage());
      }
      finally
      {
        // Null is passed for the result set because this method opens none. The statements that
        // the try already closed are passed here again.
        DbConnection.close(null, proc);
        DbConnection.close(null, pstmt);
        db.close(conn);
      }
    }
    /** 更新部门某角色的用户授权信息 */
    public void updateUserAccredit(String deptId,String roleId,DeptUserAccreditList deptUserAccreditList) throws RbacException
    {
     Connection conn=null;
     DbConnection db=null;
     CallableStatement proc1=null;
     PreparedStatement pstmt=null;
     try
     {
      /** 更新用户权限，通过存储过程刷新 */
      db=new DbConnection();
      conn= db.connectByPool();
      // The clear step, the insert step and both procedure calls share this transaction, so the
      // old grants reappear if any later step fails.
      conn.setAutoCommit(false);
      // One CallableStatement serves both the "delete" call and the later "insert" call, and all
      // three parameters are set again before each execute.
      proc1=
        conn.prepareCall("{call pro_t_RoleInheritor(?,?,?)}");
      /** 第一步 清空该部门角色对应的用户权限 */
      proc1.setString(1,"delete");
      proc1.setString(2,deptId);
      proc1.setString(3,roleId);
      proc1.execute();
      // Every user grant of this department role is removed, so the list passed in fully replaces
      // the existing grants rather than merging with them.
      String sql = "delete from t_DeptUserAccredit where deptId=? "+
                   "and deptRoleId=? ";
      Utility.logSql(sql);
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,deptId);
      pstmt.setString(2,roleId);
      pstmt.executeUpdate();
      pstmt.close();
      /** 第二步 插入新数据 */
      sql = "insert into t_DeptUserAccredit (serialNo,deptId,deptRoleId,userId,deptGroupId) "+
                   "values (seq_t_DeptUserAccredit.nextval,?,?,?,?)";
      // One prepared insert is reused for each element. serialNo is taken from the sequence, so
      // each row gets a new number. deptId and roleId come from the method arguments, not from the
      // list elements.
      pstmt = conn.prepareStatement(sql);
      DeptUserAccredit deptUserAccredit;
      ArrayList arrayList = deptUserAccreditList.getDeptUserAccredits();
      // If getDeptUserAccredits returns null, no rows are inserted and the role ends with no user
      // grants. For example, a list holding u1 with no group and u2 with group g1 writes two rows,
      // both keyed by this deptId and roleId.
      for (int i = 0; ( (arrayList != null) && (i < arrayList.size()));i ++)
      {
        deptUserAccredit = (DeptUserAccredit)arrayList.get(i);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.setString(3,deptUserAccredit.getUserId());
        pstmt.setString(4,deptUserAccredit.getDeptGroupId());
        pstmt.executeUpdate();
      }
      pstmt.close();
      /** 第三步 调用存储过程重新生成权限 */
      proc1.setString(1,"insert");
      proc1.setString(2,deptId);
      proc1.setString(3,roleId);
      proc1.execute();
      proc1.close();
      conn.commit();
      conn.setAutoCommit(true);
    }
    catch(Exception e)
    {
      try{
        // The original exception text is only printed; the caller receives an RbacException with a
        // fixed message.
        conn.rollback();
        conn.setAutoCommit(true);
      }catch(Exception ee){}
      System.out.println("DeptRoleAdmin.updateUserAccredit error:"+e.getMessage());
      throw new RbacException("DeptRoleAdmin.updateUserAccredit:更新部门角色用户授权失败。");
    }
    finally
    {
      DbConnection.close(null, proc1);
      DbConnection.close(null, pstmt);
      db.close(conn);
    }
   }

   /** 更新部门角色继承信息 */
   public void updateInheritorRoleInfo(String deptId,String roleId,DeptRoleInfoList deptRoleInfoList) throws RbacException
   {
     Connection conn=null;
     DbConnection db=null;
     CallableStatement proc1=null;
     PreparedStatement pstmt=null;
     try
     {
      /** 更新用户权限，通过存储过程刷新 */
      db=new DbConnection();
      conn= db.connectByPool();
      // This follows the same three-step pattern as updateUserAccredit, applied to t_RoleInheritor
      // instead of the user grants.
      conn.setAutoCommit(false);
      proc1=
        conn.prepareCall("{call pro_t_RoleInheritor(?,?,?)}");
      /** 第一步 清空该部门角色继承的应用系统角色 */
      proc1.setString(1,"delete");
      proc1.setString(2,deptId);
      proc1.setString(3,roleId);
      proc1.execute();
      // All inherited system roles of this department role are cleared, so the list replaces them
      // entirely.
      String sql = "delete from t_RoleInheritor where deptId=? "+
                   "and deptRoleId=? ";
      Utility.logSql(sql);
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,deptId);
      pstmt.setString(2,roleId);
      pstmt.executeUpdate();
      pstmt.close();
      /** 第二步 插入新数据 */
      sql = "insert into t_RoleInheritor (serialNo,deptId,deptRoleId,sysRoleId,systemId) "+
                   "values (seq_t_RoleInheritor.nextval,?,?,?,?)";
      pstmt = conn.prepareStatement(sql);
      DeptRoleInfo deptRoleInfo;
      // Each entry supplies only getSysRoleId and getSystemId. The department and role columns are
      // always taken from the arguments, and the other fields of the entry are ignored.
      ArrayList arrayList = deptRoleInfoList.getDeptRoleInfos();
      for (int i = 0; ( (arrayList != null) && (i < arrayList.size()));i ++)
      {
        deptRoleInfo = (DeptRoleInfo)arrayList.get(i);
        pstmt.setString(1,deptId);
        pstmt.setString(2,roleId);
        pstmt.setString(3,deptRoleInfo.getSysRoleId());
        pstmt.setString(4,deptRoleInfo.getSystemId());
        pstmt.executeUpdate();
      }
      pstmt.close();
      /** 第三步 调用存储过程重新生成权限 */
      proc1.setString(1,"insert");
      proc1.setString(2,deptId);
      proc1.setString(3,roleId);
      proc1.execute();
      proc1.close();
      conn.commit();
      conn.setAutoCommit(true);
     }
     catch(Exception e)
     {
      try{
        // Both the clearing and the inserts are undone together, so the role keeps its previous
        // inheritance on failure.
        conn.rollback();
        conn.setAutoCommit(true);
      }catch(Exception ee){}
      System.out.println("DeptRoleAdmin.updateInheritorRoleInfo error:"+e.getMessage());
      throw new RbacException("DeptRoleAdmin.updateInheritorRoleInfo:更新部门角色继承信息失败。");
     }
     finally
     {
       DbConnection.close(null, proc1);
       DbConnection.close(null, pstmt);
       db.close(conn);
     }
   }

   /** 获得部门角色所继承的应用系统角色 */
   public DeptRoleInfoList getInheritorRoleInfo(String deptId,String roleId,String flag)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptRoleInfoList deptRoleInfoList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
       String sql="";
       // With flag "1", the query returns the system roles this department role already inherits,
       // sorted by systemId. sysRoleId is aliased to roleId so that one reader loop below serves
       // both queries. A null flag throws here, and the method then returns null.
       if(flag.equals("1"))
       sql =  "select A.sysRoleId roleId,A.systemId,B.roleName,C.systemName "+
               "from t_RoleInheritor A,t_SysRoleInfo B,t_SystemInfo C "+
               "where A.deptId=? "+
               "and A.deptRoleId=? "+
               "and A.sysRoleId=B.roleId "+
               "and A.systemId=C.systemId "+
               "order by A.systemId";

       // With flag "2", the query returns the system roles granted to the whole department that
       // this department role does not yet inherit. For example, if the department holds R1, R2
       // and R3 and the role inherits R2, the result is R1 and R3.
       if(flag.equals("2"))
        sql =  "select A.roleId,A.systemId,B.roleName,C.systemName "+
               "from t_DeptAccredit A,t_SysRoleInfo B,t_SystemInfo C "+
               "where A.deptId=? "+
               "and A.roleId=B.roleId "+
               "and A.systemId=C.systemId "+
               "and A.roleId not in "+
            "("+
                "select sysRoleId "+
                "from t_RoleInheritor "+
                "where deptId=? "+
                "and deptRoleId=? "+
            ") "+
            "order by A.systemId";
       Utility.logSql(sql);
       db=new DbConnection();
       conn= db.connectByPool();
       pstmt = conn.prepareStatement(sql);
       // The number and order of bound values follow each query's placeholders. Flag "2" binds
       // deptId twice, first for the outer query and then for the subquery, followed by roleId.
       if(flag.equals("1"))
       {
         pstmt.setString(1,deptId);
         pstmt.setString(2,roleId);
       }
       if(flag.equals("2"))
       {
         pstmt.setString(1,deptId);
         pstmt.setString(2,deptId);
         pstmt.setString(3,roleId);
       }
       rs = pstmt.executeQuery();
       // The list is created only once the query has run. A query that matches no rows therefore
       // yields an empty list, while any exception, including one raised inside the loop, yields
       // null through the catch.
       deptRoleInfoList=new DeptRoleInfoList();
       DeptRoleInfo deptRoleInfo;
       // The inner joins drop any inheritance or grant row whose role or system has no matching
       // row in t_SysRoleInfo or t_SystemInfo.
       while(rs.next())
       {
         deptRoleInfo=new DeptRoleInfo();
         deptRoleInfo.setRoleId(rs.getString("roleId"));
         deptRoleInfo.setRoleName(rs.getString("roleName"));
         deptRoleInfo.setSystemId(rs.getString("systemId"));
         deptRoleInfo.setSystemName(rs.getString("systemName"));
         // This is called once per row, with a new DeptRoleInfo each time.
         deptRoleInfoList.setDeptRoleInfos(deptRoleInfo);
       }
       rs.close();
       pstmt.close();
     }
    catch(Exception e)
    {
      System.out.println("DeptRoleAdmin.getInheritorRoleInfo error:"+e.getMessage());
      deptRoleInfoList=null;
    }
    finally
    {
       DbConnection.close(rs, pstmt);
       db.close(conn);
    }
    return deptRoleInfoList;
   }

   /** 获得部门的部门角色信息 */
   public DeptRoleInfoList getDeptRoleInfo(String deptId)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptRoleInfoList deptRoleInfoList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
        // Only four of the selected columns are read below. deptId is not set on the entries,
        // unlike in getSysRoleInfo.
        String sql =  "select * "+
                      "from t_DeptRoleInfo "+
                      "where deptId=?";
        Utility.logSql(sql);
        db=new DbConnection();
        conn= db.connectByPool();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        rs = pstmt.executeQuery();
        deptRoleInfoList=new DeptRoleInfoList();
        DeptRoleInfo deptRoleInfo;
        // Each row becomes a role with its roleId, roleName, describe and remark. A department
        // with no roles yields an empty list rather than null.
        while(rs.next())
        {
          deptRoleInfo=new DeptRoleInfo();
          deptRoleInfo.setRoleId(rs.getString("roleId"));
          deptRoleInfo.setRoleName(rs.getString("roleName"));
          deptRoleInfo.setDescribe(rs.getString("describe"));
          deptRoleInfo.setRemark(rs.getString("remark"));
          deptRoleInfoList.setDeptRoleInfos(deptRoleInfo);
        }
        rs.close();
        pstmt.close();
     }
     catch(Exception e)
     {
       System.out.println("DeptRoleAdmin.getDeptRoleInfo error:"+e.getMessage());
       deptRoleInfoList=null;
     }
     finally
     {
       DbConnection.close(rs, pstmt);
       db.close(conn);
     }
    return deptRoleInfoList;
   }

   /** 获得部门被授权的应用系统角色 */
   public DeptRoleInfoList getSysRoleInfo(String deptId)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptRoleInfoList deptRoleInfoList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
        // There is no order by, so rows come back in whatever order the database returns them.
        String sql= "select A.roleId,B.roleName,A.systemId,C.systemName "+
                    "from t_DeptAccredit A,t_SysRoleInfo B,t_SystemInfo C "+
                    "where A.deptId=? "+
                    "and A.roleId=B.roleId "+
                    "and A.systemId=C.systemId ";
        Utility.logSql(sql);
        db=new DbConnection();
        conn= db.connectByPool();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        rs = pstmt.executeQuery();
        deptRoleInfoList=new DeptRoleInfoList();
        DeptRoleInfo deptRoleInfo;
        while(rs.next())
        {
          deptRoleInfo = new DeptRoleInfo();
          // deptId is copied from the argument onto every entry, because the query does not select
          // it.
          deptRoleInfo.setDeptId(deptId);
          deptRoleInfo.setRoleId(rs.getString("roleId"));
          deptRoleInfo.setRoleName(rs.getString("roleName"));
          deptRoleInfo.setSystemId(rs.getString("systemId"));
          deptRoleInfo.setSystemName(rs.getString("systemName"));
          deptRoleInfoList.setDeptRoleInfos(deptRoleInfo);
        }
        rs.close();
        pstmt.close();
     }
     catch(Exception e)
     {
       System.out.println("DeptRoleAdmin.getSysRoleInfo error:"+e.getMessage());
       deptRoleInfoList=null;
     }
     finally
     {
       DbConnection.close(rs, pstmt);
       db.close(conn);
     }
    return deptRoleInfoList;
   }

   /** 创建部门角色 1)创建部门角色信息 2）创建部门角色继承信息 */
   public void createDeptRole(DeptRoleInfo deptRoleInfo,RoleInheritorList roleInheritorList) throws RbacException
   {
     Connection conn=null;
     DbConnection db=null;
     PreparedStatement pstmt=null;
     try
     {
      /**
       *创建数据库连接
       */
      db=new DbConnection();
      conn= db.connectByPool();
      // The role row and its inheritance rows commit together. If an inheritance insert fails, the
      // new role row is rolled back as well.
      conn.setAutoCommit(false);
      /**
      *第一步，创建部门角色信息
      */
      NumberFactory numberFactory = new NumberFactory(NumberFactory.DEPT_ROLE_ID);
      // The new role id is drawn on the same connection, so it falls inside this transaction. It
      // is also written back into the caller's deptRoleInfo, and stays there even if the rollback
      // below runs and RbacException is thrown.
      String roleId = numberFactory.getNumber(conn,deptRoleInfo.getDeptId());
      // The generated id is stored before the insert, so the t_DeptRoleInfo row and every
      // inheritance row below share the same role id.
      deptRoleInfo.setRoleId(roleId);
      String sql =  "insert into t_DeptRoleInfo (roleId,roleName,deptId,describe,remark) "+
               "values (?,?,?,?,?)";
      Utility.logSql(sql);
      pstmt = conn.prepareStatement(sql);
      pstmt.setString(1,deptRoleInfo.getRoleId());
      pstmt.setString(2,deptRoleInfo.getRoleName());
      pstmt.setString(3,deptRoleInfo.getDeptId());
      pstmt.setString(4,deptRoleInfo.getDescribe());
      pstmt.setString(5,deptRoleInfo.getRemark());
      pstmt.executeUpdate();
      pstmt.close();
      /**
      *第二部分，创建部门角色继承的应用系统的角色
      */
      ArrayList arrayList = roleInheritorList.getRoleInheritors();
      sql = "insert into t_RoleInheritor (serialNo,deptId,deptRoleId,sysRoleId,systemId) "+
                   "values (seq_t_RoleInheritor.nextval,?,?,?,?)";
      pstmt = conn.prepareStatement(sql);
      // pro_t_RoleInheritor is not called in this method; only the two tables are written.
      for(int i=0;i<arrayList.size();i++)
      {
        RoleInheritor roleInheritor = (RoleInheritor)arrayList.get(i);
        // Each inheritance row takes deptId from its RoleInheritor element, not from deptRoleInfo,
        // while deptRoleId is always the newly generated id.
        pstmt.setString(1,roleInheritor.getDeptId());
        pstmt.setString(2,roleId);
        pstmt.setString(3,roleInheritor.getSysRoleId());
        pstmt.setString(4,roleInheritor.getSystemId());
        pstmt.executeUpdate();
      }
      pstmt.close();
      conn.commit();
      conn.setAutoCommit(true);
    }
    catch(Exception e)
    {
      try{
        conn.rollback();
        conn.setAutoCommit(true);
      }catch(Exception ee){}
      System.out.println("DeptRoleAdmin.createDeptRole error:"+e.getMessage());
      // The caller receives only this fixed message; the cause is printed to standard output.
      throw new RbacException("DeptRoleAdmin.createDeptRole:创建部门角色失败。");
    }
    finally
    {
       DbConnection.close(null, pstmt);
       db.close(conn);
    }
   }


   /** 获得部门角色所对应的用户信息 */
   public DeptUserAccreditList getUserInfo(String deptId,String deptRoleId)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptUserAccreditList deptUserAccreditList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
        // The (+) marks an Oracle outer join on the group table, so a grant with a null or
        // unmatched deptGroupId still appears, with a null group name. The inner join on
        // t_UserBasicInfo drops grants whose user has no row there.
        String sql= "select A.userId,A.deptRoleId,A.deptGroupId,B.userName,C.groupName deptGroupName "+
                    "from t_DeptUserAccredit A,t_UserBasicInfo B,t_DeptUserGroup C "+
                    "where A.deptId=? "+
                    "and A.deptRoleId=? "+
                    "and A.userId=B.userId "+
                    "and A.deptGroupId=C.groupId(+)";
        Utility.logSql(sql);
        db=new DbConnection();
        conn= db.connectByPool();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptId);
        pstmt.setString(2,deptRoleId);
        rs = pstmt.executeQuery();
        deptUserAccreditList=new DeptUserAccreditList();
        DeptUserAccredit deptUserAccredit;
        while(rs.next())
        {
          deptUserAccredit=new DeptUserAccredit();
          deptUserAccredit.setUserId(rs.getString("userId"));
          deptUserAccredit.setUserName(rs.getString("userName"));
          // The null checks leave the group fields unset on a direct grant, so those entries carry
          // no group id or group name.
          if(rs.getObject("deptGroupName")!=null)
              deptUserAccredit.setDeptGroupName(rs.getString("deptGroupName"));
          if(rs.getObject("deptGroupId")!=null)
            deptUserAccredit.setDeptGroupId(rs.getString("deptGroupId"));
          deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
        }
        rs.close();
        pstmt.close();
     }
     catch(Exception e)
     {
       System.out.println("DeptRoleAdmin.getUserInfo error:"+e.getMessage());
       deptUserAccreditList=null;
     }
     finally
     {
       DbConnection.close(rs, pstmt);
       db.close(conn);
     }
    return deptUserAccreditList;
   }

   /** 获得部门角色所对应的用户信息 */
   public DeptUserAccreditList getUserInfo(String deptId,String deptRoleId,String flag)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptUserAccreditList deptUserAccreditList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
        String sql = "";
        // With flag "1", the query returns users granted this role through a department group; the
        // inner join plus the not-null test excludes direct grants.
        if(flag.equals("1"))
            sql= "select A.userId,A.deptRoleId,A.deptGroupId,B.userName,C.groupName deptGroupName "+
                    "from t_DeptUserAccredit A,t_UserBasicInfo B,t_DeptUserGroup C "+
                    "where A.deptId=? "+
                    "and A.deptRoleId=? "+
                    "and A.userId=B.userId "+
                    "and A.deptGroupId=C.groupId "+
                    "and A.deptGroupId is not null";
        // With flag "2", the query returns users granted this role directly, meaning rows whose
        // deptGroupId is null. Group data is not selected.
        if(flag.equals("2"))
            sql= "select A.userId,A.deptRoleId,B.userName "+
                    "from t_DeptUserAccredit A,t_UserBasicInfo B "+
                    "where A.deptId=? "+
                    "and A.deptRoleId=? "+
                    "and A.userId=B.userId "+
                    "and A.deptGroupId is null";

        // With flag "3", the query returns users of the department that have no grant row for this
        // role. For example, in department D1 with role R1, u1 granted via group g1 is listed
        // under flag "1", u2 granted directly under flag "2", and u3 with no grant under flag "3".
        if(flag.equals("3"))
            sql = "select userId,userName "+
                  "from t_UserBasicInfo "+
                  "where deptId=? "+
                  "and userId not in "+
                  "("+
                  "select userId "+
                  "from t_DeptUserAccredit "+
                  "where deptId=? "+
                  "and deptRoleId=? "+
                  ")";
        Utility.logSql(sql);
        db=new DbConnection();
        conn= db.connectByPool();
        pstmt = conn.prepareStatement(sql);
        if(flag.equals("1")||flag.equals("2"))
        {
          pstmt.setString(1,deptId);
          pstmt.setString(2,deptRoleId);
        }
        // Flag "3" binds deptId twice, first for the user table and then for the subquery,
        // followed by deptRoleId.
        if(flag.equals("3"))
        {
          pstmt.setString(1,deptId);
          pstmt.setString(2,deptId);
          pstmt.setString(3,deptRoleId);
        }
        rs = pstmt.executeQuery();
        deptUserAccreditList=new DeptUserAccreditList();
        DeptUserAccredit deptUserAccredit;
        while(rs.next())
        {
          deptUserAccredit=new DeptUserAccredit();
          // Only the columns selected by the chosen query are read. Flags "2" and "3" select no
          // group columns, so those entries carry only userId and userName.
          if(flag.equals("1"))
          {
            deptUserAccredit.setUserId(rs.getString("userId"));
            deptUserAccredit.setUserName(rs.getString("userName"));
            deptUserAccredit.setDeptGroupName(rs.getString("deptGroupName"));
            deptUserAccredit.setDeptGroupId(rs.getString("deptGroupId"));
          }
          if(flag.equals("2")||flag.equals("3"))
          {
            deptUserAccredit.setUserId(rs.getString("userId"));
            deptUserAccredit.setUserName(rs.getString("userName"));
          }
          deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
        }
        rs.close();
        pstmt.close();
     }
     catch(Exception e)
     {
       System.out.println("DeptRoleAdmin.getUserInfo error:"+e.getMessage());
       deptUserAccreditList=null;
     }
     finally
     {
       DbConnection.close(rs, pstmt);
       db.close(conn);
     }
    return deptUserAccreditList;
   }


   /** 获得部门角色所对应的用户组信息 */
   public DeptUserAccreditList getUserGroupInfo(String deptId,String deptRoleId)
   {
     Connection conn=null;
     DbConnection db=null;
     DeptUserAccreditList deptUserAccreditList=null;
     PreparedStatement pstmt=null;
     ResultSet rs=null;
     try
     {
        // The outer join on t_DeptUserGroupMember yields one row per member of each group granted
        // this role, plus one row with a null userId for a group that has no members. For example,
        // a group with three members produces three entries sharing the same deptGroupId.
        String sql= "select A.deptGroupId,B.groupName deptGroupName,C.userId "+
                    "from t_DeptUserGroupAccredit A,t_DeptUserGroup B,t_DeptUserGroupMember C "+
                    "where A.deptRoleId=? "+
                    "and A.deptGroupId=B.groupId "+
                    "and A.deptGroupId=C.deptGroupId(+) ";
        Utility.logSql(sql);
        db=new DbConnection();
        conn= db.connectByPool();
        pstmt = conn.prepareStatement(sql);
        pstmt.setString(1,deptRoleId);
        rs = pstmt.executeQuery();
        deptUserAccreditList=new DeptUserAccreditList();
        DeptUserAccredit deptUserAccredit;
        while(rs.next())
        {
          deptUserAccredit=new DeptUserAccredit();
          deptUserAccredit.setDeptGroupId(rs.getString("deptGroupId"));
          deptUserAccredit.setDeptGroupName(rs.getString("deptGroupName"));
          // For a group with no members, userId is left unset, and the entry carries only the
          // group id and name.
          if(rs.getObject("userId")!=null)
          deptUserAccredit.setUserId(rs.getString("userId"));
          deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
        }
        rs.close();
        pstmt.close();
     }
     catch(Exception e)
     {
       // As in the other readers, failure returns null, while a role with no group grants returns
       // an empty list.
       System.out.println("DeptRoleAdmin.getUserGroupInfo error:"+e.getMessage());
       deptUserAccreditList=null;
     }
     finally
     {
       DbConnection.close(rs, pstmt);
       db.close(conn);
     }
    return deptUserAccreditList;
   }
}
