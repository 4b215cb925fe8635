/*
 * Loads image URLs into ImageViews through Glide with the application context from
 * DemoApplication. Covers and type backgrounds use the full disk cache, and covers also fade in;
 * circular heads and rounded images share one path that decodes a center-cropped bitmap and wraps
 * it in a rounded drawable before display.
 */
package com.talrivel.shanda.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talrivel.shanda.app.DemoApplication;

/**
 * Image loading into plain ImageViews: course covers, round heads, rounded corners and type
 * backgrounds.
 */
public class GlideUtil {

    private static Context context() {
        return DemoApplication.getAppContext();
    }

    public static void loadCourseImage(String url, ImageView imageView) {
        // DiskCacheStrategy.ALL keeps both the source and the resized result, so repeat loads can
        // skip the network.
        Glide.with(context()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(imageView);
    }

    public static void loadMainTypeBg(String url, ImageView imageView) {
        Glide.with(context()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void loadCircleHeadImage(String url, ImageView imageView) {
        loadRounded(url, imageView, true);
    }

    public static void loadRoundedImage(String url, ImageView imageView) {
        loadRounded(url, imageView, false);
    }

    private static void loadRounded(String url, final ImageView imageView, final boolean circular) {
        // asBitmap makes the target receive a Bitmap that RoundedBitmapDrawableFactory can wrap.
        Glide.with(context()).load(url).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                if (circular) {
                    drawable.setCircular(true);
                } else {
                    // The 6 dip radius is converted per device so corners keep the same visual
                    // size across densities.
                    drawable.setCornerRadius(DimensUtils.dipToPx(imageView.getContext(), 6));
                }
                imageView.setImageDrawable(drawable);
            }
        });
    }
}
