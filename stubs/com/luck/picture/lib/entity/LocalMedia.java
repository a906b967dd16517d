// Stands in for com.luck.picture.lib.entity.LocalMedia (an album picker library, not served): one
// picked picture, as a file path, and whether a cropped copy of it was made.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;
    private final boolean cut;

    public LocalMedia(String path, boolean cut) {
        this.path = path;
        this.cut = cut;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return cut;
    }
}
