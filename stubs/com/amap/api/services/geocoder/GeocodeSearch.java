// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeSearch: reverse geocoding
// through Android's Geocoder instead of AMap's servers; answers on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.LatLonPoint;

public class GeocodeSearch {
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers 1000 with the first address found (an empty one if none), 1900 when the lookup fails. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.getPoint();
        AndroidGeocoder.fromLocation(context, point.getLatitude(), point.getLongitude(), 1, (addresses, failed) -> {
            if (listener == null) {
                return;
            }
            if (failed) {
                listener.onRegeocodeSearched(null, 1900);
                return;
            }
            Address address = addresses.isEmpty() ? null : addresses.get(0);
            listener.onRegeocodeSearched(new RegeocodeResult(new RegeocodeAddress(address)), 1000);
        });
    }
}
