/*
 * Manages the menu tree stored in t_BizMap, where each node points to its parent through
 * parentNodeId, and the links between permissions and menu nodes in t_PermissionMenu. The two
 * getBizMapList overloads read a system's nodes, or only those a user sees through the v_UserMenu
 * view, in nodeSort order. createNode adds, edits or removes a node on its own pooled connection
 * and calls updateParentNodeId to re-point children so the tree stays connected.
 * createPermissionMenu works on a connection supplied by the caller and links a permission to a
 * node and all its ancestors, which getParentNodeId finds by walking up the parent chain.
 */
package com.nordevik.rbac.administer;

import com.nordevik.db.DbConnection;
import com.nordevik.rbac.DAO.BizMap;
import com.nordevik.rbac.DAO.BizMapDAO;
import com.nordevik.rbac.DAO.BizMapList;
import com.nordevik.rbac.administer.helper.NumberFactory;
import com.nordevik.util.Utility;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

public class MenuAdmin {

    public MenuAdmin(){
    }

    /**
     * 返回系统的菜单信息
     * @param systemId，系统ID
     * @return BizMapList
     */
    public BizMapList getBizMapList(String systemId) {
        Connection conn = null;
        DbConnection db = null;
        BizMapList bizMapList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = new StringBuffer()
                        .append("select * from t_BizMap where ")
                        .append("systemId=? ")
                        .append("order by nodeSort").toString();
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,systemId);
            rs = pstmt.executeQuery();
            bizMapList = new BizMapList();
            // Each row becomes a BizMap filled by BizMapDAO.getResultSet. An unknown system ID
            // gives an empty list, while any error gives null.
            while(rs.next()) {
                BizMap bizMap = new BizMap();
                BizMapDAO bizMapDAO = new BizMapDAO();                
                bizMapDAO.getResultSet(rs,bizMap);
                bizMapList.setBizMaps(bizMap);
            }
            rs.close();
            pstmt.close();
        } catch(Exception e) {
            System.out.println("MenuAdmin.getBizMapList error:"+e.getMessage());
            bizMapList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return bizMapList;
    }

    /**
     * 返回系统的菜单信息
     * @param systemId，系统ID
     * @param userId，用户ID
     * @return BizMapList
     */
    public BizMapList getBizMapList(String systemId,String userId) {
        Connection conn = null;
        DbConnection db = null;
        BizMapList bizMapList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // This overload queries the view v_UserMenu instead of t_BizMap and filters by both
            // system and user. Rows are mapped by the same DAO as in the one-argument overload.
            String sql = new StringBuffer()
                        .append("select * from v_UserMenu where ")
                        .append("systemId=? ")
                        .append("and userId=? ")
                        .append("order by nodeSort")
                        .toString();
            Utility.logSql(sql);
            db = new DbConnection();
            conn = db.connectByPool();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,systemId);
            pstmt.setString(2,userId);
            rs = pstmt.executeQuery();
            bizMapList = new BizMapList();
            while(rs.next()) {
                BizMap bizMap = new BizMap();
                BizMapDAO bizMapDAO = new BizMapDAO();                
                bizMapDAO.getResultSet(rs,bizMap);
                bizMapList.setBizMaps(bizMap);
            }
            rs.close();
            pstmt.close();
        } catch(Exception e) {
            System.out.println("MenuAdmin.getBizMapList error:"+e.getMessage());
            bizMapList = null;
        } finally {
            DbConnection.close(rs, pstmt);
            db.close(conn);
        }
        return bizMapList;
    }
    
    /**
     * 创建权限和菜单对应数据
     * @param conn
     * @param permissionId，权限ID
     * @param nodeId，节点ID
     */
    public void createPermissionMenu(Connection conn,String permissionId,String nodeId) {
        // Runs on the caller's connection and neither commits nor closes it, so the caller decides
        // when the changes take effect. Errors are printed and not rethrown, so the caller is not
        // told if the links were left incomplete.
        PreparedStatement pstmt = null;
        try{
            // Existing links for the permission are removed first. With an empty nodeId nothing
            // else happens, which leaves the permission with no menu nodes.
            String sql = new StringBuffer()
                        .append("delete from t_PermissionMenu where ")
                        .append("permissionId=? ")
                        .toString();
            Utility.logSql(sql);
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,permissionId);
            pstmt.executeUpdate();
            pstmt.close();
            if(!nodeId.equals("")) {
                // The permission is linked to the node and to each ID on its path up the tree, one
                // insert per list entry.
                ArrayList arrayList = getParentNodeId(conn,nodeId);
                sql = "insert into t_PermissionMenu (permissionId,nodeId) values (?,?)";
                pstmt = conn.prepareStatement(sql);
                for(int i=0;i<arrayList.size();i++) {
                    pstmt.setString(1,permissionId);
                    pstmt.setString(2,(String)arrayList.get(i));
                    pstmt.executeUpdate();
                }
                pstmt.close();
            }
        } catch(Exception e) {
            System.out.println("MenuAdmin.createPermissionMenu error:"+e.getMessage());
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * 返回节点及其全部上级节点的ID
     */
    private ArrayList getParentNodeId(Connection conn,String nodeId) {
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        try{
            // The starting node is added before any lookup, so the list is never empty unless an
            // error occurs.
            arrayList = new ArrayList();
            arrayList.add(nodeId);
            String sql = "select parentNodeId from t_BizMap where nodeId=? ";
            pstmt = conn.prepareStatement(sql);
            String currentNodeId = nodeId;
            // Each pass looks up the parent of the current node and appends it, and the walk ends
            // when the looked-up ID has no row. For example, C under B, B under A, and A's parent
            // "0" with no row of its own give [C, B, A, "0"]. The last entry is therefore an ID
            // that is not itself in t_BizMap.
            while(true) {
                pstmt.setString(1,currentNodeId);
                ResultSet rs = pstmt.executeQuery();
                if (rs.next()){
                    currentNodeId = rs.getString("parentNodeId");
                    arrayList.add(currentNodeId);
                    rs.close();
                }
                else
                    break;
            }
            pstmt.close();
        }catch(Exception e){
            System.out.println("MenuAdmin.getParentNodeId error:"+e.getMessage());
        }finally{
            DbConnection.close(null, pstmt);
        }
        return arrayList;
    }
    
    /**
     * 创建删除业务节点菜单
     * @param bizMapCur
     * @param bizMapNew
     * @param flag
     */
    public void createNode(BizMap bizMapCur,BizMap bizMapNew,String flag) {
        // Flag values other than "1" to "4" only open and close a connection. A failure in any
        // branch, including one rethrown by updateParentNodeId, is printed here and not passed on.
        Connection conn = null;
        DbConnection db = null;
        PreparedStatement pstmt = null;
        try{
            db = new DbConnection();
            conn = db.connectByPool();
            String sql = "";
            // Flag "1" creates a child of the current node. updateParentNodeId first moves the
            // current node's existing children under the new ID, and then the new node is inserted
            // beneath the current node. For example, X with children Y and Z becomes X, then the
            // new node, then Y and Z.
            if(flag.equals("1")) {
                //创建当前节点的子节点
                NumberFactory numberFactory = new NumberFactory(NumberFactory.BIZ_MAP_ID);
                // The new ID comes from NumberFactory for BIZ_MAP_ID, keyed by the current node's
                // system ID, and the new node takes that system.
                String nodeId = numberFactory.getNumber(conn,bizMapCur.getSystemId());
                updateParentNodeId(conn,bizMapCur.getNodeId().trim(),nodeId); 
                // A blank icon is replaced by the default "Icon.close.src" before saving. Flags
                // "2" and "3" apply the same default.
                if(bizMapNew.getIcon().trim().equals(""))
                    bizMapNew.setIcon("Icon.close.src");
                sql = new StringBuffer()
                        .append("insert into t_BizMap (nodeId,nodeName,parentNodeId,nodeSort,url,msg,icon,systemId) values (")
                        .append("?,?,?,?,?,?,?,?")
                        .append(")")
                        .toString();
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1,nodeId);
                pstmt.setString(2,bizMapNew.getNodeName().trim());
                pstmt.setString(3,bizMapCur.getNodeId().trim());
                pstmt.setString(4,bizMapNew.getNodeSort().trim());
                pstmt.setString(5,bizMapNew.getUrl().trim());
                pstmt.setString(6,bizMapNew.getMsg().trim());
                pstmt.setString(7,bizMapNew.getIcon().trim());
                pstmt.setString(8,bizMapCur.getSystemId().trim());
                pstmt.executeUpdate();
                pstmt.close();
            }
            // Flag "2" adds a sibling by giving the new node the current node's parent. No
            // existing node is moved.
            if(flag.equals("2")) {
                //创建当前节点的同级节点
                NumberFactory numberFactory = new NumberFactory(NumberFactory.BIZ_MAP_ID);
                String nodeId = numberFactory.getNumber(conn,bizMapCur.getSystemId());
                if(bizMapNew.getIcon().trim().equals(""))
                    bizMapNew.setIcon("Icon.close.src");
                sql = new StringBuffer()
                        .append("insert into t_BizMap (nodeId,nodeName,parentNodeId,nodeSort,url,msg,icon,systemId) values (")
                        .append("?,?,?,?,?,?,?,?")
                        .append(")")
                        .toString();
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1,nodeId);
                pstmt.setString(2,bizMapNew.getNodeName().trim());
                pstmt.setString(3,bizMapCur.getParentNodeId().trim());
                pstmt.setString(4,bizMapNew.getNodeSort().trim());
                pstmt.setString(5,bizMapNew.getUrl().trim());
                pstmt.setString(6,bizMapNew.getMsg().trim());
                pstmt.setString(7,bizMapNew.getIcon().trim());
                pstmt.setString(8,bizMapCur.getSystemId().trim());
                pstmt.executeUpdate();
                pstmt.close();
            }
            // Flag "3" edits the current node in place. Its ID, parent and system are not changed.
            if(flag.equals("3")) {
                //修改业务节点信息
                if(bizMapNew.getIcon().trim().equals(""))
                    bizMapNew.setIcon("Icon.close.src");
                sql = new StringBuffer()
                        .append("update t_BizMap set ")
                        .append("nodeName=?,")
                        .append("nodeSort=?,")
                        .append("url=?,")
                        .append("icon=?,")
                        .append("msg=? ")
                        .append("where nodeId=?")
                        .toString();
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1,bizMapNew.getNodeName());
                pstmt.setString(2,bizMapNew.getNodeSort().trim());
                pstmt.setString(3,bizMapNew.getUrl().trim());
                pstmt.setString(4,bizMapNew.getIcon().trim());
                pstmt.setString(5,bizMapNew.getMsg().trim());
                pstmt.setString(6,bizMapCur.getNodeId().trim());
                pstmt.executeUpdate();
                pstmt.close();
            }
            
            // Flag "4" first re-points the node's children to the node's own parent and only then
            // deletes the node. For example, P, X, Y becomes P, Y, rather than leaving Y pointing
            // at a missing node.
            if(flag.equals("4")) {
                //删除业务节点
                updateParentNodeId(conn,bizMapCur.getNodeId().trim(),bizMapCur.getParentNodeId());
                sql = new StringBuffer()
                        .append("delete from t_BizMap where ")
                        .append("nodeId=?")
                        .toString();
                pstmt = conn.prepareStatement(sql);
                pstmt.setString(1,bizMapCur.getNodeId().trim());
                pstmt.executeUpdate();
                pstmt.close();
            }
        }catch(Exception e){
            System.out.println("MenuAdmin.createNode error:"+e.getMessage());
        }finally{
            DbConnection.close(null, pstmt);
            db.close(conn);
        }
    }

    /**
     * Re-points every node whose parent is parentNodeId to newParentNodeId. Errors are printed and
     * passed on, so the caller stops.
     */
    private void updateParentNodeId(Connection conn,String parentNodeId,String newParentNodeId) {
        PreparedStatement pstmt = null;
        try{
            String sql = new StringBuffer()
                        .append("update t_BizMap set parentNodeId=? ")
                        .append("where parentNodeId=?")
                        .toString();
            // One statement updates every row whose parent equals parentNodeId. Zero matching rows
            // is not an error.
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1,newParentNodeId);
            pstmt.setString(2,parentNodeId);
            pstmt.executeUpdate();
            pstmt.close();
        }catch(Exception e) {
            System.out.println("MenuAdmin.updateParentNodeId error:"+e.getMessage());
            throw new RuntimeException(e);
        }finally{
            DbConnection.close(null, pstmt);
        }
    }
    
    
}
