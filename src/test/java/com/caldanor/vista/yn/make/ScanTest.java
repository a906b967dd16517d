package com.caldanor.vista.yn.make;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.common.activity.PermissionsActivity;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.qrcode.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: the home scan icon, the permission screen, and a QR code read from a picked picture. */
@Config(qualifiers = "w360dp-h800dp")
public class ScanTest extends MiscScreens {

    private static final String LINK = "http://203.0.113.10/internet-wx/#/pages/app/scan?id=42";

    @Test
    public void scannedLinkOpensInTheWebPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoManager.setLoginState(RuntimeEnvironment.getApplication(), true);
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.image_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        while (!scan.intent.getComponent().getClassName().equals(ScannerActivity.class.getName())) {
            scan = shadowOf(home).getNextStartedActivityForResult();
        }
        assertTrue(scan.intent.getBooleanExtra("is_enable_scan_from_pic", false));

        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup().get();
        screenshot(scanner, "scanner");
        scanner.findViewById(R.id.tv_album).performClick();
        pick(scanner, png(qr(LINK), "qr"));
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals(LINK, result.getStringExtra("result_content"));

        shadowOf(home).receiveResult(scan.intent, Activity.RESULT_OK, result);
        Intent web = shadowOf(home).getNextStartedActivity();
        while (!web.getComponent().getClassName().equals(WebLinkActivity.class.getName())) {
            web = shadowOf(home).getNextStartedActivity();
        }
        WebLinkActivity page = Robolectric.buildActivity(WebLinkActivity.class, web).setup().get();
        assertEquals(server.url("/internet-wx/#/pages/app/scan?id=42"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void permissionScreenAnswersGrantedZeroDeniedOne() {
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.image_scan).performClick();
        Intent ask = shadowOf(home).getNextStartedActivity();
        while (!ask.getComponent().getClassName().equals(PermissionsActivity.class.getName())) {
            ask = shadowOf(home).getNextStartedActivity();
        }
        for (int grant : new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}) {
            PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            assertArrayEquals(new String[]{Manifest.permission.CAMERA}, asked.requestedPermissions);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{grant});
            assertTrue(screen.isFinishing());
            assertEquals(grant == PackageManager.PERMISSION_GRANTED ? 0 : 1, shadowOf(screen).getResultCode());
        }
    }

    private static Bitmap qr(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        Arrays.fill(pixels, Color.WHITE);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                if (m.get(x, y)) pixels[y * m.getWidth() + x] = Color.BLACK;
            }
        }
        return Bitmap.createBitmap(pixels, m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
