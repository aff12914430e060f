package com.nordevik.rbac;

import com.nordevik.rbac.identity.sso.TokenInfo;
import com.nordevik.rbac.identity.sso.TokenUserInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Login record for one user: ids in several systems, organization and location data, single
 * sign-on token data, and lists of roles, restricted business groups and systems. Default
 * serialization needs every non-null field to be serializable, including tokenInfo and
 * tokenUserInfo.
 */
public class LoginInfo implements Serializable{
	public LoginInfo(){
		// Field initializers run before this body even though they appear later in the file, so
		// every String field is already "" here. The three lists are created only here and never
		// reassigned, so their getters never return null.
		roleList = new ArrayList();
		groupList = new ArrayList();
		this.sysList = new ArrayList();
	}
	/**
	 * Every String field starts as "", not null. Setters store whatever they get, including null,
	 * which toString then prints as "null".
	 */
	private String userId = "";
	private String userName = "";
	private String bizUserId = "";
	private String oaUserId = "";
	private String emailUserId = "";
	private String biUserId = "";
	private String solUserId = "";
	private String hrUserId = "";
	private String jsoaId = "";
	private String systemId = "";
	private String ip = "";
	private String loginTime = "";
	private String employeeId = "";
	private String employeeName = "";
	private String email = "";
	private String telephone = "";
	private String titleId = "";
	private String titleName = "";
	private String nodeId = "";
	private String organizationId = "";
	private String organizationName = "";
	private String subOrganizationId = "";
	private String subOrganizationName = "";
	private String countryId = "";
	private String countryEngName = "";
	private String countryChnName = "";
	private String provinceId = "";
	private String provinceName = "";
	/**
	 * Both token objects stay null until their setters are called, so their getters may return
	 * null.
	 */
	private TokenInfo tokenInfo = null;
	private TokenUserInfo tokenUserInfo = null;
	/**
	 * 角色信息数组列表
	 */
	private ArrayList roleList;
	/**
	 * 受限业务组信息数组列表
	 */
	private ArrayList groupList;
	/**
	 * 系统信息数组列表
	 */
	private ArrayList sysList;
	
	/**
	 * 获取用户登录信息的字符串值
	 * @return 用户登录信息的字符串值
	 */
	public String toString() {
		StringBuffer stringBuffer = new StringBuffer();
		// Prints only the String fields; tokenInfo, tokenUserInfo and the role, group and system
		// lists are left out.
		stringBuffer.append("LoginInfo:\n");
		stringBuffer.append("[userId=").append(userId).append("]\n");
		stringBuffer.append("[userName=").append(userName).append("]\n");
		stringBuffer.append("[bizUserId=").append(bizUserId).append("]\n");
		stringBuffer.append("[oaUserId=").append(oaUserId).append("]\n");
		stringBuffer.append("[emailUserId=").append(emailUserId).append("]\n");
		stringBuffer.append("[biUserId=").append(biUserId).append("]\n");
		stringBuffer.append("[solUserId=").append(solUserId).append("]\n");
		stringBuffer.append("[hrUserId=").append(hrUserId).append("]\n");
		stringBuffer.append("[jsoaId=").append(jsoaId).append("]\n");
		stringBuffer.append("[systemId=").append(systemId).append("]\n");
		stringBuffer.append("[ip=").append(ip).append("]\n");
		stringBuffer.append("[loginTime=").append(loginTime).append("]\n");
		stringBuffer.append("[employeeId=").append(employeeId).append("]\n");
		stringBuffer.append("[employeeName=").append(employeeName).append("]\n");
		stringBuffer.append("[email=").append(email).append("]\n");
		stringBuffer.append("[telephone=").append(telephone).append("]\n");
		stringBuffer.append("[titleId=").append(titleId).append("]\n");
		stringBuffer.append("[titleName=").append(titleName).append("]\n");
		stringBuffer.append("[nodeId=").append(nodeId).append("]\n");
		stringBuffer.append("[organizationId=").append(organizationId).append("]\n");
		stringBuffer.append("[organizationName=").append(organizationName).append("]\n");
		stringBuffer.append("[subOrganizationId=").append(subOrganizationId).append("]\n");
		stringBuffer.append("[subOrganizationName=").append(subOrganizationName).append("]\n");
		stringBuffer.append("[countryId=").append(countryId).append("]\n");
		stringBuffer.append("[countryEngName=").append(countryEngName).append("]\n");
		stringBuffer.append("[countryChnName=").append(countryChnName).append("]\n");
		stringBuffer.append("[provinceId=").append(provinceId).append("]\n");
		stringBuffer.append("[provinceName=").append(provinceName).append("]\n");
		return stringBuffer.toString(); 
	}
	
