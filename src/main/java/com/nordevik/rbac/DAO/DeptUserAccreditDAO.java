/*
 * Stores DeptUserAccredit records (serial number, department id, user id, department role id and
 * department group id) in table t_DeptUserAccredit, and creates, updates, fetches by serial number
 * or by condition, and deletes them. Each public operation comes in two forms: one borrows a
 * pooled connection for the single call and closes it afterwards, and the other runs on a
 * connection the caller passes in and does not close it. Public methods delegate to private
 * workers that catch exceptions, log them through Utility.logError and return false. The public
 * layer turns that false into a DbException with a generic message, so the actual cause appears
 * only in the log. SQL text comes from separate builder methods, and both load paths copy rows
 * into objects through getResultSet.
 */
package com.nordevik.rbac.DAO;

import com.nordevik.db.DbConnection;
import com.nordevik.db.DbException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DeptUserAccreditDAO
{

    /**
     * Selector values for the type-based update overloads; getUpdateDeptUserAccreditSql switches
     * on these, and a type matching neither case leaves the SQL as an empty string.
     */
    public static final int TYPE1=1;
    public static final int TYPE2=2;
    
        public DeptUserAccreditDAO()
    {
    }

        /**
         * Inserts on a pooled connection. Any SQL error inside the worker, such as a constraint
         * violation, reaches the caller only as this generic DbException.
         */
        public void  createDeptUserAccredit ( DeptUserAccredit deptUserAccredit )  throws DbException  
        {
              if(!insertDeptUserAccredit( deptUserAccredit))
               {
                       throw new DbException("创建部门项下用户委派记录失败!");
               }
        }

          /**
           * Same insert on the caller's connection, which is left open, so several DAO calls can
           * run on one connection whose lifetime the caller manages.
           */
          public void createDeptUserAccredit ( Connection con, DeptUserAccredit deptUserAccredit)  throws DbException
          { 
              if(!insertDeptUserAccredit(con, deptUserAccredit))
               {
                       throw new DbException("创建部门项下用户委派记录失败!");
               }
        }

          /**
           * Updates the row whose serialNo equals the object's serialNo. Which columns are written
           * depends on the object's initStrFlag, as worked out in getUpdateDeptUserAccreditSql and
           * bindUpdateParams.
           */
          public void renewDeptUserAccredit ( DeptUserAccredit deptUserAccredit)  throws DbException
          {
              if(!updateDeptUserAccredit( deptUserAccredit))
               {
                       throw new DbException("更新部门项下用户委派记录失败!");
               }
          }

        public void renewDeptUserAccredit ( Connection con, DeptUserAccredit deptUserAccredit)throws DbException
        {
              if(!updateDeptUserAccredit(con, deptUserAccredit))
               {
                       throw new DbException("更新部门项下用户委派记录失败!");
               }
        }
        
        /**
         * Type-driven variant: both objects go only to the SQL builder, and the resulting
         * statement is executed with no parameters bound.
         */
        public void renewDeptUserAccredit (int type, DeptUserAccredit deptUserAccreditVal, DeptUserAccredit deptUserAccreditCon)throws DbException
        {
              if(!updateDeptUserAccredit(type, deptUserAccreditVal, deptUserAccreditCon))
               {
                       throw new DbException("更新部门项下用户委派记录失败!");
               }
        }
        
        public void renewDeptUserAccredit (Connection con, int type, DeptUserAccredit deptUserAccreditVal, DeptUserAccredit deptUserAccreditCon)throws DbException
        {
              if(!updateDeptUserAccredit(con, type, deptUserAccreditVal, deptUserAccreditCon))
               {
                       throw new DbException("更新部门项下用户委派记录失败!");
               }
        }

        /**
         * Fails when loading throws or the query finds no row.
         */
        public DeptUserAccredit getDeptUserAccredit( String serialNo) throws DbException
        {
              // A fresh object is filled in place, so any column that comes back null keeps the
              // value this new object started with.
              DeptUserAccredit deptUserAccredit= new DeptUserAccredit();
          if(loadDeptUserAccredit(deptUserAccredit, serialNo))
               {
                       return deptUserAccredit;
               }
          else   
               {
                       throw new DbException("查找条件为["+serialNo+"]的部门项下用户委派记录失败!");
               }
        }

    public DeptUserAccredit getDeptUserAccredit(Connection con, String serialNo) throws DbException
    {
         DeptUserAccredit deptUserAccredit= new DeptUserAccredit();
          if(loadDeptUserAccredit(con, deptUserAccredit, serialNo))
               {
                       return deptUserAccredit;
               }
          else   
               {
                       throw new DbException("查找条件为["+serialNo+"]的部门项下用户委派记录失败!");
               }    
    }

    /**
     * When nothing matches, this returns an empty list rather than throwing, because the worker
     * reports success for zero rows. Only an error while preparing, querying or reading a row
     * throws.
     */
    public DeptUserAccreditList getDeptUserAccredits(String condition) throws DbException
    {
         DeptUserAccreditList deptUserAccreditList= new DeptUserAccreditList();
         if(loadDeptUserAccredits(deptUserAccreditList,  condition))
         {
              return deptUserAccreditList;
         }
         else
         {
                       throw new DbException("查找条件为["+condition+"]的部门项下用户委派记录失败!");
         }
    }

    public DeptUserAccreditList getDeptUserAccredits(Connection con, String condition)    throws DbException
    {
         DeptUserAccreditList deptUserAccreditList= new DeptUserAccreditList();
         if(loadDeptUserAccredits(con, deptUserAccreditList,  condition))
         {
              return deptUserAccreditList;
         }
         else
         {
                       throw new DbException("查找条件为["+condition+"]的部门项下用户委派记录失败!");
         }
    }


         /**
          * Deletes by serialNo alone and ignores the object's other fields. The affected row count
          * is not checked, so deleting a serial number that has no row still succeeds.
          */
         public void dropDeptUserAccredit(DeptUserAccredit deptUserAccredit)  throws DbException
         {
                 if(!deleteDeptUserAccredit(deptUserAccredit))
                 {
                       throw new DbException("删除部门项下用户委派记录失败!");
                 }
         }

     public void dropDeptUserAccredit(Connection c, DeptUserAccredit deptUserAccredit)  throws DbException 
     {
             if(!deleteDeptUserAccredit(c, deptUserAccredit))
               {
                       throw new DbException("删除部门项下用户委派记录失败!");
               }
     }
   
     private  boolean insertDeptUserAccredit(DeptUserAccredit deptUserAccredit)
     {
             // Borrows a pooled connection and closes it in finally, whether the insert succeeds
             // or not; the worker below does not close connections.
             DbConnection db=new DbConnection();
             Connection con=db.connectByPool();
             boolean flag=true;

             try{
               flag= insertDeptUserAccredit(con, deptUserAccredit);
               }
             catch(Exception e)
               {
                  flag=false;
                  Utility.logError(e.toString());
               }
           finally
       {
                  db.close(con);
             }    
          
                  return flag;
    }
   
     private boolean insertDeptUserAccredit(Connection con, DeptUserAccredit deptUserAccredit) 
     {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try{
          // The SQL is fixed, so placeholders 1 to 5 follow its column list: serialNo, deptId,
          // userId, deptRoleId, deptGroupId.
          String sql=getInsertDeptUserAccreditSql(deptUserAccredit);
          pstmt=con.prepareStatement(sql);
            pstmt.setString(1,deptUserAccredit.getSerialNo());
            pstmt.setString(2,deptUserAccredit.getDeptId());
            pstmt.setString(3,deptUserAccredit.getUserId());
            pstmt.setString(4,deptUserAccredit.getDeptRoleId());
            pstmt.setString(5,deptUserAccredit.getDeptGroupId());
            pstmt.execute();
            pstmt.close();
          }
        catch(Exception e)
         {
                  flag=false;
                  Utility.logError(e.toString());
      } 
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag;

      }
   
    private boolean updateDeptUserAccredit(DeptUserAccredit deptUserAccredit)
    {
      DbConnection db=new DbConnection();
      Connection con=db.connectByPool();
      boolean flag=true;

      try
      {
          flag= updateDeptUserAccredit(con, deptUserAccredit);
      }
         catch(Exception e)
      {
            flag=false;
                Utility.logError(e.toString());
      }
        
       finally
      {
            db.close(con);
      }    

        return flag;
      }
                   
     private boolean updateDeptUserAccredit( Connection con, DeptUserAccredit deptUserAccredit)
     {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try
       {
              // Both the SQL text and the bind order branch on initStrFlag.
              // getUpdateDeptUserAccreditSql and bindUpdateParams must test the same fields in the
              // same order, or values land in the wrong columns or the placeholder count differs
              // from the bind count.
              String sql=getUpdateDeptUserAccreditSql(deptUserAccredit);
            pstmt=con.prepareStatement(sql);
            bindUpdateParams(pstmt, deptUserAccredit);
            // The result of execute() is ignored, so an update that matches no row still returns
            // true.
            pstmt.execute();
            pstmt.close();
       }
       catch(Exception e)
       {
              flag=false;
                  Utility.logError(e.toString());
        }
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag; 
      }
              
      private boolean updateDeptUserAccredit(int type, DeptUserAccredit deptUserAccreditVal, DeptUserAccredit deptUserAccreditCon)
      {
         DbConnection db=new DbConnection();
         Connection con=db.connectByPool();
         boolean flag=true;

      try
        {
           flag= updateDeptUserAccredit(con, type, deptUserAccreditVal, deptUserAccreditCon);
            }
         catch(Exception e)
         {
            flag=false;
                Utility.logError(e.toString());
      }
        
       finally
        {
            db.close(con);
      }    

        return flag;
      } 
         
      private boolean updateDeptUserAccredit( Connection con, int type, DeptUserAccredit deptUserAccreditVal, DeptUserAccredit deptUserAccreditCon)
      {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try
       {
              // No parameters are bound after preparing, so whatever text the builder returns runs
              // exactly as it is.
              String sql=getUpdateDeptUserAccreditSql(type, deptUserAccreditVal, deptUserAccreditCon);
            pstmt=con.prepareStatement(sql);
            pstmt.execute();
            pstmt.close();
       }
       catch(Exception e)
       {
              flag=false;
                  Utility.logError(e.toString());
        }
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag; 
      }   
            
       private boolean loadDeptUserAccredit(DeptUserAccredit deptUserAccredit, String serialNo)
       {
         DbConnection db=new DbConnection();
         Connection con=db.connectByPool();
         boolean flag=true;

      try
      {
         flag=loadDeptUserAccredit(con, deptUserAccredit, serialNo);
       }
         catch(Exception e)
          {
            flag=false;
                Utility.logError(e.toString());
      }
        
       finally
        {
            db.close(con);
      }    

        return flag;
      }  
         
        private boolean loadDeptUserAccredit(Connection con, DeptUserAccredit deptUserAccredit, String serialNo)
      {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try
       {
         String sql=getLoadDeptUserAccreditSql(serialNo);

         pstmt = con.prepareStatement(sql);
            // The single placeholder in the fixed select takes the serial number.
            pstmt.setString(1,serialNo);
            ResultSet rs =pstmt.executeQuery();
            // Only the first row is read; if several rows shared a serialNo, the rest would be
            // ignored.
            if(rs.next())
         {
                  getResultSet(rs,deptUserAccredit);
            }  
                else 
               {    
          deptUserAccredit=null;
          // This false is what makes getDeptUserAccredit throw when no row exists.
          flag=false;
            }
            pstmt.close();
            rs.close();
       }
       catch(Exception e)
       {
              flag=false;
                  Utility.logError(e.toString());
        }
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag; 
      }
              
     private boolean loadDeptUserAccredits(DeptUserAccreditList deptUserAccreditList,  String condition)
     {
         DbConnection db=new DbConnection();
         Connection con=db.connectByPool();
         boolean flag=true;

      try
      {
         flag=loadDeptUserAccredits(con, deptUserAccreditList, condition);
      }
      catch(Exception e)
      {
            flag=false;
                Utility.logError(e.toString());
      }
        
      finally
      {
            db.close(con);
      }    

        return flag;
      }  
                    
     private boolean loadDeptUserAccredits(Connection con, DeptUserAccreditList deptUserAccreditList, String condition)
     {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try
       {
         String sql=getLoadDeptUserAccreditsSql(condition);

         pstmt=con.prepareStatement(sql);
            // The whole condition string is bound as one parameter value, not spliced into the
            // SQL. It is therefore compared as a single value against the column in the select's
            // where clause.
            pstmt.setString(1,condition);
            ResultSet rs =pstmt.executeQuery();
            boolean exist=false;
            while(rs.next())
            {
                exist=true;          
                    // Each row gets its own new object, so list entries never share state.
                    DeptUserAccredit deptUserAccredit = new DeptUserAccredit();
            
                  getResultSet(rs,deptUserAccredit);
                  // Despite its name, setDeptUserAccredits appends one entry per call, so the list
                  // ends up in result-set order.
                  deptUserAccreditList.setDeptUserAccredits(deptUserAccredit);
            }
            if(!exist)
               {   
            
          // This assignment only changes the local reference. The caller's list stays empty, and
          // flag stays true.
          deptUserAccreditList=null;
            }
            pstmt.close();
            rs.close();
       }
       catch(Exception e)
       {
              flag=false;
              Utility.logError(e.toString());
       }
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag;
      }
                   
    private boolean deleteDeptUserAccredit(DeptUserAccredit deptUserAccredit)
    {
         DbConnection db=new DbConnection();
         Connection con=db.connectByPool();
         boolean flag=true;

      try
      {
         flag=deleteDeptUserAccredit(con, deptUserAccredit );
      }
      catch(Exception e)
      {
            flag=false;
            Utility.logError(e.toString());
      }
        
      finally
      {
            db.close(con);
      }    

        return flag;
      }
      
    private boolean deleteDeptUserAccredit(Connection con, DeptUserAccredit deptUserAccredit)
    {
       boolean flag=true;
       PreparedStatement pstmt=null;
       try
       {
             String sql=getDeleteDeptUserAccreditSql(deptUserAccredit);
            pstmt = con.prepareStatement(sql);
            // Only the serial number is bound, so every row with that serialNo is removed.
            pstmt.setString(1,deptUserAccredit.getSerialNo());
            pstmt.execute();
            pstmt.close();
       }
        catch(Exception e)
      {
            flag=false;
                Utility.logError(e.toString());
      }
       finally
       {
            DbConnection.close(null, pstmt);
       }
            return flag; 
    }

    // Binds the values of an update statement in the order the columns appear in it.
    private void bindUpdateParams(PreparedStatement pstmt, DeptUserAccredit d) throws SQLException
    {
         // i tracks the next placeholder, so the where-clause serialNo lands after however many
         // set-columns were bound. For example, with flag "0", placeholders 1 to 5 take the
         // columns and 6 takes the key. With flag "1" and only deptId and userId differing from
         // INIT_STR, deptId goes to 1, userId to 2 and serialNo to 3.
         int i=1;
         // Flag "0" writes all five columns, and serialNo is bound twice: once as the new value
         // and once as the row key.
         if(d.getInitStrFlag().equals("0"))
         {
              pstmt.setString(i++,d.getSerialNo());
              pstmt.setString(i++,d.getDeptId());
              pstmt.setString(i++,d.getUserId());
              pstmt.setString(i++,d.getDeptRoleId());
              pstmt.setString(i++,d.getDeptGroupId());
              pstmt.setString(i++,d.getSerialNo());
         }
         // With flag "1", a field equal to INIT_STR counts as unchanged and is skipped. These are
         // the same tests, in the same order, that the SQL builder uses to emit "col=?".
         if(d.getInitStrFlag().equals("1"))
         {
              if(!d.getSerialNo().equals(DeptUserAccredit.INIT_STR)) pstmt.setString(i++,d.getSerialNo());
              if(!d.getDeptId().equals(DeptUserAccredit.INIT_STR)) pstmt.setString(i++,d.getDeptId());
              if(!d.getUserId().equals(DeptUserAccredit.INIT_STR)) pstmt.setString(i++,d.getUserId());
              if(!d.getDeptRoleId().equals(DeptUserAccredit.INIT_STR)) pstmt.setString(i++,d.getDeptRoleId());
              if(!d.getDeptGroupId().equals(DeptUserAccredit.INIT_STR)) pstmt.setString(i++,d.getDeptGroupId());
              // The key is always bound from getSerialNo(), whether or not serialNo was among the
              // set-columns, so the row matched is the one whose serialNo equals this field.
              pstmt.setString(i++,d.getSerialNo());
         }
    }
     
    private String getInsertDeptUserAccreditSql(DeptUserAccredit deptUserAccredit)
    {
       String sql="";
       try
       {
              sql="insert into t_DeptUserAccredit (serialNo,deptId,userId,deptRoleId,deptGroupId ) values "+
                 "( ?,"+
                 "?,"+
                 "?,"+
                 "?,"+
                 "? "+
                 ")";
            
            // The SQL is logged only when Utility.getDebug() is true, and the logged text shows
            // placeholders, not the bound values.
            if(Utility.getDebug()) Utility.logSql(sql);
       }
       catch(Exception e)
       {
             Utility.logError("形成部门项下用户委派记录InsertSQL语句失败!"+e.toString());
       }
       return sql;
      }
     

        private String getUpdateDeptUserAccreditSql(DeptUserAccredit deptUserAccredit)
      {  
       String sql="";
       try
       {
                   // Flag "0" produces a full update of every column, with serialNo both set and
                   // used as the key.
                   if(deptUserAccredit.getInitStrFlag().equals("0")) 
                            sql="update t_DeptUserAccredit set "+
                               "serialNo=?,"+
                               "deptId=?,"+
                               "userId=?,"+
                               "deptRoleId=?,"+
                               "deptGroupId=? "+
                               "where "+
             "serialNo=?";

             if(deptUserAccredit.getInitStrFlag().equals("1"))
                            {
                                sql="update t_DeptUserAccredit set ";
               
                               // Each field that differs from INIT_STR appends "col=?," in fixed
                               // column order, matching bindUpdateParams.
                               if(!deptUserAccredit.getSerialNo().equals(DeptUserAccredit.INIT_STR))
                                 sql=sql+"serialNo=?,";
               if(!deptUserAccredit.getDeptId().equals(DeptUserAccredit.INIT_STR))
                                 sql=sql+"deptId=?,";
               if(!deptUserAccredit.getUserId().equals(DeptUserAccredit.INIT_STR))
                                 sql=sql+"userId=?,";
               if(!deptUserAccredit.getDeptRoleId().equals(DeptUserAccredit.INIT_STR))
                                 sql=sql+"deptRoleId=?,";
               if(!deptUserAccredit.getDeptGroupId().equals(DeptUserAccredit.INIT_STR))
                                 sql=sql+"deptGroupId=?,";

               // Drops the trailing comma after the last set-column. For example, "...set
               // deptId=?,userId=?," becomes "...set deptId=?,userId=?" before " where serialNo=?"
               // is appended.
               sql=sql.substring(0,sql.length()-1);
                    sql=sql+" ";

                               sql=sql+ "where "+
                    "serialNo=?";
                   }    
             if(Utility.getDebug()) Utility.logSql(sql);
       }
       catch(Exception e)
       {
             Utility.logError("形成部门项下用户委派记录UpdateSQL语句失败!"+e.toString());
       }
      
       return sql;
      }

        private String getUpdateDeptUserAccreditSql(int type, DeptUserAccredit deptUserAccreditVal, DeptUserAccredit deptUserAccreditCon)
      {  
       String sql="";
       try
       {
               switch (type)
           {
                case TYPE1 :
                  {
                   sql="";
                  }
                  break;
                  
                case TYPE2 :
                  {
                   sql="";
                  }
                  break;
                }
          }
         
       catch(Exception e)
         {
             Utility.logError("形成类型为["+type+"]案件进展报告记录UpdateSQL语句失败!"+e.toString());
         }
      
       return sql;
      }
   
        private String getLoadDeptUserAccreditSql(String serialNo)
      {
        String sql="";
      
        try
        {
          sql="select serialNo,deptId,userId,deptRoleId,deptGroupId from T_DeptUserAccredit where serialNo=?";

            if(Utility.getDebug()) Utility.logSql(sql);
        }
      catch(Exception e)
         {
            
        Utility.logError("形成条件为["+serialNo+"]部门项下户委派记录SelectSQL语句失败!"+e.toString());
       }       
            return sql;
      }
   
     private String getLoadDeptUserAccreditsSql(String condition)
     { 
        String sql="";
        try
        {
          sql="select serialNo,deptId,userId,deptRoleId,deptGroupId from T_DeptUserAccredit where 条件=?";

            if(Utility.getDebug()) Utility.logSql(sql);
        }
      
     catch(Exception e)
         {
            
        Utility.logError("形成条件为["+condition+"]部门项下用户委派记录SelectSQL语句失败!"+e.toString());
       }         
            return sql;
      }
     
     private String getDeleteDeptUserAccreditSql(DeptUserAccredit deptUserAccredit)
     {
       String sql="";
       try
       {
                   sql="delete from  t_DeptUserAccredit where serialNo=?";
                   
             if(Utility.getDebug()) Utility.logSql(sql);
       }
       catch(Exception e)
       {
             Utility.logError("形成部门项下用户委派记录DeleteSQL语句失败!"+e.toString());
       }
          return sql;
      }

    /**
     * Copies columns into the object, overwriting a field only when its column is non-null. Null
     * columns keep whatever value the object already held. Errors are logged and rethrown, so the
     * load fails.
     */
    private void getResultSet( ResultSet rs, DeptUserAccredit deptUserAccredit)
    {
         try
        {
              // JDBC matches column labels case-insensitively, so the capitalised names tested
              // with getObject and the lower-case names read with getString refer to the same
              // columns.
              if(rs.getObject("SerialNo")!=null) deptUserAccredit.setSerialNo(rs.getString("serialNo"));          
      if(rs.getObject("DeptId")!=null) deptUserAccredit.setDeptId(rs.getString("deptId"));          
      if(rs.getObject("UserId")!=null) deptUserAccredit.setUserId(rs.getString("userId"));          
      if(rs.getObject("DeptRoleId")!=null) deptUserAccredit.setDeptRoleId(rs.getString("deptRoleId"));          
      if(rs.getObject("DeptGroupId")!=null) deptUserAccredit.setDeptGroupId(rs.getString("deptGroupId"));          
      
    }
    catch(Exception e)
      {
        Utility.logError("获得部门项下用户委派记录集失败!"+e.toString());
        throw new RuntimeException(e);
    }
  }
  
}
