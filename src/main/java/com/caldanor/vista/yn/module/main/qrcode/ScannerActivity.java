/*
 * Lets the user pick one album image, decodes a code from it with ZXing and hands the text back to
 * the caller. initView shows the album button according to the intent flag. The button opens the
 * picker under REQUEST_PIC. onActivityResult takes the first picked file, and decode turns its
 * pixels into a luminance bitmap for MultiFormatReader. A hit ends the screen with RESULT_OK,
 * while a miss leaves it open with a toast.
 */
package com.caldanor.vista.yn.module.main.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.PictureSelectorUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;

/**
 * 扫一扫: decodes the QR code in a picture from the album (when "is_enable_scan_from_pic" is set)
 * and returns its text as "result_content". The live camera preview is not part of this screen.
 */
public class ScannerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the album's answer to this screen in onActivityResult; results under any other request
     * code are ignored there.
     */
    private static final int REQUEST_PIC = 2001;

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_album)
    TextView tv_album;

    @Override
    public int initLayout() {
        return R.layout.activity_scanner;
    }

    @Override
    public void initView() {
        tv_title.setText("扫一扫");
        iv_back.setOnClickListener(this);
        tv_album.setOnClickListener(this);
        // A missing extra counts as false, so the button is hidden unless the caller asks for it.
        tv_album.setVisibility(getIntent().getBooleanExtra("is_enable_scan_from_pic", false) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.tv_album:
                // The picker's answer comes back to onActivityResult under REQUEST_PIC.
                PictureSelectorUtils.getInstance().openAlbum(this, 1, REQUEST_PIC);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, ends here without a toast.
        if (requestCode != REQUEST_PIC || resultCode != RESULT_OK) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
        // Only the first picked item is decoded; an empty list is treated like a failed decode, as
        // no code found.
        String content = list.isEmpty() ? null : decode(list.get(0).getPath());
        if (content == null) {
            ToastUtils.getInstance().toast("未识别到二维码");
            return;
        }
        Intent result = new Intent();
        // The type extra is always the literal QR_CODE.
        result.putExtra("result_code_type", "QR_CODE");
        result.putExtra("result_content", content);
        setResult(RESULT_OK, result);
        // Closing hands the result just set to the activity that started this screen for a result.
        finish();
    }

    /** The text of the QR code in the picture at path, or null when none is found. */
    private String decode(String path) {
        // decodeFile gives null for a missing or unreadable file, which ends as no code found.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row after row, as RGBLuminanceSource takes them; a 4000x3000
        // photo needs 12,000,000 ints, about 48 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // TRY_HARDER makes the reader spend more time searching, and CHARACTER_SET tells it to
        // read text as UTF-8 where the format leaves it open.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            // HybridBinarizer turns luminance into black and white by local thresholds before the
            // reader tries its formats.
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
