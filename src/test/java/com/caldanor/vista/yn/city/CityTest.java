/*
 * Drives the home page, the city choice screen and the map location screen with a faked GPS fix
 * and faked Geocoder answers. feedPosition grants location permission, simulates the fix and sets
 * the address the Geocoder returns. The tests wait on the main looper until a screen shows the
 * located or picked city. They then check the region code stored through UserInfoManager, the
 * extras the map screen returns, and what happens without permission. The screen is fixed at
 * 360x800 dp, so list rows and tap offsets land the same on every run.
 */
package com.caldanor.vista.yn.city;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.AndroidGeocoder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.main.home.LocationActivity;
import com.caldanor.vista.yn.module.main.main.home.MainChoiceCityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** City choice with the located city on the home page, and the map location screen. */
@Config(qualifiers = "w360dp-h800dp")
public class CityTest extends ScreenTest {

    /**
     * Shared by the permission grants, the location and Geocoder shadows, and UserInfoManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeShowsLocatedCityThenThePickedOne() throws Exception {
        // The address carries adcode 530102, which the home page must store as the region code.
        feedPosition(25.0453, 102.7097, address("云南省昆明市五华区翠湖南路1号", "昆明市", "530102"));
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Locating and reverse geocoding finish later on the looper, hence waiting instead of
        // asserting at once.
        waitUntil(() -> text(home, R.id.txt_city).equals("昆明市"));
        assertEquals("530102", UserInfoManager.getRegionCode(app));

        home.findViewById(R.id.txt_city).performClick();
        // The click may start more than one activity, so started intents are skipped until the
        // city choice one turns up; if none does, getComponent on a null intent throws.
        Intent pick = shadowOf(home).getNextStartedActivity();
        while (!pick.getComponent().getClassName().equals(MainChoiceCityActivity.class.getName())) {
            pick = shadowOf(home).getNextStartedActivity();
        }
        Activity choice = Robolectric.buildActivity(MainChoiceCityActivity.class, pick).setup().get();
        RecyclerView list = choice.findViewById(R.id.recyclerView);
        // Waits for the list to hold all 16 items before any row is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 16);
        // RecyclerView only creates child views on layout, so the rows are laid out here before
        // getChildAt reads them.
        relayout(choice);
        assertEquals("昆明市", text(choice, R.id.choice_city));
        // Row 0 is the located city and row 2 is 玉溪市; the casts take each row to be a TextView.
        assertEquals("昆明市", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("玉溪市", ((TextView) list.getChildAt(2)).getText().toString());
        screenshot(choice, "city_choice");

        // Picking row 2 closes the choice screen at once; the home page then shows 玉溪市 and stores
        // 530400.
        list.getChildAt(2).performClick();
        assertTrue(choice.isFinishing());
        waitUntil(() -> text(home, R.id.txt_city).equals("玉溪市"));
        assertEquals("530400", UserInfoManager.getRegionCode(app));
    }

    @Test
    public void locationReturnsTheTappedPointAndItsAddress() throws Exception {
        feedPosition(25.0453, 102.7097, address("云南省昆明市五华区翠湖南路1号", "昆明市", "530102"));
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        // Lets the map screen take the simulated fix and its address before the Geocoder answer is
        // replaced.
        shadowOf(Looper.getMainLooper()).idle();
        // The tapped point's address differs from the fix's: the result must carry the later one.
        shadowOf(AndroidGeocoder.geocoder(app)).setFromLocation(
                Collections.singletonList(address("云南省昆明市盘龙区北京路100号", "昆明市", "530103")));
        relayout(screen);
        View map = screen.findViewById(R.id.location_map);
        // 120 px right of and below the map's centre; the size comes from the relayout just
        // before, without which width and height would be 0 and the tap would hit the corner.
        tap(map, map.getWidth() / 2f + 120, map.getHeight() / 2f + 120);
        // Runs the work the tap queued, among it the lookup of the tapped point's address.
        shadowOf(Looper.getMainLooper()).idle();
        screenshot(screen, "location");

        screen.findViewById(R.id.txt_sure).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // A missing extra reads as 0, which fails the range checks below.
        double lat = result.getDoubleExtra("latitude", 0);
        double lon = result.getDoubleExtra("longitude", 0);
        // Tapped below and right of the centre (the fix): a bit south and east of it.
        assertTrue("latitude " + lat, lat < 25.0453 && lat > 25.0);
        // The bounds are loose: they check the direction of the move, not its size.
        assertTrue("longitude " + lon, lon > 102.7097 && lon < 102.75);
        assertEquals("云南省昆明市盘龙区北京路100号", result.getStringExtra("address"));
    }

    @Test
    public void withoutPermissionLocationFailsAndSureStaysOpen() {
        // Left before the fix arrives, the map screen ends its location: no late 定位失败.
        Robolectric.buildActivity(LocationActivity.class).create().start().resume().pause().stop().destroy();
        // Any location callback still queued for the destroyed screen would run here and show a
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        // Zero holds only because nothing in this test has shown a toast yet, so this check must
        // come before the second screen is built.
        assertEquals(0, ShadowToast.shownToastCount());

        // Without feedPosition the permission is not granted, so this screen's fix fails.
        LocationActivity screen = Robolectric.buildActivity(LocationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.txt_sure).performClick();
        // With no location, confirming does nothing and the screen stays open.
        assertFalse(screen.isFinishing());

        // The home page's fix fails too: the region chosen before stays.
        UserInfoManager.setRegionCode(app, "530400");
        // The home page also tries to locate; its failure must leave the stored code untouched.
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("530400", UserInfoManager.getRegionCode(app));
    }

    /** The device's position (location permission granted) and the address the Geocoder gives. */
    private void feedPosition(double lat, double lon, Address address) {
        // Without this grant the screens take the failure path shown in the permission test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // A new Location has time 0; stamping it with the current time makes it a recent fix.
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        List<Address> list = new ArrayList<>();
        list.add(address);
        // Later reverse lookups return this list until another setFromLocation call replaces it.
        shadowOf(AndroidGeocoder.geocoder(app)).setFromLocation(list);
    }

    private static Address address(String line, String city, String adcode) {
        Address a = new Address(Locale.CHINA);
        a.setAddressLine(0, line);
        a.setLocality(city);
        Bundle extras = new Bundle();
        // The adcode rides in the extras Bundle; it is the value the tests expect as the stored
        // region code.
        extras.putString("adcode", adcode);
        a.setExtras(extras);
        return a;
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, short enough to count as a tap rather than a
        // long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
