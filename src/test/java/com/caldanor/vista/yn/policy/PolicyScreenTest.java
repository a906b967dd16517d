/*
 * Helpers that read a policy screen the way a user sees it: rows from the list's child views,
 * texts by id, shown text anywhere in the window, and the intent a tap started. @Config fixes a
 * 360×800dp screen, which limits how many rows are laid out and so how many rows() returns. settle
 * waits on OkGo's own dispatcher, then runs the main looper, so the answers are on screen before
 * any assertion. relayout, waitUntil, screenshot and server are inherited from ScreenTest.
 */
package com.caldanor.vista.yn.policy;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;

import org.robolectric.annotation.Config;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the policy screens' tests share: reading rows and texts off a screen as a user sees them. */
@Config(qualifiers = "w360dp-h800dp")
abstract class PolicyScreenTest extends ScreenTest {

    /**
     * Reads the file from disk on each call, so it reflects the file and not policies added
     * through server.seed during a test.
     */
    static JsonObject seed() throws IOException {
        try (FileReader in = new FileReader("stubs/seed/policy.json")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** The shown rows of the screen's list, each "title|date". */
    static List<String> rows(Activity activity) {
        relayout(activity);
        // Only the list's current child views are read, so items without a view are missing; each
        // row must hold a txt_title and a txt_date TextView.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.txt_title)).getText() + "|" + ((TextView) row.findViewById(R.id.txt_date)).getText());
        }
        return out;
    }

    static void tapRow(Activity activity, int position) {
        // position is an index among the current child views, not an adapter position.
        relayout(activity);
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(position).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** True when a shown TextView of the window reads exactly text. */
    static boolean shows(Activity activity, String text) {
        relayout(activity);
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // A hidden view ends the search of its whole subtree; the text must match exactly, not
        // just be contained.
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    static Intent started(Activity activity, Class<?> cls) {
        // Takes the next started intent off Robolectric's queue, so the intent of each tap can be
        // read only once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until no request is in flight, then runs what the answers posted to the screen. */
    void settle() {
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Both running and queued calls must reach zero; only then does the main looper run what
        // the answers posted.
        waitUntil(() -> d.runningCallsCount() == 0 && d.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
