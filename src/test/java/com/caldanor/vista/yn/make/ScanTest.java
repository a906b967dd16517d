/*
 * Drives the scan flow from the home screen. With camera permission granted, the scan icon starts
 * the scanner, and the album button plus pick() feed it a PNG holding a QR code of a link. The
 * scanner's result, handed back to home, makes it open a web page. Without the permission, the
 * icon starts the permission screen instead, and its result code is checked after a grant and
 * after a denial.
 */
package com.caldanor.vista.yn.make;

import android.Manifest;
import android.content.Intent;
import android.graphics.*;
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
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The home scan icon, the permission screen, and a QR code read from a picked picture. */
public class ScanTest extends MiscScreens {

    @Test
    public void scannedLinkOpensInTheWebPage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserInfoManager.setLoginState(RuntimeEnvironment.getApplication(), true);
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.image_scan).performClick();
        ShadowActivity.IntentForResult scan = next(home, ScannerActivity.class);
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan.intent).setup().get();
        screenshot(scanner, "scanner");
        scanner.findViewById(R.id.tv_album).performClick();
        // The QR bitmap is saved as a PNG in the cache so the picker can return it by file URI.
        pick(scanner, png(qr("http://203.0.113.10/internet-wx/#/pages/app/scan?id=42"), "qr"));

        shadowOf(home).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Intent web = next(home, WebLinkActivity.class).intent;
        WebLinkActivity page = Robolectric.buildActivity(WebLinkActivity.class, web).setup().get();
        // The web page loads the scanned path under the stub server's address rather than the host
        // encoded in the code.
        assertEquals(server.url("/internet-wx/#/pages/app/scan?id=42"),
                shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void permissionScreenAnswersGrantedZeroDeniedOne() {
        MainActivity home = start(MainActivity.class);
        home.findViewById(R.id.image_scan).performClick();
        Intent ask = next(home, PermissionsActivity.class).intent;
        // Each pass builds a fresh screen from the same intent, so the granted and denied answers
        // share no state.
        for (int denied = 0; denied <= 1; denied++) {
            PermissionsActivity screen = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-denied}); // 0 granted, -1 denied
            assertTrue(screen.isFinishing());
            // A grant must therefore answer result code 0 and a denial result code 1.
            assertEquals(denied, shadowOf(screen).getResultCode());
        }
    }

    private static Bitmap qr(String text) throws Exception {
        // Encodes the text into a 300 by 300 matrix and copies it pixel by pixel into an ARGB
        // bitmap of the same size, black where the matrix is set.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        return bitmap;
    }
}
