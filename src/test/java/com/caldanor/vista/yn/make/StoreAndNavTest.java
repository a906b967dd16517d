package com.caldanor.vista.yn.make;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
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
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 visit records, J22 the hot-line status across a restart, J23 IntentUtils.toActivity. */
public class StoreAndNavTest extends MiscScreens {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsOfOnePageComeBack() {
        DataBaseCURD db = DataBaseCURD.getInstance().getContext(app);
        db.insert("1700000000000", "tzgg_banner");
        db.insert("1700000060000", "tzgg_banner");
        db.insert("1700000120000", "other_page");
        List<String> times = new ArrayList<>();
        for (UlDataBean record : db.chaXun("tzgg_banner")) {
            assertEquals("tzgg_banner", record.getPageCode());
            times.add(record.getLongTime());
        }
        assertEquals(Arrays.asList("1700000000000", "1700000060000"), times);
        assertEquals(3, db.chaXunAll().size());
        db.delete();
        assertTrue(db.chaXunAll().isEmpty());
    }

    @Test
    public void hotLineStatusSurvivesARestart() {
        String json = "{\"bean\":[{\"type\":\"1\",\"count\":3},{\"type\":\"2\",\"count\":0}]}";
        UserInfoManager.setHotLineUserStatus(app, new Gson().fromJson(json, NoticeDeleteStatusBean.class));
        HawkUtil.init(app); // what App.onCreate does at the next start
        assertEquals(json, new Gson().toJson(UserInfoManager.getHotLineUser(app)));
    }

    @Test
    public void toActivityStartsForResultWhenCodeIsSetAndSlidesUnlessTold() {
        Activity host = host();
        IntentUtils.toActivity(host, SignActivity.class, true);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(SignActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(-1, started.requestCode);
        assertEquals(R.anim.right_push_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_push_out, shadowOf(host).getPendingTransitionExitAnimationResourceId());

        host = host();
        Bundle bundle = new Bundle();
        bundle.putString("day", "2");
        IntentUtils.toActivity(host, SignActivity.class, bundle, 7, false);
        started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals("2", started.intent.getBundleExtra("Bundle").getString("day"));
        assertEquals(-1, shadowOf(host).getPendingTransitionEnterAnimationResourceId());

        host = host();
        IntentUtils.toActivity(host, new Intent(host, SignActivity.class), 3);
        assertEquals(3, shadowOf(host).getNextStartedActivityForResult().requestCode);
        assertEquals(R.anim.right_push_in, shadowOf(host).getPendingTransitionEnterAnimationResourceId());
    }

    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
