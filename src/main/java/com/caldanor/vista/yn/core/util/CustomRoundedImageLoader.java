/*
 * Glide-backed loader that the banner calls once per page to fill each ImageView.
 */
package com.caldanor.vista.yn.core.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.caldanor.vista.yn.core.http.ApiHost;
import com.xw.banner.loader.ImageLoader;

/** Banner pages: each image address (through ApiHost.resolve) cropped to fill, with 8dp round corners. */
public class CustomRoundedImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Converts 8dp to pixels; for example, a density of 2.75 gives 22 px.
        int radius = Math.round(8 * context.getResources().getDisplayMetrics().density);
        // Only String paths go through ApiHost; other models reach Glide as they are.
        Object model = path instanceof String ? ApiHost.resolve((String) path) : path;
        // The crop comes first, so the corners are rounded on the filled image.
        Glide.with(context).load(model)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(imageView);
    }
}
