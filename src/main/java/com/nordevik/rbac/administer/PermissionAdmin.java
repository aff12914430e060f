/*
 * Manages RBAC permissions stored in t_PermissionInfo and their links to restrictions, menu
 * levels, roles and data objects, using plain JDBC. Most operations come in pairs: one takes the
 * caller's Connection and runs the SQL without committing, and the other borrows a pooled
 * connection from DbConnection, calls the first inside a transaction when it writes, and closes
 * the connection afterwards. The usual flow is to list what is still available, then write the
 * caller's selection: getOperationUnderObject feeds createPermission, and
 * getRestrictionUnderObject feeds addRestriction. The restrictionFlag column is state shared by
 * several methods: a new row gets '0', addRestriction sets it to '1' and deleteRestriction puts it
 * back to '0'. Any failure is printed to the console and rethrown as RbacException with a fixed
 * message.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.PermissionInfoDAO;
import com.nordevik.rbac.DAO.PermissionInfoList;
import com.nordevik.rbac.DAO.RestrictionInfoDAO;
import com.nordevik.rbac.DAO.RestrictionInfoList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.administer.helper.OperationUnderObject;
import com.nordevik.rbac.administer.helper.RestrictionUnderObject;
import com.nordevik.rbac.helper.RbacException;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Holds no fields; each call builds its own DbConnection, statements and helper objects, so calls
 * do not share state through the instance.
 */
public class PermissionAdmin {

