/*
 * Bridges the image viewer's ImageLoad interface to Glide. Each request is kept in a map under url
 * + unique until it finishes or is cancelled, so cancel can find and clear it.
 */
package com.beldalin.utils.watcher;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import it.liuting.imagetrans.listener.ImageLoad;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the pictures of the image viewer with Glide.
 */
public class MyImageLoad implements ImageLoad {

    /**
     * Keyed by url + unique; with url "a.jpg" and unique "2", the key is "a.jpg2".
     */
    private final Map<String, SimpleTarget<GlideDrawable>> targets = new HashMap<>();

    @Override
    public void loadImage(final String url, final LoadCallback callback, ImageView imageView, final String unique) {
        SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Finished requests are taken out of the map, so a later cancel for them finds
                // nothing to clear.
                targets.remove(url + unique);
                callback.loadFinish(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                targets.remove(url + unique);
                // A failed load still reports finish, with null in place of the drawable.
                callback.loadFinish(null);
            }
        };
        targets.put(url + unique, target);
        // The request is tied to the image view's context.
        Glide.with(imageView.getContext()).load(url).into(target);
    }

    @Override
    public void cancel(String url, String unique) {
        SimpleTarget<GlideDrawable> target = targets.remove(url + unique);
        // Clearing the target cancels a request that is still running; unknown keys are ignored.
        if (target != null) Glide.clear(target);
    }
}
