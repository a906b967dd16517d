// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeQuery: the point to name
// (the Android Geocoder takes no radius or coordinate type, so those are not kept).
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
