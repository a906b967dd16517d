package com.caldanor.vista.yn;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: one API stand-in per JVM (per Robolectric sandbox) on a free port, its
 * seed and paths put back before each test, and "api.host" pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class ScreenTest {

    protected static ApiServer server;

    @Before
    public void startApi() throws IOException {
        if (server == null) {
            server = ApiServer.start(0);
        } else {
            server.reset();
        }
        System.setProperty("api.host", "http://127.0.0.1:" + server.port());
    }

    /**
     * Runs what a test left on the main looper, among it ButterKnife's re-enabling of clicks after
     * the last click (all @OnClick handlers share one switch, which would stay off for the next test).
     */
    @After
    public void idleAfterTest() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks until condition holds; fails after about 10 s. */
    protected void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not met within 10 s");
    }

    /** As waitUntil, with the main looper's clock moving on (refresh and other animations). */
    protected void settle(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Draws the activity's window as it is now into target/screens/<name>.png. */
    protected File screenshot(Activity activity, String name) throws IOException {
        View root = relayout(activity);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("user.dir") + "/target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Lays the window out now, as the next frame would, so lists show their current data. */
    protected static View relayout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, dm.widthPixels, dm.heightPixels);
        return root;
    }
}
