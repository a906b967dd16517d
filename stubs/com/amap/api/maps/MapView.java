// Stand-in for the AMap 3D map SDK's com.amap.api.maps.MapView: a plain FrameLayout (no map drawing)
// holding an AMap; a tap on it reaches the map's click listener.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** Ends the my-location layer, deactivating the location source. */
    public void onDestroy() {
        map.setMyLocationEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.tap(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f,
                    getResources().getDisplayMetrics().density);
        }
        return true;
    }
}
