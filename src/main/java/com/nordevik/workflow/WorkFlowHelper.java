/*
 * Looks up workflow task data over JDBC: the users allowed at a flow node (t_FlowNodeLimit), the
 * task-node serial wftn_id recorded for a task (t_TaskInfo), and users picked by a configured
 * share ratio from t_TaskScale. Most public methods delegate to a private query or calculation and
 * turn any exception into a WorkFlowException with a fixed message, after printing the cause to
 * standard output. Overloads that take no Connection open a pooled one and close it themselves,
 * while those that take a Connection leave it open for the caller. The ratio path runs calculate,
 * then percentage, then order, and reads the counters that initZero and counterPlus maintain.
 */
package com.nordevik.workflow;

import com.nordevik.db.DbConnection;
import com.nordevik.workflow.DAO.TaskScale;
import com.nordevik.workflow.DAO.TaskScaleDAO;
import com.nordevik.workflow.DAO.TaskScaleList;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoList;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class WorkFlowHelper {
	/**
	 * Codes for the type argument of the filtered getTaskUserInfoList overloads; each one picks
	 * which t_FlowNodeLimit column is matched against value, and any other number leaves the SQL
	 * string empty.
	 */
	public static int CORPID=1;
	public static int BUYERCOUNTRYCODE=2;
	public static int REFNO1=3;
	public static int EXPORTID=4;
	
	
		/**
		 * Uses the caller's connection and does not close it; the result is the first wftn_id for
		 * the task when sorted descending by wftn_id, or the empty string when the task has no
		 * rows.
		 */
		public String getWftn_idByWft_id(Connection conn,String wft_id)
		throws WorkFlowException
	{

		//返回结果
		String wftn_id="";
		

		//获得并返回
		try
		{
			wftn_id=privateGetWftn_idByWft_id(conn,wft_id);
			return wftn_id;
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getWftn_idByWft_id error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getWftn_idByWft_id:根据任务序号获得任务节点序号失败。");
		}
		
	}	
	
	/**
	 * Borrows a connection from the pool named by WorkFlowConstants.DS_NAME, delegates to the
	 * Connection overload, and always closes the connection in finally.
	 */
	public TaskUserInfoList getTaskUserInfoList(String wfn_id)
		throws WorkFlowException
	{

		//数据库连接对象
		Connection conn=null;
		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			//从数据库队列中获得连接对象
			DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
			conn=db.connectByPool();

			taskUserInfoList=getTaskUserInfoList(conn,wfn_id);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}finally
		{ 
			// Errors from close are ignored so that a lookup that succeeded still returns its
			// list.
			try	{ if (conn != null){conn.close();} } 
			catch (Exception ex) {; }
		}
		
		return taskUserInfoList;
	}
	
	/**
	 * Returns one entry per matching t_FlowNodeLimit row, so the list may be empty but is never
	 * null on success.
	 */
	public TaskUserInfoList getTaskUserInfoList(Connection conn,String wfn_id)
		throws WorkFlowException
	{
		

		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			taskUserInfoList=privateGetTaskUserInfoList(conn,wfn_id);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}
	
		
		return taskUserInfoList;
	}

	/**
	 * Same pooled-connection handling as the single-argument overload, but the rows are also
	 * filtered by the column that type selects.
	 */
	public TaskUserInfoList getTaskUserInfoList(String wfn_id,int type,String value)
		throws WorkFlowException
	{

		//数据库连接对象
		Connection conn=null;
		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			//从数据库队列中获得连接对象
			DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
			conn=db.connectByPool();

			taskUserInfoList=getTaskUserInfoList(conn,wfn_id,type,value);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}finally
		{ 
			try	{ if (conn != null){conn.close();} } 
			catch (Exception ex) {; }
		}
		
		return taskUserInfoList;
	}
	
	/**
	 * value is bound as a string to the second placeholder whatever column type selects.
	 */
	public TaskUserInfoList getTaskUserInfoList(Connection conn,String wfn_id,int type,String value)
		throws WorkFlowException
	{
		

		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			taskUserInfoList=privateGetTaskUserInfoList(conn,wfn_id,type,value);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}
	
		
		return taskUserInfoList;
	}
	
	/**
	 * Passes "id" so the query matches on wfn_id; if the task visited the node several times, the
	 * most recent visit by workDate wins.
	 */
	public String getWftn_id(Connection conn,String wft_id,String wfn_id)
		throws WorkFlowException
	{

		//返回结果
		String wftn_id="";
		

		//获得并返回
		try
		{
			wftn_id=privateGetWftn_id(conn,wft_id,wfn_id,"id");
			return wftn_id;
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getWftn_id error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getWftn_id:在任务交接表中通过任务序号(wft_id)和节点ID(wfn_id)获得任务节点序号(wftn_id)失败。");
		}
		
	}	
	
	/**
	 * Passes "name" so the same query matches on wfn_engName instead of wfn_id.
	 */
	public String getWftn_idByWfn_engName(Connection conn,String wft_id,String wfn_engName)
		throws WorkFlowException
	{

		//返回结果
		String wftn_id="";
		

		//获得并返回
		try
		{
			wftn_id=privateGetWftn_id(conn,wft_id,wfn_engName,"name");
			return wftn_id;
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getWftn_idByWfn_engName error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getWftn_idByWfn_engName:在任务交接表中通过任务序号(wft_id)和节点英文名称(wfn_engName)获得任务节点序号(wftn_id)失败。");
		}
		
	}
	
	/**
	 * Sets counter to 1 for every row of the group, which keeps the total that percentage divides
	 * by above zero for a non-empty group.
	 */
	public void initZero(Connection conn,String groupId) throws WorkFlowException
	{
		PreparedStatement pstmt=null;
		try
		{
			String sql="update t_TaskScale set counter=1 where groupId=?";
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,groupId);
			pstmt.executeUpdate();
			pstmt.close();
		}catch(Exception e)
		{
			System.out.println("WorkFlowHelper.initZero error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.initZero:将任务比例分配表计数器归零失败。");
		}finally
		{
			DbConnection.close(null,pstmt);
		}
		
	}	
	
	/**
	 * Adds one to both counter and counter1 for a single user; if no row matches the group and
	 * user, nothing changes and no error is raised.
	 */
	public void counterPlus(Connection conn,String groupId,String userId) throws WorkFlowException
	{
		PreparedStatement pstmt=null;
		try
		{
			String sql="update t_TaskScale set counter=counter+1,counter1=counter1+1 where groupId=? and userId=?";
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,groupId);
			pstmt.setString(2,userId);
			pstmt.executeUpdate();
			pstmt.close();
		}catch(Exception e)
		{
			System.out.println("WorkFlowHelper.counterPlus error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.counterPlus:任务比例分配表的计数器自加失败。");
		}finally
		{
			DbConnection.close(null,pstmt);
		}
		
	}	
	
	/**
	 * Returns at most num users in the order percentage ranks them; a group with fewer rows yields
	 * fewer users, and num of zero or less yields an empty list.
	 */
	public TaskUserInfoList getTaskUserInfoListByScale(Connection conn,String groupId,int num,String wftn_id)
			throws WorkFlowException
	{

		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			taskUserInfoList=calculate(conn,groupId,num,wftn_id);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoListByScale error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoListByScale:按任务分配比例获得指定个数人员列表失败。");
		}
		
		return taskUserInfoList;
		
	}	
	
	/**
	 * Fixes num at 1, so the list holds at most the single top-ranked user.
	 */
	public TaskUserInfoList getTaskUserInfoListByScale(Connection conn,String groupId,String wftn_id)
			throws WorkFlowException
	{

		//返回列表
		TaskUserInfoList taskUserInfoList=null;
		
		//获得并返回人员列表
		try
		{
			taskUserInfoList=calculate(conn,groupId,1,wftn_id);
		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.getTaskUserInfoListByScale error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.getTaskUserInfoListByScale:按任务分配比例获得一个最佳的人员失败。");
		}
		
		return taskUserInfoList;
	}	
	
	private TaskUserInfoList calculate(Connection conn,String groupId,int num,String wftn_id)
			throws WorkFlowException
	{
		TaskUserInfoList taskUserInfoList=null;
		try
		{
			
			String wft_id="";
			// A null or blank wftn_id leaves wft_id empty; otherwise wft_id is everything before
			// the last underscore, e.g. "T100_3" gives "T100", and a wftn_id with no underscore
			// makes substring throw, which surfaces as a WorkFlowException.
			if(wftn_id==null||wftn_id.trim().equals(""))
			{
				
			}else
			{
				wft_id=wftn_id.substring(0,wftn_id.lastIndexOf("_"));
			}
			TaskScaleDAO taskScaleDAO=new TaskScaleDAO();
			TaskScaleList taskScaleList=taskScaleDAO.getTaskScales(conn,groupId);
			ArrayList arrayList=taskScaleList.getTaskScales();
			arrayList=percentage(arrayList);
			taskUserInfoList=new TaskUserInfoList();
			int count=0;
			String userId="";
			// i counts from 1, so get(i-1) takes the first num entries of the ranked list and the
			// loop stops early when the list runs out.
			for(int i=1;i<=num;i++)
			{
				if(i>arrayList.size())
				{
					break;
				}
				count=count+1;
				TaskUserInfo taskUserInfo=new TaskUserInfo();
				TaskScale taskScale=(TaskScale)arrayList.get(i-1);
				userId=taskScale.getUserId();
				taskUserInfo.setUserId(taskScale.getUserId());
				taskUserInfo.setUserName(taskScale.getUserName());
				taskUserInfo.setWftn_id(wftn_id);
				taskUserInfo.setWft_id(wft_id);
				taskUserInfoList.setTaskUserInfos(taskUserInfo);
			}
			
			return taskUserInfoList;		
		}catch(Exception e)
		{
			System.out.println("WorkFlowHelper.calculate error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.calculate:按任务分配比例计算失败。");
		}
	}	
	
	//按当前占比与设定比例的差值排序：未达到比例的人员在前，超出比例的人员在后
	private ArrayList percentage(ArrayList arrayList)
		throws WorkFlowException
	{
		
		ArrayList arrayList1=null;
		ArrayList arrayList2=null;
		try
		{
			// total is the sum of counter over the group; with no rows the second loop never
			// divides, but rows whose counters sum to zero make divide throw.
			int total=0;
			TaskScale taskScale;
			
			for(int i=0;i<arrayList.size();i++)
			{
				taskScale=(TaskScale)arrayList.get(i);
				total=total+new Integer(taskScale.getCounter()).intValue();
			}
			BigDecimal bigDecimalTotal=new BigDecimal(String.valueOf(total));
						
			arrayList1=new ArrayList();			
			arrayList2=new ArrayList();
			BigDecimal bigDecimal;
			BigDecimal bigDecimalPart;
			BigDecimal zero=new BigDecimal("0");
			for(int i=0;i<arrayList.size();i++)
			{
				taskScale=(TaskScale)arrayList.get(i);
				
				bigDecimalPart=new BigDecimal(taskScale.getCounter());
				// Current share in percent minus the configured scale; e.g. counters 3 and 1
				// (total 4) with scales 60 and 40 give 75.0000-60=15.0000 and 25.0000-40=-15.0000.
				bigDecimal=bigDecimalPart.divide(bigDecimalTotal,4,BigDecimal.ROUND_HALF_UP);
				bigDecimal=bigDecimal.multiply(new BigDecimal("100"));
				bigDecimal=bigDecimal.subtract(new BigDecimal(taskScale.getScale()));
				
				// A gap of zero or below means the user is at or under their target share;
				// curScale stores the gap's absolute value either way, so the sign is kept only by
				// which list the entry joins.
				int j=bigDecimal.compareTo(zero);
				if(j==-1||j==0)
				{
					bigDecimal=bigDecimal.abs();
					taskScale.setCurScale(bigDecimal.toString());										
					arrayList1.add(taskScale);
				}else
				{
					bigDecimal=bigDecimal.abs();
					taskScale.setCurScale(bigDecimal.toString());
					arrayList2.add(taskScale);
				}
																		
							
			}
			// Both lists come back largest gap first; the under-share list keeps that order, and
			// the over-share list is appended reversed, so users furthest below target lead and
			// users furthest above target come last, e.g. the 3/1 example ranks the second user
			// before the first.
			arrayList1=order(arrayList1);
			arrayList2=order(arrayList2);
				for(int j=arrayList2.size()-1;j>=0;j--)
				{
					arrayList1.add(arrayList2.get(j));
				}
							
			return arrayList1;		
		}catch(Exception e)
		{
			System.out.println("WorkFlowHelper.percentage error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.percentage:计算当前的百分比失败。");
		}
	}	
	
	//按curScale从大到小排序，传入的列表会被清空
	private ArrayList order(ArrayList arrayList1)
		throws WorkFlowException
	{
		
		ArrayList arrayList=null;
		
		try
		{
			arrayList=new ArrayList();
			
			// temp is the same list object as the argument, so each remove also shrinks the
			// caller's list.
			ArrayList temp=arrayList1;
			do
			{
				// Each pass is a selection step: it finds the entry whose curScale is strictly
				// greater than the running maximum, which starts at 0, so ties keep the earliest
				// entry and a list of all-zero gaps is taken in its existing order via index 0.
				BigDecimal bigDecimal=new BigDecimal("0");
				int index=0;
				for(int i=0;i<temp.size();i++)
				{
					TaskScale taskScale=(TaskScale)temp.get(i);
					BigDecimal bigDecimal2=new BigDecimal(taskScale.getCurScale());
					if(bigDecimal.compareTo(bigDecimal2)==-1)
					{																				
						bigDecimal=bigDecimal2;	
						index=i;
					}
																							
				}
				// The do-while body runs once even for an empty list, and this check stops
				// remove(0) from throwing in that case.
				if(temp.size()!=0)
				{
					arrayList.add(temp.remove(index));
				}
				
			}while(temp.size()!=0);
							
			return arrayList;		
		}catch(Exception e)
		{
			System.out.println("WorkFlowHelper.order error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.order:排序失败。");
		}
	}	
	
	private TaskUserInfoList privateGetTaskUserInfoList(Connection conn,String wfn_id)
		throws WorkFlowException
	{

		//返回结果
		TaskUserInfoList taskUserInfoList=null;					
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		//获得并返回
		try
		{
			String sql;
			sql="select workUserId,workUserName from t_FlowNodeLimit where wfn_id=?";
			
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,wfn_id);
			
			rs=pstmt.executeQuery();			
			taskUserInfoList=new TaskUserInfoList();
			TaskUserInfo taskUserInfo;

			while(rs.next())
			{
				taskUserInfo=new TaskUserInfo();
				// A SQL NULL column leaves that field of the TaskUserInfo unset rather than
				// assigning null.
				if(rs.getObject("workUserId")!=null)
					taskUserInfo.setUserId(rs.getString("workUserId"));
				if(rs.getObject("workUserName")!=null)
					taskUserInfo.setUserName(rs.getString("workUserName"));

				taskUserInfoList.setTaskUserInfos(taskUserInfo);
			}
			
			rs.close();
			pstmt.close();

		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.privateGetTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.privateGetTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}finally
		{
			DbConnection.close(rs,pstmt);
		}

		
		return taskUserInfoList;
	}
	
	private TaskUserInfoList privateGetTaskUserInfoList(Connection conn,String wfn_id,int type,String value)
		throws WorkFlowException
	{

		//返回结果
		TaskUserInfoList taskUserInfoList=null;					
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		//获得并返回
		try
		{
			String sql = "";
			// Separate ifs rather than else-if; since the four codes differ, at most one assigns
			// sql.
			if(type==CORPID)
			{
				sql="select workUserId,workUserName from t_FlowNodeLimit where wfn_id=? and corpid=?";
			}
			if(type==BUYERCOUNTRYCODE)
			{
				sql="select workUserId,workUserName from t_FlowNodeLimit where wfn_id=? and buyercountrycode=?";
			}
			if(type==REFNO1)
			{
				sql="select workUserId,workUserName from t_FlowNodeLimit where wfn_id=? and refno1=?";
			}
			if(type==EXPORTID)
			{
				sql="select workUserId,workUserName from t_FlowNodeLimit where wfn_id=? and exportId=?";
			}
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,wfn_id);
			pstmt.setString(2,value);
			
			rs=pstmt.executeQuery();			
			taskUserInfoList=new TaskUserInfoList();
			TaskUserInfo taskUserInfo;

			while(rs.next())
			{
				taskUserInfo=new TaskUserInfo();
				if(rs.getObject("workUserId")!=null)
					taskUserInfo.setUserId(rs.getString("workUserId"));
				if(rs.getObject("workUserName")!=null)
					taskUserInfo.setUserName(rs.getString("workUserName"));

				taskUserInfoList.setTaskUserInfos(taskUserInfo);
			}
			
			rs.close();
			pstmt.close();

		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.privateGetTaskUserInfoList error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.privateGetTaskUserInfoList:根据流程节点ID获得该ID项下对应的人员列表失败。");
		}finally
		{
			DbConnection.close(rs,pstmt);
		}

		
		return taskUserInfoList;
	}
	
	private String privateGetWftn_id(Connection conn,String wft_id,String value,String type)
		throws WorkFlowException
	{

		//返回结果
		String wftn_id="";					
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		//获得并返回
		try
		{
			String sql = "";
			// "id" matches on wfn_id; any other type string, including "name", matches on
			// wfn_engName.
			if(type.equals("id"))
			{
				// Newest workDate first, so reading only the first row yields the latest handoff.
				sql="select wftn_id from t_TaskInfo where wft_id=? "+
					"and wfn_id=? " +
					"order by workDate desc ";
			}else
			{
				sql="select wftn_id from t_TaskInfo where wft_id=? "+
					"and wfn_engName=? " +
					"order by workDate desc ";
			}
			
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,wft_id);
			pstmt.setString(2,value);
			
			rs=pstmt.executeQuery();			

			// Only the first row is read; with no rows the result stays the empty string.
			if(rs.next())
			{				
				wftn_id=rs.getString("wftn_id");										
			}
			
			rs.close();
			pstmt.close();

		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.privateGetWftn_id error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.privateGetWftn_id:获得任务序号(wft_id)失败。");
		}finally
		{
			DbConnection.close(rs,pstmt);
		}

		
		return wftn_id;
	}
	
		private String privateGetWftn_idByWft_id(Connection conn,String wft_id)
		throws WorkFlowException
	{

		//返回结果
		String wftn_id="";					
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		
		//获得并返回
		try
		{
			String sql = "";
			
				// Rows are sorted descending by wftn_id, and only the first one is read below.
				sql="select wftn_id from t_TaskInfo where wft_id=? "+					
					"order by wftn_id desc ";
			
			
			pstmt=conn.prepareStatement(sql);
			pstmt.setString(1,wft_id);
			
			rs=pstmt.executeQuery();			

			if(rs.next())
			{				
				wftn_id=rs.getString("wftn_id");										
			}
			
			rs.close();
			pstmt.close();

		}catch (Exception e)
		{
			System.out.println("WorkFlowHelper.privateGetWftn_idByWft_id error:"+e.getMessage());
			throw new WorkFlowException("WorkFlowHelper.privateGetWftn_idByWft_id:根据任务序号获得任务节点序号失败。");
		}finally
		{
			DbConnection.close(rs,pstmt);
		}

		
		return wftn_id;
	}
}
