/*
 * Sends a number request to one of three generators, chosen by a type constant, and passes param1
 * on as the transaction code. The one-argument getNumber takes a pooled connection and closes it
 * afterward; the two-argument form works on the caller's connection and leaves it open. Errors are
 * logged and give an empty string.
 */
package com.nordevik.number;

import com.nordevik.db.DbConnection;
import com.nordevik.util.Utility;

import java.sql.Connection;

public class Number {
	/**
	 * Type codes for getNumber; any other value matches no case and gives "".
	 */
	public static final int COMMON_1 = 2;
	public static final int COMMON_2 = 3;
	public static final int COMMON_3 = 4;

	private String param1 = "";
	private String param2 = "";
	
	public Number(){
		
	}
	
	public void setParam1(String param1){
		this.param1 = param1;
	}
	public void setParam2(String param2){
		this.param2 = param2;
	}
	
	public String getNumber(int typeNumber){
		String returnValue = "";
		try{
			DbConnection db = new DbConnection();
			Connection con = db.connectByPool();
			returnValue = getNumber(typeNumber,con);
			con.close();
		}catch(Exception ex){
			Utility.logError(ex);
		}
		return returnValue;
	}

	public String getNumber(int typeNumber,Connection con){
		String returnValue = "";
		try{
			NumberDAO numberDAO = null;
			switch(typeNumber){
				case COMMON_1:
					Common1NumImpl common1NumImpl = new Common1NumImpl();
					common1NumImpl.setParam1(this.param1);
					returnValue = common1NumImpl.getNumber(con);
					break;
				case COMMON_2:
					Common2NumImpl common2NumImpl = new Common2NumImpl();
					common2NumImpl.setParam1(this.param1);
					returnValue = common2NumImpl.getNumber(con);
					break;
				case COMMON_3:
					Common3NumImpl common3NumImpl = new Common3NumImpl();
					common3NumImpl.setParam1(this.param1);
					returnValue = common3NumImpl.getNumber(con);
					break;
			}
		}catch(Exception ex){
			Utility.logError(ex);
		}
		return returnValue;
	}
}
