// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.RegeocodeAddress, filled from an
// Android Address.
package com.amap.api.services.geocoder;

import android.location.Address;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(Address address) {
        formatAddress = address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
