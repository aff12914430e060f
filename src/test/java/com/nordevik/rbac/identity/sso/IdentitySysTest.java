/*
 * Checks that IdentitySys and TokenValidate read the sign-on token from the request's cookies. A
 * signed-in request yields the user id, a principal starting with uid=ids_user and a token id
 * equal to the first cookie's value. A request with no cookies fails validation and makes
 * getTokenUserInfo throw RbacException.
 */
package com.nordevik.rbac.identity.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

import com.nordevik.rbac.helper.RbacException;
import com.nordevik.rbac.identity.authentication.TokenValidate;
import com.nordevik.testutil.Requests;

public class IdentitySysTest {
    @Test
    public void readsTheTokenOfTheSignedInUser() throws Exception {
        HttpServletRequest request = Requests.signedIn("ids_user");
        assertEquals("ids_user", new IdentitySys().getTokenUserInfo(request).getUid());
        TokenInfo tokenInfo = new IdentitySys().getTokenInfo(request);
        assertTrue(tokenInfo.getPrincipal().startsWith("uid=ids_user,"));
        assertEquals(request.getCookies()[0].getValue(), tokenInfo.getTokenId());
        assertTrue(new TokenValidate().validate(request));
    }

    @Test
    public void noTokenWithoutTheCookie() {
        HttpServletRequest request = Requests.withCookies(new Cookie[0]);
        // validate reports a missing token by returning false, whereas getTokenUserInfo throws.
        assertFalse(new TokenValidate().validate(request));
        try {
            new IdentitySys().getTokenUserInfo(request);
            fail("no exception");
        } catch (RbacException expected) {
        }
    }
}
