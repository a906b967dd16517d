/*
 * Checks the 我的收藏 screen in Robolectric against the local API server. Each test first logs in by
 * posting to that server and storing the returned token and ids in UserInfoManager, and only then
 * builds MyCollectionActivity. The first test signs in as the first user of users.json, expects
 * the row titles in the order of the seed's dynamicInfos, then taps the second row and builds the
 * details screen from the intent that tap started. The second test registers a new phone with a
 * fresh SMS code and expects the empty state.
 */
package com.caldanor.vista.yn.policy;

import android.app.Activity;
import android.content.Context;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.my.collection.MyCollectionActivity;
import com.caldanor.vista.yn.module.main.my.collection.MyCollectionDetailsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 我的收藏 of a logged-in user, and of a new user who has collected nothing. */
public class CollectionTest extends PolicyScreenTest {

    /**
     * This client is separate from the app's OkGo client, so settle() does not wait on these
     * calls; they run synchronously through execute() anyway.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static JsonObject post(String path, FormBody form) throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1:" + server.port() + path).post(form).build();
        // Blocks until the answer arrives and parses its body as a JSON object; a body that is not
        // an object makes the test fail with an exception.
        return new JsonParser().parse(HTTP.newCall(request).execute().body().string()).getAsJsonObject();
    }

    /** Logs in through the login route and keeps the session as the login screen does. */
    private static void logIn(String username, String password) throws Exception {
        // Only the data member is read; an answer without it gives null here, and the next lines
        // throw.
        JsonObject data = post("/tyjr-uac/oauth/token", new FormBody.Builder().add("grant_type", "password")
                .add("username", username).add("password", password).build()).getAsJsonObject("data");
        Context c = RuntimeEnvironment.getApplication();
        UserInfoManager.setUserToken(c, data.get("access_token").getAsString());
        UserInfoManager.setUserId(c, data.get("userId").getAsInt());
        UserInfoManager.setUserMemberId(c, data.get("memberId").getAsInt());
        UserInfoManager.setLoginState(c, true);
    }

    @Test
    public void seededUserSeesCollectionsAndOpensOne() throws Exception {
        JsonObject user = new JsonParser().parse(new FileReader("stubs/seed/users.json")).getAsJsonObject()
                .getAsJsonArray("users").get(0).getAsJsonObject();
        logIn(user.get("loginName").getAsString(), user.get("password").getAsString());
        Activity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        settle();
        assertEquals("我的收藏", text(screen, R.id.tv_title));
        assertFalse(shows(screen, "暂无收藏"));
        List<String> titles = new ArrayList<>();
        // Keeps the part of each "title|date" row before its first '|'.
        for (String row : rows(screen)) titles.add(row.substring(0, row.indexOf('|')));
        List<String> seeded = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("dynamicInfos")) seeded.add(e.getAsJsonObject().get("infoName").getAsString());
        assertEquals(seeded, titles);
        assertTrue(rows(screen).get(1).startsWith("云南省开展省级烈士纪念设施评审工作|2022-09-08"));
        screenshot(screen, "collections");

        tapRow(screen, 1);
        // started() consumes the intent the tap started, with whatever the tap put in it, so the
        // details screen is built the way the app would start it.
        Activity details = Robolectric.buildActivity(MyCollectionDetailsActivity.class, started(screen, MyCollectionDetailsActivity.class)).setup().get();
        assertEquals("收藏详情", text(details, R.id.tv_title));
        // The details load after the screen is built; waiting for the organisation name makes sure
        // the answer has been applied before the other fields are checked.
        waitUntil(() -> "云南省退役军人事务厅".equals(text(details, R.id.txt_corgname)));
        assertEquals("云南省开展省级烈士纪念设施评审工作", text(details, R.id.txt_infoname));
        assertTrue(text(details, R.id.txt_time).startsWith("2022-09-08"));
        assertTrue(text(details, R.id.txt_content).startsWith("为切实加强烈士纪念设施管理保护"));
        screenshot(details, "collection-details");
    }

    @Test
    public void newUserWithoutCollectionsSeesEmptyState() throws Exception {
        String phone = "13900139001";
        // sendSms hands back the code it stored for this phone, so the registration can use it
        // directly. The registration answer is not checked; the login below fails if no account
        // was made.
        post("/uac-boot/nature/user/regist", new FormBody.Builder().add("loginPhone", phone)
                .add("code", server.sendSms(phone)).add("password", "Abc@123456").build());
        logIn(phone, "Abc@123456");
        Activity screen = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        waitUntil(() -> shows(screen, "暂无收藏"));
        assertTrue(rows(screen).isEmpty());
    }
}
