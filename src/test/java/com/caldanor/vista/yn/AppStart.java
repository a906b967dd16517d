/*
 * Opens the app the way the launcher would. It asks the package manager which activity answers
 * MAIN/LAUNCHER for this package and builds that activity through its whole start with the
 * resolved intent. It then lets the main looper run for about three seconds before printing every
 * visible text and saving a screenshot.
 */
package com.caldanor.vista.yn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README), not part of the test run: the API stand-in, then the launcher
 * activity of the manifest, as a phone starts it; prints the texts the first screen shows and saves
 * target/screens/start.png.
 */
public class AppStart extends ScreenTest {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // With no launcher activity in the manifest, info is null and the next line throws a
        // NullPointerException.
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(context, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // The deadline is fixed before waiting, so the condition only turns true after three
        // seconds of looper idling, well inside waitUntil's ten-second limit.
        long end = System.currentTimeMillis() + 3000;
        waitUntil(() -> System.currentTimeMillis() > end);
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:" + texts);
        System.out.println("Screenshot: " + screenshot(activity, "start"));
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Skips hidden views together with their whole subtrees; isShown also checks ancestors and
        // window attachment.
        if (!view.isShown()) {
            return;
        }
        // Depth-first with parents before children, so texts come out in view-tree order; empty
        // texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
