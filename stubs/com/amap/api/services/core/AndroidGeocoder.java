// Stand-in part for the AMap SDK (com.amap.api.location / com.amap.api.services): not an AMap class.
// The Android Geocoder lookups the location and search stand-ins share, answered on the main thread.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AndroidGeocoder {
    /** addresses is empty when failed (no geocoder, or it reported an error). */
    public interface Answer {
        void onAddresses(List<Address> addresses, boolean failed);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Geocoder geocoder;
    private static Context owner;

    private AndroidGeocoder() {
    }

    /**
     * The one Geocoder of the application that all lookups use (Robolectric's ShadowGeocoder keeps
     * its answers per instance: a test feeds this one).
     */
    public static synchronized Geocoder geocoder(Context context) {
        Context application = context.getApplicationContext();
        if (geocoder == null || owner != application) {
            geocoder = new Geocoder(application);
            owner = application;
        }
        return geocoder;
    }

    public static void fromLocation(Context context, double lat, double lon, int max, Answer answer) {
        Geocoder geocoder = geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(lat, lon, max, listener(answer));
        } else {
            inBackground(() -> geocoder.getFromLocation(lat, lon, max), answer);
        }
    }

    public static void fromName(Context context, String name, int max, Answer answer) {
        Geocoder geocoder = geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(name, max, listener(answer));
        } else {
            inBackground(() -> geocoder.getFromLocationName(name, max), answer);
        }
    }

    private static Geocoder.GeocodeListener listener(Answer answer) {
        return new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                post(answer, addresses, false);
            }

            @Override
            public void onError(String errorMessage) {
                post(answer, Collections.emptyList(), true);
            }
        };
    }

    // Before API 33 the Geocoder only blocks, so it runs off the main thread.
    private static void inBackground(Callable<List<Address>> lookup, Answer answer) {
        new Thread(() -> {
            try {
                List<Address> addresses = lookup.call();
                post(answer, addresses == null ? Collections.emptyList() : addresses, false);
            } catch (Exception e) {
                post(answer, Collections.emptyList(), true);
            }
        }).start();
    }

    private static void post(Answer answer, List<Address> addresses, boolean failed) {
        MAIN.post(() -> answer.onAddresses(addresses, failed));
    }
}