	/**
	 * 设置使用人员信息系统的用户ID
	 * @param hrUserId 使用人员信息系统的用户ID
	 */
	public void setHrUserId(String hrUserId){
		this.hrUserId = hrUserId;
	}
	/**
	 * 获取使用人员信息系统的用户ID
	 * @return 使用人员信息系统的用户ID
	 */
	public String getHrUserId(){
		return this.hrUserId;
	}
	
	/**
	 * jsoaId has no other use in this class besides its getter and toString.
	 */
	public void setJsoaId(String jsoaId){
		this.jsoaId = jsoaId;
	}
	
	public String getJsoaId(){
		return this.jsoaId;
	}
	
	/**
	 * 设置用户ID
	 * @param userId 用户ID
	 */
	public void setUserId(String userId){
		this.userId = userId;
	}
	/**
	 * 设置用户名称
	 * @param userName 用户名称
	 */
	public void setUserName(String userName){
		this.userName = userName;
	}
	/**
	 * 设置业务管理系统的用户ID
	 * @param bizUserId 业务管理系统的用户ID
	 */
	public void setBizUserId(String bizUserId){
		this.bizUserId = bizUserId;
	}
	/**
	 * 设置OA系统的用户ID
	 * @param oaUserId OA系统的用户ID
	 */
	public void setOaUserId(String oaUserId){
		this.oaUserId = oaUserId;
	}
	/**
	 * 设置邮件系统的用户ID
	 * @param emailUserId 邮件系统的用户ID
	 */
	public void setEmailUserId(String emailUserId){
		this.emailUserId = emailUserId;
	}
	/**
	 * 设置商务智能系统的用户ID
	 * @param biUserId 商务智能系统的用户ID
	 */
	public void setBiUserId(String biUserId){
		this.biUserId = biUserId;
	}
	/**
	 * 设置计划/预算系统的用户ID
	 * @param solUserId 计划/预算系统的用户ID
	 */
	public void setSolUserId(String solUserId){
		this.solUserId = solUserId;
	}
	/**
	 * 设置系统ID
	 * @param systemId 系统ID
	 */
	public void setSystemId(String systemId){
		this.systemId = systemId;
	}
	/**
	 * 设置IP地址
	 * @param ip IP地址
	 */
	public void setIp(String ip){
		this.ip = ip;
	}
	/**
	 * 设置系统登录时间
	 * @param loginTime 系统登录时间
	 */
	public void setLoginTime(String loginTime){
		this.loginTime = loginTime;
	}
	/**
	 * 设置员工ID
	 * @param employeeId 员工ID
	 */
	public void setEmployeeId(String employeeId){
		this.employeeId = employeeId;
	}
	/**
	 * 设置员工名称
	 * @param employeeName 员工名称
	 */
	public void setEmployeeName(String employeeName){
		this.employeeName = employeeName;
	}
	/**
	 * 设置电子邮件地址
	 * @param email 电子邮件地址
	 */
	public void setEmail(String email){
		this.email = email;
	}
	/**
	 * 设置电话号码
	 * @param telephone 电话号码
	 */
	public void setTelephone(String telephone){
		this.telephone = telephone;
	}
	/**
	 * 设置头衔ID
	 * @param titleId 头衔ID
	 */
	public void setTitleId(String titleId){
		this.titleId = titleId;
	}
	/**
	 * 设置头衔名称
	 * @param titleName 头衔名称
	 */
	public void setTitleName(String titleName){
		this.titleName = titleName;
	}
	/**
	 * 设置结点ID
	 * @param nodeId 结点ID
	 */
	public void setNodeId(String nodeId){
		this.nodeId = nodeId;
	}
	/**
	 * 设置组织ID
	 * @param organizationId 组织ID
	 */
	public void setOrganizationId(String organizationId){
		this.organizationId = organizationId;
	}
	/**
	 * 设置组织名称
	 * @param organizationName 组织名称
	 */
	public void setOrganizationName(String organizationName){
		this.organizationName = organizationName;
	}
	/**
	 * 设置子组织ID
	 * @param subOrganizationId 子组织ID
	 */
	public void setSubOrganizationId(String subOrganizationId){
		this.subOrganizationId = subOrganizationId;
	}
	/**
	 * 设置子组织名称
	 * @param subOrganizationName 子组织名称
	 */
	public void setSubOrganizationName(String subOrganizationName){
		this.subOrganizationName = subOrganizationName;
	}
	/**
	 * 设置国家ID
	 * @param countryId 国家ID
	 */
	public void setCountryId(String countryId){
		this.countryId = countryId;
	}
	/**
	 * 设置国家英文名称
	 * @param countryEngName 国家英文名称
	 */
	public void setCountryEngName(String countryEngName){
		this.countryEngName = countryEngName;
	}
	/**
	 * 设置国家中文名称
	 * @param countryChnName 国家中文名称
	 */
	public void setCountryChnName(String countryChnName){
		this.countryChnName = countryChnName;
	}
	/**
	 * 设置省份ID
	 * @param provinceId 省份ID
	 */
	public void setProvinceId(String provinceId){
		this.provinceId = provinceId;
	}
	/**
	 * 设置省份名称
	 * @param provinceName 省份名称
	 */
	public void setProvinceName(String provinceName){
		this.provinceName = provinceName;
	}
	/**
	 * 设置单点登录令牌信息
	 * @param tokenInfo 单点登录令牌信息
	 */
	public void setTokenInfo(TokenInfo tokenInfo){
		// Unlike setTokenUserInfo, this only stores the reference and changes no other field.
		this.tokenInfo = tokenInfo;
	}
	/**
	 * 设置单点登录用户信息
	 * @param tokenUserInfo 单点登录用户信息
	 */
	public void setTokenUserInfo(TokenUserInfo tokenUserInfo){
		// Stores the token user info first, then overwrites userId with its uid. A value from an
		// earlier setUserId call is lost. A null argument throws NullPointerException after the
		// field has already been set to null.
		this.tokenUserInfo = tokenUserInfo;
		
		// 用户ID取自单点登录用户信息
		this.setUserId(this.tokenUserInfo.getUid());
	}
	/**
	 * 获取用户ID
	 * @return 用户ID
	 */
	public String getUserId(){
		return this.userId;
	}
	/**
	 * 获取用户名称
	 * @return 用户名称
	 */
	public String getUserName(){
		return this.userName;
	}
	/**
	 * 获取业务管理系统的用户ID
	 * @return 业务管理系统的用户ID
	 */
	public String getBizUserId(){
		return this.bizUserId;
	}
	/**
	 * 获取OA系统的用户ID
	 * @return OA系统的用户ID
	 */
	public String getOaUserId(){
		return this.oaUserId;
	}
	/**
	 * 获取邮件系统的用户ID
	 * @return 邮件系统的用户ID
	 */
	public String getEmailUserId(){
		return this.emailUserId;
	}
	/**
	 * 获取商务智能系统的用户ID
	 * @return 商务智能系统的用户ID
	 */
	public String getBiUserId(){
		return this.biUserId;
	}
	/**
	 * 获取计划/预算系统的用户ID
	 * @return 计划/预算系统的用户ID
	 */
	public String getSolUserId(){
		return this.solUserId;
	}
	/**
	 * 获取系统ID
	 * @return 系统ID
	 */
	public String getSystemId(){
		return this.systemId;
	}
	/**
	 * 获取IP地址
	 * @return IP地址
	 */
	public String getIp(){
		return this.ip;
	}
	/**
	 * 获取系统登录时间
	 * @return 系统登录时间
	 */
	public String getLoginTime(){
		return this.loginTime;
	}
	/**
	 * 获取员工ID
	 * @return 员工ID
	 */
	public String getEmployeeId(){
		return this.employeeId;
	}
	/**
	 * 获取员工名称
	 * @return 员工名称
	 */
	public String getEmployeeName(){
		return this.employeeName;
	}
	/**
	 * 获取电子邮件地址
	 * @return 电子邮件地址
	 */
	public String getEmail(){
		return this.email;
	}
	/**
	 * 获取电话号码
	 * @return 电话号码
	 */
	public String getTelephone(){
		return this.telephone;
	}
	/**
	 * 获取头衔ID
	 * @return 头衔ID
	 */
	public String getTitleId(){
		return this.titleId;
	}
	/**
	 * 获取头衔名称
	 * @return 头衔名称
	 */
	public String getTitleName(){
		return this.titleName;
	}
	/**
	 * 获取结点ID
	 * @return 结点ID
	 */
	public String getNodeId(){
		return this.nodeId;
	}
	/**
	 * 获取组织ID
	 * @return 组织ID
	 */
	public String getOrganizationId(){
		return this.organizationId;
	}
	/**
	 * 获取组织名称
	 * @return 组织名称
	 */
	public String getOrganizationName(){
		return this.organizationName;
	}
	/**
	 * 获取子组织ID
	 * @return 子组织ID
	 */
	public String getSubOrganizationId(){
		return this.subOrganizationId;
	}
	/**
	 * 获取子组织名称
	 * @return 子组织名称
	 */
	public String getSubOrganizationName(){
		return this.subOrganizationName;
	}
	/**
	 * 获取国家ID
	 * @return 国家ID
	 */
	public String getCountryId(){
		return this.countryId;
	}
	/**
	 * 获取国家英文名称
	 * @return 国家英文名称
	 */
	public String getCountryEngName(){
		return this.countryEngName;
	}
	/**
	 * 获取国家中文名称
	 * @return 国家中文名称
	 */
	public String getCountryChnName(){
		return this.countryChnName;
	}
	/**
	 * 获取省份ID
	 * @return 省份ID
	 */
	public String getProvinceId(){
		return this.provinceId;
	}
	/**
	 * 获取省份名称
	 * @return 省份名称
	 */
	public String getProvinceName(){
		return this.provinceName;
	}
	/**
	 * 获取单点登录令牌信息
	 * @return 单点登录令牌信息
	 */
	public TokenInfo getTokenInfo(){
		return this.tokenInfo;
	}
	/**
	 * 获取单点登录用户信息
	 * @return 单点登录用户信息
	 */
	public TokenUserInfo getTokenUserInfo(){
		return this.tokenUserInfo;
	}
	/**
	 * 获取角色信息内部类的实例引用
	 * @return 角色信息内部类的实例引用
	 */
	public RoleItem getRoleItemInstance(){
		// RoleItem is a non-static inner class, so it needs an enclosing LoginInfo, and this
		// factory supplies this one. The item stays out of roleList until addRoleItem is called.
		return new RoleItem();
	}
	/**
	 * 增加角色信息
	 * @param roleItem 角色信息内部类
	 */
	public void addRoleItem(RoleItem roleItem){
		// There is no null or duplicate check. An item created by another LoginInfo is accepted as
		// well, since the type does not depend on the enclosing instance.
		this.roleList.add(roleItem);
	}
	/**
	 * 获取角色信息列表
	 * @return 角色信息列表
	 */
	public ArrayList getRoleItemList(){
		// Returns the live list, so adding or removing entries changes this object's roles
		// directly.
		return this.roleList;
	}
	
