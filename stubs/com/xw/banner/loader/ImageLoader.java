// Stands in for com.xw.banner.loader.ImageLoader (an image carousel library, not served): makes
// the ImageView of each Banner page and loads one image path into it.
package com.xw.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
