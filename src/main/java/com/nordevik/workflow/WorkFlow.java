/*
 * Runs workflow tasks that live in database tables. beginTask and fork create a task node and its
 * assigned users, nextTaskNode counts approvals and opens the next node, endTask and forceEndTask
 * close tasks, and lock and unLock keep key-lock links in t_KeyLock together with counters on the
 * task rows. Each operation comes in overloads. The variant without a Connection borrows one from
 * DbConnection under WorkFlowConstants.DS_NAME and closes it. The variant with a Connection leaves
 * it open, and both call a matching private method that does the work. Overloads taking userName
 * skip the t_userInfo name lookup. A node id carries its task id as the text before its last "_",
 * which many methods cut off to address a whole task.
 */
package com.nordevik.workflow;

import com.nordevik.db.DbConnection;
import com.nordevik.workflow.DAO.FlowInfo;
import com.nordevik.workflow.DAO.FlowInfoDAO;
import com.nordevik.workflow.DAO.FlowNodeInfo;
import com.nordevik.workflow.DAO.FlowNodeInfoDAO;
import com.nordevik.workflow.DAO.KeyLock;
import com.nordevik.workflow.DAO.KeyLockDAO;
import com.nordevik.workflow.DAO.TaskInfo;
import com.nordevik.workflow.DAO.TaskInfoDAO;
import com.nordevik.workflow.DAO.TaskUserHistoryInfo;
import com.nordevik.workflow.DAO.TaskUserHistoryInfoDAO;
import com.nordevik.workflow.DAO.TaskUserInfo;
import com.nordevik.workflow.DAO.TaskUserInfoDAO;
import com.nordevik.workflow.DAO.TaskUserInfoList;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

/**
 * Every public method catches any exception, prints its message to standard output and throws a
 * new WorkFlowException with a fixed text, so the cause is not chained. One failure prints a line
 * at each layer it passes, innermost first. Status values are strings: new nodes start in state
 * "1", singleLock moves "1" to "3", and nextTaskNode writes "2" on a node it advances past. The
 * advance path refuses nodes in "3" or "2", and the end path refuses nodes in "3".
 */
public class WorkFlow {

    /**
     * Node id created by the most recent nextTaskNode on this instance, read back through its
     * getter. It starts as "" and is only overwritten, so the value belongs to whichever call on
     * this object ran last.
     */
    private String wftn_idWhenNextTaskNode = "";

