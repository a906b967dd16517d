package com.caldanor.vista.yn.core.http;

import android.content.Context;
import android.os.Looper;

import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import apistub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which OkGoUtils callback fires for each kind of answer from the API stand-in. */
public class OkGoUtilsTest extends ScreenTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        OkGoUtils.init(context);
        // Answers with the name parameter, so the body shows what was sent.
        server.route("/test/echo", req -> ApiServer.ok(req.param("name")));
        // A handler that throws, which must reach the app as an error answer.
        server.route("/test/boom", req -> {
            throw new IllegalStateException("boom");
        });
        // Replies with the name of the user the request is logged in as; the token test uses it.
        server.route("/test/me", req -> ApiServer.ok(req.user().get("name")));
    }

    /** Sends a Get and returns "<callback>:<body>" once a result callback has run on the main thread. */
    private String get(String url, Map<String, Object> params) {
        // Single-element arrays let the lambdas store results; a second callback would overwrite
        // the first.
        final String[] result = new String[1];
        final boolean[] loading = new boolean[1];
        // Callbacks in order: loading started, success, error, network failure, token failure.
        OkGoUtils.getInstance().Get(url, "TEST", null, params,
                () -> loading[0] = true,
                json -> result[0] = onMain("success:" + json),
                json -> result[0] = onMain("error:" + json),
                () -> result[0] = onMain("net:"),
                () -> result[0] = onMain("token:"));
        // Callbacks are posted to the main looper, so it is run until one has fired.
        waitUntil(() -> result[0] != null);
        assertTrue(loading[0]);
        return result[0];
    }

    private static String onMain(String s) {
        // Marks a callback run off the main thread, so that the equality checks then fail.
        return Looper.myLooper() == Looper.getMainLooper() ? s : "off-main " + s;
    }

    @Test
    public void success_deliversBodyFromTheHostSetting() {
        Map<String, Object> params = new HashMap<>();
        params.put("name", "张三");
        // The server wraps the data with status 0 and msg 成功; the Chinese name shows the parameter
        // survives encoding.
        assertEquals("success:{\"status\":0,\"msg\":\"成功\",\"data\":\"张三\"}",
                get("http://203.0.113.10:8001/test/echo", params));
    }

    @Test
    public void serverError_givesOnError() {
        // An unknown path and a throwing handler both come back as error bodies, not as network
        // failures.
        assertTrue(get("http://203.0.113.10/no/such/path", null).startsWith("error:{"));
        assertTrue(get("http://203.0.113.10/test/boom", null).startsWith("error:{"));
    }

    @Test
    public void noServer_givesOnErrorNet() throws Exception {
        // Starting and then stopping a server gives a port with nothing listening, so the
        // connection is refused.
        ApiServer closed = ApiServer.start(0);
        closed.stop();
        System.setProperty("api.host", "http://127.0.0.1:" + closed.port());
        assertEquals("net:", get("http://203.0.113.10/test/echo", null));
    }

    @Test
    public void token_validSucceeds_staleGivesOnErrorTokenAndLogsOut_noneGivesOnError() {
        JsonObject user = new JsonObject();
        user.addProperty("name", "李四");
        // login issues a token that /test/me accepts for this user.
        UserInfoManager.setUserToken(context, server.login(user));
        UserInfoManager.setLoginState(context, true);
        assertTrue(get("http://203.0.113.10/test/me", null).startsWith("success:"));

        UserInfoManager.setUserToken(context, "stale");
        assertEquals("token:", get("http://203.0.113.10/test/me", null));
        // A stale token clears the stored token to empty and the login state to false.
        assertEquals("", UserInfoManager.getUserToken(context));
        assertFalse(UserInfoManager.getLoginState(context));

        // With no token at all the answer is a plain error rather than the token callback.
        assertTrue(get("http://203.0.113.10/test/me", null).startsWith("error:{"));
    }
}
