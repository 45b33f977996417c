/*
 * Calls two network clients directly, with no screen involved. GetDataImpl's login and register
 * calls return their results to the caller, while NetWork's splash-image request reports through a
 * callback that the test waits on. Each result is checked through the a, b and c getters of its
 * result type.
 */
package com.aldarel.gamebox;

import com.aldarel.gamebox.domain.ImgResult;
import com.aldarel.gamebox.domain.RealLoginResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The two request styles against the backend stand-in: GetDataImpl's encoded POST (login) and
 * NetWork's form POST answered on the main thread (splash image).
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest extends BoxTest {

    @Test
    public void loginChecksThePassword() {
        // requestLoginUrl returns its result directly, so the assertions follow the call with no
        // waiting.
        GetDataImpl api = GetDataImpl.getInstance(RuntimeEnvironment.getApplication());

        RealLoginResult ok = api.requestLoginUrl("player01", "abc123", "cps001");
        // On success getA is "1" and getC holds the user; on refusal getA is "0", the message is
        // in getB and getC is null.
        assertEquals("1", ok.getA());
        assertEquals("1", ok.getC().getId());
        assertEquals("player01", ok.getC().getUsername());

        RealLoginResult refused = api.requestLoginUrl("player01", "wrong99", "cps001");
        assertEquals("0", refused.getA());
        assertEquals("密码错误", refused.getB());
        assertNull(refused.getC());

        // "nb" plus a number from 100000 to 999999 gives a fresh name; register's getA is compared
        // as the number 1, and logging in with the name returns it.
        String name = "nb" + (100000 + new java.util.Random().nextInt(900000));
        assertEquals(1, api.requestNormalRegisterUrl(name, "pass123", "cps001").getA());
        assertEquals(name, api.requestLoginUrl(name, "pass123", "cps001").getC().getUsername());
    }

    @Test
    public void splashImageArrivesOnMainThread() {
        // One-element arrays act as holders the anonymous callback can write into.
        final ImgResult[] got = new ImgResult[1];
        final Exception[] error = new Exception[1];
        NetWork.getInstance().requestImg("0", new OkHttpClientManager.ResultCallback<ImgResult>() {
            @Override
            public void onError(Request request, Exception e) {
                error[0] = e;
            }

            @Override
            public void onResponse(ImgResult response) {
                got[0] = response;
            }
        });
        // Waits until either callback has fired, then requires no error; getB must be the image
        // path on the same server base.
        assertTrue(idleUntil(() -> got[0] != null || error[0] != null));
        assertNull(error[0]);
        assertEquals("1", got[0].getA());
        assertEquals("101", got[0].getC());
        assertEquals(server + "static/splash.png", got[0].getB());
    }
}
