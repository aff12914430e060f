package com.nordevik.testutil;

import com.nordevik.rbac.DAO.UserBasicInfo;
import com.nordevik.rbac.administer.UserAdmin;

/**
 * Users made through the console's own create method.
 */
public class Users {
    /** a user of department 3100, named "n" + userId; state "1" valid, "0" disabled */
    public static UserBasicInfo create(String userId, String state) throws Exception {
        UserBasicInfo user = new UserBasicInfo();
        user.setUserId(userId);
        user.setUserName("n" + userId);
        user.setDeptId("3100");
        user.setDeptName("d" + userId);
        user.setState(state);
        new UserAdmin().createUser(user);
        return user;
    }
}
