/*
 * Shared helpers for the make-package tests. start runs an activity through Robolectric's full
 * setup, and next and pick drive activities started for a result. png writes a bitmap to a file
 * for pick to hand over, and waitToast polls the latest toast.
 */
package com.caldanor.vista.yn.make;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.caldanor.vista.yn.ScreenTest;
import com.luck.picture.lib.PictureSelectorActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the appointment, face, sign-in, scan and store tests. */
abstract class MiscScreens extends ScreenTest {

    static <T extends Activity> T start(Class<T> cls) {
        // setup() takes the activity through create, start and resume, so its views exist when the
        // caller gets it.
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** The next screen host started that is cls, skipping others. */
    static ShadowActivity.IntentForResult next(Activity host, Class<?> cls) {
        ShadowActivity.IntentForResult started;
        do {
            // Each skipped entry is consumed from the host's queue, and a matching start must be
            // queued.
            started = shadowOf(host).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(cls.getName()));
        return started;
    }

    /** Answers the album host opened (the picture selector, then the system picker) with picture. */
    static void pick(Activity host, File picture) {
        ShadowActivity.IntentForResult album = next(host, PictureSelectorActivity.class);
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, album.intent).setup().get();
        // The selector itself starts a content request. Answering it with the file's URI lets the
        // selector set its own result, which is then forwarded to the host under the album intent
        // it was started with.
        Intent getContent = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(getContent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(host).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    static File png(Bitmap bitmap, String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
