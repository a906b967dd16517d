// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.MarkerOptions.
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
