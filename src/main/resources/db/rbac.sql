-- ===========================================================================
-- rbac.sql - database schema of the RBAC web application, for H2 2.2.224 standing in for the
-- Oracle servers (URL options MODE=Oracle;NON_KEYWORDS=VALUE,YEAR).
--
-- One H2 database serves all four JNDI names (jdbc/rbac, jdbc/oa, jdbc/sinosure, jdbc/dw), so
-- every table, sequence, view and procedure of every data source is created here. The script runs
-- on every connection open (INIT=RUNSCRIPT FROM 'classpath:db/rbac.sql'), so every statement is
-- safe to rerun: CREATE ... IF NOT EXISTS, CREATE OR REPLACE VIEW. It holds no data rows.
--
-- Names are unquoted, so H2 folds them to upper case as Oracle does, and the code's mixed
-- spellings (t_UserBasicInfo, T_USERBASICINFO, v_userMenu ...) all reach the same object.
-- Misspellings the code uses are kept: t_UserGroupMenber, t_OperationInfo.oprationName.
-- Column types follow how the code reads and writes each column: DATE where read with getDate
-- or written with sysdate/to_date, INTEGER where read with getInt or used in arithmetic, VARCHAR
-- otherwise.
-- Ids that hold numbers but are compared as text everywhere (systemId, oaUserId) stay VARCHAR.
-- Primary keys only where every insert takes the key from a sequence; no other constraints.
-- ===========================================================================

-- ---------------------------------------------------------------------------
-- Tables of jdbc/rbac
-- ---------------------------------------------------------------------------

