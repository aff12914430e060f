/*
 * Creates operations under an object and lists an object's operations. Each task has two
 * overloads. One works on a connection the caller supplies. The other takes a pooled connection,
 * delegates to the first, and closes the connection in finally. Any failure prints the original
 * message to standard output and throws a new RbacException carrying only a fixed text.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.OperationInfo;
import com.nordevik.rbac.DAO.OperationInfoDAO;
import com.nordevik.rbac.DAO.OperationInfoList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.rbac.helper.RbacException;

import java.sql.Connection;

/**
 * 操作管理类：包含增加操作，按对象ID获得操作列表等功能.
 */
public class OperationAdmin {

	/**
	 * 构造一个空的OperationAdmin实例.
	 */
	public OperationAdmin() {}

	/**
	 * 创建一个新的操作.
	 * @param conn 数据库的连接.
	 * @param itemCode 业务项目的编码.
	 * @param newOperation 新的需要创建的对象项下的操作.
	 * @throws RbacException Rbac系统异常.
	 */
	public void createOperation(Connection conn, String itemCode, OperationInfo newOperation) throws RbacException {
		try {
			NumberFactory nf = new NumberFactory(NumberFactory.OPERATION_ID);
			//获得序列号
			String operationId = nf.getNumber(conn, itemCode);
			// This mutates the caller's object, so it keeps the new ID even if the insert below
			// fails.
			newOperation.setOperationId(operationId);

			//保存到数据库里
			OperationInfoDAO optInfoDAO = new OperationInfoDAO();
			// The insert runs after the ID is set, so the stored operation already carries its
			// generated ID.
			optInfoDAO.createOperationInfo(conn, newOperation);
		}
		catch(Exception e) {
			System.out.println("OperationAdmin.createOperation error:" + e.getMessage());
			// Every exception, including one already of type RbacException, is replaced here, and
			// only its message survives, on standard output.
			throw new RbacException("OperationAdmin.createOperation:创建对象项下的操作失败。");
		}
	}

	/**
	 * 创建一个新的操作.
	 * @param itemCode 业务项目的编码.
	 * @param newOperation 新的需要创建的对象项下的操作.
	 * @throws RbacException Rbac系统异常.
	 */
	public void createOperation(String itemCode, OperationInfo newOperation) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		try {
			//连接数据库
			db = new DbConnection();
			conn = db.connectByPool();

			// An RbacException from the inner overload is caught again below, so two error lines
			// are printed for one failure.
			createOperation(conn, itemCode, newOperation);
		}
		catch(Exception e) {
			System.out.println("OperationAdmin.createOperation error:" + e.getMessage());
			throw new RbacException("OperationAdmin.createOperation:创建对象项下的操作失败。");
		}
		finally {
			// This runs on success and failure alike, so the pooled connection is released either
			// way.
			db.close(conn);
		}
	}

	/**
	 * 通过对象ID获得对象项下的所有操作.
	 * @param conn 数据库的连接.
	 * @param objectId 对象ID.
	 * @return optInfoList 对象项下的所有操作组成的列表.
	 * @throws RbacException Rbac系统异常.
	 */
	public OperationInfoList getOperationInfoByObjectId(Connection conn, String objectId) throws RbacException {
		OperationInfoList optInfoList = null;
		try {
			OperationInfoDAO optInfoDAO = new OperationInfoDAO();
			optInfoList = optInfoDAO.getOperationInfos(conn, objectId);
		}
		catch(Exception e) {
			System.out.println("OperationAdmin.getOperationInfoByObjectId error:" + e.getMessage());
			throw new RbacException("OperationAdmin.getOperationInfoByObjectId:通过对象ID获得对象项下的操作失败。");
		}

		// Whatever the DAO returned is passed back unchanged.
		return optInfoList;
	}

	/**
	 * 通过对象ID获得对象项下的所有操作.
	 * @param objectId 对象ID.
	 * @return optInfoList 对象项下的所有操作组成的列表.
	 * @throws RbacException Rbac系统异常.
	 */
	public OperationInfoList getOperationInfoByObjectId(String objectId) throws RbacException {
		Connection conn = null;
		DbConnection db = null;
		OperationInfoList optInfoList = null;
		try {
			//连接数据库
			db = new DbConnection();
			conn = db.connectByPool();

			// As with creation, inner failures are printed twice and rewrapped.
			optInfoList = this.getOperationInfoByObjectId(conn, objectId);
		}
		catch(Exception e) {
			System.out.println("OperationAdmin.getOperationInfoByObjectId error:" + e.getMessage());
			throw new RbacException("OperationAdmin.getOperationInfoByObjectId:通过对象ID获得对象项下的操作失败。");
		}
		finally {
			db.close(conn);
		}
		// The list is returned only after finally has closed the connection.
		return optInfoList;
	}
}
