/*
 * Drives the launcher's home tab through one long Robolectric scenario. It starts MainActivity
 * from the package's launch intent and waits until the menu, section and marquee views show seeded
 * data. It then checks the service list, the recently-used row, and which screens are started by
 * taps on the menu, the marquee and the city label. Next it renames a menu entry in the server's
 * home seed and pulls to refresh twice, rebinds a section row, and detaches and reattaches the
 * home fragment before posting a city event over EventBus. All helpers read the activity field, so
 * they work only after the test assigns it.
 */
package com.caldanor.vista.yn.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.module.main.localservice.activity.LocalServiceWebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.main.activity.MarqueeDetailsActivity;
import com.caldanor.vista.yn.module.main.main.activity.bean.MainMenuBeanNew;
import com.caldanor.vista.yn.module.main.main.home.MainChoiceCityActivity;
import com.caldanor.vista.yn.module.main.main.home.MakeAdapter;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab of the launcher, filled from the stand-in, and its "recently used" row. */
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest extends ScreenTest {

    /**
     * Assigned at the start of the test method. nextStarted, tapRow, top, text and texts all read
     * it.
     */
    private Activity activity;

    @Test
    public void homeTabShowsSeededDataAndRecentlyUsed() throws Exception {
        // The package's launch intent carries the main action and launcher category, so
        // MainActivity gets the same intent as when it is opened from the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();

        List<String> menu = Arrays.asList("我要报到", "我要预约", "我要就业", "我要培训", "我要创业", "更多");
        // One wait covers all three views, so the assertions below never run against a view that
        // is still empty. The menu check compares the whole list, so order counts too.
        waitUntil(() -> texts(R.id.recyclerView_menu).equals(menu) && texts(R.id.rv_first).contains("创业扶持")
                && !text(R.id.marqueeTv).isEmpty());
        // The expected marquee text comes from the policy seed file rather than the screen, so it
        // is an independent check of what the marquee shows.
        String notice = latestNoticeTitle();
        assertEquals(notice, text(R.id.marqueeTv));
        List<String> services = new ArrayList<>();
        // The names come from the adapter's data, not from on-screen rows. A RecyclerView only has
        // children for rows that are laid out, so this also covers items that may not be visible.
        for (MainMenuBeanNew item : ((MakeAdapter) ((RecyclerView) activity.findViewById(R.id.recyclerView_make)).getAdapter()).getData()) {
            services.add(item.getModuleName());
        }
        assertEquals(Arrays.asList("服务中心", "政策法规", "办事指南", "通知公告", "动态资讯"), services);
        assertEquals("服务中心", texts(R.id.recyclerView_make).get(0));
        // Sections for every region, not the one limited to 昆明 (no region is chosen yet).
        assertEquals(Arrays.asList("优抚服务", "伤残抚恤申请", "补换伤残证件", "就业创业", "岗位推荐", "创业扶持"), texts(R.id.rv_first));
        // No menu entry has been used yet, so only the fixed 更多服务 entry is present.
        assertEquals(Arrays.asList("更多服务"), texts(R.id.recyclerView_recently));
        // Position 1 of the menu is 我要预约, so the started intent must open
        // LocalServiceWebLinkActivity with that title.
        tapRow(R.id.recyclerView_menu, 1);
        // getNextStartedActivity removes the intent from the queue, so later lookups see only
        // intents started after this one.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(LocalServiceWebLinkActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("我要预约", web.getStringExtra("titleName"));
        // Tapping 我要预约 a second time must not add a second entry. The expected row lists it once,
        // then 我要创业 (menu position 4), with 更多服务 last.
        tapRow(R.id.recyclerView_menu, 1);
        tapRow(R.id.recyclerView_menu, 4);
        waitUntil(() -> texts(R.id.recyclerView_recently).equals(Arrays.asList("我要预约", "我要创业", "更多服务")));
        screenshot(activity, "home");

        activity.findViewById(R.id.marqueeTv).performClick();
        // The intents from the taps above are still queued. nextStarted skips them until it
        // reaches the MarqueeDetailsActivity one.
        Intent details = nextStarted(MarqueeDetailsActivity.class);
        // The details page is built from the intent the marquee started. It must show the same
        // notice title and some content.
        Activity detailsPage = Robolectric.buildActivity(MarqueeDetailsActivity.class, details).setup().get();
        waitUntil(() -> ((TextView) detailsPage.findViewById(R.id.txt_infoname)).getText().toString().equals(notice)
                && ((TextView) detailsPage.findViewById(R.id.txt_content)).getText().length() > 0);

        // Only the started class is checked here; the city chooser intent's extras are not used.
        activity.findViewById(R.id.txt_city).performClick();
        nextStarted(MainChoiceCityActivity.class);

        // Each pull to refresh ends with the page back in place and shows what changed on the server;
        // the recently-used row is rebuilt, not given a second 更多服务.
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // The menu's window y before any refresh. Each refresh must leave it in the same place.
        int menuTop = top(R.id.recyclerView_menu);
        for (String renamed : new String[]{"我要学技能", "技能培训"}) {
            // appConfigs entry 3 is expected at menu row 3, which shows 我要培训 before the first
            // pull. Two different names ensure the second pull replaces a value that the first
            // pull set, not just the original seed.
            server.seed("home").getAsJsonArray("appConfigs").get(3).getAsJsonObject().addProperty("appName", renamed);
            pullDown(refresh);
            // The refresh has ended only when its state is back to None and row 3 shows the new
            // name.
            settle(() -> refresh.getState() == RefreshState.None && texts(R.id.recyclerView_menu).get(3).equals(renamed));
            assertEquals(menuTop, top(R.id.recyclerView_menu));
            // The row is unchanged after each refresh, so rebuilding it added no second 更多服务.
            assertEquals(Arrays.asList("我要预约", "我要创业", "更多服务"), texts(R.id.recyclerView_recently));
        }
        screenshot(activity, "home-refreshed");

        // A section row that showed a group's last app (rounded bottom) and is reused for another app
        // gets the plain background back.
        RecyclerView sections = activity.findViewById(R.id.rv_first);
        // In the section list above, position 2 is 补换伤残证件, the last app under 优抚服务. Rebinding its
        // holder to position 1, 伤残抚恤申请, must replace the rounded background with a plain
        // ColorDrawable.
        RecyclerView.ViewHolder row = sections.findViewHolderForAdapterPosition(2);
        sections.getAdapter().bindViewHolder(row, 1);
        assertTrue(row.itemView.getBackground() instanceof ColorDrawable);

        // The home page's view made again (detached and attached) still takes a chosen city.
        FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
        // The home fragment is the one in fl_content. Detaching it destroys its view, and after
        // that it must no longer be registered on EventBus.
        Fragment home = fragments.findFragmentById(R.id.fl_content);
        fragments.beginTransaction().detach(home).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(home));
        // Reattaching creates the view again. The posted MessageSocket carries 玉溪市 and its code,
        // and the city label must show that name.
        fragments.beginTransaction().attach(home).commitNow();
        EventBus.getDefault().post(new MessageSocket(119, "玉溪市", "530400", null));
        assertEquals("玉溪市", text(R.id.txt_city));
    }

    /**
     * Takes started intents in order and discards those for other classes until it finds cls or
     * the queue is empty. Discarded intents are gone for later calls. The assertion fails when no
     * intent of cls was started.
     */
    private Intent nextStarted(Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(cls.getName()));
        assertTrue(cls.getSimpleName() + " not started", intent != null);
        return intent;
    }

    /** The newest policy of fileType 8 in the policy area's seed: the marquee's first title. */
    private static String latestNoticeTitle() throws Exception {
        // The file path is relative to the working directory. Among policies with fileType 8, the
        // one with the largest ctime wins. The comparison is strict, so on equal ctime the earlier
        // entry is kept.
        JsonObject newest = null;
        for (JsonElement e : new JsonParser().parse(new FileReader("stubs/seed/policy.json")).getAsJsonObject().getAsJsonArray("policies")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("fileType").getAsInt() == 8 && (newest == null || p.get("ctime").getAsLong() > newest.get("ctime").getAsLong())) {
                newest = p;
            }
        }
        return newest.get("title").getAsString();
    }

    /**
     * relayout makes the list's children exist before getChildAt. The index is a child index,
     * which equals the adapter position only while the list starts at its first item. Idling the
     * main looper afterwards runs work the click posted before the caller asserts.
     */
    private void tapRow(int recyclerId, int position) {
        relayout(activity);
        ((RecyclerView) activity.findViewById(recyclerId)).getChildAt(position).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Drags the page down by a finger, as a user pulls to refresh, and lets go. */
    private void pullDown(View page) {
        // All events share one down time. The finger goes down at (180, 300), then 20 moves run
        // from y 320 to 700 in steps of 20, each event time being down plus y. It lifts at y 700
        // at down plus 720, a total drag of 400 pixels.
        long down = android.os.SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 180, 300, 0));
        for (int y = 320; y <= 700; y += 20) {
            page.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 180, y, 0));
        }
        page.dispatchTouchEvent(MotionEvent.obtain(down, down + 720, MotionEvent.ACTION_UP, 180, 700, 0));
    }

    private int top(int id) {
        // Lays out first so the position reflects the current data. The result is the view's top
        // in window coordinates, which is at[1].
        relayout(activity);
        int[] at = new int[2];
        activity.findViewById(id).getLocationInWindow(at);
        return at[1];
    }

    /**
     * Unlike texts and top, this does not call relayout, so it reads whatever text the view
     * currently holds.
     */
    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of a list's rows in order (each row's first TextView). */
    private List<String> texts(int recyclerId) {
        // Only rows currently laid out as children are listed, so rows outside the visible area
        // are missing. A row with no TextView contributes null.
        relayout(activity);
        RecyclerView list = activity.findViewById(recyclerId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(firstText(list.getChildAt(i)));
        }
        return out;
    }

    /**
     * A depth-first search in child order. Any TextView ends the search, even one with empty text,
     * because only a null result moves on to the next child.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = firstText(group.getChildAt(i));
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
