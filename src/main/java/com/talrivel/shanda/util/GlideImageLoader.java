/*
 * Lets the banner library show each slide by handing its path, cast to a String, to Glide.
 */
package com.talrivel.shanda.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads a banner slide's image URL with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The application context ties the request to the app rather than the calling screen.
        Glide.with(context.getApplicationContext()).load((String) path).into(imageView);
    }
}
