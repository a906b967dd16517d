// Stand-in for the AMap location SDK's com.amap.api.location.AMapLocation: a device position with its
// address (from Android's Geocoder), or an error code and info when there is none.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    /** Missing location permission. */
    static final int ERROR_NO_PERMISSION = 12;
    /** The device has no position. */
    static final int ERROR_NO_POSITION = 13;

    private int errorCode;
    private String errorInfo = "success";
    private String address = "";
    private String city = "";
    private String adCode = "";

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** A fix; address may be null (not asked for, or none found). */
    AMapLocation(Location fix, Address address) {
        super(fix);
        if (address == null) {
            return;
        }
        if (address.getMaxAddressLineIndex() >= 0) {
            this.address = address.getAddressLine(0);
        }
        if (address.getLocality() != null) {
            city = address.getLocality();
        }
        // Android's Address has no administrative code field; a geocoder may put it in the extras.
        if (address.getExtras() != null && address.getExtras().getString("adcode") != null) {
            adCode = address.getExtras().getString("adcode");
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return adCode;
    }
}