	/**
	 * 角色信息内部类
	 */
	public class RoleItem implements Serializable{
		/**
		 * Serializing a RoleItem on its own also writes the enclosing LoginInfo through its hidden
		 * outer reference. Each role carries its own systemId, separate from the user's systemId.
		 */
		private String roleId = "";
		private String roleName = "";
		private String systemId = "";
		private String describe = "";
		private String remark = "";
		/**
		 * 设置角色ID
		 * @param roleId 角色ID
		 */
		public void setRoleId(String roleId){
			this.roleId = roleId;
		}
		/**
		 * 设置角色名称
		 * @param roleName 角色名称
		 */
		public void setRoleName(String roleName){
			this.roleName = roleName;
		}
		/**
		 * 设置系统ID
		 * @param systemId 系统ID
		 */
		public void setSystemId(String systemId){
			this.systemId = systemId;
		}
		/**
		 * 设置角色描述
		 * @param describe 角色描述
		 */
		public void setDescribe(String describe){
			this.describe = describe;
		}
		/**
		 * 设置备注
		 * @param remark 备注
		 */
		public void setRemark(String remark){
			this.remark = remark;
		}
		/**
		 * 获取角色ID
		 * @return 角色ID
		 */
		public String getRoleId(){
			return this.roleId;
		}
		/**
		 * 获取角色名称
		 * @return 角色名称
		 */
		public String getRoleName(){
			return this.roleName;
		}
		/**
		 * 获取系统ID
		 * @return 系统ID
		 */
		public String getSystemId(){
			return this.systemId;
		}
		/**
		 * 获取角色描述
		 * @return 角色描述
		 */
		public String getDescribe(){
			return this.describe;
		}
		/**
		 * 获取备注
		 * @return 备注
		 */
		public String getRemark(){
			return this.remark;
		}
		
