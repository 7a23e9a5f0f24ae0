/*
 * Shows an emoticon image named by a scheme uri in an ImageView, so the emoticon keyboard can draw
 * its icons through Glide. displayImage reads the scheme from the uri and picks one of three load
 * paths: Glide loads network, file and content uris as given, it loads asset uris through the
 * Android asset file path, and drawable uris become a resource id. One shared instance, created on
 * first use, serves all callers.
 */
package com.beldalin.module.chatroom.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.IOException;

import sj.keyboard.utils.imageloader.ImageBase;

/**
 * 表情图片加载: shows an image given by a scheme uri (http(s)://, file://, content://, assets://,
 * drawable://name) through Glide. A uri without a known scheme cannot be shown and throws.
 */
public class ImageLoadUtils implements ImageBase {
    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImageLoadUtils instance;
    protected final Context context;

    public ImageLoadUtils(Context context) {
        // The application context is kept when there is one, so the shared loader does not hold on
        // to the calling activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first call's context is used; contexts passed on later calls are ignored.
     */
    public static ImageLoadUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoadUtils.class) {
                if (instance == null) {
                    instance = new ImageLoadUtils(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void displayImage(String uri, ImageView imageView) throws IOException {
        switch (Scheme.ofUri(uri)) {
            case HTTP:
            case HTTPS:
            case FILE:
            case CONTENT:
                Glide.with(context).load(uri).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                break;
            case ASSETS:
                // The asset path is the uri without its scheme prefix, placed under Android's
                // asset file path so Glide can open it.
                Glide.with(context).load("file:///android_asset/" + Scheme.ASSETS.crop(uri))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
                break;
            case DRAWABLE:
                String name = Scheme.DRAWABLE.crop(uri);
                // A name is looked up first as a drawable and then as a mipmap; an id of 0 means
                // neither exists.
                int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                if (id == 0) {
                    id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
                }
                if (id == 0) {
                    throw new IOException("没有找到图片资源: " + name);
                }
                Glide.with(context).load(id).into(imageView);
                break;
            default:
                throw new IOException("不支持的图片地址: " + uri);
        }
    }
}
