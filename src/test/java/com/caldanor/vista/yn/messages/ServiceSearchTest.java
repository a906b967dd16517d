/*
 * Tests the service search screen. After ten results load, each search() types a word and taps the
 * search button. names() reads the result rows after a relayout, and find() locates the empty
 * state. The empty-state text must sit horizontally centred under its picture, within two pixels,
 * compared in window coordinates.
 */
package com.caldanor.vista.yn.messages;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.main.main.home.MainFragmentSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service search finds the seeded apps by a word of their name, or shows the empty state. */
@Config(qualifiers = "w360dp-h800dp")
public class ServiceSearchTest extends ScreenTest {

    private Activity activity;

    @Test
    public void searchShowsMatchingAppsOrEmptyState() throws Exception {
        activity = Robolectric.buildActivity(MainFragmentSearchActivity.class).setup().get();
        waitUntil(() -> names().size() == 10);

        search("优待");
        // Only the seeded apps whose names contain the word remain, in this order.
        waitUntil(() -> names().equals(Arrays.asList("优待证申领", "优待证政策解读")));
        screenshot(activity, "service-search");
        ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), web.getComponent().getClassName());
        // The tapped row's name is passed to the web page as its titleName extra.
        assertEquals("优待证申领", web.getStringExtra("titleName"));

        search("不存在的服务");
        waitUntil(() -> find(activity.findViewById(R.id.fl_search), "暂无相关数据") != null);
        assertTrue(names().isEmpty());
        // The text sits centred under the empty-state picture.
        screenshot(activity, "service-search-empty");
        TextView empty = find(activity.findViewById(R.id.fl_search), "暂无相关数据");
        View picture = ((ViewGroup) empty.getParent()).getChildAt(0);
        assertEquals(centre(picture), centre(empty) - empty.getWidth() / 2f + empty.getTotalPaddingLeft()
                + (empty.getLayout().getLineLeft(0) + empty.getLayout().getLineRight(0)) / 2, 2);
    }

    private void search(String word) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(word);
        activity.findViewById(R.id.txt_search).performClick();
    }

    /** The names on the result rows now shown. */
    private List<String> names() {
        relayout(activity);
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A missing list view yields an empty result rather than an exception.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return out;
    }

    private static float centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Horizontal centre in window coordinates: the left edge plus half the width.
        return at[0] + view.getWidth() / 2f;
    }

    /** The shown TextView under view with this text, or null. */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // A matching but hidden text returns null, and the search goes on through later
            // siblings, so only a shown match is ever returned.
            return view.isShown() ? (TextView) view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