		/**
		 * 获取角色信息的字符串值
		 * @return 角色信息的字符串值
		 */
		public String toString() {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("RoleInfo:\n");
			stringBuffer.append("[roleId=").append(roleId).append("]\n");
			stringBuffer.append("[roleName=").append(roleName).append("]\n");
			stringBuffer.append("[systemId=").append(systemId).append("]\n");
			stringBuffer.append("[describe=").append(describe).append("]\n");
			stringBuffer.append("[remark=").append(remark).append("]\n");
			return stringBuffer.toString(); 
		}
	}
	/**
	 * 获取受限业务组内部类的实例引用
	 * @return 受限业务组内部类的实例引用
	 */
	public GroupItem getGroupItemInstance(){
		// As with roles, the group is bound to this LoginInfo but stays out of groupList until
		// addGroupItem is called.
		return new GroupItem();
	}
	/**
	 * 增加受限业务组
	 * @param groupItem 受限业务组内部类
	 */
	public void addGroupItem(GroupItem groupItem){
		// There is no null or duplicate check before adding.
		this.groupList.add(groupItem);
	}
	/**
	 * 获取受限业务组列表
	 * @return 受限业务组列表
	 */
	public ArrayList getGroupItemList(){
		// Returns the live list, not a copy.
		return this.groupList;
	}
	
