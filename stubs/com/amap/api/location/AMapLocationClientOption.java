// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocationClientOption: keeps the
// settings. The stand-in client gives one position per startLocation whatever the mode.
package com.amap.api.location;

public class AMapLocationClientOption {
    /**
     * The SDK also has Battery_Saving and Device_Sensors; this keeps only Hight_Accuracy.
     */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /**
     * The SDK also has Transport and Sport.
     */
    public enum AMapLocationPurpose {
        SignIn
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation;
    private long httpTimeOut = 30000;
    private boolean needAddress = true;
    private boolean locationCacheEnable = true;

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
        this.locationPurpose = locationPurpose;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
        this.locationCacheEnable = locationCacheEnable;
    }

    boolean isNeedAddress() {
        return needAddress;
    }
}
