/*
 * Checks the two web-link screens that are set up from intent extras. LocalServiceWebLinkActivity
 * must show titleName in a visible title bar and load the link's path and fragment from the test
 * server rather than from the host written in the link. A second test checks that the title bar is
 * hidden only for noTitle "1" on LocalServiceWebLinkActivity or hasTitle false on WebLinkActivity.
 * start builds each screen from an explicit intent to the class, with the given extras.
 */
package com.caldanor.vista.yn.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.main.localservice.activity.LocalServiceWebLinkActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The web pages show their title over the link, loaded from the api.host server. */
public class WebLinkTest extends ScreenTest {

    @Test
    public void pageShowsTitleAndLoadsLinkFromHost() throws Exception {
        Activity page = start(LocalServiceWebLinkActivity.class, new Intent()
                .putExtra("link", "http://203.0.113.10/internet-wx/#/pages/app/my-order")
                .putExtra("titleName", "我的预约"));
        assertEquals("我的预约", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_title).getVisibility());
        // The expected URL is the link's path and fragment on server, not the host in the extra.
        assertEquals(server.url("/internet-wx/#/pages/app/my-order"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        screenshot(page, "web-link");
    }

    @Test
    public void titleBarHiddenOnlyWhenThePageAsks() {
        // The two screens read different extras: a string "noTitle" on LocalServiceWebLinkActivity
        // and a boolean "hasTitle" on WebLinkActivity.
        assertEquals(View.GONE, titleBar(start(LocalServiceWebLinkActivity.class, new Intent().putExtra("noTitle", "1"))));
        assertEquals(View.GONE, titleBar(start(WebLinkActivity.class, new Intent().putExtra("hasTitle", false))));
        assertEquals(View.VISIBLE, titleBar(start(WebLinkActivity.class, new Intent().putExtra("hasTitle", true))));
    }

    private static int titleBar(Activity page) {
        return page.findViewById(R.id.rl_title).getVisibility();
    }

    private static Activity start(Class<? extends Activity> cls, Intent extras) {
        // putExtras copies the extras of the passed intent into an explicit intent that targets
        // cls.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
