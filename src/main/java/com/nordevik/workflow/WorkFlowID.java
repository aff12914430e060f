/*
 * Builds workflow task ids and task node ids from database values. getWft_Id joins the given
 * workflow id, the current date as yyyyMMdd digits and the next seq_wft value padded to six
 * digits. getWftn_Id appends to a task id its existing t_taskInfo row count plus one, padded to
 * three digits. Each private helper returns a success flag and leaves its result in an instance
 * field, which the public method reads right after, so the helper must succeed before its field is
 * joined in.
 */
package com.nordevik.workflow;

import com.nordevik.db.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.DecimalFormat;

public class WorkFlowID {

///属性////////////////////////////////////////////////////////////////////////////////////////
///属性////////////////////////////////////////////////////////////////////////////////////
    private String timeStamp="";
    private String sequence="";
    private String wftnCount="";

///公共方法////////////////////////////////////////////////////////////////////////////
///公共方法////////////////////////////////////////////////////////////////////////////
	//参数wf_id:流程编号
	public String getWft_Id(Connection con,String wf_id)throws WorkFlowException
	{
		String str="";
		try
		{
			if(wf_id==null||wf_id.trim().equals(""))
			throw new WorkFlowException("WorkFlowID.getWft_Id:传入参数不正确。");

			//获取时间戳：只保留日期部分的数字，格式化为yyyyMMdd的字符串timeStamp
			java.sql.Timestamp ts = new java.sql.Timestamp(new java.util.Date().getTime());
            // Timestamp.toString gives yyyy-mm-dd hh:mm:ss.fffffffff, so the date part sits before
            // the last space.
            String timestamp = ts.toString();
			if(!extractDateDigits(timestamp))
			throw new WorkFlowException("WorkFlowID.getWft_Id:格式化时间戳字符串失败。");

		    //获取序列号：格式化为000000的字符串sequence返回
			if(!getSequence(con))
		    throw new WorkFlowException("WorkFlowID.getWft_Id:获得序列号失败。");

            str=wf_id+"_"+timeStamp+"_"+sequence;

			//返回任务编号，如：W0003_20070612_000123
			System.out.println("WF_ID="+str);
		}
		catch(Exception e)
		{
			System.out.println("WorkFlowID.getWft_Id error:"+e.getMessage());
			// Whatever is caught here is logged and replaced by one generic message, so the caller
			// cannot tell which step failed.
			throw new WorkFlowException("WorkFlowID.getWft_Id:生成任务编号失败。");
		}
		return str;
	}

	//参数wft_id:任务编号
	public String getWftn_Id(Connection con,String wft_id)throws WorkFlowException
	{
		String str="";
		try
		{
			 if(con==null||wft_id==null||wft_id.trim().equals(""))
		throw new WorkFlowException("WorkFlowID.getWftn_Id:传入参数不正确。");

			//获得该任务的任务节点总数：格式化为000的字符串wftnCount返回
			if(!getWftnCount(con,wft_id))
			 throw new WorkFlowException("WorkFlowID.getWftn_Id:查找任务节点总数失败。");

			str=wft_id+"_"+wftnCount;
		}
		catch(Exception e)
		{
			System.out.println("WorkFlowID.getWftn_Id error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowID.getWftn_Id:生成任务节点编号失败。");
		}
        //返回任务节点编号，如：W0003_20070612_000123_001
		System.out.println("WFT_ID="+str);
		return str;
	}

////////////////内部使用方法///////////////////////////////////////////////////////////
////////////////内部使用方法///////////////////////////////////////////////////////////

	//从时间戳字符串中取出日期部分的数字，得到yyyyMMdd的字符串
	private boolean extractDateDigits(String s){
		char c;
		String str="";
		boolean flag = true;
		try
		{
			// Cuts at the last space to keep the date part; with no space, lastIndexOf returns -1,
			// substring throws and the method returns false.
			str=s.substring(0,s.lastIndexOf(" "));//去掉空格之后的时间部分
			// Reset so that digits from an earlier call are not appended to.
			timeStamp="";//初始化该属性timeStamp
			for (int i = 0; i < str.length(); i++)
			{
				c = str.charAt(i);
				if (Character.isDigit(c))//是数字
					timeStamp = timeStamp + String.valueOf(c);//保留数字
			}
		}
		catch(Exception e)
		{
			flag=false;
			System.out.println("WorkFlowID.toString error:"+e.getMessage());
		}
		return flag;
	}

//获得该任务的任务节点总数
	private boolean getWftnCount(Connection con,String wft_id)
	{
		String sql="";
		boolean flag = true;
		int count=0;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try
		{
			//参数：任务编号

			sql="select count(*) count from t_taskInfo where wft_id=?";
			pstmt=con.prepareStatement(sql);
			pstmt.setString(1,wft_id.trim());
			rs=pstmt.executeQuery();
			if(rs.next())
			{
			    count=rs.getInt("count");
			}
			rs.close();
			pstmt.close();

			// The new node takes the next number: with 2 existing rows count becomes 3 and formats
			// as 003; the pattern only sets a minimum width, so 1000 stays four digits.
			count=count+1;

			//格式化：000
			DecimalFormat d = new DecimalFormat("000");
			this.wftnCount =d.format(Long.valueOf(String.valueOf(count)).longValue());
		}
		catch(Exception e)
		{
			flag=false;
			System.out.println("WorkFlowID.getWftnCount error:"+e.getMessage());
		}
		finally
		{
			// Runs on both success and failure, so the statement and result set still reach
			// DbConnection.close when the query throws.
			DbConnection.close(rs,pstmt);
		}
		return flag;
	}

	//获得序列号
	private boolean getSequence(Connection con)
	{
		String sql="";
		boolean flag = true;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		try
		{
			sql="select seq_wft.nextval sequence from dual ";
			pstmt=con.prepareStatement(sql);
			rs=pstmt.executeQuery();
			if(rs.next())
			{
			    // If no row comes back, sequence keeps whatever an earlier call left in it.
			    this.sequence =rs.getString("sequence");
			}
			rs.close();
			pstmt.close();
			DecimalFormat d = new DecimalFormat("000000");
			// Pads to at least six digits, so a sequence value of 123 becomes 000123; a
			// non-numeric string makes Long.valueOf throw and the method return false.
			this.sequence=d.format(Long.valueOf(this.sequence).longValue());//格式化：000000
		}
		catch(Exception e)
		{
			flag=false;
			System.out.println("getWftnCount error:"+e.getMessage());
		}
		finally
		{
			DbConnection.close(rs,pstmt);
		}
		return flag;
	}
}