    /**
     * Borrows a pooled connection, runs the Connection overload and returns the new node id
     * produced by privateBeginTask. The connection is closed in finally whether the work succeeds
     * or throws. A failure in close is swallowed so it cannot replace the real result or
     * exception.
     */
    public String beginTask(String userId, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = beginTask(conn, userId, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.beginTask error:" + e.getMessage());
            // The inner layers already throw WorkFlowException with their own text; this replaces
            // it with the outer text again, so callers always see this fixed message.
            throw new WorkFlowException("WorkFlow.beginTask:发起一个新任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Works on a connection the caller owns and never closes it, so several workflow steps can
     * share one connection. The TaskInfo passed in is filled in place with the generated ids and
     * defaults, so after return it holds the values that were written.
     */
    public String beginTask(Connection conn, String userId, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateBeginTask(conn, userId, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.beginTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.beginTask:发起一个新任务失败。");
        }
        return result;
    }

    /**
     * Same as the first pooled beginTask, except the caller's userName is used for the work user
     * name and, when startUserName is empty, the start user name; t_userInfo is not read.
     */
    public String beginTask(String userId, String userName, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = beginTask(conn, userId, userName, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.beginTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.beginTask:发起一个新任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection variant taking userName. An empty userName is stored as given, since
     * no lookup fills it.
     */
    public String beginTask(Connection conn, String userId, String userName,
                            TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateBeginTask(conn, userId, userName, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.beginTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.beginTask:发起一个新任务失败。");
        }
        return result;
    }

    /**
     * Creates a child task linked to an existing node. The wftn_id passed here becomes the child's
     * fatherWftn_id, and the return value is the child's own new node id under a new task id. It
     * borrows and closes its own connection like beginTask.
     */
    public String fork(String userId, String wftn_id, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = fork(conn, userId, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.fork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fork:发起一个新的子任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection variant of fork. The connection stays open, and the TaskInfo
     * argument is changed in place as in beginTask.
     */
    public String fork(Connection conn, String userId, String wftn_id,
            TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateFork(conn, userId, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.fork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fork:发起一个新的子任务失败。");
        }
        return result;
    }

    /**
     * fork with the caller's userName. The child's start user name is always set from it,
     * replacing any startUserName already in the TaskInfo.
     */
    public String fork(String userId, String userName, String wftn_id,
                       TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = fork(conn, userId, userName, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.fork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fork:发起一个新的子任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection and caller-supplied userName; the parent node is not read or changed
     * by this call.
     */
    public String fork(Connection conn, String userId, String userName,
                       String wftn_id, TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateFork(conn, userId, userName, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.fork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fork:发起一个新的子任务失败。");
        }
        return result;
    }

    /**
     * Advances node wftn_id and returns privateNextTaskNode's code. "1" means the last required
     * approval arrived and a new node was created. "2" means the node is in state "3", or that
     * approvals still remain. "3" means the node is already in state "2". The new node's id is
     * read afterwards through getWftn_idWhenNextTaskNode on this same instance.
     */
    public String nextTaskNode(String userId, String wftn_id, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = nextTaskNode(conn, userId, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.nextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.nextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Connection variant. The result id is stored in an instance field, so read
     * getWftn_idWhenNextTaskNode on this same object right after the call, before another
     * nextTaskNode replaces it.
     */
    public String nextTaskNode(Connection conn, String userId, String wftn_id,
            TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateNextTaskNode(conn, userId, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.nextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.nextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        }
        return result;
    }

    /**
     * Same as the pooled nextTaskNode, but the caller supplies userName for the work user columns
     * instead of a t_userInfo lookup.
     */
    public String nextTaskNode(String userId, String userName, String wftn_id, TaskInfo taskInfo,
                               TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = nextTaskNode(conn, userId, userName, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.nextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.nextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection with caller-supplied userName; the return codes and the field update
     * match the other overloads.
     */
    public String nextTaskNode(Connection conn, String userId, String userName, String wftn_id, TaskInfo taskInfo,
                               TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            result = privateNextTaskNode(conn, userId, userName, wftn_id, taskInfo, taskUserInfoList);
        } catch (Exception e) {
            System.out.println("WorkFlow.nextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.nextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        }
        return result;
    }

    /*
     获得被驱动后的下一个节点的wftn_id
     */
    public String getWftn_idWhenNextTaskNode() {
        // Returns the value stored by the last nextTaskNode on this instance. It is set before the
        // remaining-approval check, so after a "2" for remaining approvals it holds a freshly
        // generated id for which no t_TaskInfo row is created here. After a refusal for state "3"
        // or "2" it keeps the previous call's value, or "" if there was none.
        return wftn_idWhenNextTaskNode;
    }

    /**
     * Records that node key_wftn_id holds a key on node lock_wftn_id. It raises the lock node's
     * lock count and the key node's key count, stores lockDesc and keyDesc as their state
     * descriptions, and inserts an active t_KeyLock row. It uses its own pooled connection and
     * looks up the user's name.
     */
    public void lock(String userId, String key_wfn_id, String key_wftn_id,
            String lock_wftn_id, String lockDesc, String keyDesc) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            lock(conn, userId, key_wfn_id, key_wftn_id, lock_wftn_id, lockDesc, keyDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.lock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.lock:将指定的两个任务建立KEY-LOCK关系失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection variant of lock. The two counter updates and the t_KeyLock insert
     * all run on conn in that order.
     */
    public void lock(Connection conn, String userId, String key_wfn_id, String key_wftn_id,
                     String lock_wftn_id, String lockDesc, String keyDesc) throws WorkFlowException {
        try {
            privateLock(conn, userId, key_wfn_id, key_wftn_id, lock_wftn_id, lockDesc, keyDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.lock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.lock:将指定的两个任务建立KEY-LOCK关系失败。");
        }
    }

    /**
     * lock with the caller's userName, written as the work user name on both the lock node and the
     * key node.
     */
    public void lock(String userId, String userName, String key_wfn_id, String key_wftn_id, String lock_wftn_id,
                     String lockDesc, String keyDesc) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            lock(conn, userId, userName, key_wfn_id, key_wftn_id, lock_wftn_id, lockDesc, keyDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.lock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.lock:将指定的两个任务建立KEY-LOCK关系失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection plus caller-supplied userName; no t_userInfo lookup is made.
     */
    public void lock(Connection conn, String userId, String userName, String key_wfn_id, String key_wftn_id,
                     String lock_wftn_id, String lockDesc, String keyDesc) throws WorkFlowException {
        try {
            privateLock(conn, userId, userName, key_wfn_id, key_wftn_id, lock_wftn_id, lockDesc, keyDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.lock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.lock:将指定的两个任务建立KEY-LOCK关系失败。");
        }
    }

    /**
     * Puts one node into state "3" on its own, with no t_KeyLock row and no counter change. A node
     * not in state "1" is left untouched and no error is raised, so the caller cannot tell from
     * the call whether anything changed.
     */
    public void singleLock(String userId, String wftn_id, String lockDesc) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            singleLock(conn, userId, wftn_id, lockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleLock:单独锁住指定的节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection variant of singleLock; the connection is left open.
     */
    public void singleLock(Connection conn, String userId, String wftn_id, String lockDesc) throws WorkFlowException {
        try {
            privateSingleLock(conn, userId, wftn_id, lockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleLock:单独锁住指定的节点失败。");
        }
    }

    /**
     * singleLock with the caller's userName written as the work user; pooled connection closed in
     * finally.
     */
    public void singleLock(String userId, String userName, String wftn_id, String lockDesc) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            singleLock(conn, userId, userName, wftn_id, lockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleLock:单独锁住指定的节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection and caller-supplied userName; same state rule: only a node in "1"
     * moves to "3".
     */
    public void singleLock(Connection conn, String userId, String userName, String wftn_id, String lockDesc)
            throws WorkFlowException {
        try {
            privateSingleLock(conn, userId, userName, wftn_id, lockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleLock:单独锁住指定的节点失败。");
        }
    }

    /*
    该方法返回解锁后是否还有锁存在
    返回值： "0"：全部解锁，无锁存在
            "1"：解锁后仍然有锁存在
            "2"：解了个寂寞，此KEY根本没有锁它
     */
    public String unLock(String userId, String key_wftn_id, String lock_wftn_id,
            String unLockDesc) throws WorkFlowException {
        // Borrows a connection for privateUnLock. Only the task part of key_wftn_id is matched
        // against t_KeyLock, while lock_wftn_id must match exactly.
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = unLock(conn, userId, key_wftn_id, lock_wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.unLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.unLock:解除指定的两个任务的KEY-LOCK关系失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection variant of the unlock above; it returns the same "0", "1" or "2"
     * codes.
     */
    public String unLock(Connection conn, String userId, String key_wftn_id,
            String lock_wftn_id, String unLockDesc) throws WorkFlowException {
        String result = "";
        try {
            result = privateUnLock(conn, userId, key_wftn_id, lock_wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.unLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.unLock:解除指定的两个任务的KEY-LOCK关系失败。");
        }
        return result;
    }

    /*
    该方法返回解锁后是否还有锁存在
    返回值： "0"：全部解锁，无锁存在
            "1"：解锁后仍然有锁存在
            "2"：解了个寂寞，此KEY根本没有锁它
     */
    public String unLock(String userId, String userName, String key_wftn_id, String lock_wftn_id,
                         String unLockDesc) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            // Delegates with the caller's userName, so the unlock writes that name as the work
            // user on both nodes without a lookup.
            result = unLock(conn, userId, userName, key_wftn_id, lock_wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.unLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.unLock:解除指定的两个任务的KEY-LOCK关系失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection with caller-supplied userName; codes as described above the pooled
     * overload.
     */
    public String unLock(Connection conn, String userId, String userName, String key_wftn_id, String lock_wftn_id,
                         String unLockDesc) throws WorkFlowException {
        String result = "";
        try {
            result = privateUnLock(conn, userId, userName, key_wftn_id, lock_wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.unLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.unLock:解除指定的两个任务的KEY-LOCK关系失败。");
        }
        return result;
    }

    /**
     * Returns a node from state "3" to state "1", the reverse of singleLock. Any other state is
     * left as it is, without error. It does not read or change lockNum or t_KeyLock rows, so it
     * reopens a node whatever number of key-locks is still counted on it.
     */
    public void singleUnLock(String userId, String wftn_id, String unLockDesc) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            singleUnLock(conn, userId, wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleUnLock:单独解开被锁住的指定节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection variant of singleUnLock.
     */
    public void singleUnLock(Connection conn, String userId, String wftn_id, String unLockDesc)
            throws WorkFlowException {
        try {
            privateSingleUnLock(conn, userId, wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleUnLock:单独解开被锁住的指定节点失败。");
        }
    }

    /**
     * singleUnLock with the caller's userName; pooled connection closed in finally.
     */
    public void singleUnLock(String userId, String userName, String wftn_id, String unLockDesc)
            throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            singleUnLock(conn, userId, userName, wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleUnLock:单独解开被锁住的指定节点失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection and caller-supplied userName.
     */
    public void singleUnLock(Connection conn, String userId, String userName, String wftn_id, String unLockDesc)
            throws WorkFlowException {
        try {
            privateSingleUnLock(conn, userId, userName, wftn_id, unLockDesc);
        } catch (Exception e) {
            System.out.println("WorkFlow.singleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.singleUnLock:单独解开被锁住的指定节点失败。");
        }
    }

    /*
    返回数据：
        "0"：代表任务尚未彻底终止，仍有其他人需要处理
        "1"：代表任务彻底终止，交接表中的记录全部清除
        "2"：代表任务已被锁住，本次操作无效
		"3"：代表该任务并未指定当前处理的人
     */
    public String endTask(String userId, String wftn_id) throws WorkFlowException {
        // Borrows a connection for privateEndTask; the return codes are listed above. A "1" means
        // the task-wide end updates, keyed by the task id cut from wftn_id, were run, not only
        // updates on wftn_id itself.
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = endTask(conn, userId, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.endTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.endTask:结束一个任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection variant of endTask; the connection stays open.
     */
    public String endTask(Connection conn, String userId, String wftn_id) throws WorkFlowException {
        String result = "";
        try {
            result = privateEndTask(conn, userId, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.endTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.endTask:结束一个任务失败。");
        }
        return result;
    }

    /**
     * endTask with the caller's userName stored as the work user name on the node.
     */
    public String endTask(String userId, String userName, String wftn_id) throws WorkFlowException {
        String result = "";
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            result = endTask(conn, userId, userName, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.endTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.endTask:结束一个任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return result;
    }

    /**
     * Caller-owned connection and caller-supplied userName.
     */
    public String endTask(Connection conn, String userId, String userName, String wftn_id) throws WorkFlowException {
        String result = "";
        try {
            result = privateEndTask(conn, userId, userName, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.endTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.endTask:结束一个任务失败。");
        }
        return result;
    }

    /**
     * Ends the whole task of wftn_id at once. Unlike endTask, there is no lock check, no assignee
     * check and no passNum countdown. It also releases the t_KeyLock rows that name wftn_id as the
     * locked node, and it returns nothing.
     */
    public void forceEndTask(String userId, String wftn_id) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            forceEndTask(conn, userId, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.forceEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.forceEndTask:结束一个任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection variant of forceEndTask.
     */
    public void forceEndTask(Connection conn, String userId, String wftn_id) throws WorkFlowException{
        try {
            privateForceEndTask(conn, userId, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.forceEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.forceEndTask:结束一个任务失败。");
        }
    }

    /**
     * forceEndTask taking a userName; the pooled connection is closed in finally.
     */
    public void forceEndTask(String userId, String userName, String wftn_id) throws WorkFlowException{
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            forceEndTask(conn, userId, userName, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.forceEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.forceEndTask:结束一个任务失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
    }

    /**
     * Caller-owned connection and userName; the task-wide steps are the same as in the other
     * overloads.
     */
    public void forceEndTask(Connection conn, String userId, String userName, String wftn_id)
            throws WorkFlowException {
        try {
            privateForceEndTask(conn, userId, userName, wftn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.forceEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.forceEndTask:结束一个任务失败。");
        }
    }

    /**
     * Completes a TaskInfo from flow definitions: the flow record found by wf_id and the node
     * record found by wfn_id. It fills names, sort keys, layout, node type, remind and expect
     * dates and passNum, and leaves both ids as they were. The same object is returned after being
     * changed in place.
     */
    public TaskInfo fillNextTaskInfoById(TaskInfo taskInfo) throws WorkFlowException {
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            taskInfo = fillNextTaskInfoById(conn, taskInfo);
        } catch (Exception e) {
            System.out.println("WorkFlow.fillNextTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fillNextTaskInfo:根据wf_id和wfn_id分别将t_FlowInfo数据表和" +
                    "t_FlowNodeInfo数据表中的内容填入TaskInfo对象失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return taskInfo;
    }

    /**
     * The passNum copied from the node record feeds the passNum rule in begin, fork and next: "-1"
     * means one approval per assigned user, "" means 1, and anything else is used as given.
     */
    public TaskInfo fillNextTaskInfoById(Connection conn, TaskInfo taskInfo) throws WorkFlowException {
        try {
            privateFillNextTaskInfoById(conn, taskInfo);
        } catch (Exception e) {
            System.out.println("WorkFlow.fillNextTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fillNextTaskInfo:根据wf_id和wfn_id分别将t_FlowInfo数据表和" +
                    "t_FlowNodeInfo数据表中的内容填入TaskInfo对象失败。");
        }
        return taskInfo;
    }

    /**
     * Like fillNextTaskInfoById, but finds the flow by wf_engName and the node by wfn_engName. It
     * also sets wf_id and wfn_id from the records found, so a caller can start from English names
     * alone.
     */
    public TaskInfo fillNextTaskInfoByEngName(TaskInfo taskInfo) throws WorkFlowException{
        Connection conn = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            taskInfo = fillNextTaskInfoByEngName(conn, taskInfo);
        } catch (Exception e) {
            System.out.println("WorkFlow.fillNextTaskInfoByEngName error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fillNextTaskInfoByEngName:根据wf_id和wfn_id分别将t_FlowInfo数据表和" +
                    "t_FlowNodeInfo数据表中的内容填入TaskInfo对象失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return taskInfo;
    }

    /**
     * The node lookup receives only wfn_engName, not the flow, so the node is chosen by its
     * English name whichever flow was found.
     */
    public TaskInfo fillNextTaskInfoByEngName(Connection conn, TaskInfo taskInfo) throws WorkFlowException{
        try {
            privateFillNextTaskInfoEngName(conn, taskInfo);
        } catch (Exception e) {
            System.out.println("WorkFlow.fillNextTaskInfoByEngName error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.fillNextTaskInfoByEngName:根据wf_id和wfn_id分别将t_FlowInfo数据表和" +
                    "t_FlowNodeInfo数据表中的内容填入TaskInfo对象失败。");
        }
        return taskInfo;
    }

    /*
    返回指定KEY任务所锁住的lockWftn_id
     */
    public ArrayList getLockWftn_id(Connection conn, String keyWftn_id, String keyWfn_id) throws WorkFlowException {
        // Returns the lock-side node ids held by the task of keyWftn_id. An empty keyWfn_id
        // matches keys placed from any flow node; otherwise only keys recorded with that node id
        // match. The list is empty when nothing is active.
        ArrayList arrayList = null;
        try {
            arrayList = privateGetLockWftn_id(conn, keyWftn_id, keyWfn_id);

        } catch (Exception e) {
            System.out.println("WorkFlow.getLockWftn_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getLockWftn_id:根据KEY的任务节点序号和KEY的流程节点ID获得LOCK的任务节点序号失败。");
        }
        return arrayList;
    }

    /**
     * Pooled variant of the above; the list is returned after the connection is closed, so it
     * holds plain strings with no open database handle.
     */
    public ArrayList getLockWftn_id(String keyWftn_id, String keyWfn_id) throws WorkFlowException {
        Connection conn = null;
        ArrayList arrayList = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            arrayList = getLockWftn_id(conn, keyWftn_id, keyWfn_id);

        } catch (Exception e) {
            System.out.println("WorkFlow.getLockWftn_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getLockWftn_id:根据KEY的任务节点序号和KEY的流程节点ID获得LOCK的任务节点序号失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return arrayList;
    }

    /*
    返回指定LOCK任务的锁键keyWft_id
     */
    public ArrayList getKeyWft_id(Connection conn, String lockWftn_id, String keyWfn_id) throws WorkFlowException {
        // Returns the task ids that hold active keys on lockWftn_id. The key side is stored per
        // task, so the list contains task ids, not node ids.
        ArrayList arrayList = null;
        try {
            arrayList = privateGetKeyWft_id(conn, lockWftn_id, keyWfn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.getKeyWft_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getKeyWft_id:根据LOCK的任务节点序号和KEY的流程节点ID获得KEY的任务序号失败。");
        }
        return arrayList;
    }

    /**
     * Pooled variant of getKeyWft_id; an empty keyWfn_id matches keys from any flow node.
     */
    public ArrayList getKeyWft_id(String lockWftn_id, String keyWfn_id) throws WorkFlowException {
        Connection conn = null;
        ArrayList arrayList = null;
        try {
            DbConnection db = new DbConnection(WorkFlowConstants.DS_NAME);
            conn = db.connectByPool();
            arrayList = getKeyWft_id(conn, lockWftn_id, keyWfn_id);
        } catch (Exception e) {
            System.out.println("WorkFlow.getKeyWft_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getKeyWft_id:根据LOCK的任务节点序号和KEY的流程节点ID获得KEY的任务序号失败。");
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
            } catch (Exception ex) {}
        }
        return arrayList;
    }

    /**
     * Builds one of two queries on active (state '1') t_KeyLock rows for an exact lock node. With
     * keyWfn_id "" the second parameter is neither in the SQL nor bound, so the placeholders and
     * binds always match. A null keyWfn_id throws on equals and comes back as WorkFlowException.
     */
    private ArrayList privateGetKeyWft_id(Connection conn, String lockWftn_id, String keyWfn_id) throws WorkFlowException {
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "";
            if (keyWfn_id.equals("")) {
                sql = "select keyWft_id from t_KeyLock where lockWftn_id=? " +
                        "and state='1'";
            } else {
                sql = "select keyWft_id from t_KeyLock where lockWftn_id=? " +
                        "and keyWfn_id=? " +
                        "and state='1'";
            }

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, lockWftn_id);
            if (!keyWfn_id.equals("")) {
                pstmt.setString(2, keyWfn_id);
            }
            rs = pstmt.executeQuery();

            // The list is created only after the query succeeds, so on a normal return it is never
            // null, only possibly empty.
            arrayList = new ArrayList();

            while (rs.next()) {
                arrayList.add(rs.getString("keyWft_id"));
            }
            // Closing here and again in finally leaves no handle open on any path; under JDBC,
            // closing an already closed object has no effect.
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.privateGetKeyWft_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateGetKeyWft_id:根据LOCK的任务节点序号和KEY的流程节点ID获得KEY的任务序号失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return arrayList;
    }

    /**
     * Mirror of privateGetKeyWft_id. It matches the key task instead of the lock node and collects
     * lock node ids.
     */
    private ArrayList privateGetLockWftn_id(Connection conn, String keyWftn_id, String keyWfn_id) throws WorkFlowException {
        ArrayList arrayList = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // Turns the key node id into its task id, e.g. "B_4_2" becomes "B_4", because
            // t_KeyLock stores the key side per task. An id without "_" makes lastIndexOf return
            // -1 and substring throw.
            String keyWft_id = keyWftn_id.substring(0, keyWftn_id.lastIndexOf("_"));

            String sql = "";
            if (keyWfn_id.equals("")) {
                sql = "select lockWftn_id from t_KeyLock where keyWft_id=? " +
                        "and state='1'";
            } else {
                sql = "select lockWftn_id from t_KeyLock where keyWft_id=? " +
                        "and keyWfn_id=? " +
                        "and state='1'";
            }

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, keyWft_id);
            if (!keyWfn_id.equals("")) {
                pstmt.setString(2, keyWfn_id);
            }
            rs = pstmt.executeQuery();

            arrayList = new ArrayList();

            while (rs.next()) {
                arrayList.add(rs.getString("lockWftn_id"));
            }
            rs.close();
            pstmt.close();

        } catch (Exception e) {
            System.out.println("WorkFlow.privateGetLockWftn_id error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateGetLockWftn_id:根据KEY的任务节点序号和KEY的流程节点ID获得LOCK的任务节点序号失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return arrayList;
    }

    /**
     * Creates the first node of a new task. It gets a new task id for the flow and a node id
     * within it from WorkFlowID, and fills the caller's TaskInfo with them and fixed starting
     * values. It writes the t_TaskInfo row through TaskInfoDAO, then inserts one handover row per
     * assigned user, and returns the node id.
     */
    private String privateBeginTask(Connection conn, String userId, TaskInfo taskInfo,
            TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            WorkFlowID workFlowID = new WorkFlowID();
            // The node id is requested from the task id, in that order. Other methods recover a
            // task id by cutting a node id at its last "_", so the two must be generated from one
            // another.
            String wft_id = workFlowID.getWft_Id(conn, taskInfo.getWf_id());
            String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

            // Yields "" when t_userInfo has no row for the id; the empty name is then stored
            // rather than treated as an error.
            String userName = getUserNameByUserId(conn, userId);

            taskInfo.setWftn_id(wftn_id);
            taskInfo.setWft_id(wft_id);
            taskInfo.setStartUserId(userId);

            // A non-empty startUserName set by the caller wins over the lookup. getStartUserName
            // must not return null, or equals throws and no task is created.
            if (taskInfo.getStartUserName().equals("")) {
                taskInfo.setStartUserName(userName);
            }

            // beginTask writes "2" and fork writes "1" here, which is how the two kinds of task
            // differ in this column. lockNum and keyNum start at "0", so later lock and unlock
            // calls parse a number and count from it.
            taskInfo.setChildTask("2");
            taskInfo.setState("1");
            taskInfo.setLockNum("0");
            taskInfo.setKeyNum("0");
            taskInfo.setWorkUserId(userId);
            taskInfo.setWorkUserName(userName);

            //deal with path,add WFTN_ID parameter
            taskInfo.setPath(privateDealPath(taskInfo.getPath(), wftn_id));

            //deal with passNum
            /*
             规则：
               如果为"-1"，则在taskUserInfoList中获取全部待审批人，并赋予passNum值
               如果为""，则将默认值"1"赋予passNum
               否则，按照指定值进行设定
             */
            String passNum = "1";
            // Worked example: "-1" with three assigned users gives "3", so three approvals are
            // needed; " 2 " gives "2". "-1" with an empty user list gives "0", which the first
            // later countdown takes to -1 and treats as done. Any other text is stored trimmed and
            // later fails Integer.valueOf if it is not a number.
            if (taskInfo.getPassNum().trim().equals("-1")) {
                passNum = getPassNum(taskUserInfoList);
            } else if (taskInfo.getPassNum().trim().equals("")) {
                passNum = "1";
            } else {
                passNum = taskInfo.getPassNum().trim();
            }
            taskInfo.setPassNum(passNum);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            // The task row is written before the handover rows. If inserting users fails, the
            // exception reaches the caller after the task row has already been written on this
            // connection.
            taskInfoDAO.createTaskInfo(conn, taskInfo);

            privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

            // Clears only the local reference; the caller's object keeps every value set above.
            taskInfo = null;

            result = wftn_id;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateBeginTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateBeginTask:发起一个新任务失败。");
        }
        return result;
    }

    /**
     * Same steps as the overload above, with the caller's userName replacing the t_userInfo lookup
     * for the work user and, when startUserName is empty, the start user.
     */
    private String privateBeginTask(Connection conn, String userId, String userName, TaskInfo taskInfo,
                                    TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            WorkFlowID workFlowID = new WorkFlowID();
            String wft_id = workFlowID.getWft_Id(conn, taskInfo.getWf_id());
            String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

            taskInfo.setWftn_id(wftn_id);
            taskInfo.setWft_id(wft_id);
            taskInfo.setStartUserId(userId);

            if (taskInfo.getStartUserName().equals("")) {
                taskInfo.setStartUserName(userName);
            }

            taskInfo.setChildTask("2");
            taskInfo.setState("1");
            taskInfo.setLockNum("0");
            taskInfo.setKeyNum("0");
            taskInfo.setWorkUserId(userId);
            taskInfo.setWorkUserName(userName);

            //deal with path,add WFTN_ID parameter
            taskInfo.setPath(privateDealPath(taskInfo.getPath(), wftn_id));

            //deal with passNum
            /*
             规则：
               如果为"-1"，则在taskUserInfoList中获取全部待审批人，并赋予passNum值
               如果为""，则将默认值"1"赋予passNum
               否则，按照指定值进行设定
             */
            String passNum = "1";
            if (taskInfo.getPassNum().trim().equals("-1")) {
                passNum = getPassNum(taskUserInfoList);
            } else if (taskInfo.getPassNum().trim().equals("")) {
                passNum = "1";
            } else {
                passNum = taskInfo.getPassNum().trim();
            }
            taskInfo.setPassNum(passNum);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            taskInfoDAO.createTaskInfo(conn, taskInfo);

            privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

            taskInfo = null;
            result = wftn_id;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateBeginTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateBeginTask:发起一个新任务失败。");
        }
        return result;
    }

    /**
     * Creates a child task. Unlike privateBeginTask, its start user name is always the looked-up
     * one, childTask is "1", and fatherWftn_id records the parent node. That field is the only
     * link to the parent written here. The child's task id is new, from the flow's wf_id, and the
     * parent's row is neither read nor changed.
     */
    private String privateFork(Connection conn, String userId, String fatherWftn_id,
            TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            WorkFlowID workFlowID = new WorkFlowID();
            String wft_id = workFlowID.getWft_Id(conn, taskInfo.getWf_id());
            String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

            String userName = getUserNameByUserId(conn, userId);

            taskInfo.setWftn_id(wftn_id);
            taskInfo.setWft_id(wft_id);
            taskInfo.setStartUserId(userId);
            // Overwrites any caller-supplied startUserName, unlike privateBeginTask, which keeps a
            // non-empty one.
            taskInfo.setStartUserName(userName);
            taskInfo.setChildTask("1");
            taskInfo.setState("1");
            taskInfo.setLockNum("0");
            taskInfo.setKeyNum("0");
            taskInfo.setWorkUserId(userId);
            taskInfo.setWorkUserName(userName);
            // Stored as given, without checking that such a node exists.
            taskInfo.setFatherWftn_id(fatherWftn_id);

            //deal with path,add WFTN_ID parameter
            taskInfo.setPath(privateDealPath(taskInfo.getPath(), wftn_id));

            //deal with passNum
            /*
             规则：
               如果为"-1"，则在taskUserInfoList中获取全部待审批人，并赋予passNum值
               如果为""，则将默认值"1"赋予passNum
               否则，按照指定值进行设定
             */
            String passNum = "1";
            if (taskInfo.getPassNum().trim().equals("-1")) {
                passNum = getPassNum(taskUserInfoList);
            } else if (taskInfo.getPassNum().trim().equals("")) {
                passNum = "1";
            } else {
                passNum = taskInfo.getPassNum().trim();
            }
            taskInfo.setPassNum(passNum);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            // As in privateBeginTask, the task row is written before the handover rows, and a
            // later failure leaves that row written.
            taskInfoDAO.createTaskInfo(conn, taskInfo);

            privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

            taskInfo = null;

            result = wftn_id;

        } catch (Exception e) {
            System.out.println("WorkFlow.privateFork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateFork:发起一个新的子任务失败。");
        }
        return result;
    }

    /**
     * Same as the fork above with the caller's userName; an empty userName is stored as given for
     * both the start and work user.
     */
    private String privateFork(Connection conn, String userId, String userName, String fatherWftn_id,
                               TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            WorkFlowID workFlowID = new WorkFlowID();
            String wft_id = workFlowID.getWft_Id(conn, taskInfo.getWf_id());
            String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

            taskInfo.setWftn_id(wftn_id);
            taskInfo.setWft_id(wft_id);
            taskInfo.setStartUserId(userId);
            taskInfo.setStartUserName(userName);
            taskInfo.setChildTask("1");
            taskInfo.setState("1");
            taskInfo.setLockNum("0");
            taskInfo.setKeyNum("0");
            taskInfo.setWorkUserId(userId);
            taskInfo.setWorkUserName(userName);
            taskInfo.setFatherWftn_id(fatherWftn_id);

            //deal with path,add WFTN_ID parameter
            taskInfo.setPath(privateDealPath(taskInfo.getPath(), wftn_id));

            //deal with passNum
            /*
             规则：
               如果为"-1"，则在taskUserInfoList中获取全部待审批人，并赋予passNum值
               如果为""，则将默认值"1"赋予passNum
               否则，按照指定值进行设定
             */
            String passNum = "1";
            if (taskInfo.getPassNum().trim().equals("-1")) {
                passNum = getPassNum(taskUserInfoList);
            } else if (taskInfo.getPassNum().trim().equals("")) {
                passNum = "1";
            } else {
                passNum = taskInfo.getPassNum().trim();
            }
            taskInfo.setPassNum(passNum);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            taskInfoDAO.createTaskInfo(conn, taskInfo);

            privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

            taskInfo = null;

            result = wftn_id;

        } catch (Exception e) {
            System.out.println("WorkFlow.privateFork error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateFork:发起一个新的子任务失败。");
        }
        return result;
    }

    /**
     * Counts one approval on fatherWftn_id and, when none remain, creates the next node in the
     * same task. Trace with passNum "2": the first call leaves 1, drops the caller's handover row
     * and returns "2". The second call reaches 0, copies the node into a new row, marks the father
     * "2", fills the copy from taskInfo, adds its users and returns "1".
     */
    private String privateNextTaskNode(Connection conn, String userId, String fatherWftn_id,
            TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            /*
             先检查一下fatherWftn_id的状态，如果被锁:3或结束:2，则返回相应值
             */
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            // The father row must exist; its state and passNum drive every branch below.
            TaskInfo fatherTaskInfo = taskInfoDAO.getTaskInfo(conn, fatherWftn_id);
            if (fatherTaskInfo.getState().equals("3")) {
                return "2";
            } else if (fatherTaskInfo.getState().equals("2")) {
                return "3";
            } else {
                // The new node reuses the father's task id, so it shares wft_id with every earlier
                // node of the task and is reached by task-wide end operations.
                String wft_id = fatherTaskInfo.getWft_id();
                WorkFlowID workFlowID = new WorkFlowID();
                String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

                // Stored before the passNum check, so it changes even when approvals remain and no
                // new row is made.
                wftn_idWhenNextTaskNode = wftn_id;

                String userName = getUserNameByUserId(conn, userId);

                // passNum is stored as text; a non-numeric value throws NumberFormatException
                // here, and the whole call fails before any write.
                int passNum = Integer.valueOf(fatherTaskInfo.getPassNum());
                passNum = passNum - 1; //将剩余待审批人减一
                System.out.println("passNum=" + passNum);
                // The count can already be 0 or negative, for instance from an empty user list
                // under "-1"; then the first call advances at once.
                if (passNum <= 0) { //所有人全部审批完毕，任务结束，准备生成下一个任务
                    //将fatherWftn_id的记录COPY成一条新的记录，新生命从这里派生
                    nextNodeInsert(conn, fatherWftn_id, wftn_id);

                    //set new workUserId,workUserName
                    //将父记录的值置为"审批结束"
                    TaskInfo taskInfoVal = new TaskInfo();
                    taskInfoVal.setWorkUserId(userId);
                    taskInfoVal.setWorkUserName(userName);
                    
                    // The father keeps the lowered count, 0 or below; for example 1 becomes 0.
                    taskInfoVal.setPassNum(String.valueOf(passNum));
                    
                    taskInfoVal.setState("2");
                    TaskInfo taskInfoCon = new TaskInfo();
                    taskInfoCon.setWftn_id(fatherWftn_id);
                    // The father is located by the condition object holding only its node id, and
                    // the value object carries the user, count and state "2".
                    taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE1, taskInfoVal, taskInfoCon);

                    taskInfoVal = null;
                    taskInfoCon = null;

                    //用传入的taskInfo中的值更新新记录
                    taskInfoVal = new TaskInfo();
                    // The new node's routing and business fields come from the caller's TaskInfo,
                    // not from the father.
                    taskInfoVal.setWf_id(taskInfo.getWf_id());
                    taskInfoVal.setWfn_id(taskInfo.getWfn_id());
                    taskInfoVal.setWf_engName(taskInfo.getWf_engName());
                    taskInfoVal.setWf_chnName(taskInfo.getWf_chnName());
                    taskInfoVal.setRemindDate(taskInfo.getRemindDate());
                    taskInfoVal.setBigSort(taskInfo.getBigSort());
                    taskInfoVal.setSmallSort(taskInfo.getSmallSort());
                    taskInfoVal.setTitle(taskInfo.getTitle());
                    taskInfoVal.setLayOut(taskInfo.getLayOut());
                    taskInfoVal.setNodeType(taskInfo.getNodeType());
                    taskInfoVal.setPath(taskInfo.getPath());
                    taskInfoVal.setWfn_engName(taskInfo.getWfn_engName());
                    taskInfoVal.setWfn_chnName(taskInfo.getWfn_chnName());
                    taskInfoVal.setState("1");
                    taskInfoVal.setPassNum(taskInfo.getPassNum());
                    taskInfoVal.setStateDesc(taskInfo.getStateDesc());
                    taskInfoVal.setWorkUserId(userId);
                    taskInfoVal.setWorkUserName(userName);
                    taskInfoVal.setExpectDate(taskInfo.getExpectDate());
                    taskInfoVal.setRelatePath(taskInfo.getRelatePath());
                    // Links the new node back to the node it was created from; any preWftn_id in
                    // the caller's TaskInfo is not used.
                    taskInfoVal.setPreWftn_id(fatherWftn_id); 
                    taskInfoVal.setPreWorkUserId(taskInfo.getPreWorkUserId());
                    taskInfoVal.setPreWorkUserName(taskInfo.getPreWorkUserName());
                    taskInfoVal.setPreCorpId(taskInfo.getPreCorpId());
                    taskInfoVal.setWorkDesc1(taskInfo.getWorkDesc1());
                    taskInfoVal.setWorkDesc2(taskInfo.getWorkDesc2());
                    taskInfoVal.setNumber1(taskInfo.getNumber1());
                    taskInfoVal.setNumber2(taskInfo.getNumber2());
                    taskInfoVal.setRefNo1(taskInfo.getRefNo1());
                    taskInfoVal.setRefNo2(taskInfo.getRefNo2());
                    taskInfoVal.setRefNo3(taskInfo.getRefNo3());
                    taskInfoVal.setRefNo4(taskInfo.getRefNo4());
                    taskInfoVal.setRefNo5(taskInfo.getRefNo5());
                    taskInfoVal.setBuyerCountryCode(taskInfo.getBuyerCountryCode());
                    taskInfoVal.setBankCountryCode(taskInfo.getBankCountryCode());
                    taskInfoVal.setExportId(taskInfo.getExportId());
                    taskInfoVal.setPolicyNo(taskInfo.getPolicyNo());
                    taskInfoVal.setAreaCode(taskInfo.getAreaCode());
                    taskInfoVal.setCorpId(taskInfo.getCorpId());
                    taskInfoVal.setBuyerNo(taskInfo.getBuyerNo());
                    taskInfoVal.setBankNo(taskInfo.getBankNo());
                    taskInfoVal.setProjectNo(taskInfo.getProjectNo());
                    taskInfoVal.setClaimNo(taskInfo.getClaimNo());
                    taskInfoVal.setInsuranceType(taskInfo.getInsuranceType());
                    //deal with path,add WFTN_ID parameter
                    taskInfoVal.setPath(privateDealPath(taskInfoVal.getPath(), wftn_id));
                    //deal with passNum
                    String passNum1 = "1";
                    // The new node's own approval count is resolved with the rule used at task
                    // start, counting the users assigned to the new node when it is "-1".
                    if (taskInfo.getPassNum().trim().equals("-1")) {
                        passNum1 = getPassNum(taskUserInfoList);
                    } else if (taskInfo.getPassNum().trim().equals("")) {
                        passNum1 = "1";
                    } else {
                        passNum1 = taskInfo.getPassNum().trim();
                    }
                    taskInfoVal.setPassNum(passNum1);


                    taskInfoCon = new TaskInfo();
                    taskInfoCon.setWftn_id(wftn_id);
                    // The update is keyed on the new node id only, so the father row, already
                    // marked "2", is not touched by it.
                    taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE2, taskInfoVal, taskInfoCon);
                    taskInfoVal = null;
                    taskInfoCon = null;

                    // Handover rows for the new node carry the shared task id and the new node id;
                    // the father's handover rows are not removed in this branch.
                    privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

                    result = "1";  //所有人已被处理完毕
                } else { //还有人需要处理
                    //从交接表中去掉本人的记录，然后再继续对当前的passNum值进行更新
                    TaskUserInfo taskUserInfo = new TaskUserInfo();
                    taskUserInfo.setWftn_id(fatherWftn_id);
                    taskUserInfo.setUserId(userId);
                    TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                    taskUserInfoDAO.dropTaskUserInfo(conn, taskUserInfo);
                    taskUserInfo = null;

                    //set new workUserId,workUserName
                    TaskInfo updateTaskInfo = new TaskInfo();
                    updateTaskInfo.setWftn_id(fatherWftn_id);
                    updateTaskInfo.setWorkUserId(userId);
                    updateTaskInfo.setWorkUserName(userName);
                    updateTaskInfo.setPassNum(String.valueOf(passNum));
                    
                    // The father's id travels on the same object as the new values, since this
                    // overload takes no separate condition object.
                    taskInfoDAO.renewTaskInfo(conn, updateTaskInfo);
                    updateTaskInfo = null;
                    result = "2";  //还有其它人未处理
                }
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateNextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateNextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        }
        return result;
    }

    /**
     * Same as the overload above, with the caller's userName written as the work user name on the
     * father and the new node; no t_userInfo lookup.
     */
    private String privateNextTaskNode(Connection conn, String userId, String userName, String fatherWftn_id,
                                       TaskInfo taskInfo, TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "";
        try {
            /*
             先检查一下fatherWftn_id的状态，如果被锁:3或结束:2，则返回相应值
             */
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            TaskInfo fatherTaskInfo = taskInfoDAO.getTaskInfo(conn, fatherWftn_id);
            if (fatherTaskInfo.getState().equals("3")) {
                return "2";
            } else if (fatherTaskInfo.getState().equals("2")) {
                return "3";
            } else {
                String wft_id = fatherTaskInfo.getWft_id();
                WorkFlowID workFlowID = new WorkFlowID();
                String wftn_id = workFlowID.getWftn_Id(conn, wft_id);

                // As in the other overload, set before the count check, so a "2" result for
                // remaining approvals still replaces the stored id.
                wftn_idWhenNextTaskNode = wftn_id;

                int passNum = Integer.valueOf(fatherTaskInfo.getPassNum());
                passNum = passNum - 1; //将剩余待审批人减一
                System.out.println("passNum=" + passNum);
                if (passNum <= 0) { //所有人全部审批完毕，任务结束，准备生成下一个任务
                    //将fatherWftn_id的记录COPY成一条新的记录，新生命从这里派生
                    nextNodeInsert(conn, fatherWftn_id, wftn_id);

                    //set new workUserId,workUserName
                    //将父记录的值置为"审批结束"
                    TaskInfo taskInfoVal = new TaskInfo();
                    taskInfoVal.setWorkUserId(userId);
                    taskInfoVal.setWorkUserName(userName);

                    taskInfoVal.setPassNum(String.valueOf(passNum));

                    taskInfoVal.setState("2");
                    TaskInfo taskInfoCon = new TaskInfo();
                    taskInfoCon.setWftn_id(fatherWftn_id);
                    taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE1, taskInfoVal, taskInfoCon);

                    taskInfoVal = null;
                    taskInfoCon = null;

                    //用传入的taskInfo中的值更新新记录
                    taskInfoVal = new TaskInfo();
                    taskInfoVal.setWf_id(taskInfo.getWf_id());
                    taskInfoVal.setWfn_id(taskInfo.getWfn_id());
                    taskInfoVal.setWf_engName(taskInfo.getWf_engName());
                    taskInfoVal.setWf_chnName(taskInfo.getWf_chnName());
                    taskInfoVal.setRemindDate(taskInfo.getRemindDate());
                    taskInfoVal.setBigSort(taskInfo.getBigSort());
                    taskInfoVal.setSmallSort(taskInfo.getSmallSort());
                    taskInfoVal.setTitle(taskInfo.getTitle());
                    taskInfoVal.setLayOut(taskInfo.getLayOut());
                    taskInfoVal.setNodeType(taskInfo.getNodeType());
                    taskInfoVal.setPath(taskInfo.getPath());
                    taskInfoVal.setWfn_engName(taskInfo.getWfn_engName());
                    taskInfoVal.setWfn_chnName(taskInfo.getWfn_chnName());
                    taskInfoVal.setState("1");
                    taskInfoVal.setPassNum(taskInfo.getPassNum());
                    taskInfoVal.setStateDesc(taskInfo.getStateDesc());
                    taskInfoVal.setWorkUserId(userId);
                    taskInfoVal.setWorkUserName(userName);
                    taskInfoVal.setExpectDate(taskInfo.getExpectDate());
                    taskInfoVal.setRelatePath(taskInfo.getRelatePath());
                    taskInfoVal.setPreWftn_id(fatherWftn_id);
                    taskInfoVal.setPreWorkUserId(taskInfo.getPreWorkUserId());
                    taskInfoVal.setPreWorkUserName(taskInfo.getPreWorkUserName());
                    taskInfoVal.setPreCorpId(taskInfo.getPreCorpId());
                    taskInfoVal.setWorkDesc1(taskInfo.getWorkDesc1());
                    taskInfoVal.setWorkDesc2(taskInfo.getWorkDesc2());
                    taskInfoVal.setNumber1(taskInfo.getNumber1());
                    taskInfoVal.setNumber2(taskInfo.getNumber2());
                    taskInfoVal.setRefNo1(taskInfo.getRefNo1());
                    taskInfoVal.setRefNo2(taskInfo.getRefNo2());
                    taskInfoVal.setRefNo3(taskInfo.getRefNo3());
                    taskInfoVal.setRefNo4(taskInfo.getRefNo4());
                    taskInfoVal.setRefNo5(taskInfo.getRefNo5());
                    taskInfoVal.setBuyerCountryCode(taskInfo.getBuyerCountryCode());
                    taskInfoVal.setBankCountryCode(taskInfo.getBankCountryCode());
                    taskInfoVal.setExportId(taskInfo.getExportId());
                    taskInfoVal.setPolicyNo(taskInfo.getPolicyNo());
                    taskInfoVal.setAreaCode(taskInfo.getAreaCode());
                    taskInfoVal.setCorpId(taskInfo.getCorpId());
                    taskInfoVal.setBuyerNo(taskInfo.getBuyerNo());
                    taskInfoVal.setBankNo(taskInfo.getBankNo());
                    taskInfoVal.setProjectNo(taskInfo.getProjectNo());
                    taskInfoVal.setClaimNo(taskInfo.getClaimNo());
                    taskInfoVal.setInsuranceType(taskInfo.getInsuranceType());
                    //deal with path,add WFTN_ID parameter
                    taskInfoVal.setPath(privateDealPath(taskInfoVal.getPath(), wftn_id));
                    //deal with passNum
                    String passNum1 = "1";
                    if (taskInfo.getPassNum().trim().equals("-1")) {
                        passNum1 = getPassNum(taskUserInfoList);
                    } else if (taskInfo.getPassNum().trim().equals("")) {
                        passNum1 = "1";
                    } else {
                        passNum1 = taskInfo.getPassNum().trim();
                    }
                    taskInfoVal.setPassNum(passNum1);


                    taskInfoCon = new TaskInfo();
                    taskInfoCon.setWftn_id(wftn_id);
                    taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE2, taskInfoVal, taskInfoCon);
                    taskInfoVal = null;
                    taskInfoCon = null;

                    // The new node's handover rows are written last, after both the father and the
                    // new row have been updated.
                    privateInsertTaskUserInfo(conn, taskUserInfoList, wft_id, wftn_id);

                    result = "1";  //所有人已被处理完毕
                } else { //还有人需要处理
                    //从交接表中去掉本人的记录，然后再继续对当前的passNum值进行更新
                    TaskUserInfo taskUserInfo = new TaskUserInfo();
                    taskUserInfo.setWftn_id(fatherWftn_id);
                    taskUserInfo.setUserId(userId);
                    TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                    taskUserInfoDAO.dropTaskUserInfo(conn, taskUserInfo);
                    taskUserInfo = null;

                    //set new workUserId,workUserName
                    TaskInfo updateTaskInfo = new TaskInfo();
                    updateTaskInfo.setWftn_id(fatherWftn_id);
                    updateTaskInfo.setWorkUserId(userId);
                    updateTaskInfo.setWorkUserName(userName);
                    updateTaskInfo.setPassNum(String.valueOf(passNum));

                    taskInfoDAO.renewTaskInfo(conn, updateTaskInfo);
                    updateTaskInfo = null;
                    result = "2";  //还有其它人未处理
                }
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateNextTaskNode error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateNextTaskNode:驱动一个任务从一个节点到指定的下一个节点失败。");
        }
        return result;
    }

    /**
     * Creates one key-lock link. It reads the lock node's lockNum and the key node's keyNum, adds
     * one to each, and writes them back with the user and descriptions through TaskInfoDAO types 3
     * and 4. It then inserts an active t_KeyLock row. Each call raises both counters again, since
     * no check for an existing pair is made here.
     */
    private void privateLock(Connection conn, String userId, String key_wfn_id, String key_wftn_id,
            String lock_wftn_id, String lockDesc, String keyDesc) throws WorkFlowException {
        try {
            String userName = getUserNameByUserId(conn, userId);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, lock_wftn_id);
            lockTaskInfo.getPath();
            // Example: lockNum "0" becomes 1 and keyNum "2" becomes 3. Counters that are not
            // numeric text make Integer.valueOf throw before any update.
            int lockNum = Integer.valueOf(lockTaskInfo.getLockNum());
            lockTaskInfo = null;

            lockNum++;

            TaskInfo keyTaskInfo = taskInfoDAO.getTaskInfo(conn, key_wftn_id);
            int keyNum = Integer.valueOf(keyTaskInfo.getKeyNum());
            keyTaskInfo = null;

            keyNum++;

            TaskInfo lockTaskInfoVal = new TaskInfo();
            TaskInfo lockTaskInfoCon = new TaskInfo();
            lockTaskInfoVal.setWorkUserId(userId);
            lockTaskInfoVal.setWorkUserName(userName);
            lockTaskInfoVal.setLockNum(String.valueOf(lockNum));
            lockTaskInfoVal.setStateDesc(lockDesc);
            System.out.println("被锁：" + lock_wftn_id);
            lockTaskInfoCon.setWftn_id(lock_wftn_id);
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE3, lockTaskInfoVal, lockTaskInfoCon);
            lockTaskInfoVal = null;
            lockTaskInfoCon = null;

            TaskInfo keyTaskInfoVal = new TaskInfo();
            TaskInfo keyTaskInfoCon = new TaskInfo();
            keyTaskInfoVal.setWorkUserId(userId);
            keyTaskInfoVal.setWorkUserName(userName);
            keyTaskInfoVal.setKeyNum(String.valueOf(keyNum));
            keyTaskInfoVal.setStateDesc(keyDesc);
            System.out.println("钥匙：" + key_wftn_id);
            keyTaskInfoCon.setWftn_id(key_wftn_id);
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE4, keyTaskInfoVal, keyTaskInfoCon);
            keyTaskInfoVal = null;
            keyTaskInfoCon = null;

            KeyLock keyLock = new KeyLock();
            // The key side is stored per task, and the lock side both per task and per node. For
            // example, key "K_1_3" stores "K_1", and lock "L_9_2" stores "L_9" and "L_9_2". Either
            // id lacking "_" throws here, after both counter updates were already written.
            keyLock.setKeyWft_id(key_wftn_id.substring(0, key_wftn_id.lastIndexOf("_")));
            // key_wfn_id is kept so getLockWftn_id can filter keys by the flow node that placed
            // them.
            keyLock.setKeyWfn_id(key_wfn_id);
            keyLock.setLockWft_id(lock_wftn_id.substring(0, lock_wftn_id.lastIndexOf("_")));
            keyLock.setLockWftn_id(lock_wftn_id);
            keyLock.setState("1");
            KeyLockDAO keyLockDAO = new KeyLockDAO();
            keyLockDAO.createKeyLock(conn, keyLock);
            keyLock = null;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateLock:对指定的两个任务建立LOCK关系失败。");
        }
    }

    /**
     * Same as above with the caller's userName; the counter updates, then the link insert, run in
     * the same order.
     */
    private void privateLock(Connection conn, String userId, String userName, String key_wfn_id, String key_wftn_id,
                             String lock_wftn_id, String lockDesc, String keyDesc) throws WorkFlowException {
        try {
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, lock_wftn_id);
            lockTaskInfo.getPath();
            int lockNum = Integer.valueOf(lockTaskInfo.getLockNum());
            lockTaskInfo = null;

            lockNum++;

            TaskInfo keyTaskInfo = taskInfoDAO.getTaskInfo(conn, key_wftn_id);
            int keyNum = Integer.valueOf(keyTaskInfo.getKeyNum());
            keyTaskInfo = null;

            keyNum++;

            TaskInfo lockTaskInfoVal = new TaskInfo();
            TaskInfo lockTaskInfoCon = new TaskInfo();
            lockTaskInfoVal.setWorkUserId(userId);
            lockTaskInfoVal.setWorkUserName(userName);
            lockTaskInfoVal.setLockNum(String.valueOf(lockNum));
            lockTaskInfoVal.setStateDesc(lockDesc);
            System.out.println("被锁：" + lock_wftn_id);
            lockTaskInfoCon.setWftn_id(lock_wftn_id);
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE3, lockTaskInfoVal, lockTaskInfoCon);
            lockTaskInfoVal = null;
            lockTaskInfoCon = null;

            TaskInfo keyTaskInfoVal = new TaskInfo();
            TaskInfo keyTaskInfoCon = new TaskInfo();
            keyTaskInfoVal.setWorkUserId(userId);
            keyTaskInfoVal.setWorkUserName(userName);
            keyTaskInfoVal.setKeyNum(String.valueOf(keyNum));
            keyTaskInfoVal.setStateDesc(keyDesc);
            System.out.println("钥匙：" + key_wftn_id);
            keyTaskInfoCon.setWftn_id(key_wftn_id);
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE4, keyTaskInfoVal, keyTaskInfoCon);
            keyTaskInfoVal = null;
            keyTaskInfoCon = null;

            KeyLock keyLock = new KeyLock();
            keyLock.setKeyWft_id(key_wftn_id.substring(0, key_wftn_id.lastIndexOf("_")));
            keyLock.setKeyWfn_id(key_wfn_id);
            keyLock.setLockWft_id(lock_wftn_id.substring(0, lock_wftn_id.lastIndexOf("_")));
            keyLock.setLockWftn_id(lock_wftn_id);
            keyLock.setState("1");
            KeyLockDAO keyLockDAO = new KeyLockDAO();
            keyLockDAO.createKeyLock(conn, keyLock);
            keyLock = null;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateLock:对指定的两个任务建立LOCK关系失败。");
        }
    }

    /**
     * Locks a single node by moving it from state "1" to "3" via TYPE9; nodes in any other state
     * are skipped silently. The state is trimmed before comparison, so a padded value such as "1 "
     * still matches.
     */
    private void privateSingleLock(Connection conn, String userId, String wftn_id, String lockDesc)
            throws WorkFlowException {
        try {
            String userName = getUserNameByUserId(conn, userId);
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            String state = lockTaskInfo.getState().trim();
            if (state.equals("1")) {
                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setState("3");
                lockTaskInfoVal.setStateDesc(lockDesc);
                lockTaskInfoCon.setWftn_id(wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE9, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateSingleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateSingleLock:单独锁住指定的节点失败。");
        }
    }

    /**
     * Same as above with the caller's userName instead of a lookup.
     */
    private void privateSingleLock(Connection conn, String userId, String userName, String wftn_id, String lockDesc)
            throws WorkFlowException {
        try {
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            String state = lockTaskInfo.getState().trim();
            if (state.equals("1")) {
                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setState("3");
                lockTaskInfoVal.setStateDesc(lockDesc);
                lockTaskInfoCon.setWftn_id(wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE9, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateSingleLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateSingleLock:单独锁住指定的节点失败。");
        }
    }

    /**
     * Reverse of privateSingleLock: only state "3" is changed back to "1", with unLockDesc as the
     * description. Other states produce no write and no error.
     */
    private void privateSingleUnLock(Connection conn, String userId, String wftn_id, String unLockDesc)
            throws WorkFlowException {
        try {
            String userName = getUserNameByUserId(conn, userId);
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            String state = lockTaskInfo.getState().trim();
            if (state.equals("3")) {
                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setState("1");
                lockTaskInfoVal.setStateDesc(unLockDesc);
                lockTaskInfoCon.setWftn_id(wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE9, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateSingleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateSingleUnLock:单独解开指定的节点失败。");
        }
    }

    /**
     * Same as above with the caller's userName.
     */
    private void privateSingleUnLock(Connection conn, String userId, String userName, String wftn_id, String unLockDesc)
            throws WorkFlowException {
        try {
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

            TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            String state = lockTaskInfo.getState().trim();
            if (state.equals("3")) {
                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setState("1");
                lockTaskInfoVal.setStateDesc(unLockDesc);
                lockTaskInfoCon.setWftn_id(wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE9, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateSingleUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateSingleUnLock:单独解开指定的节点失败。");
        }
    }

    /*
    返回解锁后是否还有锁存在："0"无锁，"1"仍有锁，"2"此KEY并未锁它
     */
    private String privateUnLock(Connection conn, String userId, String key_wftn_id,
                                 String lock_wftn_id, String unLockDesc) throws WorkFlowException {
        String result = "";
        try {
            // The key side of t_KeyLock is stored per task, so any node of the key task releases
            // the lock, not only the node that placed it. Example: key node "WF1_2_5" is matched
            // as "WF1_2". The id must contain "_", or substring throws and the call fails.
            String key_wft_id = key_wftn_id.substring(0, key_wftn_id.lastIndexOf("_"));
            // selectKeyLock answers "1" when at least one active row links this key task to this
            // lock node, else "0". Counters are touched only in the "1" case, so releasing an
            // absent link returns "2" with no writes.
            String state = selectKeyLock(conn, key_wft_id, lock_wftn_id);
            if (state.equals("1")) {

                String userName = getUserNameByUserId(conn, userId);
                TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

                TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, lock_wftn_id);
                lockTaskInfo.getPath();
                // Example: lockNum "2" drops to 1, so the node is written with state "3" and the
                // result is "1". lockNum "1" drops to 0, the node goes back to state "1" and the
                // result is "0". A count at or below zero after the decrement also counts as
                // unlocked.
                int lockNum = Integer.valueOf(lockTaskInfo.getLockNum());
                lockTaskInfo = null;

                lockNum--;

                // The key count is read from the exact node key_wftn_id, even though the link
                // itself is matched by task.
                TaskInfo keyTaskInfo = taskInfoDAO.getTaskInfo(conn, key_wftn_id);
                int keyNum = Integer.valueOf(keyTaskInfo.getKeyNum());
                keyTaskInfo = null;

                keyNum--;

                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setLockNum(String.valueOf(lockNum));
                lockTaskInfoVal.setStateDesc(unLockDesc);
                if (lockNum <= 0) {
                    result = "0";
                    lockTaskInfoVal.setState("1");
                } else {
                    result = "1";
                    lockTaskInfoVal.setState("3");
                }
                lockTaskInfoCon.setWftn_id(lock_wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE5, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;

                TaskInfo keyTaskInfoVal = new TaskInfo();
                TaskInfo keyTaskInfoCon = new TaskInfo();
                keyTaskInfoVal.setWorkUserId(userId);
                keyTaskInfoVal.setWorkUserName(userName);
                keyTaskInfoVal.setKeyNum(String.valueOf(keyNum));
                keyTaskInfoCon.setWftn_id(key_wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE6, keyTaskInfoVal, keyTaskInfoCon);
                keyTaskInfoVal = null;
                keyTaskInfoCon = null;

                // Matching rows are set to state "0" rather than deleted, so t_KeyLock keeps
                // released links. The condition uses the same task id, node id and active state as
                // selectKeyLock.
                KeyLock keyLockVal = new KeyLock();
                KeyLock keyLockCon = new KeyLock();
                keyLockVal.setState("0");
                keyLockCon.setKeyWft_id(key_wft_id);
                keyLockCon.setLockWftn_id(lock_wftn_id);
                keyLockCon.setState("1");
                KeyLockDAO keyLockDAO = new KeyLockDAO();
                keyLockDAO.renewKeyLock(conn, KeyLockDAO.TYPE1, keyLockVal, keyLockCon);
                keyLockVal = null;
                keyLockCon = null;
            } else {
                result = "2";
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateUnLock:解除指定的两个任务的KEY-LOCK关系失败。");
        }
        return result;
    }

    /**
     * Same as above with the caller's userName; the key task id is cut from key_wftn_id the same
     * way.
     */
    private String privateUnLock(Connection conn, String userId, String userName, String key_wftn_id,
                                 String lock_wftn_id, String unLockDesc) throws WorkFlowException {
        String result = "";
        try {
            String key_wft_id = key_wftn_id.substring(0, key_wftn_id.lastIndexOf("_"));
            String state = selectKeyLock(conn, key_wft_id, lock_wftn_id);
            if (state.equals("1")) {

                TaskInfoDAO taskInfoDAO = new TaskInfoDAO();

                TaskInfo lockTaskInfo = taskInfoDAO.getTaskInfo(conn, lock_wftn_id);
                lockTaskInfo.getPath();
                int lockNum = Integer.valueOf(lockTaskInfo.getLockNum());
                lockTaskInfo = null;

                lockNum--;

                TaskInfo keyTaskInfo = taskInfoDAO.getTaskInfo(conn, key_wftn_id);
                int keyNum = Integer.valueOf(keyTaskInfo.getKeyNum());
                keyTaskInfo = null;

                keyNum--;

                TaskInfo lockTaskInfoVal = new TaskInfo();
                TaskInfo lockTaskInfoCon = new TaskInfo();
                lockTaskInfoVal.setWorkUserId(userId);
                lockTaskInfoVal.setWorkUserName(userName);
                lockTaskInfoVal.setLockNum(String.valueOf(lockNum));
                lockTaskInfoVal.setStateDesc(unLockDesc);
                if (lockNum <= 0) {
                    result = "0";
                    lockTaskInfoVal.setState("1");
                } else {
                    result = "1";
                    lockTaskInfoVal.setState("3");
                }
                lockTaskInfoCon.setWftn_id(lock_wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE5, lockTaskInfoVal, lockTaskInfoCon);
                lockTaskInfoVal = null;
                lockTaskInfoCon = null;

                TaskInfo keyTaskInfoVal = new TaskInfo();
                TaskInfo keyTaskInfoCon = new TaskInfo();
                keyTaskInfoVal.setWorkUserId(userId);
                keyTaskInfoVal.setWorkUserName(userName);
                keyTaskInfoVal.setKeyNum(String.valueOf(keyNum));
                keyTaskInfoCon.setWftn_id(key_wftn_id);
                taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE6, keyTaskInfoVal, keyTaskInfoCon);
                keyTaskInfoVal = null;
                keyTaskInfoCon = null;

                KeyLock keyLockVal = new KeyLock();
                KeyLock keyLockCon = new KeyLock();
                keyLockVal.setState("0");
                keyLockCon.setKeyWft_id(key_wft_id);
                keyLockCon.setLockWftn_id(lock_wftn_id);
                keyLockCon.setState("1");
                KeyLockDAO keyLockDAO = new KeyLockDAO();
                keyLockDAO.renewKeyLock(conn, KeyLockDAO.TYPE1, keyLockVal, keyLockCon);
                keyLockVal = null;
                keyLockCon = null;
            } else {
                result = "2";
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateUnLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateUnLock:解除指定的两个任务的KEY-LOCK关系失败。");
        }
        return result;
    }

    /**
     * Records one assignee finishing a node. A node in state "3" returns "2", and a user without a
     * handover row for the node returns "3". Otherwise passNum is lowered and saved with the user.
     * At 0 or below, task-wide updates keyed by the task id run and "1" is returned; otherwise
     * this user's history is updated, their handover row dropped and "0" returned. With passNum
     * "2": user A gets "0", A again gets "3", user B gets "1".
     */
    private String privateEndTask(Connection conn, String userId, String wftn_id) throws WorkFlowException {
        String result = "";
        try {
            // Cutting the task id first means a node id without "_" fails before any read or
            // write.
            String wft_id = wftn_id.substring(0, wftn_id.lastIndexOf("_"));
            String userName = getUserNameByUserId(conn, userId);

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            TaskInfo taskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            // Only state "3" is refused here; other states go on to the assignee check.
            if (taskInfo.getState().equals("3")) { //被锁
                return "2";
            } else {
                int passNum = Integer.valueOf(taskInfo.getPassNum());
                //先验证该任务是否指定给了当前处理人
                boolean flag = checkUserExist(conn, wftn_id, userId);
                if (flag == false) {
                    return "3";
                } else {
                    passNum = passNum - 1; //将剩余待审批人减一

                    System.out.println("passNum=" + passNum);

                    //set new oparetor
                    TaskInfo updateTaskInfo = new TaskInfo();
                    updateTaskInfo.setWftn_id(wftn_id);
                    updateTaskInfo.setWorkUserId(userId);
                    updateTaskInfo.setWorkUserName(userName);
                    
                    updateTaskInfo.setPassNum(String.valueOf(passNum));
                    
                    // The lowered count is saved before the branch, so both outcomes leave the new
                    // passNum on the node row.
                    taskInfoDAO.renewTaskInfo(conn, updateTaskInfo);
                    updateTaskInfo = null;

                    if (passNum <= 0) { //如果剩余次数小于等于零,说明任务真的结束了

                        // The task-wide steps run in order: TYPE7 on t_TaskInfo, TYPE1 on history,
                        // TYPE1 on handover, then TYPE8 on t_TaskInfo, each with the task id as
                        // its condition value. privateForceEndTask runs the same sequence with
                        // freeKeyLock added.
                        TaskInfo taskInfoCon = new TaskInfo();
                        taskInfoCon.setWft_id(wft_id);
                        taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE7, null, taskInfoCon);

                        TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
                        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
                        taskUserHistoryInfo.setWft_id(wft_id);
                        taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE1, null, taskUserHistoryInfo);

                        TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                        TaskUserInfo taskUserInfo = new TaskUserInfo();
                        taskUserInfo.setWft_id(wft_id);
                        taskUserInfoDAO.renewTaskUserInfo(conn, TaskUserInfoDAO.TYPE1, null, taskUserInfo);

                        taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE8, null, taskInfoCon);
                        taskInfoCon = null;

                        result = "1"; //该任务彻底终止
                    } else {
                        // Only this user's history and handover entries for this node are touched;
                        // other assignees keep theirs and the node stays open.
                        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
                        taskUserHistoryInfo.setWftn_id(wftn_id);
                        taskUserHistoryInfo.setUserId(userId);
                        TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
                        taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE2, null, taskUserHistoryInfo);

                        TaskUserInfo taskUserInfo = new TaskUserInfo();
                        taskUserInfo.setWftn_id(wftn_id);
                        taskUserInfo.setUserId(userId);
                        TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                        taskUserInfoDAO.dropTaskUserInfo(conn, taskUserInfo);
                        taskUserInfo = null;

                        result = "0"; //该任务尚未彻底终止
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateEndTask:结束一个任务失败。");
        }
        return result;
    }

    /**
     * Same as above with the caller's userName saved as the work user; no lookup.
     */
    private String privateEndTask(Connection conn, String userId, String userName, String wftn_id) throws WorkFlowException {
        String result = "";
        try {
            String wft_id = wftn_id.substring(0, wftn_id.lastIndexOf("_"));

            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            TaskInfo taskInfo = taskInfoDAO.getTaskInfo(conn, wftn_id);
            if (taskInfo.getState().equals("3")) { //被锁
                return "2";
            } else {
                int passNum = Integer.valueOf(taskInfo.getPassNum());
                //先验证该任务是否指定给了当前处理人
                boolean flag = checkUserExist(conn, wftn_id, userId);
                if (flag == false) {
                    return "3";
                } else {
                    passNum = passNum - 1; //将剩余待审批人减一

                    System.out.println("passNum=" + passNum);

                    //set new oparetor
                    TaskInfo updateTaskInfo = new TaskInfo();
                    updateTaskInfo.setWftn_id(wftn_id);
                    updateTaskInfo.setWorkUserId(userId);
                    updateTaskInfo.setWorkUserName(userName);

                    updateTaskInfo.setPassNum(String.valueOf(passNum));

                    taskInfoDAO.renewTaskInfo(conn, updateTaskInfo);
                    updateTaskInfo = null;

                    if (passNum <= 0) { //如果剩余次数小于等于零,说明任务真的结束了

                        TaskInfo taskInfoCon = new TaskInfo();
                        taskInfoCon.setWft_id(wft_id);
                        taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE7, null, taskInfoCon);

                        TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
                        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
                        taskUserHistoryInfo.setWft_id(wft_id);
                        taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE1, null, taskUserHistoryInfo);

                        TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                        TaskUserInfo taskUserInfo = new TaskUserInfo();
                        taskUserInfo.setWft_id(wft_id);
                        taskUserInfoDAO.renewTaskUserInfo(conn, TaskUserInfoDAO.TYPE1, null, taskUserInfo);

                        taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE8, null, taskInfoCon);
                        taskInfoCon = null;

                        result = "1"; //该任务彻底终止
                    } else {
                        TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
                        taskUserHistoryInfo.setWftn_id(wftn_id);
                        taskUserHistoryInfo.setUserId(userId);
                        TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
                        taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE2, null, taskUserHistoryInfo);

                        TaskUserInfo taskUserInfo = new TaskUserInfo();
                        taskUserInfo.setWftn_id(wftn_id);
                        taskUserInfo.setUserId(userId);
                        TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
                        taskUserInfoDAO.dropTaskUserInfo(conn, taskUserInfo);
                        taskUserInfo = null;

                        result = "0"; //该任务尚未彻底终止
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateEndTask:结束一个任务失败。");
        }
        return result;
    }

    /**
     * Releases every active t_keyLock row whose locked node is wftn_id by setting its state to
     * '0'. It leaves lockNum and keyNum on the task rows unchanged, and does not touch links where
     * this task holds the key.
     */
    private void freeKeyLock(Connection conn, String wftn_id) throws WorkFlowException {
        PreparedStatement pstmt = null;
        try {
            String sql = "update t_keyLock set state='0' where lockWftn_id=? " +
                    "and state='1' ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wftn_id);
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.freeKeyLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.freeKeyLock:结束一个任务失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Forces the end of the whole task of wftn_id without reading its state, passNum or handover
     * rows. The steps run in this order: TYPE7 on the task rows, TYPE1 on history, release of
     * key-locks on this node, TYPE1 on handover rows, TYPE8 on the task rows. A failure in a later
     * step leaves the earlier steps already written on this connection.
     */
    private void privateForceEndTask(Connection conn, String userId, String wftn_id) throws WorkFlowException {
        try {
            String wft_id = wftn_id.substring(0, wftn_id.lastIndexOf("_"));
            getUserNameByUserId(conn, userId);

            TaskInfo taskInfoCon = new TaskInfo();
            taskInfoCon.setWft_id(wft_id);
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE7, null, taskInfoCon);

            TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
            TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
            taskUserHistoryInfo.setWft_id(wft_id);
            taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE1, null, taskUserHistoryInfo);

            // Only links naming exactly wftn_id as the locked node are released, not links on
            // other nodes of the same task.
            freeKeyLock(conn, wftn_id);

            TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
            TaskUserInfo taskUserInfo = new TaskUserInfo();
            taskUserInfo.setWft_id(wft_id);
            taskUserInfoDAO.renewTaskUserInfo(conn, TaskUserInfoDAO.TYPE1, null, taskUserInfo);

            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE8, null, taskInfoCon);
            taskInfoCon = null;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateEndTask:结束一个任务失败。");
        }
    }

    /**
     * Same sequence with no user name lookup at all; userId and userName are not written anywhere.
     */
    private void privateForceEndTask(Connection conn, String userId, String userName, String wftn_id) throws WorkFlowException {
        try {
            String wft_id = wftn_id.substring(0, wftn_id.lastIndexOf("_"));

            TaskInfo taskInfoCon = new TaskInfo();
            taskInfoCon.setWft_id(wft_id);
            TaskInfoDAO taskInfoDAO = new TaskInfoDAO();
            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE7, null, taskInfoCon);

            TaskUserHistoryInfoDAO taskUserHistoryInfoDAO = new TaskUserHistoryInfoDAO();
            TaskUserHistoryInfo taskUserHistoryInfo = new TaskUserHistoryInfo();
            taskUserHistoryInfo.setWft_id(wft_id);
            taskUserHistoryInfoDAO.renewTaskUserHistoryInfo(conn, TaskUserHistoryInfoDAO.TYPE1, null, taskUserHistoryInfo);

            freeKeyLock(conn, wftn_id);

            TaskUserInfoDAO taskUserInfoDAO = new TaskUserInfoDAO();
            TaskUserInfo taskUserInfo = new TaskUserInfo();
            taskUserInfo.setWft_id(wft_id);
            taskUserInfoDAO.renewTaskUserInfo(conn, TaskUserInfoDAO.TYPE1, null, taskUserInfo);

            taskInfoDAO.renewTaskInfo(conn, TaskInfoDAO.TYPE8, null, taskInfoCon);
            taskInfoCon = null;
        } catch (Exception e) {
            System.out.println("WorkFlow.privateEndTask error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateEndTask:结束一个任务失败。");
        }
    }
    

    /**
     * Counts active links between a key task and a lock node and reduces the count to "1" (one or
     * more) or "0" (none), so the caller needs only a yes or no.
     */
    private String selectKeyLock(Connection conn, String key_wft_id, String lock_wftn_id) throws WorkFlowException {
        String result = "0"; //默认没有钥匙锁以供解开
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select count(*) count from t_KeyLock where keyWft_id=? " +
                    "and lockWftn_id=? " +
                    "and state='1'";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, key_wft_id);
            pstmt.setString(2, lock_wftn_id);
            rs = pstmt.executeQuery();
            int count = 0;
            if (rs.next()) {
                count = rs.getInt("count");
            }
            rs.close();
            pstmt.close();
            if (count != 0) {
                result = "1";
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.selectKeyLock error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.selectKeyLock: 查找KEY-LOCK对照关系失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return result;
    }

    /**
     * Inserts a copy of the fatherWftn_id row under childWftn_id using INSERT ... SELECT. Every
     * listed column, including state, passNum, lockNum, keyNum and fatherWftn_id, is duplicated
     * before callers overwrite some of them. The new id is placed in the SQL text, and the source
     * id is trimmed and bound. When no row matches, nothing is inserted and no error is raised.
     */
    private void nextNodeInsert(Connection conn, String fatherWftn_id, String childWftn_id) throws WorkFlowException {
        String result = "";
        PreparedStatement pstmt = null;
        try {
            String sql = "insert into t_TaskInfo (wftn_id,wft_id,wf_id,wfn_id,startDate,startUserId,startUserName,startCorpId, " +
                    "wf_engName,wf_chnName,childTask,taskLevel,remindDate,bigSort,smallSort," +
                    "title,layOut,nodeType,path,wfn_engName,wfn_chnName,state,passNum," +
                    "lockNum,keyNum,stateDesc,workUserId,workUserName,workDate,expectDate," +
                    "finishDate,exportId,policyNo,areaCode,corpId,exportType,buyerNo," +
                    "bankNo,buyerCountryCode,bankCountryCode,projectNo,claimNo,insuranceType," +
                    "relatePath,fatherWftn_id,preWftn_id,preWorkUserId,preWorkUserName," +
                    "preWorkDate,preCorpId,workDesc1,workDesc2,refNo1,refNo2,refNo3," +
                    "refNo4,refNo5,number1,number2 )select '" + childWftn_id + "',wft_id,wf_id,wfn_id,startDate,startUserId,startUserName,startCorpId, " +
                    "wf_engName,wf_chnName,childTask,taskLevel,remindDate,bigSort,smallSort," +
                    "title,layOut,nodeType,path,wfn_engName,wfn_chnName,state,passNum," +
                    "lockNum,keyNum,stateDesc,workUserId,workUserName,workDate,expectDate," +
                    "finishDate,exportId,policyNo,areaCode,corpId,exportType,buyerNo," +
                    "bankNo,buyerCountryCode,bankCountryCode,projectNo,claimNo,insuranceType," +
                    "relatePath,fatherWftn_id,preWftn_id,preWorkUserId,preWorkUserName," +
                    "preWorkDate,preCorpId,workDesc1,workDesc2,refNo1,refNo2,refNo3," +
                    "refNo4,refNo5,number1,number2 " +
                    "from t_TaskInfo " +
                    "where wftn_id=?";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, fatherWftn_id.trim());
            pstmt.executeUpdate();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.nextNodeInsert error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.nextNodeInsert:在交接表中COPY一条记录失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Looks up the flow by wf_engName and the node by wfn_engName. It then copies into taskInfo,
     * in place, the flow's names, sort keys and wf_id, and the node's names, layout, type, delay
     * as remindDate, expectTime as expectDate, passNum and wfn_id.
     */
    private void privateFillNextTaskInfoEngName(Connection conn, TaskInfo taskInfo) throws WorkFlowException {
        try {
            FlowInfoDAO flowInfoDAO = new FlowInfoDAO();
            FlowInfo flowInfo = flowInfoDAO.getFlowInfoByEngName(conn, taskInfo.getWf_engName());

            FlowNodeInfoDAO flowNodeInfoDAO = new FlowNodeInfoDAO();
            FlowNodeInfo flowNodeInfo = flowNodeInfoDAO.getFlowNodeInfoByEngName(conn, taskInfo.getWfn_engName());

            taskInfo.setWf_engName(flowInfo.getWf_engName());
            taskInfo.setWf_chnName(flowInfo.getWf_chnName());
            taskInfo.setBigSort(flowInfo.getBigSort());
            taskInfo.setSmallSort(flowInfo.getSmallSort());
            taskInfo.setWf_id(flowInfo.getWf_id());
            taskInfo.setWfn_engName(flowNodeInfo.getWfn_engName());
            taskInfo.setWfn_chnName(flowNodeInfo.getWfn_chnName());
            taskInfo.setLayOut(flowNodeInfo.getLayOut());
            taskInfo.setNodeType(flowNodeInfo.getNodeType());
            taskInfo.setRemindDate(flowNodeInfo.getDelay());
            taskInfo.setExpectDate(flowNodeInfo.getExpectTime());
            taskInfo.setPassNum(flowNodeInfo.getPassNum());
            taskInfo.setWfn_id(flowNodeInfo.getWfn_id());
        } catch (Exception e) {
            System.out.println("WorkFlow.privateFillNextTaskInfoEngName error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateFillNextTaskInfoEngName:填充TaskInfo数据过程失败。");
        }
    }

    /**
     * Same copy as the English-name variant, but keyed by wf_id and wfn_id; those two ids are not
     * rewritten.
     */
    private void privateFillNextTaskInfoById(Connection conn, TaskInfo taskInfo) throws WorkFlowException {
        try {
            FlowInfoDAO flowInfoDAO = new FlowInfoDAO();
            FlowInfo flowInfo = flowInfoDAO.getFlowInfo(conn, taskInfo.getWf_id());

            FlowNodeInfoDAO flowNodeInfoDAO = new FlowNodeInfoDAO();
            FlowNodeInfo flowNodeInfo = flowNodeInfoDAO.getFlowNodeInfo(conn, taskInfo.getWfn_id());

            taskInfo.setWf_engName(flowInfo.getWf_engName());
            taskInfo.setWf_chnName(flowInfo.getWf_chnName());
            taskInfo.setBigSort(flowInfo.getBigSort());
            taskInfo.setSmallSort(flowInfo.getSmallSort());

            taskInfo.setWfn_engName(flowNodeInfo.getWfn_engName());
            taskInfo.setWfn_chnName(flowNodeInfo.getWfn_chnName());
            taskInfo.setLayOut(flowNodeInfo.getLayOut());
            taskInfo.setNodeType(flowNodeInfo.getNodeType());
            taskInfo.setRemindDate(flowNodeInfo.getDelay());
            taskInfo.setExpectDate(flowNodeInfo.getExpectTime());
            taskInfo.setPassNum(flowNodeInfo.getPassNum());
        } catch (Exception e) {
            System.out.println("WorkFlow.privateFillNextTaskInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateFillNextTaskInfo:填充TaskInfo数据过程失败。");
        }
    }

    /**
     * Returns the userName of the first matching t_userInfo row for the trimmed id, or "" when
     * none matches. A null userId throws and comes back as WorkFlowException.
     */
    private String getUserNameByUserId(Connection conn, String userId) throws WorkFlowException {
        String result = "";
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select userName from t_userInfo where userId=? ";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, userId.trim());

            rs = pstmt.executeQuery();

            if (rs.next()) {
                result = rs.getString("userName");
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.getUserNameByUserId error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getUserNameByUserId:根据用户ID获得用户名称失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return result;
    }

    /**
     * Inserts one handover row per list entry, reusing one prepared statement for each. An entry
     * with an empty userName gets it from t_userInfo, and an empty list inserts nothing. Rows are
     * written one by one, so a failure part way leaves the earlier rows in place.
     */
    private void privateInsertTaskUserInfo(Connection conn, TaskUserInfoList taskUserInfoList, String wft_id, String wftn_id) throws WorkFlowException {
        PreparedStatement pstmt = null;
        try {
            String sql = "insert into t_TaskUserInfo (wft_id,wftn_id,userId,userName) values(?,?,?,?) ";
            pstmt = conn.prepareStatement(sql);

            ArrayList arrayList = taskUserInfoList.getTaskUserInfos();

            for (int i = 0; i < arrayList.size(); i++) {
                TaskUserInfo taskUserInfo = (TaskUserInfo) arrayList.get(i);
                String userName = taskUserInfo.getUserName();
                String userId = taskUserInfo.getUserId();
                // The name lookup opens a second statement on the same connection while this
                // insert statement stays open; a null userName throws here.
                if (userName.equals("")) {
                    userName = getUserNameByUserId(conn, userId);
                }
                pstmt.setString(1, wft_id);
                pstmt.setString(2, wftn_id);
                pstmt.setString(3, userId);
                pstmt.setString(4, userName);

                pstmt.executeUpdate();
            }
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.privateInsertTaskUserInfo error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateInsertTaskUserInfo:往人员交接表插入一条或多条记录失败。");
        } finally {
            DbConnection.close(null, pstmt);
        }
    }

    /**
     * Appends the node id as a query parameter, using "&" if the path already contains "?" and "?"
     * otherwise. For example, "view.jsp" becomes "view.jsp?wftn_id=N" and "view.jsp?a=1" becomes
     * "view.jsp?a=1&wftn_id=N". A null path throws and comes back as WorkFlowException.
     */
    private String privateDealPath(String path, String wftn_id) throws WorkFlowException {
        try {
            if (path.indexOf("?") != -1) {
                path += "&wftn_id=" + wftn_id;
            } else {
                path += "?wftn_id=" + wftn_id;
            }
        } catch (Exception e) {
            System.out.println("WorkFlow.privateDealPath error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.privateDealPath:在原有路径上追加WFTN_ID参数失败。");
        }
        return path;
    }

    /**
     * Gives the number of assigned users as text, e.g. three entries give "3" and an empty list
     * gives "0"; it is used when passNum is "-1".
     */
    private String getPassNum(TaskUserInfoList taskUserInfoList) throws WorkFlowException {
        String result = "1";
        try {
            ArrayList arrayList = taskUserInfoList.getTaskUserInfos();
            result = String.valueOf(arrayList.size());
        } catch (Exception e) {
            System.out.println("WorkFlow.getPassNum error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.getPassNum:获得审批通过人数失败。");
        }
        return result;
    }

    /**
     * True when at least one handover row links userId to wftn_id. privateEndTask uses it to
     * refuse users not assigned to the node, and a user whose row was already dropped is refused
     * too.
     */
    private boolean checkUserExist(Connection conn, String wftn_id, String userId) throws WorkFlowException {
        boolean flag = false;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            String sql = "select userId  from t_TaskUserInfo where wftn_id=? " +
                    "and userId=?";

            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, wftn_id);
            pstmt.setString(2, userId);
            rs = pstmt.executeQuery();

            if (rs.next()) {
                flag = true;
            }
            rs.close();
            pstmt.close();
        } catch (Exception e) {
            System.out.println("WorkFlow.chectUserExist error:" + e.getMessage());
            throw new WorkFlowException("WorkFlow.chectUserExist:校验当前处理的用户在T_TaskUserInfo表中是否存在失败。");
        } finally {
            DbConnection.close(rs, pstmt);
        }
        return flag;
    }
    
    /**
     * Counts the handover rows of a node, giving 0 when none exist.
     */
    private int privateGetPassNum(Connection conn, String wftn_id) throws WorkFlowException{
    	int i = 0;
    	PreparedStatement pstmt = null;
    	ResultSet rs = null;
    	try{
    		String sql = "select count(*) count from t_TaskUserInfo where wftn_id=?";
    		pstmt = conn.prepareStatement(sql);
    		pstmt.setString(1, wftn_id);
    		rs = pstmt.executeQuery();
    		if(rs.next()){
    			i = rs.getInt("count");
    		}
    		rs.close();
    		pstmt.close();
    	}catch(Exception e){
    		System.out.println("WorkFlow.privateGetPassNum error:" + e.getMessage());
    		throw new WorkFlowException("WorkFlow.privateGetPassNum:获得审批通过人数失败。");
    	}finally{
    		DbConnection.close(rs, pstmt);
    	}
    	return i;
    }
}