	/*
	 * 获得业务环节项下指定对象的所有操作
	 */
	public OperationUnderObject getOperationUnderObject(Connection conn,String processId,String objectId)
								throws RbacException
	{
		// The holder is created before the query, so a query that matches nothing returns an empty
		// OperationUnderObject rather than null.
		OperationUnderObject operationUnderObject = new OperationUnderObject();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			// The query joins the object to its operations for the given process, and the NOT IN
			// subquery drops operations that already have a row in t_PermissionInfo for the same
			// object and process; e.g. operations 01, 02 and 03 with 02 already a permission give
			// rows 01 and 03, ordered by operationId.
			String sql = new StringBuffer()
							.append("select A.objectId,A.objectName,B.operationId,B.oprationName ")
							.append("from t_ObjectInfo A,t_OperationInfo B ")
							.append("where A.processId=? ")
							.append("and A.objectId=? ")
							.append("and A.objectId=B.objectId ")
							.append("and B.operationId not in ")
							.append("(")
							.append("select operationId ")
							.append("from t_PermissionInfo ")
							.append("where objectId=? ")
							.append("and processId=? ")
							.append(") ")
							.append("order by B.operationId")
							.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			// Placeholders 1 and 2 belong to the outer WHERE and 3 and 4 to the subquery, so
			// objectId and processId are each bound twice and in swapped order; editing the SQL
			// text means renumbering these calls.
			pstmt.setString(1, processId);
			pstmt.setString(2, objectId);
			pstmt.setString(3, objectId);
			pstmt.setString(4, processId);
			rs = pstmt.executeQuery();
			while(rs.next()){
				OperationUnderObject.Item item = operationUnderObject.getItemInstance();
				// processId comes from the argument, not from the row, because the select list
				// does not return it.
				item.setProcessId(processId);
				item.setObjectId(rs.getString("objectId"));
				item.setObjectName(rs.getString("objectName"));
				item.setOperationId(rs.getString("operationId"));
				item.setOperationName(rs.getString("oprationName"));
				// The default permission name is the object name followed directly by the
				// operation name with no separator, e.g. "Order" and "Approve" give
				// "OrderApprove"; createPermission stores whatever name the item holds when it is
				// called.
				item.setPermissionName(new StringBuffer()
												.append(item.getObjectName())
												.append(item.getOperationName())
												.toString());
				operationUnderObject.addItem(item);
			}
			rs.close();
			pstmt.close();
		}
		catch(Exception e)
		{
			// Only the exception message reaches standard output; the RbacException carries a
			// fixed text, so the SQL error detail appears only on the console.
			System.out.println("PermissionAdmin.getOperationUnderObject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getOperationUnderObject:获得业务环节项下指定对象的所有操作失败。");
		}
		finally
		{
			DbConnection.close(rs, pstmt);
		}
		return operationUnderObject;
	}

	/*
	 * 获得业务环节项下指定对象的所有操作
	 */
	public OperationUnderObject getOperationUnderObject(String processId,String objectId)
								throws RbacException
	{
		// Read-only wrapper: it borrows a pooled connection, delegates to the overload above and
		// returns the connection in finally whether the query succeeded or not, without opening a
		// transaction.
		Connection conn = null;
		DbConnection db = null;
		OperationUnderObject operationUnderObject = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			operationUnderObject = getOperationUnderObject(conn,processId,objectId);
		} catch (Exception e) {
			System.out.println("PermissionAdmin.getOperationUnderObject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getOperationUnderObject:获得业务环节项下指定对象的所有操作失败。");
		} 
		finally {
			db.close(conn);
		}
		return operationUnderObject;
	}

	/*
	 * 创建许可的对象及对象下操作
	 */ 
	public void createPermission(Connection conn,OperationUnderObject operationUnderObject)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// restrictionFlag is written as the literal '0', so every new permission starts out
			// marked as having no restrictions until addRestriction sets it to '1'.
			String sql = "insert into t_PermissionInfo (permissionId,permissionName,processId,objectId,objectName,"
					+"operationId,operationName,restrictionFlag,describe,remark) "
					+ "values (?,?,?,?,?,?,?,'0',?,?)";
			pstmt = conn.prepareStatement(sql);
			ArrayList arrayList = operationUnderObject.getItemList();
			
			/* 获得下一个最大序号*/ 
            OperationUnderObject.Item item = (OperationUnderObject.Item)arrayList.get(0);
            // The first item's processId drives numbering for the whole batch; an empty item list
            // makes the get(0) above throw, which surfaces as RbacException before any insert
            // runs.
            String processId = item.getProcessId();
            NumberFactory numberFactory = new NumberFactory(NumberFactory.PERMISSION_ID);
            // getNumber supplies a starting value, and next() is applied before each insert, so
            // the starting value itself is never written; a batch of three items receives the
            // three successive values after it.
            String permissionId = numberFactory.getNumber(conn,processId);
            for(int i=0;i<arrayList.size();i++)
            {
				item = (OperationUnderObject.Item)arrayList.get( i );
				permissionId = numberFactory.next(permissionId);
				// The generated id is also written back into the caller's item, so after a
				// successful call the OperationUnderObject holds the ids that were inserted.
				item.setPermissionId(permissionId);
				pstmt.setString(1, permissionId);
				pstmt.setString(2, item.getPermissionName());
				pstmt.setString(3, item.getProcessId());
				pstmt.setString(4, item.getObjectId());
				pstmt.setString(5, item.getObjectName());
				pstmt.setString(6, item.getOperationId());
				pstmt.setString(7, item.getOperationName());
				// describe and remark are taken from the item as they are; getOperationUnderObject
				// does not fill them, so the caller sets them beforehand if they are wanted.
				pstmt.setString(8, item.getDescribe());
				pstmt.setString(9, item.getRemark());
				pstmt.executeUpdate();
            }
			pstmt.close();
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.createPermission error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.createPermission:创建许可的对象及对象下操作失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}
	public void createPermission(OperationUnderObject operationUnderObject)
								throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			// Auto-commit is switched off so that every insert in the batch commits together or
			// rolls back together; the connection-taking overload never commits and leaves that to
			// whoever owns the connection.
			conn.setAutoCommit( false );
			createPermission(conn,operationUnderObject);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				// Errors raised by rollback are swallowed so that the original failure is the one
				// reported as RbacException.
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.createPermission error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.createPermission:创建许可的对象及对象下操作失败。");
		} 
		finally {
			db.close(conn);
		}
	}
	
	/*
	 * 获得对象项下的所有约束
	 */ 
	public RestrictionUnderObject getRestrictionUnderObject(
					Connection conn,String permissionId)
					throws RbacException
	{
		RestrictionUnderObject restrictionUnderObject = new RestrictionUnderObject();
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try{
			// The query takes the restrictions defined on the permission's object, reached through
			// t_PermissionInfo.objectId, and excludes those already linked to this permission in
			// t_PermissionRestriction, so it lists only what can still be added.
			String sql = new StringBuffer()
						.append("select B.restrictionId,B.restrictionName,B.value1,B.value2,B.value3 ")
						.append("from t_PermissionInfo A,t_RestrictionInfo B ")
						.append("where A.permissionId=? ")
						.append( "and A.objectId=B.objectId " )
						.append( "and B.restrictionId not in " )
						.append( "(" )
							.append( "select restrictionId " )
							.append( "from t_PermissionRestriction " )
							.append( "where permissionId=? " )
						.append( ") " )
						.append( "order by B.restrictionId " )
						.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			// Both placeholders take the same permissionId, one for the join filter and one for
			// the subquery.
			pstmt.setString( 1, permissionId );
			pstmt.setString( 2, permissionId );
			rs = pstmt.executeQuery();
			while( rs.next() )
			{
				RestrictionUnderObject.Item item = restrictionUnderObject.getItemInstance();
				// Items built here get no permissionId; a caller that passes them on to
				// addRestriction must set it on each item first.
				item.setRestrictionId(rs.getString("restrictionId"));
				item.setRestrictionName(rs.getString("restrictionName"));
				item.setValue1(rs.getString("value1"));
				item.setValue2(rs.getString("value2"));
				item.setValue3(rs.getString("value3"));
				restrictionUnderObject.addItem(item);
			}
			rs.close();
			pstmt.close();
		}
		catch(Exception e)
		{
			System.out.println("PermissionAdmin.getRestrictionUnderObject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getRestrictionUnderObject:获得对象项下的所有约束失败。");
		}
		finally {
			DbConnection.close(rs, pstmt);
		}
		return restrictionUnderObject;
	}
	public RestrictionUnderObject getRestrictionUnderObject(
			String permissionId) throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		RestrictionUnderObject restrictionUnderObject = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			// Delegates to the connection-taking overload; the connection goes back to the pool in
			// finally.
			restrictionUnderObject = getRestrictionUnderObject(conn,permissionId);
		} catch (Exception e) {
			System.out.println("PermissionAdmin.getRestrictionUnderObject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getRestrictionUnderObject:获得对象项下的所有约束失败。");
		} 
		finally {
			db.close( conn );
		}
		return restrictionUnderObject;
	}
	
	/*
	 * 为许可添加约束
	 */ 
	public void addRestriction(Connection conn,RestrictionUnderObject restrictionUnderObject)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// Preconditions: the list must be non-empty, or get(0) throws, and its items must
			// carry a permissionId; the first item's id decides which existing links are wiped.
			ArrayList arrayList = restrictionUnderObject.getItemList();
			RestrictionUnderObject.Item item = (RestrictionUnderObject.Item)arrayList.get(0);
			String permissionId = item.getPermissionId();
			
			/* 先删除所有已经拥有的约束 */
			deleteRestriction(conn, permissionId);
			
			// deleteRestriction has already run on the same connection, so these inserts replace
			// the permission's whole restriction set rather than adding to it; under the wrapper's
			// transaction a later failure also rolls that deletion back. serialNo comes from the
			// database sequence seq_t_PermissionRestriction through nextval.
			String sql = "insert into t_PermissionRestriction (serialNo,permissionId,restrictionId) "
							+"values (seq_t_PermissionRestriction.nextval,?,?)";
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			for(int i=0;i<arrayList.size();i++)
			{
				item = (RestrictionUnderObject.Item)arrayList.get( i );
				// permissionId is reassigned on each pass, so after the loop it holds the last
				// item's id, and that id is the one the flag update below uses.
				permissionId = item.getPermissionId();
				pstmt.setString( 1, permissionId );
				pstmt.setString( 2, item.getRestrictionId() );
				pstmt.executeUpdate();
			}
			pstmt.close();
			// The flag is set to '1' after the inserts, overwriting the '0' that deleteRestriction
			// wrote at the start.
			sql = new StringBuffer()
						.append("update t_PermissionInfo set restrictionFlag='1' ")
						.append("where permissionId=?")
						.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString( 1, permissionId );
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.addRestriction error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.addRestriction:为许可添加约束失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}
	public void addRestriction(RestrictionUnderObject restrictionUnderObject)
								throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			addRestriction(conn,restrictionUnderObject);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit(true);
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.addRestriction error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.addRestriction:为许可添加约束失败。");
		} 
		finally {
			db.close( conn );
		}
	}
	
	/*
	 * 为许可添加菜单/栏目
	 */
	public void addMenuSubject(Connection conn,String permissionId,String levelId,String processId)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// The level is stored on the permission row first, and MenuAdmin.createPermissionMenu
			// then works on the same connection, so through the wrapper both writes commit or roll
			// back together.
			String sql = new StringBuffer()
							.append("update t_PermissionInfo set levelId=? ")
							.append("where permissionId=?")
							.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, levelId);
			pstmt.setString(2, permissionId);
			pstmt.executeUpdate();
			pstmt.close();

			/*~~~~~在菜单中创建该项~~~~~*/
			MenuAdmin menuAdmin = new MenuAdmin();
			menuAdmin.createPermissionMenu(conn,permissionId,levelId);
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.addMenuSubject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.addMenuSubject:为许可添加菜单/栏目失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}

	/*
	 * 修改许可名称
	 */
	public void updatePermissionName(String permissionId,String permissionName)
								throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			String sql = new StringBuffer()
							.append("update t_PermissionInfo set permissionName=? ")
							.append("where permissionId=? ")
							.toString();
			// This method changes neither auto-commit nor commits explicitly, so the update
			// becomes permanent only through the pooled connection's own commit mode.
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionName);
			pstmt.setString(2, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
		} catch (Exception e) {
			System.out.println("PermissionAdmin.updatePermissionName error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.updatePermissionName:修改许可名称失败。");
		} 
		finally {
			DbConnection.close(null, pstmt);
			// The statement is closed before the connection is handed back.
			db.close( conn );
		}
	}
	
	public void addMenuSubject(String permissionId,String levelId,String processId)
								throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			// Runs the level update and the menu creation inside one transaction on a freshly
			// borrowed connection.
			addMenuSubject(conn,permissionId,levelId,processId);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.addMenuSubject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.addMenuSubject:为许可添加菜单/栏目失败。");
		} 
		finally {
			db.close(conn);
		}
	}

	/*
	 * 删除许可
	 */
	public void deletePermission(Connection conn,String permissionId)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// Rows go in this order: role grants in t_RolePermission, restriction links, the
			// t_PermissionInfo row itself, then t_DataObjectOfUserPermission links, all on the
			// same connection; the wrapper commits them as one unit.
			String sql = new StringBuffer()
							.append("delete from t_RolePermission ")
							.append("where permissionId=?")
							.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
			
			sql = new StringBuffer()
						.append("delete from t_PermissionRestriction ")
						.append("where permissionId=?")
						.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
			
			sql = new StringBuffer()
						.append("delete from t_PermissionInfo where permissionId=?")
						.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
			
			sql = new StringBuffer()
						.append("delete from t_DataObjectOfUserPermission where permissionId=?")
						.toString();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.deletePermission error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.deletePermission:删除许可失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}
	public void deletePermission(String permissionId)
								throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			// A failure in any of the four deletes rolls back the ones already done, so a
			// permission is never left partly removed.
			deletePermission(conn,permissionId);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.delete error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.delete:删除许可失败。");
		} 
		finally {
			db.close(conn);
		}
	}
	

	/*
	 * 删除某个许可的约束
	 */
	public void deleteRestriction(Connection conn,String permissionId)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// All restriction links of the permission are removed, and restrictionFlag is then
			// reset to '0' so that the flag matches the now empty set; addRestriction relies on
			// this reset before it re-adds links.
			String sql = new StringBuffer()
							.append("delete from t_PermissionRestriction ")
							.append("where permissionId=?")
							.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			
			sql = new StringBuffer()
						.append("update t_PermissionInfo set restrictionFlag='0' ")
						.append("where permissionId=?")
						.toString();
			Utility.logSql(sql);
			// The first statement is closed only after the second SQL string is built, and the
			// variable then takes the new statement.
			pstmt.close();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.deleteRestriction error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.deleteRestriction:删除许可的约束失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}
	public void deleteRestriction(String permissionId)
					throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			deleteRestriction(conn,permissionId);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.deleteRestriction error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.deleteRestriction:删除许可的约束失败。");
		} 
		finally {
			db.close(conn);
		}
	}
	
	/**
	 * 删除许可的菜单/栏目
	 */
	public void deleteMenuSubject(Connection conn,String permissionId,String levelId)
								throws RbacException
	{
		PreparedStatement pstmt = null;
		try{
			// Rows in t_UserMenuSubject are removed by levelId alone, so every row with that level
			// is deleted whichever permission it came from; the permission's levelId is then
			// blanked.
			String sql = new StringBuffer()
							.append("delete from t_UserMenuSubject ")
							.append("where levelId=?")
							.toString();
			Utility.logSql(sql);
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, levelId);
			pstmt.executeUpdate();
			
			sql = new StringBuffer()
						.append("update t_PermissionInfo set levelId='' ")
						.append("where permissionId=?")
						.toString();
			Utility.logSql(sql);
			pstmt.close();
			pstmt = conn.prepareStatement(sql);
			pstmt.setString(1, permissionId);
			pstmt.executeUpdate();
			pstmt.close();
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.deleteMenuSubject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.deleteMenuSubject:删除许可的菜单/栏目失败。");
		}
		finally {
			DbConnection.close(null, pstmt);
		}
	}
	public void deleteMenuSubject(String permissionId,String levelId)
					throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			// Both the menu rows and the level update share one transaction on the borrowed
			// connection.
			deleteMenuSubject(conn,permissionId,levelId);
			conn.commit();
			conn.setAutoCommit( true );
		} catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.deleteMenuSubject error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.deleteMenuSubject:删除许可的菜单/栏目失败。");
		} 
		finally {
			db.close(conn);
		}
	}
	//根据业务环节ID得到许可信息
	public PermissionInfoList getPermissionInfo(Connection conn,String processId)
			throws RbacException
	{
		// Delegates to PermissionInfoDAO; the list is whatever the DAO returns for the process,
		// and any exception it raises is turned into RbacException.
		PermissionInfoList permissionInfoList = null;
		try {
			PermissionInfoDAO permissionInfoDAO = new PermissionInfoDAO();
			permissionInfoList = permissionInfoDAO.getPermissionInfos(conn,processId);
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.getPermissionInfo error:" + e.getMessage());
			throw new RbacException("PermissionAdmin.getPermissionInfo:通过业务环节ID获得许可信息失败。");
		}
	    return permissionInfoList;
	}
	public PermissionInfoList getPermissionInfo(String processId)
				throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		PermissionInfoList permissionInfoList = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			// Read-only, so no transaction is opened; the connection is returned in finally.
			permissionInfoList = getPermissionInfo(conn,processId);
		} 
		catch (Exception e) {
			System.out.println("PermissionAdmin.getPermissionInfo error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getPermissionInfo:通过业务环节ID获得许可信息失败。");
		} 
		finally {
			db.close( conn );
		}
		return permissionInfoList;
	}
	
	//通过许可ID获得约束信息
	public RestrictionInfoList getRestrictionOfPermission(Connection conn,String permissionId)
					throws RbacException
	{
		// Delegates to RestrictionInfoDAO, keyed by permissionId, and turns any failure into
		// RbacException.
		RestrictionInfoList restrictionInfoList = null;
		try{
			RestrictionInfoDAO restrictionInfoDAO = new RestrictionInfoDAO();
			restrictionInfoList = restrictionInfoDAO.getRestrictionInfos(conn,permissionId);
		}
		catch(Exception e){
			System.out.println("PermissionAdmin.getRestrictionOfPermission error:" + e.getMessage());
			throw new RbacException("PermissionAdmin.getRestrictionOfPermission:通过对象ID获得许可信息失败。");
		}
		return restrictionInfoList;
	}
	public RestrictionInfoList getRestrictionOfPermission(String permissionId)
					throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		RestrictionInfoList restrictionInfoList = null;
		try {
			db = new DbConnection();
			conn = db.connectByPool();
			// The connection is borrowed only for this single read and closed in finally.
			restrictionInfoList = getRestrictionOfPermission(conn,permissionId);
		} 
		catch (Exception e) {
			System.out.println("PermissionAdmin.getRestrictionOfPermission error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.getRestrictionOfPermission:通过对象ID获得许可信息失败。");
		} 
		finally {
			db.close(conn);
		}
		return restrictionInfoList;
	}
	
	/*
	 * 保存许可的数据约束类型
	 */
	public void savePermissionDataType(String[] permissionId,String[] dataTypeId)
										throws RbacException
	{
		Connection conn = null;
		DbConnection db = null;
		PreparedStatement pstmt = null;
		try{
			db = new DbConnection();
			conn = db.connectByPool();
			conn.setAutoCommit( false );
			// The two arrays are paired by index, and the loop runs over permissionId.length, so
			// dataTypeId must be at least as long; a shorter one throws
			// ArrayIndexOutOfBoundsException and rolls back every update made so far. E.g.
			// permissionId {"A","B"} with dataTypeId {"x","y"} sets A to x and B to y in one
			// transaction.
			for(int i=0;i<permissionId.length;i++)
			{
				String sql = new StringBuffer()
								.append("update t_PermissionInfo set dataTypeId=? ")
								.append("where permissionId=? ")
								.toString();
				// A new statement is prepared and closed on each pass, and all of them share the
				// one transaction opened above.
				pstmt = conn.prepareStatement(sql);
				pstmt.setString(1, dataTypeId[i]);
				pstmt.setString(2, permissionId[i]);
				pstmt.executeUpdate();
				pstmt.close();
			}
			conn.commit();
			conn.setAutoCommit( true );
		}
		catch (Exception e) {
			try{
				conn.rollback();
				conn.setAutoCommit( true );
			}catch(Exception ee){}
			System.out.println("PermissionAdmin.savePermissionDataType error:"+e.getMessage());
			throw new RbacException("PermissionAdmin.savePermissionDataType:保存许可的数据约束类型失败。");
		} 
		finally {
			DbConnection.close(null, pstmt);
			// This method closes the connection directly with conn.close() instead of through
			// db.close, and any error raised while closing is ignored.
			try{if(conn != null){conn.close();}}catch(Exception e){}
		}
	}
}
