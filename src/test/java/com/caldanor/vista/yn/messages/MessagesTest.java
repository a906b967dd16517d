/*
 * Covers the message screens of the first seeded user, logged in before each test with a token the
 * stub server issues. In readOneThenAllMessages the list loads a first page of ten, then a second
 * page through load-more. Opening a message in NoticeDetailsActivity greys its title once the list
 * reloads, and mark-all-read greys every shown row. The detail screen then gets an empty answer.
 * The settle override relays the screen out before every check, so RecyclerView rows reflect the
 * adapter's current data.
 */
package com.caldanor.vista.yn.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.hotline.NewsListActivity;
import com.caldanor.vista.yn.module.main.hotline.NoticeDetailsActivity;
import com.caldanor.vista.yn.module.main.main.activity.NewsActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The seeded user's messages, paging, reading one and marking all read; NewsListActivity's rows. */
@Config(qualifiers = "w360dp-h800dp")
public class MessagesTest extends ScreenTest {

    /**
     * Title text colours of an unread and a read message row, as full ARGB values.
     */
    private static final int DARK = 0xFF000000;
    private static final int GREY = 0xFF7F7F7F;

    /**
     * Each test sets this before calling settle, since the override lays this activity out on
     * every step.
     */
    private Activity activity;

    @Before
    public void logIn() {
        UserInfoManager.setUserToken(RuntimeEnvironment.getApplication(),
                server.login(server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject()));
        UserInfoManager.setUserMemberId(RuntimeEnvironment.getApplication(), 1001);
    }

    @Test
    public void readOneThenAllMessages() throws Exception {
        activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.verticalRecyclerView);
        // The first page holds ten messages.
        settle(() -> list.getAdapter().getItemCount() == 10);
        // Newest first: m001 (unread), m004 (read).
        assertEquals("关于开展2024年度退役军人优待证集中办理工作的通知：请持身份证到所在地服务站办理。", rowText(list, 0, R.id.txt_content));
        assertEquals("通知公告", rowText(list, 0, R.id.txt_title));
        assertEquals(DARK, titleColor(list, 0));
        assertEquals(GREY, titleColor(list, 3));
        screenshot(activity, "messages");

        SmartRefreshLayout refresh = activity.findViewById(R.id.smartRefresh);
        // The pull is started again while the layout is idle, as a user pulls again when it did not take.
        settle(() -> {
            // autoLoadMore is only called while the layout is idle, so a load in progress is not
            // restarted.
            if (refresh.getState() == RefreshState.None) refresh.autoLoadMore();
            // Thirteen rows means the second page added three to the first ten.
            return list.getAdapter().getItemCount() == 13;
        });

        relayout(activity);
        list.getChildAt(0).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), open.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup().get();
        settle(() -> ((TextView) details.findViewById(R.id.txt_content)).getText().toString().startsWith("关于开展2024年度"));
        assertEquals("通知公告", ((TextView) details.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("发布来源：省退役军人事务厅", ((TextView) details.findViewById(R.id.txt_source)).getText().toString());
        // The read mark posts MessageSocket 113: the list reloads its first page with m001 grey.
        settle(() -> list.getAdapter().getItemCount() == 10 && titleColor(list, 0) == GREY);
        assertEquals(DARK, titleColor(list, 1));

        TextView markRead = activity.findViewById(R.id.txt_markread);
        markRead.performClick();
        // Waits for the tap to disable the mark-all control before row colours are checked.
        settle(() -> !markRead.isEnabled());
        settle(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (titleColor(list, i) != GREY) return false;
            }
            return true;
        });

        // A message deleted meanwhile: the server answers its id with status 0 and no rows.
        server.route("/noUocScEmplentrepVeteran/manage/hlw/getMessageList",
                req -> ApiServer.ok(ApiServer.page(new ArrayList<JsonObject>(), 1, 10)));
        // The details screen is rebuilt from the same intent, so it asks for the same message and
        // now gets no rows.
        Robolectric.buildActivity(NoticeDetailsActivity.class, open).setup();
        settle(() -> ShadowToast.showedToast("暂无相关数据"));
    }

    @Test
    public void newsListRowsOpenDetails() {
        activity = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        relayout(activity);
        assertEquals(6, list.getAdapter().getItemCount());
        // Rows 1 and 2 differ in whether their txt_read label is shown.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.txt_read).getVisibility());
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.txt_read).getVisibility());
        list.getChildAt(4).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeDetailsActivity.class.getName(), open.getComponent().getClassName());
        // A details screen opened from this list carries no id extra.
        assertFalse(open.hasExtra("id"));
    }

    /** Settles with the screen laid out at each step, so lists show their current rows. */
    @Override
    protected void settle(BooleanSupplier condition) {
        super.settle(() -> {
            relayout(activity);
            return condition.getAsBoolean();
        });
    }

    private int titleColor(RecyclerView list, int row) {
        // findViewHolderForAdapterPosition only finds bound rows, so the row must be laid out,
        // which settle's relayout ensures for the visible rows.
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.txt_title)).getCurrentTextColor();
    }

    private String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
