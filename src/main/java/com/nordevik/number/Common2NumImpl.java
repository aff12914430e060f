/*
 * Builds a number made of the stored prefix, the current year and a zero-padded counter for one
 * transaction code, and the counter restarts each year. getSerialNo reads the t_NoManager row. If
 * the stored year is the current year, it raises SERIALMAX with an update that matches only the
 * value read; otherwise it returns 1 and sets SERIALMAX to 2 with the new year, so the next caller
 * gets 2. getNumber pads the counter and joins the parts.
 */
package com.nordevik.number;

import com.nordevik.db.DbConnection;
import com.nordevik.util.DisplayDateTime;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

//格式如：前缀+年+流水号，每年流水号从1开始
public class Common2NumImpl implements NumberDAO {
	private String param1 = "";			//交易代码
	private int bitSize = 0;			//存储流水号的大小
	private String prefix = "";			//流水号前缀
	private String year = "";			//存储交易年份

	public Common2NumImpl(){

	}
	
	public void setParam1(String value){
		this.param1 = value;
	}
	
	public String getNumber(Connection con){
		String returnValue = "";
		try{
			String strresult = getSerialNo(con);
			String formatstr = "";
			for(int i=1;i<=bitSize;i++){
				formatstr = formatstr + "0";
			}
			DecimalFormat decimalFormat = new DecimalFormat(formatstr);
			String orderSerialNo = decimalFormat.format(Long.valueOf(strresult).longValue());
			// The year in the result comes from the clock through DisplayDateTime, not from the
			// stored row.
			returnValue = prefix + DisplayDateTime.getYear() + orderSerialNo;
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
				this.bitSize = rs.getInt("SERIALLENGTH");
				this.prefix = rs.getString("KEYCODE");
				// java.sql.Date prints as yyyy-mm-dd, so the first four characters are the year; a
				// null YEAR throws here and the method returns "".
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
				// Rollover case: this caller takes 1, and the update leaves 2 for the next caller.
				result = "1";
				sqlStr = "update t_NoManager set SERIALMAX=2,year=to_date('"+thisYear+"','YYYY') " +
						"where exchangeCode=? and SERIALMAX=? and to_char(year,'YYYY')=?";
			}
			pstmt = con.prepareStatement(sqlStr);
			pstmt.setString(1, this.param1);
			pstmt.setInt(2, serialno);
			// Matching on the year that was read means only one caller can perform a rollover; a
			// rival's update finds no row and retries.
			pstmt.setString(3, this.year);
			// Only one request can move SERIALMAX on from the value read above; the others read again.
			if (pstmt.executeUpdate() == 0 && found) {
				return getSerialNo(con);
			}
			pstmt.close();
			returnValue = result;
		} catch (Exception ex) {
			Utility.logError(ex);
			returnValue = "";
		} finally {
			DbConnection.close(rs, pstmt);
		}
		return returnValue;
	}
}
