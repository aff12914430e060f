/*
 * Makes a serial number for the transaction code given to setParam1: the t_NoManager row's current
 * counter, zero-padded to its stored length and placed after its stored prefix. getSerialNo reads
 * that row, then raises SERIALMAX by one with an update that matches only the value it read, and
 * calls itself again if another caller changed it first. Errors are logged and give an empty
 * string.
 */
package com.nordevik.number;

import com.nordevik.db.DbConnection;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

//可自定义位数的流水号，置于一个前缀后(如果有)
public class Common1NumImpl implements NumberDAO {
	private String param1 = "";			//交易代码
	/**
	 * Filled from SERIALLENGTH only inside getSerialNo, so getNumber must call that before
	 * building the pattern.
	 */
	private int bitSize = 0;			//存储流水号的大小
	private String prefix = "";			//流水号前缀

	public Common1NumImpl(){

	}
	
	public void setParam1(String value){
		this.param1 = value;
	}
	
	public String getNumber(Connection con){
		String returnValue = "";
		try{
			String strresult = getSerialNo(con);
			String formatstr = "";
			// With bitSize 5 the pattern is "00000", so counter 42 becomes "00042", and prefix
			// "AB" gives "AB00042".
			for(int i=1;i<=bitSize;i++){
				formatstr = formatstr + "0";
			}

			DecimalFormat decimalFormat = new DecimalFormat(formatstr);
			// If getSerialNo failed and returned "", Long.valueOf throws, and the catch below
			// makes the result "".
			String orderSerialNo = decimalFormat.format(Long.valueOf(strresult).longValue());
			returnValue = prefix + orderSerialNo;
		}catch(Exception ex){
			Utility.logError(ex);
		}
		return returnValue;
	}

	/**
	 * Returns the stored SERIALMAX from before the increment. With no matching row it returns "0",
	 * and nothing is updated.
	 */
	private String getSerialNo(Connection con) {
		String returnValue = "";
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			String sqlStr = "select * from t_NoManager where exchangeCode=?";			
			pstmt = con.prepareStatement(sqlStr);
			pstmt.setString(1, this.param1);
			rs = pstmt.executeQuery();
			int serialno = 0;
			boolean found = false;
			if (rs.next()) {
				serialno = rs.getInt("SERIALMAX");
				found = !rs.wasNull();
				// Stored on the instance, so each retry refreshes length and prefix from the row
				// it rereads.
				this.bitSize = rs.getInt("SERIALLENGTH");
				this.prefix = rs.getString("KEYCODE");
			}
			rs.close();
			pstmt.close();
			if (!found) {
				return String.valueOf(serialno);
			}
			
			// Only one request can move SERIALMAX on from the value read above; the others read again.
			sqlStr = "update t_NoManager set SERIALMAX=SERIALMAX+1 where exchangeCode=? and SERIALMAX=?";
			pstmt = con.prepareStatement(sqlStr);
			pstmt.setString(1, this.param1);
			pstmt.setInt(2, serialno);
			if (pstmt.executeUpdate() == 0) {
				return getSerialNo(con);
			}
			returnValue = String.valueOf(serialno);
			pstmt.close();

		} catch (Exception ex) {
			Utility.logError(ex);
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return returnValue;
	}
}
