/*
 * Returns the bare yearly counter for one transaction code, with no prefix or padding; getNumber
 * just passes on what getSerialNo returns. getSerialNo reads the t_NoManager row, compares its
 * stored year with the current year and either raises SERIALMAX with an update that matches only
 * the value read, or starts the new year by returning 1 and storing 2. A failed update on an
 * existing row means another caller got there first, so it reads again.
 */
package com.nordevik.number;

import com.nordevik.db.DbConnection;
import com.nordevik.util.DisplayDateTime;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

//流水号，每年从1开始
public class Common3NumImpl implements NumberDAO {
	private String param1 = "";			//交易代码
	private int bitSize = 0;			//存储流水号的大小
	private String prefix = "";			//流水号前缀
	private String year = "";			//存储交易年份

	public Common3NumImpl(){

	}
	
	public void setParam1(String value){
		this.param1 = value;
	}
	
	public String getNumber(Connection con){
		String returnValue = "";
		try{
			returnValue = getSerialNo(con);
		}catch(Exception ex){
			Utility.logError(ex);
		}
		return returnValue;
	}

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
			boolean found = rs.next();
			if (found) {
				serialno = rs.getInt("SERIALMAX");
				found = !rs.wasNull();
				// Takes the first four characters of the yyyy-mm-dd date text; a null YEAR throws
				// and gives "".
				this.year = rs.getDate("YEAR").toString();
				this.year = this.year.substring(0,4);
			}
			String result = String.valueOf(serialno);
			rs.close();
			pstmt.close();

			String thisYear = DisplayDateTime.getYear();
			
			if(thisYear.equals(this.year)){
				sqlStr = "update t_NoManager set SERIALMAX=SERIALMAX+1 where exchangeCode=? " +
						"and SERIALMAX=? and to_char(year,'YYYY')=?";
			}else{
				// First number of a new year; storing 2 means the next caller continues from
				// there.
				result = "1";
				sqlStr = "update t_NoManager set SERIALMAX=2,year=to_date('"+thisYear+"','YYYY') " +
						"where exchangeCode=? and SERIALMAX=? and to_char(year,'YYYY')=?";
			}
			pstmt = con.prepareStatement(sqlStr);
			pstmt.setString(1, this.param1);
			pstmt.setInt(2, serialno);
			pstmt.setString(3, this.year);
			// Without a row, found is false and no retry happens, so the method returns "1" from
			// the rollover branch while updating nothing.
			if (pstmt.executeUpdate() == 0 && found) {
				return getSerialNo(con);
			}
			pstmt.close();
			returnValue = result;
		} catch (Exception ex) {
			Utility.logError(ex);
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return returnValue;
	}
}
