// Stand-in for the AMap search SDK's com.amap.api.services.geocoder.GeocodeResult (named by the
// listener; this stand-in makes no forward geocoding).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
