/*
 * Checks the notices list and the policy search screens against the server's seeded policies.
 * allRows builds the expected "title|date" rows from policy.json, newest first, and the tests
 * compare them with the rows read off the screen. The notices test searches, clears, reaches the
 * empty state and opens a details screen. It then grows the server's in-memory policy list past
 * one page to check paging. Both tests end by making the list route fail and checking that a pull
 * still ends.
 */
package com.caldanor.vista.yn.policy;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.main.main.activity.MarqueeDataListActivity;
import com.caldanor.vista.yn.module.main.main.activity.MarqueeDetailsActivity;
import com.caldanor.vista.yn.module.main.main.search.SearchActivity;
import com.caldanor.vista.yn.module.main.main.search.SearchDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import apistub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Notices list and details, policy search and details, over the stand-in's seeded policies. */
public class NoticesAndSearchTest extends PolicyScreenTest {

    private static final String EXAM = "云南省退役军人事务厅2022年公开遴选公务员体检公告";
    private static final String LIST = "/policylaw/api/policy/getList";

    /** Pulls the screen's list down while the policy list answers a non-zero status: the pull ends. */
    private void pullWhileListFails(Activity activity) {
        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        AtomicInteger asked = new AtomicInteger();
        // Each request to the list route now counts itself and gets a status-1 answer instead of
        // policies.
        server.route(LIST, req -> {
            asked.incrementAndGet();
            return ApiServer.fail("服务繁忙");
        });
        settle(() -> {
            // Starts a pull only while no request has reached the route and the layout is idle, so
            // checking the condition again never stacks a second pull; the condition holds once
            // the server has seen a request.
            if (asked.get() == 0 && refresh.getState() == RefreshState.None) refresh.autoRefresh();
            return asked.get() > 0;
        });
        // After the failing answer, the layout must go back to None instead of staying in refresh.
        settle(() -> refresh.getState() == RefreshState.None);
    }

    /** Every seeded policy as "title|date", newest first. */
    private static List<String> allRows() throws Exception {
        List<JsonObject> policies = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("policies")) policies.add(e.getAsJsonObject());
        // Sorts newest first by ctime; List.sort is stable, so policies with the same ctime keep
        // their seed order.
        policies.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
        List<String> out = new ArrayList<>();
        for (JsonObject p : policies) out.add(row(p.get("title").getAsString(), p.get("ctime").getAsLong()));
        return out;
    }

    private static String row(String title, long ctime) {
        // ctime is in seconds and Utils.getTime is given milliseconds, e.g. 1661477400 becomes
        // 1661477400000.
        return title + "|" + Utils.getTime(ctime * 1000L);
    }

    @Test
    public void noticesListSearchClearAndDetails() throws Exception {
        Activity list = Robolectric.buildActivity(MarqueeDataListActivity.class).setup().get();
        List<String> all = allRows();
        // rows() reads only laid-out rows, so this match needs every seeded policy to fit on the
        // 800dp-high screen.
        waitUntil(() -> rows(list).equals(all));
        assertEquals("通知列表", text(list, R.id.tv_title));
        screenshot(list, "notices");

        EditText input = list.findViewById(R.id.ed_search_input);
        input.setText("体检");
        // The search key action on the input submits the keyword, and only EXAM matches 体检.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(list).equals(Arrays.asList(row(EXAM, 1661477400L))));

        // tv_btn clears the keyword and brings back the full list.
        list.findViewById(R.id.tv_btn).performClick();
        waitUntil(() -> rows(list).equals(all));
        assertEquals("", input.getText().toString());

        input.setText("没有这样的通知");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> shows(list, "暂无相关数据"));

        list.findViewById(R.id.tv_btn).performClick();
        // Waits for both conditions, so the tap below lands on the restored full list, whose
        // second row is EXAM.
        waitUntil(() -> !shows(list, "暂无相关数据") && rows(list).equals(all));
        tapRow(list, 1);
        Activity details = Robolectric.buildActivity(MarqueeDetailsActivity.class, started(list, MarqueeDetailsActivity.class)).setup().get();
        waitUntil(() -> text(details, R.id.txt_content).contains("体检须空腹"));
        assertEquals("通知详情", text(details, R.id.tv_title));
        assertEquals(EXAM, text(details, R.id.txt_infoname));
        assertEquals(Utils.getTime(1661477400L * 1000L), text(details, R.id.txt_date));
        assertTrue(!text(details, R.id.txt_content).contains("<p>"));
        screenshot(details, "notice-details");

        // With more notices than a page (50), a pull shows the first page and the footer fetches the next.
        JsonArray policies = server.seed("policy").getAsJsonArray("policies");
        for (int i = 0; i < 50; i++) {
            // server.seed gives the live in-memory object, so these 50 copies of the first policy,
            // each with its own policyId, are served at once.
            JsonObject more = policies.get(0).getAsJsonObject().deepCopy();
            more.addProperty("policyId", "more" + i);
            policies.add(more);
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.smartRefresh);
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        refresh.autoRefresh();
        // Counts adapter items rather than shown rows, because a full first page of 50 cannot be
        // laid out on one screen.
        settle(() -> recycler.getAdapter().getItemCount() == 50 && refresh.getState() == RefreshState.None);
        settle(() -> {
            // Asks for the next page only while idle; the second page takes the count from 50 to
            // 57.
            if (refresh.getState() == RefreshState.None) refresh.autoLoadMore();
            return recycler.getAdapter().getItemCount() == 57;
        });
        pullWhileListFails(list);
    }

    @Test
    public void policySearchAndDetails() throws Exception {
        Activity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        List<String> all = allRows();
        waitUntil(() -> rows(search).equals(all));

        EditText input = search.findViewById(R.id.ed_search_input);
        input.setText("就业");
        assertEquals("搜索", text(search, R.id.tv_btn));
        search.findViewById(R.id.tv_btn).performClick();
        // Waits for the two matches, then checks them newest first: 1594776600 comes before
        // 1592443800.
        waitUntil(() -> rows(search).size() == 2);
        assertEquals(Arrays.asList(row("云南省退役军人事务厅关于聘任省级退役军人就业创业导师名单的公示", 1594776600L),
                row("云南省退役军人就业创业云讲堂参加说明", 1592443800L)), rows(search));
        screenshot(search, "search");

        tapRow(search, 1);
        Activity details = Robolectric.buildActivity(SearchDetailsActivity.class, started(search, SearchDetailsActivity.class)).setup().get();
        waitUntil(() -> text(details, R.id.txt_content).contains("云讲堂每周四晚上线"));
        assertEquals("资讯详情", text(details, R.id.tv_title));
        assertEquals("云南省退役军人就业创业云讲堂参加说明", text(details, R.id.txt_infoname));
        assertEquals(Utils.getTime(1592443800L * 1000L), text(details, R.id.txt_date));
        screenshot(details, "search-details");

        // Unlike the notices button, clearing here empties the list and turns the button back to
        // 取消.
        search.findViewById(R.id.iv_clean).performClick();
        assertEquals("", input.getText().toString());
        assertEquals("取消", text(search, R.id.tv_btn));
        assertTrue(rows(search).isEmpty());
        pullWhileListFails(search);
    }
}
