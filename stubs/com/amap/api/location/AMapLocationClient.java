// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClient: reads the device's
// last known position from Android's LocationManager and its address from Android's Geocoder, and
// answers once per startLocation on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.AndroidGeocoder;

/**
 * Positions are the device's last known fix, as Android reports it: no fresh fix is requested, and
 * nothing is converted to the GCJ-02 coordinates that the SDK returns inside China.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    /** Counts starts and stops, so an answer of a stopped run is dropped. */
    private int run;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        int started = ++run;
        main.post(() -> locate(started));
    }

    public void stopLocation() {
        run++;
    }

    public void onDestroy() {
        run++;
        listener = null;
    }

    private void locate(int started) {
        if (!granted(Manifest.permission.ACCESS_FINE_LOCATION) && !granted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            deliver(started, new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限"));
            return;
        }
        Location fix = lastKnownLocation();
        if (fix == null) {
            deliver(started, new AMapLocation(AMapLocation.ERROR_NO_POSITION, "定位失败，无法获取设备位置"));
        } else if (!option.isNeedAddress()) {
            deliver(started, new AMapLocation(fix, null));
        } else {
            AndroidGeocoder.fromLocation(context, fix.getLatitude(), fix.getLongitude(), 1,
                    (addresses, failed) -> deliver(started, new AMapLocation(fix, addresses.isEmpty() ? null : addresses.get(0))));
        }
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest last known position over all providers, or null. */
    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    private void deliver(int started, AMapLocation location) {
        if (started == run && listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