CREATE TABLE IF NOT EXISTS t_BizMap (
    nodeId       VARCHAR(255),
    nodeName     VARCHAR(255),
    parentNodeId VARCHAR(255),
    nodeSort     VARCHAR(255),
    url          VARCHAR(2000),
    msg          VARCHAR(2000),
    icon         VARCHAR(2000),
    systemId     VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DataObject (
    dataObjectId   VARCHAR(255),
    dataObjectName VARCHAR(255),
    deptId         VARCHAR(255),
    relation       VARCHAR(255),
    systemId       VARCHAR(255),
    typeId         VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DataObjectMap (
    serialNo     VARCHAR(255),
    dataObjectId VARCHAR(255),
    dimensionId  VARCHAR(255),
    value        VARCHAR(2000),
    expression   VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DataObjectOfDept (
    dataObjectId VARCHAR(255),
    deptId       VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DataObjectOfUserPermission (
    userId       VARCHAR(255),
    permissionId VARCHAR(255),
    dataObjectId VARCHAR(255),
    relation     VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DataObjectType (
    typeId   VARCHAR(255),
    typeName VARCHAR(255),
    systemId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DepartInfo (
    serialNo    VARCHAR(255),
    deptId      VARCHAR(255),
    deptName    VARCHAR(255),
    deptNameEng VARCHAR(255),
    deptType    VARCHAR(255),
    deptOrder   VARCHAR(255),
    addr        VARCHAR(2000),
    addrEng     VARCHAR(2000),
    zip         VARCHAR(255),
    tel         VARCHAR(255),
    fax         VARCHAR(255),
    email       VARCHAR(255),
    state       VARCHAR(255),
    effectDate  DATE,
    lapseDate   DATE,
    remark      VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DepartSectionInfo (
    serialNo       VARCHAR(255),
    departSerialNo VARCHAR(255),
    sectionId      VARCHAR(255),
    sectionName    VARCHAR(255),
    sectionNameEng VARCHAR(255),
    sectionType    VARCHAR(255),
    sectionOrder   VARCHAR(255),
    addr           VARCHAR(2000),
    addrEng        VARCHAR(2000),
    zip            VARCHAR(255),
    tel            VARCHAR(255),
    fax            VARCHAR(255),
    email          VARCHAR(255),
    state          VARCHAR(255),
    effectDate     DATE,
    lapseDate      DATE,
    remark         VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DepartSysView (
    serialNo     VARCHAR(255),
    DepartId     VARCHAR(255),
    logicalSysId VARCHAR(255),
    describe     VARCHAR(2000),
    remark       VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DeptAccredit (
    serialNo VARCHAR(255),
    deptId   VARCHAR(255),
    roleId   VARCHAR(255),
    systemId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DeptRoleInfo (
    roleId   VARCHAR(255),
    roleName VARCHAR(255),
    deptId   VARCHAR(255),
    describe VARCHAR(2000),
    remark   VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DeptUserAccredit (
    serialNo    VARCHAR(255),
    deptId      VARCHAR(255),
    userId      VARCHAR(255),
    deptRoleId  VARCHAR(255),
    deptGroupId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DeptUserGroup (
    groupId   VARCHAR(255),
    groupName VARCHAR(255),
    deptId    VARCHAR(255),
    describe  VARCHAR(2000),
    remark    VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_DeptUserGroupAccredit (
    serialNo    VARCHAR(255),
    deptId      VARCHAR(255),
    deptGroupId VARCHAR(255),
    deptRoleId  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DeptUserGroupMember (
    serialNo    VARCHAR(255),
    deptId      VARCHAR(255),
    deptGroupId VARCHAR(255),
    userId      VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_Dimension (
    dimensionId      VARCHAR(255),
    dimensionName    VARCHAR(255),
    dimensionEngName VARCHAR(255),
    systemId         VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DimensionRelation (
    serialNo          VARCHAR(255),
    layerId           VARCHAR(255),
    dimensionId       VARCHAR(255),
    fatherDimensionId VARCHAR(255),
    flag              VARCHAR(255),
    position          VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_DynamicRestriction (
    serialNo        VARCHAR(255),
    entityId        VARCHAR(255),
    entityType      VARCHAR(255),
    permissionId    VARCHAR(255),
    restrictionId   VARCHAR(255),
    restrictionType VARCHAR(255),
    state           VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_EmpHeadshipInfo (
    serialNo         VARCHAR(255),
    employeeSerialNo VARCHAR(255),
    headshipId       VARCHAR(255),
    employeeOrder    VARCHAR(255),
    state            VARCHAR(255),
    effectDate       DATE,
    lapseDate        DATE,
    remark           VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_EmployeeDepart (
    serialNo         VARCHAR(255),
    employeeSerialNo VARCHAR(255),
    departSerialNo   VARCHAR(255),
    sectionSerialNo  VARCHAR(255),
    state            VARCHAR(255),
    effectDate       DATE,
    lapseDate        DATE,
    remark           VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_EmployeeInfo (
    serialNo     VARCHAR(255),
    employeeId   VARCHAR(255),
    familyName   VARCHAR(255),
    lastName     VARCHAR(255),
    employeeName VARCHAR(255),
    birthday     DATE,
    gender       VARCHAR(255),
    identityCard VARCHAR(255),
    folk         VARCHAR(255),
    workDate     DATE,
    joinDate     DATE,
    leaveDate    DATE,
    userId       VARCHAR(255),
    room         VARCHAR(255),
    beelineTel   VARCHAR(255),
    tel          VARCHAR(255),
    mobileTel    VARCHAR(255),
    fax          VARCHAR(255),
    email        VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_Headship (
    headshipId    VARCHAR(255),
    headshipName  VARCHAR(255),
    headshipLevel VARCHAR(255),
    headshipOrder VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_HitDistributing (
    userId       VARCHAR(255),
    permissionId VARCHAR(255),
    hitDate      DATE
);

CREATE TABLE IF NOT EXISTS t_HitMonthReport (
    userId         VARCHAR(255),
    userName       VARCHAR(255),
    deptId         VARCHAR(255),
    deptName       VARCHAR(255),
    permissionId   VARCHAR(255),
    permissionName VARCHAR(255),
    hitCount       INTEGER,       -- sorted "hitCount desc" (SysAdmin)
    startDate      DATE,
    endDate        DATE,
    systemId       VARCHAR(255),
    workDate       DATE
);

CREATE TABLE IF NOT EXISTS t_Layer (
    layerId   VARCHAR(255),
    layerName VARCHAR(255),
    layerType VARCHAR(255),
    remark    VARCHAR(2000),
    systemId  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_LogicalSys (
    logicalSysId   VARCHAR(255),
    logicalSysName VARCHAR(255),
    systemId       VARCHAR(255),
    processId      VARCHAR(255),
    describe       VARCHAR(2000),
    remark         VARCHAR(2000),
    manageDepartId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_LoginLogs (
    userId       VARCHAR(255),
    userName     VARCHAR(255),
    deptId       VARCHAR(255),
    deptName     VARCHAR(255),
    systemId     VARCHAR(255),
    ip           VARCHAR(255),
    loginTimeStr VARCHAR(255),
    loginTime    DATE
);

CREATE TABLE IF NOT EXISTS t_MenuSubjectLevel (
    levelId   VARCHAR(255),
    levelSort INTEGER,         -- getInt, next sibling = largest + 1 (ColumnAdmin)
    engName   VARCHAR(255),
    chnName   VARCHAR(255),
    url       VARCHAR(2000),
    state     VARCHAR(255),
    systemId  VARCHAR(255),
    processId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_NoManager (
    exchangeCode VARCHAR(255),
    SERIALMAX    INTEGER,      -- SERIALMAX=SERIALMAX+1, getInt
    year         DATE,
    SERIALLENGTH INTEGER,
    KEYCODE      VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_ObjectInfo (
    objectId   VARCHAR(255),
    objectName VARCHAR(255),
    processId  VARCHAR(255),
    describe   VARCHAR(2000),
    remark     VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_OperationInfo (
    operationId  VARCHAR(255),
    oprationName VARCHAR(255),
    objectId     VARCHAR(255),
    describe     VARCHAR(2000),
    remark       VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_PermissionDataType (
    dataTypeId   VARCHAR(255),
    dataTypeName VARCHAR(255),
    systemId     VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_PermissionDimension (
    permissionId VARCHAR(255),
    dimensionId  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_PermissionInfo (
    permissionId    VARCHAR(255),
    permissionName  VARCHAR(255),
    processId       VARCHAR(255),
    objectId        VARCHAR(255),
    objectName      VARCHAR(255),
    operationId     VARCHAR(255),
    operationName   VARCHAR(255),
    restrictionFlag VARCHAR(255),
    levelId         VARCHAR(255),
    describe        VARCHAR(2000),
    dataTypeId      VARCHAR(255),
    remark          VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_PermissionMenu (
    permissionId VARCHAR(255),
    nodeId       VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_PermissionRestriction (
    serialNo      VARCHAR(255),
    permissionId  VARCHAR(255),
    restrictionId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_PortalApp (
    systemId   VARCHAR(255),
    systemName VARCHAR(255),
    url        VARCHAR(2000),
    systemLogo VARCHAR(2000),
    remark     VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_PortalControl (
    serialNo VARCHAR(255),
    userId   VARCHAR(255),
    systemId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_ProcessInfo (
    processId   VARCHAR(255),
    processName VARCHAR(255),
    systemId    VARCHAR(255),
    describe    VARCHAR(2000),
    remark      VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_RbacAdminUser (
    serialNo  VARCHAR(255),
    userId    VARCHAR(255),
    adminType VARCHAR(255),
    deptId    VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_RestrictionInfo (
    restrictionId   VARCHAR(255),
    restrictionName VARCHAR(255),
    objectId        VARCHAR(255),
    value1          VARCHAR(2000),
    value2          VARCHAR(2000),
    value3          VARCHAR(2000),
    describe        VARCHAR(2000),
    remark          VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_RoleInheritor (
    serialNo   VARCHAR(255),
    deptId     VARCHAR(255),
    deptRoleId VARCHAR(255),
    sysRoleId  VARCHAR(255),
    systemId   VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_RolePermission (
    serialNo     VARCHAR(255),
    roleId       VARCHAR(255),
    permissionId VARCHAR(255),
    processId    VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_StaticRestriction (
    serialNo       VARCHAR(255),
    permissionId   VARCHAR(255),
    permissionName VARCHAR(255),
    refNo1Name     VARCHAR(2000),
    refNo1Val      VARCHAR(2000),
    refNo2Name     VARCHAR(2000),
    refNo2Val      VARCHAR(2000),
    roleId         VARCHAR(255),
    roleName       VARCHAR(255),
    userId         VARCHAR(255),
    userName       VARCHAR(255),
    workDate       DATE
);

CREATE TABLE IF NOT EXISTS t_SysRoleInfo (
    roleId   VARCHAR(255),
    roleName VARCHAR(255),
    systemId VARCHAR(255),
    describe VARCHAR(2000),
    remark   VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_SystemInfo (
    systemId   VARCHAR(255),
    SystemName VARCHAR(255),
    describe   VARCHAR(2000),
    remark     VARCHAR(2000)
);

-- The RBAC system's own rows: ExtendRbacImpl puts its roles in system 12 (SinosureSystem.RBAC) and its
-- permissions in process 12_0000, and sign-in and the console join both tables.
MERGE INTO t_SystemInfo (systemId, SystemName) KEY (systemId) VALUES ('12', 'RBAC');
MERGE INTO t_ProcessInfo (processId, processName, systemId) KEY (processId) VALUES ('12_0000', 'RBAC', '12');

-- serialNo comes from seq_t_UserAccredit in every insert, so it can carry the key.
CREATE TABLE IF NOT EXISTS t_UserAccredit (
    serialNo VARCHAR(255) NOT NULL PRIMARY KEY,
    userId   VARCHAR(255),
    roleId   VARCHAR(255),
    groupId  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserBasicInfo (
    userId      VARCHAR(255),
    userName    VARCHAR(255),
    bizUserId   VARCHAR(255),
    oaUserId    VARCHAR(255),
    biUserId    VARCHAR(255),
    emailUserId VARCHAR(255),
    hrUserId    VARCHAR(255),
    jsoaId      VARCHAR(255),
    employeeId  VARCHAR(255),
    solUserId   VARCHAR(255),
    DeptId      VARCHAR(255),
    DeptName    VARCHAR(255),
    entryDn     VARCHAR(2000),
    state       VARCHAR(255),
    ipAddr      VARCHAR(255),
    netPort     VARCHAR(255),
    netTel      VARCHAR(255),
    switchPort  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserGroup (
    groupId   VARCHAR(255),
    groupName VARCHAR(255),
    systemId  VARCHAR(255),
    describe  VARCHAR(2000),
    remark    VARCHAR(2000)
);

-- serialNo comes from seq_t_UserGroupAccredit in every insert, so it can carry the key.
CREATE TABLE IF NOT EXISTS t_UserGroupAccredit (
    serialNo VARCHAR(255) NOT NULL PRIMARY KEY,
    groupId  VARCHAR(255),
    roleId   VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserGroupMenber (
    serialNo VARCHAR(255),
    groupId  VARCHAR(255),
    userId   VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserGroupMenuSubject (
    serialNo  VARCHAR(255),
    groupId   VARCHAR(255),
    levelId   VARCHAR(255),
    levelSort VARCHAR(255),
    engName   VARCHAR(255),
    chnName   VARCHAR(255),
    url       VARCHAR(2000),
    state     VARCHAR(255),
    systemId  VARCHAR(255),
    processId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserGroupPermission (
    serialNo        VARCHAR(255),
    groupId         VARCHAR(255),
    permissionId    VARCHAR(255),
    processId       VARCHAR(255),
    restrictionFlag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserMenuSubject (
    serialNo  VARCHAR(255),
    userId    VARCHAR(255),
    levelId   VARCHAR(255),
    levelSort VARCHAR(255),
    engName   VARCHAR(255),
    chnName   VARCHAR(255),
    url       VARCHAR(2000),
    state     VARCHAR(255),
    systemId  VARCHAR(255),
    processId VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserPermission (
    serialNo        VARCHAR(255),
    userId          VARCHAR(255),
    permissionId    VARCHAR(255),
    processId       VARCHAR(255),
    restrictionFlag VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserPermissionReport (
    userId         VARCHAR(255),
    userName       VARCHAR(255),
    deptId         VARCHAR(255),
    deptName       VARCHAR(255),
    processId      VARCHAR(255),
    processName    VARCHAR(255),
    permissionId   VARCHAR(255),
    permissionName VARCHAR(255),
    dataObjectId   VARCHAR(255),
    dataObjectName VARCHAR(255),
    systemId       VARCHAR(255),
    systemName     VARCHAR(255),
    workDate       DATE
);

CREATE TABLE IF NOT EXISTS t_UserRoleReport (
    userId     VARCHAR(255),
    userName   VARCHAR(255),
    deptId     VARCHAR(255),
    deptName   VARCHAR(255),
    roleId     VARCHAR(255),
    roleName   VARCHAR(255),
    describe   VARCHAR(2000),
    remark     VARCHAR(2000),
    systemId   VARCHAR(255),
    systemName VARCHAR(255),
    workDate   DATE
);

-- ---------------------------------------------------------------------------
-- Tables of jdbc/oa
-- ---------------------------------------------------------------------------

CREATE TABLE IF NOT EXISTS t_FlowInfo (
    wf_id      VARCHAR(255),
    wf_engName VARCHAR(255),
    wf_chnName VARCHAR(255),
    bigSort    VARCHAR(255),
    smallSort  VARCHAR(255),
    remark     VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_FlowNodeInfo (
    wfn_id      VARCHAR(255),
    wf_id       VARCHAR(255),
    wfn_engName VARCHAR(255),
    wfn_chnName VARCHAR(255),
    layOut      VARCHAR(2000),
    nodeType    VARCHAR(255),
    delay       VARCHAR(255),
    expectTime  VARCHAR(255),
    passNum     VARCHAR(255),
    remark      VARCHAR(2000)
);

CREATE TABLE IF NOT EXISTS t_FlowNodeLimit (
    buyercountrycode VARCHAR(255),
    corpid           VARCHAR(255),
    exportId         VARCHAR(255),
    refno1           VARCHAR(255),
    wfn_id           VARCHAR(255),
    workUserId       VARCHAR(255),
    workUserName     VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_KeyLock (
    keyWft_id   VARCHAR(255),
    keyWfn_id   VARCHAR(255),
    lockWft_id  VARCHAR(255),
    lockWftn_id VARCHAR(255),
    state       VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_TaskInfo (
    wftn_id          VARCHAR(255),
    wft_id           VARCHAR(255),
    wf_id            VARCHAR(255),
    wfn_id           VARCHAR(255),
    startDate        DATE,
    startUserId      VARCHAR(255),
    startUserName    VARCHAR(255),
    startCorpId      VARCHAR(255),
    wf_engName       VARCHAR(255),
    wf_chnName       VARCHAR(255),
    childTask        VARCHAR(255),
    taskLevel        VARCHAR(255),
    remindDate       DATE,
    bigSort          VARCHAR(255),
    smallSort        VARCHAR(255),
    title            VARCHAR(2000),
    layOut           VARCHAR(2000),
    nodeType         VARCHAR(255),
    path             VARCHAR(2000),
    wfn_engName      VARCHAR(255),
    wfn_chnName      VARCHAR(255),
    state            VARCHAR(255),
    passNum          VARCHAR(255),
    lockNum          VARCHAR(255),
    keyNum           VARCHAR(255),
    stateDesc        VARCHAR(2000),
    workUserId       VARCHAR(255),
    workUserName     VARCHAR(255),
    workDate         DATE,
    expectDate       DATE,
    finishDate       DATE,
    exportId         VARCHAR(255),
    policyNo         VARCHAR(255),
    areaCode         VARCHAR(255),
    corpId           VARCHAR(255),
    exportType       VARCHAR(255),
    buyerNo          VARCHAR(255),
    bankNo           VARCHAR(255),
    buyerCountryCode VARCHAR(255),
    bankCountryCode  VARCHAR(255),
    projectNo        VARCHAR(255),
    claimNo          VARCHAR(255),
    insuranceType    VARCHAR(255),
    relatePath       VARCHAR(2000),
    fatherWftn_id    VARCHAR(255),
    preWftn_id       VARCHAR(255),
    preWorkUserId    VARCHAR(255),
    preWorkUserName  VARCHAR(255),
    preWorkDate      DATE,
    preCorpId        VARCHAR(255),
    workDesc1        VARCHAR(2000),
    workDesc2        VARCHAR(2000),
    refNo1           VARCHAR(255),
    refNo2           VARCHAR(255),
    refNo3           VARCHAR(255),
    refNo4           VARCHAR(255),
    refNo5           VARCHAR(255),
    number1          VARCHAR(255),
    number2          VARCHAR(255)
);

-- Same columns in the same order as t_TaskInfo: TaskInfoDAO copies rows with
-- "insert into t_TaskHistoryInfo select * from t_TaskInfo ...".
CREATE TABLE IF NOT EXISTS t_TaskHistoryInfo AS SELECT * FROM t_TaskInfo WITH NO DATA;

CREATE TABLE IF NOT EXISTS t_TaskScale (
    serialNo  VARCHAR(255),
    groupId   VARCHAR(255),
    groupName VARCHAR(255),
    userId    VARCHAR(255),
    userName  VARCHAR(255),
    scale     VARCHAR(255),
    counter   INTEGER,        -- counter=counter+1 (WorkFlowHelper)
    counter1  INTEGER,
    orderNum  VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_TaskUserHistoryInfo (
    wftn_id  VARCHAR(255),
    wft_id   VARCHAR(255),
    userId   VARCHAR(255),
    userName VARCHAR(255),
    workDate DATE
);

CREATE TABLE IF NOT EXISTS t_TaskUserInfo (
    wft_id   VARCHAR(255),
    wftn_id  VARCHAR(255),
    userId   VARCHAR(255),
    userName VARCHAR(255)
);

-- ---------------------------------------------------------------------------
-- Tables of jdbc/sinosure (t_UserInfo is also read through jdbc/oa)
-- ---------------------------------------------------------------------------

CREATE TABLE IF NOT EXISTS T_EMPLOYEE (
    serialNo  INTEGER,
    empId     VARCHAR(255),
    empName   VARCHAR(255),
    type      INTEGER,
    state     INTEGER,
    buildDate DATE
);

CREATE TABLE IF NOT EXISTS T_EMPLOYEEDEPARTMENT (
    serialNo    INTEGER,
    empId       VARCHAR(255),
    firdeptId   VARCHAR(255),
    state       VARCHAR(255),
    RECORDSTATE VARCHAR(255),
    buildDate   DATE,
    EFFECTDATE  DATE,
    LAPSEDATE   DATE,
    secDeptId   VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_SecDepartment (
    secDeptId   VARCHAR(255),
    secDeptName VARCHAR(255),
    state       VARCHAR(255)
);

CREATE TABLE IF NOT EXISTS t_UserInfo (
    userId   VARCHAR(255),
    userName VARCHAR(255),
    staffId  VARCHAR(255),
    nodeId   VARCHAR(255),
    departId VARCHAR(255)
);

-- ---------------------------------------------------------------------------
-- Tables of caller-supplied connection
-- ---------------------------------------------------------------------------

CREATE TABLE IF NOT EXISTS t_uniStoreLogs (
    storeSeq  VARCHAR(255),
    storeNo   VARCHAR(255),
    storePath VARCHAR(2000),
    storeDate DATE
);
-- ---------------------------------------------------------------------------
-- Sequences (all seq_xxx.nextval; seq_wft is read by WorkFlowID through jdbc/oa)
-- ---------------------------------------------------------------------------

CREATE SEQUENCE IF NOT EXISTS seq_t_DataObjectMap START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_DeptAccredit START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_DeptUserAccredit START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_DeptUserGroupAccredit START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_DynamicRestriction START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_PermissionRestriction START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_PortalControl START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_RbacAdminUser START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_RoleInheritor START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_RolePermission START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserAccredit START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserGroupAccredit START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserGroupMenber START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserGroupMenuSubject START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserGroupPermission START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserMenuSubject START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_t_UserPermission START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS seq_wft START WITH 1 INCREMENT BY 1;

-- ---------------------------------------------------------------------------
-- Views (read-only; jdbc/rbac)
-- ---------------------------------------------------------------------------

-- A user's effective permissions: the permissions of the system roles granted to the user in
-- t_UserAccredit (direct, group and department-role grants all land there), of the roles of the
-- user's groups (t_UserGroupMenber + t_UserGroupAccredit), and the permissions given straight to
-- the user (t_UserPermission) or to the user's groups (t_UserGroupPermission).
-- processId and restrictionFlag come from t_PermissionInfo for role permissions.
CREATE OR REPLACE VIEW v_UserPermission (userId, permissionId, processId, restrictionFlag) AS
SELECT A.userId, C.permissionId, C.processId, C.restrictionFlag
  FROM t_UserAccredit A, t_RolePermission B, t_PermissionInfo C
 WHERE A.roleId = B.roleId
   AND B.permissionId = C.permissionId
UNION
SELECT M.userId, C.permissionId, C.processId, C.restrictionFlag
  FROM t_UserGroupMenber M, t_UserGroupAccredit G, t_RolePermission B, t_PermissionInfo C
 WHERE M.groupId = G.groupId
   AND G.roleId = B.roleId
   AND B.permissionId = C.permissionId
UNION
SELECT P.userId, P.permissionId, P.processId, P.restrictionFlag
  FROM t_UserPermission P
UNION
SELECT M.userId, P.permissionId, P.processId, P.restrictionFlag
  FROM t_UserGroupMenber M, t_UserGroupPermission P
 WHERE M.groupId = P.groupId;

-- The user-permission report computed live (the columns of t_UserPermissionReport that
-- ReportAdmin.getUserPermissionReport2 reads): one row per user, permission and data object the
-- user holds on that permission (dataObjectId NULL when there is none).
CREATE OR REPLACE VIEW v_UserPermission2 (userId, processId, processName, permissionId, permissionName, dataObjectId) AS
SELECT DISTINCT P.userId, P.processId, R.processName, P.permissionId, I.permissionName, D.dataObjectId
  FROM v_UserPermission P
  JOIN t_PermissionInfo I ON I.permissionId = P.permissionId
  LEFT JOIN t_ProcessInfo R ON R.processId = P.processId
  LEFT JOIN t_DataObjectOfUserPermission D ON D.userId = P.userId AND D.permissionId = P.permissionId;

-- The menu nodes (t_BizMap) a user may see: nodes linked to any of the user's permissions in
-- t_PermissionMenu (which holds each linked node and all its ancestors).
CREATE OR REPLACE VIEW v_UserMenu (userId, nodeId, nodeName, parentNodeId, nodeSort, url, msg, icon, systemId) AS
SELECT DISTINCT P.userId, B.nodeId, B.nodeName, B.parentNodeId, B.nodeSort, B.url, B.msg, B.icon, B.systemId
  FROM v_UserPermission P, t_PermissionMenu M, t_BizMap B
 WHERE P.permissionId = M.permissionId
   AND M.nodeId = B.nodeId;

-- Number of permissions of each role (the rows ReportAdmin.getSysRoles lists for it).
CREATE OR REPLACE VIEW v_RolePermission (roleId, permissionCount) AS
SELECT A.roleId, COUNT(*)
  FROM t_RolePermission A, t_PermissionInfo B
 WHERE A.permissionId = B.permissionId
 GROUP BY A.roleId;

-- The departments that exist now: those of t_DepartInfo in force today, and the departments
-- the users of t_UserBasicInfo belong to that t_DepartInfo does not list. One row per deptId.
CREATE OR REPLACE VIEW v_DeptInfo (deptId, deptName) AS
SELECT X.deptId, MAX(X.deptName)
  FROM (SELECT D.deptId, D.deptName
          FROM t_DepartInfo D
         WHERE D.deptId IS NOT NULL
           AND (D.effectDate IS NULL OR D.effectDate <= LOCALTIMESTAMP)
           AND (D.lapseDate IS NULL OR D.lapseDate > LOCALTIMESTAMP)
        UNION ALL
        SELECT U.DeptId, U.DeptName
          FROM t_UserBasicInfo U
         WHERE U.DeptId IS NOT NULL
           AND NOT EXISTS (SELECT 1 FROM t_DepartInfo D2 WHERE D2.deptId = U.DeptId)) X
 GROUP BY X.deptId;

-- t_DataObjectMap with value as a number, for the numeric ("money") dimensions that
-- Rbac.getUsers2 compares with < > BETWEEN (alias C). A value that is not a number gives NULL.
CREATE OR REPLACE VIEW v_DataObjectMap1 (serialNo, dataObjectId, dimensionId, value, expression) AS
SELECT serialNo, dataObjectId, dimensionId,
       CASE WHEN REGEXP_LIKE(TRIM(value), '^[-+]?([0-9]+(\.[0-9]*)?|\.[0-9]+)$')
            THEN CAST(TRIM(value) AS NUMERIC(38, 6)) END,
       expression
  FROM t_DataObjectMap;

-- ---------------------------------------------------------------------------
-- Stored procedures (called as {call name(?,?,?)} on a jdbc/rbac connection)
-- ---------------------------------------------------------------------------
-- A department role (t_DeptRoleInfo) inherits system roles (t_RoleInheritor); a user given a
-- department role (t_DeptUserAccredit) holds those system roles as rows of t_UserAccredit
-- (groupId NULL). The callers run "delete" before they change t_DeptUserAccredit or
-- t_RoleInheritor and "insert" after, so the procedures take away the grants the old rows gave
-- and add the grants the new rows give. "delete" keeps a grant that another department role of
-- the same user still gives, and grants tagged with a user group (groupId not NULL). "insert"
-- adds only the grants the user does not hold yet.

-- pro_t_RoleInheritor(operation 'delete'|'insert', deptId, deptRoleId): for the users of one
-- department role.
CREATE ALIAS IF NOT EXISTS pro_t_RoleInheritor AS $$
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
@CODE
void proRoleInheritor(Connection conn, String operation, String deptId, String deptRoleId) throws SQLException {
    String sql;
    if ("delete".equalsIgnoreCase(operation)) {
        sql = "DELETE FROM t_UserAccredit U WHERE U.groupId IS NULL "
            + "AND EXISTS (SELECT 1 FROM t_DeptUserAccredit A, t_RoleInheritor R "
            + "WHERE A.deptId=? AND A.deptRoleId=? AND R.deptRoleId=A.deptRoleId "
            + "AND A.userId=U.userId AND R.sysRoleId=U.roleId) "
            + "AND NOT EXISTS (SELECT 1 FROM t_DeptUserAccredit A2, t_RoleInheritor R2 "
            + "WHERE A2.userId=U.userId AND R2.deptRoleId=A2.deptRoleId AND R2.sysRoleId=U.roleId "
            + "AND NOT (A2.deptId=? AND A2.deptRoleId=?))";
    } else if ("insert".equalsIgnoreCase(operation)) {
        sql = "INSERT INTO t_UserAccredit (serialNo,userId,roleId,groupId) "
            + "SELECT seq_t_UserAccredit.nextval, X.userId, X.sysRoleId, NULL FROM "
            + "(SELECT DISTINCT A.userId, R.sysRoleId FROM t_DeptUserAccredit A, t_RoleInheritor R "
            + "WHERE A.deptId=? AND A.deptRoleId=? AND R.deptRoleId=A.deptRoleId "
            + "AND A.userId IS NOT NULL AND R.sysRoleId IS NOT NULL "
            + "AND NOT EXISTS (SELECT 1 FROM t_UserAccredit U WHERE U.userId=A.userId AND U.roleId=R.sysRoleId)) X";
    } else {
        throw new SQLException("pro_t_RoleInheritor: unknown operation " + operation);
    }
    PreparedStatement ps = conn.prepareStatement(sql);
    try {
        ps.setString(1, deptId);
        ps.setString(2, deptRoleId);
        if ("delete".equalsIgnoreCase(operation)) {
            ps.setString(3, deptId);
            ps.setString(4, deptRoleId);
        }
        ps.executeUpdate();
    } finally {
        ps.close();
    }
}
$$;

-- pro_t_DeptUserAccredit(operation 'delete'|'insert', deptId, userId): for one user's
-- department roles in one department.
CREATE ALIAS IF NOT EXISTS pro_t_DeptUserAccredit AS $$
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
@CODE
void proDeptUserAccredit(Connection conn, String operation, String deptId, String userId) throws SQLException {
    String sql;
    if ("delete".equalsIgnoreCase(operation)) {
        sql = "DELETE FROM t_UserAccredit U WHERE U.userId=? AND U.groupId IS NULL "
            + "AND U.roleId IN (SELECT R.sysRoleId FROM t_DeptUserAccredit A, t_RoleInheritor R "
            + "WHERE A.deptId=? AND A.userId=U.userId AND R.deptRoleId=A.deptRoleId) "
            + "AND NOT EXISTS (SELECT 1 FROM t_DeptUserAccredit A2, t_RoleInheritor R2 "
            + "WHERE A2.userId=U.userId AND R2.deptRoleId=A2.deptRoleId AND R2.sysRoleId=U.roleId "
            + "AND A2.deptId<>?)";
    } else if ("insert".equalsIgnoreCase(operation)) {
        sql = "INSERT INTO t_UserAccredit (serialNo,userId,roleId,groupId) "
            + "SELECT seq_t_UserAccredit.nextval, X.userId, X.sysRoleId, NULL FROM "
            + "(SELECT DISTINCT A.userId, R.sysRoleId FROM t_DeptUserAccredit A, t_RoleInheritor R "
            + "WHERE A.userId=? AND A.deptId=? AND R.deptRoleId=A.deptRoleId "
            + "AND R.sysRoleId IS NOT NULL "
            + "AND NOT EXISTS (SELECT 1 FROM t_UserAccredit U WHERE U.userId=A.userId AND U.roleId=R.sysRoleId)) X";
    } else {
        throw new SQLException("pro_t_DeptUserAccredit: unknown operation " + operation);
    }
    PreparedStatement ps = conn.prepareStatement(sql);
    try {
        ps.setString(1, userId);
        ps.setString(2, deptId);
        if ("delete".equalsIgnoreCase(operation)) {
            ps.setString(3, deptId);
        }
        ps.executeUpdate();
    } finally {
        ps.close();
    }
}
$$;
