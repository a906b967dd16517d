// Stand-in for the AMap 3D map SDK's com.amap.api.maps.AMap, without a renderer: keeps the camera,
// markers and listeners, activates the location source when my-location is enabled (a position it
// gives moves the camera there) and turns taps on the MapView into points around the camera target.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng target = new LatLng(39.90923, 116.397428);
    private float zoom = 10;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMapClickListener onMapClickListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void animateCamera(CameraUpdate update) {
        zoom = update.zoom;
    }

    public void setLocationSource(LocationSource locationSource) {
        this.locationSource = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(location -> target = new LatLng(location.getLatitude(), location.getLongitude()));
        } else {
            locationSource.deactivate();
        }
    }

    public void setMyLocationStyle(MyLocationStyle myLocationStyle) {
        this.myLocationStyle = myLocationStyle;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /**
     * A tap dx, dy pixels from the view's centre: a linear scale of 256 dp per world width at zoom 0,
     * latitude shrunk by the cosine of the target's latitude.
     */
    void tap(float dx, float dy, float density) {
        if (onMapClickListener == null) {
            return;
        }
        double degreesPerPixel = 360 / (256 * Math.pow(2, zoom) * density);
        double latitude = target.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(target.latitude));
        double longitude = target.longitude + dx * degreesPerPixel;
        onMapClickListener.onMapClick(new LatLng(latitude, longitude));
    }
}
