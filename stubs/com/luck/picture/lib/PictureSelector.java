// Stands in for com.luck.picture.lib.PictureSelector (an album picker library, not served): opens
// PictureSelectorActivity, which lets the system's picker choose pictures and returns them as
// files, and reads that result back.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Up to maxCount pictures; the result comes to activity's onActivityResult with requestCode. */
    public void openAlbum(int maxCount, int requestCode) {
        openAlbum(maxCount, requestCode, null);
    }

    /**
     * As openAlbum(maxCount, requestCode); when cropDir is not null, the first picture is also
     * cropped to its centre square, written as a JPEG into cropDir before the result comes back,
     * and its LocalMedia isCut().
     */
    public void openAlbum(int maxCount, int requestCode, String cropDir) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxCount)
                .putExtra(PictureSelectorActivity.EXTRA_CROP_DIR, cropDir);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The pictures of an openAlbum result; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(PictureSelectorActivity.EXTRA_PATHS);
        if (paths != null) {
            boolean cut = data.getBooleanExtra(PictureSelectorActivity.EXTRA_CUT, false);
            for (int i = 0; i < paths.size(); i++) {
                result.add(new LocalMedia(paths.get(i), cut && i == 0));
            }
        }
        return result;
    }
}
