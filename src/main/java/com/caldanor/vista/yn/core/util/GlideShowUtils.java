package com.caldanor.vista.yn.core.util;

import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.yn.core.http.ApiHost;

public class GlideShowUtils {

    /**
     * Loads url (through ApiHost.resolve) into imageView, showing placeholder while loading and
     * when the url is empty or fails; centerCrop crops the picture to fill the view.
     */
    public static void GlidePicture(RequestManager glide, String url, ImageView imageView, int placeholder, boolean centerCrop) {
        RequestOptions options = RequestOptions.placeholderOf(placeholder).error(placeholder).fallback(placeholder);
        if (centerCrop) {
            options = options.centerCrop();
        }
        glide.load(url == null ? null : ApiHost.resolve(url)).apply(options).into(imageView);
    }
}
