/*
 * Shows a map, takes a single high-accuracy location fix, and lets the user pick another point by
 * tapping the map. Enabling the location layer makes the map call activate, which starts the
 * location client. Each successful fix goes back to the map and into a reverse-geocode query, and
 * onRegeocodeSearched stores the resulting address. A tap moves the one marker, overwrites the
 * coordinates held in lastLocation and queries again. Confirming returns latitude, longitude and
 * address as the activity result.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.caldanor.vista.yn.R;

public class LocationActivity extends AppCompatActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapClickListener, View.OnClickListener {
    private MapView mapView;//地图控件
    private AMap aMap;//地图对象
    private UiSettings uiSettings;//地图设置类
    private LocationSource.OnLocationChangedListener onLocationChangedListener;//定位监听回调类
    private AMapLocationClient locationClient;//定位类
    private AMapLocationClientOption locationClientOption;//定位设置类

    private GeocodeSearch geocodeSearch;//逆地理编码服务
    private Marker marker;
    /**
     * Holds the last successful fix, but map taps overwrite its coordinates in place, so after a
     * tap it holds the chosen point rather than the device position.
     */
    private AMapLocation lastLocation;//最新的定位
    /**
     * Set only by a reverse-geocode result with code 1000, so it stays null until such a result
     * arrives.
     */
    private String strAddress;
    private ImageView image_back;
    private TextView txt_sure;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        mapView = findViewById(R.id.location_map);
        image_back=findViewById(R.id.image_back);
        txt_sure=findViewById(R.id.txt_sure);
        // The map view needs the saved state here before getMap is called, and the lifecycle
        // overrides below forward resume, pause and destroy so the map stays in step with the
        // activity.
        mapView.onCreate(savedInstanceState);
        // aMap is null on every fresh instance, so the map is configured exactly once per create.
        if (aMap == null) {
            aMap = mapView.getMap();
            uiSettings = aMap.getUiSettings();
            setMapAttribute();
        }
        image_back.setOnClickListener(this);
        txt_sure.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    private void setMapAttribute() {
        aMap.animateCamera(CameraUpdateFactory.zoomTo(15));
        uiSettings.setZoomControlsEnabled(false);//隐藏放大缩小按钮
        uiSettings.setMyLocationButtonEnabled(false);
        // The source must be registered before my-location is enabled on the next line, because
        // enabling is what makes the map call activate on this activity.
        aMap.setLocationSource(this);//设置定位监听
        aMap.setMyLocationEnabled(true);//显示定位层并可以触发定位
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Both the stroke and the fill are fully transparent, so no accuracy circle is drawn
        // around the position.
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        aMap.setMyLocationStyle(myLocationStyle);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapClickListener(this);
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        onLocationChangedListener = listener;
        // The client is built only on the first activate; with setOnceLocation it delivers a
        // single fix and then stops.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClientOption = new AMapLocationClientOption();
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置高精度定位模式
            locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位一次
            locationClientOption.setOnceLocation(true);
            locationClient.setLocationOption(locationClientOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A callback that arrives after deactivate finds the listener null and is dropped. A
        // nonzero error code leaves lastLocation unchanged and only shows a toast.
        if (onLocationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                lastLocation = aMapLocation;
                onLocationChangedListener.onLocationChanged(aMapLocation);
                LatLonPoint latLonPoint = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());//发起逆地理编码查询
                // 200 is the search radius given to the query, so the address describes the area
                // around the fix.
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,
                        200, "autonavi");
                geocodeSearch.getFromLocationAsyn(regeocodeQuery);
            } else {
                Log.e("YyyyQ", "定位失败" + aMapLocation.getErrorCode() + ":" + aMapLocation.getErrorInfo());
                Toast.makeText(getApplication(), "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Any other code shows a toast and keeps the previous address, which may then belong to an
        // earlier point.
        if (rCode == 1000) {
            strAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
        } else {
            Toast.makeText(getApplication(), "获取当前位置信息失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    @Override
    public void deactivate() {
        // Clearing the listener makes any late fix fall through the null check in
        // onLocationChanged.
        onLocationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
    }

    /**
     * Callers must make sure lastLocation is non-null, as onClick does. The launching intent is
     * reused as the result, so it also carries its original extras. The address is whatever the
     * last successful query stored, and it is null if none has finished.
     */
    private void sendLocation() {

        Log.e("gao","测试经纬度-==---=="+lastLocation.getLatitude()+"===="+lastLocation.getLongitude()+"===="+strAddress);
        Intent intent = getIntent();
        intent.putExtra("latitude", lastLocation.getLatitude());
        intent.putExtra("longitude", lastLocation.getLongitude());
        intent.putExtra("address", strAddress);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Removing the old marker first keeps only one marker on the map.
        if (marker != null) {
            marker.remove();
        }
        // 确定marker样式
        MarkerOptions markerOptions = new MarkerOptions();
        // 设置图标
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_map));
        // 设置位置
        markerOptions.position(latLng);
        // 添加mark

        marker = aMap.addMarker(markerOptions);
        // Before the first fix lastLocation is null, so a tap still moves the marker and queries
        // an address, but confirm does nothing.
        if (lastLocation != null) {
            lastLocation.setLatitude(latLng.latitude);
            lastLocation.setLongitude(latLng.longitude);
        }
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);//发起逆地理编码查询
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,
                200, "autonavi");
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_back) {
            finish();
        } else if (v.getId() == R.id.txt_sure && lastLocation != null) {
            sendLocation();
        }
    }
}
