/*
 * Checks ChangePassword.changePassword, which takes the request, a new password and the new
 * password repeated. For a signed-in request, the stored password of that user becomes the new
 * one; with no cookies, the call throws an exception of some kind.
 */
package com.nordevik.rbac.identity.console;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.servlet.http.Cookie;

import org.junit.Test;

import com.iplanet.sso.SSOTokenManager;
import com.nordevik.testutil.Requests;

public class ChangePasswordTest {
    @Test
    public void signedInUserGetsTheNewPassword() throws Exception {
        new ChangePassword().changePassword(Requests.signedIn("cp_user"), "secret99", "secret99");
        assertEquals("secret99", SSOTokenManager.getPassword("cp_user"));
    }

    @Test
    public void failsWhenNobodyIsSignedIn() {
        try {
            new ChangePassword().changePassword(Requests.withCookies(new Cookie[0]), "secret99", "secret99");
            fail("no exception");
        } catch (Exception expected) {
        }
    }
}
