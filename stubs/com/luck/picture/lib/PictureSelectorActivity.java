// Stands in for com.luck.picture.lib.PictureSelectorActivity (an album picker library, not
// served): a screen without a view that asks the system's picker (ACTION_GET_CONTENT, image/*) for
// pictures, turns each picked Uri into a file (content is copied into the cache), crops the first
// one when asked, and returns the paths to PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {

    static final String EXTRA_MAX = "picture_max";
    static final String EXTRA_CROP_DIR = "picture_crop_dir";
    static final String EXTRA_PATHS = "picture_paths";
    static final String EXTRA_CUT = "picture_cut";
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The system's picker takes the place of the library's own album grid, so its look,
            // filters and preview come from whichever app answers this intent.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (getIntent().getIntExtra(EXTRA_MAX, 1) > 1) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int max = getIntent().getIntExtra(EXTRA_MAX, 1);
            // Pictures beyond max are dropped here without telling the user, whereas the library's
            // grid refuses a pick past maxSelectNum with a message.
            for (int i = 0; i < uris.size() && paths.size() < max; i++) {
                String path = toFile(uris.get(i), i);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        String cropDir = getIntent().getStringExtra(EXTRA_CROP_DIR);
        boolean cut = cropDir != null && !paths.isEmpty() && crop(paths.get(0), new File(cropDir));
        setResult(paths.isEmpty() ? RESULT_CANCELED : RESULT_OK,
                new Intent().putStringArrayListExtra(EXTRA_PATHS, paths).putExtra(EXTRA_CUT, cut));
        finish();
    }

    /** A file Uri's own path, or a copy of the content in the cache; null when it cannot be read. */
    private String toFile(Uri uri, int index) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File dir = new File(getCacheDir(), "picture");
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.currentTimeMillis() + "_" + index + "." + (ext == null ? "jpg" : ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | NullPointerException | SecurityException e) {
            return null;
        }
    }

    /** Writes the centre square of the picture at path into dir as crop_<time>.jpg. */
    private boolean crop(String path, File dir) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            return false;
        }
        // The crop is always the centre square, made without the user, unlike the library, which
        // opens an interactive crop screen.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"))) {
            return square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
