package com.caldanor.vista.yn.core.util;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the album for up to maxCount pictures; the result reaches the activity's
 * onActivityResult with requestCode (read with PictureSelector.obtainMultipleResult). With crop
 * the first picture is also cropped into Utils.getZipPath() and its LocalMedia isCut().
 */
public class PictureSelectorUtils {

    private static final PictureSelectorUtils INSTANCE = new PictureSelectorUtils();

    public static PictureSelectorUtils getInstance() {
        return INSTANCE;
    }

    public void openAlbum(Activity activity, int maxCount, int requestCode) {
        PictureSelector.create(activity).openAlbum(maxCount, requestCode);
    }

    public void openAlbum(Activity activity, int maxCount, boolean crop, int requestCode) {
        PictureSelector.create(activity).openAlbum(maxCount, requestCode, crop ? Utils.getZipPath() : null);
    }

    /** The album cannot preselect, so the pictures already chosen (selected) are not passed on. */
    public void openAlbum(Activity activity, int maxCount, boolean crop, int requestCode, List<LocalMedia> selected) {
        openAlbum(activity, maxCount, crop, requestCode);
    }
}
