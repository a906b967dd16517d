/*
 * Checks the appointment screen against the stub server once a card number is stored. MakeActivity
 * must show four tabs, and rows() reads each tab's rows: it switches the pager, lays the pages out
 * through a screenshot, and collects title and time from every row of that tab's fragment class. A
 * plain MakeDetailsFragment added to the activity must show the stored 待排期 list too. Last, the
 * endpoint is rerouted to an empty body, and a second activity must open with no tabs.
 */
package com.caldanor.vista.yn.make;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.main.home.*;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicBoolean;

import apistub.ApiServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Four tabs, each with only its state's appointments of the user's card; deleted ones only under 已取消. */
public class MakeTest extends MiscScreens {

    private static final String PATH = "/onestopservice/api/getExpertAppointment";

    @Test
    public void eachTabListsItsState() throws Exception {
        UserInfoManager.setCardNum(RuntimeEnvironment.getApplication(), "530102198001011234");
        MakeActivity make = start(MakeActivity.class);
        TabLayout tabs = make.findViewById(R.id.tab_layout);
        // Tabs are only added once the list has been answered, so the test waits for the count
        // instead of checking at once.
        waitUntil(() -> tabs.getTabCount() == 4);
        String titles = "";
        for (int i = 0; i < 4; i++) titles += tabs.getTabAt(i).getText() + " ";
        assertEquals("待排期 已排期 已结束 已取消 ", titles);
        // Within a tab the later appointment comes first, so day(1) is listed above day(0).
        assertEquals(Arrays.asList("法律咨询 " + day(1), "心理咨询 " + day(0)), rows(make, 0, MakeDetailsFragment1.class));
        assertEquals(Arrays.asList("创业咨询 " + day(2)), rows(make, 1, MakeDetailsFragment2.class));
        assertEquals(Arrays.asList("法律咨询 " + day(4), "心理咨询 " + day(3)), rows(make, 2, MakeDetailsFragment3.class));
        assertEquals(Arrays.asList("创业咨询 " + day(5)), rows(make, 3, MakeDetailsFragment4.class));
        // Switches back to the first tab, so the activity is on 待排期 when the plain details page is
        // added.
        rows(make, 0, MakeDetailsFragment1.class);

        // The plain details page shows the stored 待排期 list too.
        MakeDetailsFragment details = new MakeDetailsFragment();
        make.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        assertEquals(2, ((RecyclerView) details.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // An empty answer leaves the screen open without tabs.
        AtomicBoolean asked = new AtomicBoolean();
        server.route(PATH, req -> {
            asked.set(true);
            return new ApiServer.Reply(200, new byte[0], "application/json; charset=utf-8");
        });
        MakeActivity empty = start(MakeActivity.class);
        // Waiting until the route was asked and OkGo's client has no running calls means the empty
        // reply has been handled off the main thread. Idling the main looper then runs what its
        // callback posted.
        waitUntil(() -> asked.get() && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((TabLayout) empty.findViewById(R.id.tab_layout)).getTabCount());
    }

    /** "type date" of each row of tab (its page is of class page). */
    private List<String> rows(MakeActivity make, int tab, Class<? extends Fragment> page) throws Exception {
        ((ViewPager) make.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        waitUntil(() -> true);
        screenshot(make, "make_tabs"); // lays the rows out; the last one drawn is the first tab
        List<String> out = new ArrayList<>();
        for (Fragment f : make.getSupportFragmentManager().getFragments()) {
            // getFragments holds the pages of every tab the pager has created, so the class filter
            // keeps only this tab's page.
            if (!page.isInstance(f)) continue;
            RecyclerView list = f.getView().findViewById(R.id.recyclerView);
            // Only laid-out children are read, so a row outside the laid-out area would be missing
            // from the result.
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                out.add(((TextView) row.findViewById(R.id.txt_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_time)).getText());
            }
        }
        return out;
    }

    /** The date of seeded appointment n (one day apart). */
    private static String day(int n) {
        // Adds n whole days of milliseconds to a fixed base instant and formats it in the default
        // time zone. For example, day(2) is the base plus 172800000 ms.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1709256600000L + n * 86400000L));
    }
}