	/**
	 * 受限业务组信息内部类
	 */
	public class GroupItem implements Serializable{
		/**
		 * Serializing a GroupItem also writes its enclosing LoginInfo. All fields start as "".
		 */
		private String groupId = "";
		private String groupName = "";
		private String systemId = "";
		private String describe = "";
		private String remark = "";
		/**
		 * 设置受限业务组ID
		 * @param groupId 受限业务组ID
		 */
		public void setGroupId(String groupId){
			this.groupId = groupId;
		}
		/**
		 * 设置受限业务组名称
		 * @param groupName 受限业务组名称
		 */
		public void setGroupName(String groupName){
			this.groupName = groupName;
		}
		/**
		 * 设置系统ID
		 * @param systemId 系统ID
		 */
		public void setSystemId(String systemId){
			this.systemId = systemId;
		}
		/**
		 * 设置受限业务组描述
		 * @param describe 受限业务组描述
		 */
		public void setDescribe(String describe){
			this.describe = describe;
		}
		/**
		 * 设置备注
		 * @param remark 备注
		 */
		public void setRemark(String remark){
			this.remark = remark;
		}
		/**
		 * 获取受限业务组ID
		 * @return 受限业务组ID
		 */
		public String getGroupId(){
			return this.groupId;
		}
		/**
		 * 获取受限业务组名称
		 * @return 受限业务组名称
		 */
		public String getGroupName(){
			return this.groupName;
		}
		/**
		 * 获取系统ID
		 * @return 系统ID
		 */
		public String getSystemId(){
			return this.systemId;
		}
		/**
		 * 获取受限业务组描述
		 * @return 受限业务组描述
		 */
		public String getDescribe(){
			return this.describe;
		}
		/**
		 * 获取备注
		 * @return 备注
		 */
		public String getRemark(){
			return this.remark;
		}
		
