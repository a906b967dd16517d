/*
 * Exercises storage and navigation helpers directly on the application context. It covers the
 * visit-record database's insert, per-page and full queries and delete. It also covers a hot-line
 * status written through UserInfoManager and read back after HawkUtil is initialised again.
 * Finally, both overloads of IntentUtils.toActivity are checked through the host's started intents
 * and its pending transition.
 */
package com.caldanor.vista.yn.make;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.bean.UlDataBean;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.hotline.NoticeDeleteStatusBean;
import com.caldanor.vista.yn.module.main.my.font.DataBaseCURD;
import com.caldanor.vista.yn.module.main.my.font.IntentUtils;
import com.caldanor.vista.yn.module.main.my.sign.activity.SignActivity;
import com.caldanor.vista.yn.trtc.utils.HawkUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCloseGuard;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Visit records, the hot-line status across a restart, IntentUtils.toActivity. */
public class StoreAndNavTest extends MiscScreens {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsOfOnePageComeBack() {
        DataBaseCURD db = DataBaseCURD.getInstance().getContext(app);
        db.insert("1700000000000", "tzgg_banner");
        db.insert("1700000060000", "tzgg_banner");
        db.insert("1700000120000", "other_page");
        StringBuilder times = new StringBuilder();
        // chaXun returns only records of the given page code, in insertion order, so the
        // other_page record is left out.
        for (UlDataBean record : db.chaXun("tzgg_banner")) times.append(record.getPageCode()).append(' ').append(record.getLongTime()).append(';');
        assertEquals("tzgg_banner 1700000000000;tzgg_banner 1700000060000;", times.toString());
        assertEquals(3, db.chaXunAll().size());
        // delete() with no argument clears the records of every page, not just tzgg_banner.
        db.delete();
        assertTrue(db.chaXunAll().isEmpty());
        // Each query closes its cursor.
        assertEquals("[]", ShadowCloseGuard.getErrors().toString());
    }

    @Test
    public void hotLineStatusSurvivesARestart() {
        String json = "{\"bean\":[{\"type\":\"1\",\"count\":3},{\"type\":\"2\",\"count\":0}]}";
        UserInfoManager.setHotLineUserStatus(app, new Gson().fromJson(json, NoticeDeleteStatusBean.class));
        HawkUtil.init(app); // what App.onCreate does at the next start
        // Serialising the read-back bean must give the exact input text, so field order and values
        // both survive the store.
        assertEquals(json, new Gson().toJson(UserInfoManager.getHotLineUser(app)));
    }

    @Test
    public void toActivityStartsForResultWhenCodeIsSetAndSlidesUnlessTold() {
        Activity host = start(Activity.class);
        IntentUtils.toActivity(host, SignActivity.class, true);
        ShadowActivity.IntentForResult started = next(host, SignActivity.class);
        // -1 is what the shadow records for a start made without a result code.
        assertEquals(-1, started.requestCode);
        assertEquals(R.anim.right_push_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());

        host = start(Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("day", "2");
        IntentUtils.toActivity(host, SignActivity.class, bundle, 7, false);
        started = next(host, SignActivity.class);
        assertEquals(7, started.requestCode);
        assertEquals("2", started.intent.getBundleExtra("Bundle").getString("day"));
        // -1 here means no pending transition was set, as the last argument was false.
        assertEquals(-1, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
    }
}
