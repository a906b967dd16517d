// Stand-in for the AMap search SDK's com.amap.api.services.poisearch.PoiSearch: finds the query's keyword
// with Android's Geocoder instead of AMap's servers, keeps the places inside the search bound and
// answers on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.amap.api.services.core.AndroidGeocoder;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The category, city and page number are ignored, unlike in the SDK, where they narrow and page
 * the search; places are the device Geocoder's matches for the keyword.
 */
public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;

        public Query(String keyword, String ctgr, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** The stand-in answers the first page only. */
        public void setPageNum(int pageNum) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        float distanceTo(LatLonPoint point) {
            float[] result = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(),
                    point.getLatitude(), point.getLongitude(), result);
            return result[0];
        }
    }

    /** How many places the Geocoder is asked for before the bound filter. */
    private static final int CANDIDATES = 50;

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers 1000 with the places found (maybe none), 1900 when the lookup fails. */
    public void searchPOIAsyn() {
        // At most CANDIDATES addresses come back before the radius filter, so a wide bound can
        // still yield few places or none.
        AndroidGeocoder.fromName(context, query.keyword, CANDIDATES, (addresses, failed) -> {
            if (listener == null) {
                return;
            }
            if (failed) {
                listener.onPoiSearched(null, 1900);
                return;
            }
            List<PoiItem> items = new ArrayList<>();
            for (Address a : addresses) {
                if (!a.hasLatitude() || !a.hasLongitude()) {
                    continue;
                }
                LatLonPoint point = new LatLonPoint(a.getLatitude(), a.getLongitude());
                if (bound == null || bound.distanceTo(point) <= bound.radiusInMeters) {
                    String title = a.getFeatureName() != null ? a.getFeatureName() : "";
                    String snippet = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    items.add(new PoiItem(point, title, snippet));
                }
            }
            if (bound != null && bound.distanceSort) {
                Collections.sort(items, (x, y) -> Float.compare(bound.distanceTo(x.getLatLonPoint()), bound.distanceTo(y.getLatLonPoint())));
            }
            listener.onPoiSearched(new PoiResult(new ArrayList<>(items.subList(0, Math.min(query.pageSize, items.size())))), 1000);
        });
    }
}