		/**
		 * 获取受限业务组信息的字符串值
		 * @return 受限业务组信息的字符串值
		 */
		public String toString() {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("GroupInfo:\n");
			stringBuffer.append("[groupId=").append(groupId).append("]\n");
			stringBuffer.append("[groupName=").append(groupName).append("]\n");
			stringBuffer.append("[systemId=").append(systemId).append("]\n");
			stringBuffer.append("[describe=").append(describe).append("]\n");
			stringBuffer.append("[remark=").append(remark).append("]\n");
			return stringBuffer.toString(); 
		}
	}
	/**
	 * 获取系统信息内部类的实例引用
	 * @return 系统信息内部类的实例引用
	 */
	public SysItem getSysItemInstance(){
		// The system item stays out of sysList until addSysItem is called.
		return new SysItem();
	}
	/**
	 * 增加系统信息
	 * @param sysItem 系统信息内部类
	 */
	public void addSysItem(SysItem sysItem){
		this.sysList.add(sysItem);
	}
	/**
	 * 获取系统信息列表
	 * @return 系统信息列表
	 */
	public ArrayList getSysItemList(){
		// Returns the live list, not a copy.
		return this.sysList;
	}
	
	/**
	 * 系统信息内部类
	 */
	public class SysItem implements Serializable{
		/**
		 * Holds a name and a link string, both "" until set. Serializing it also writes the
		 * enclosing LoginInfo.
		 */
		private String sysName = "";
		private String sysLink = "";
		/**
		 * 设置系统名称
		 * @param sysName 系统名称
		 */
		public void setSysName(String sysName){
			this.sysName = sysName;
		}
		/**
		 * 设置系统链接
		 * @param sysLink 系统链接
		 */
		public void setSysLink(String sysLink){
			this.sysLink = sysLink;
		}
		/**
		 * 获取系统名称
		 * @return 系统名称
		 */
		public String getSysName(){
			return this.sysName;
		}
		/**
		 * 获取系统链接
		 * @return 系统链接
		 */
		public String getSysLink(){
			return this.sysLink;
		}
		/**
		 * 获取系统信息的字符串值
		 * @return 系统信息的字符串值
		 */
		public String toString() {
			StringBuffer stringBuffer = new StringBuffer();
			stringBuffer.append("SysInfo:\n");
			stringBuffer.append("[sysName=").append(sysName).append("]\n");
			stringBuffer.append("[sysLink=").append(sysLink).append("]\n");
			return stringBuffer.toString(); 
		}
	}
}
