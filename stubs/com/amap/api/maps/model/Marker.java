// Stand-in for the AMap 3D map SDK's com.amap.api.maps.model.Marker: a marker kept in its map's list.
package com.amap.api.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> owner;
    private final MarkerOptions options;

    public Marker(List<Marker> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
