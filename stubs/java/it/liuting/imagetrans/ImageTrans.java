// Small replacement for the ImageTrans library (it.liuting.imagetrans), written from the project's call sites.
package it.liuting.imagetrans;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import it.liuting.imagetrans.listener.ImageLoad;
import it.liuting.imagetrans.listener.SourceImageViewGet;

/**
 * A full-screen picture viewer: a black dialog with one swipeable page per image URL, starting at
 * the given index. Each page shows the source thumbnail and a spinner until the ImageLoad delivers
 * the picture. A tap closes the viewer unless the adapter handles it.
 */
public class ImageTrans {

    private final Context context;
    private List<String> imageList = new ArrayList<>();
    private SourceImageViewGet sourceImageViewGet;
    private ImageLoad imageLoad;
    private int nowIndex;
    private ImageTransAdapter adapter = new ImageTransAdapter() {
    };

    private ImageTrans(Context context) {
        this.context = context;
    }

    public static ImageTrans with(Context context) {
        return new ImageTrans(context);
    }

    public ImageTrans setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImageTrans setSourceImageView(SourceImageViewGet sourceImageViewGet) {
        this.sourceImageViewGet = sourceImageViewGet;
        return this;
    }

    public ImageTrans setImageLoad(ImageLoad imageLoad) {
        this.imageLoad = imageLoad;
        return this;
    }

    public ImageTrans setNowIndex(int nowIndex) {
        this.nowIndex = nowIndex;
        return this;
    }

    public ImageTrans setAdapter(ImageTransAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public Dialog show() {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = createPage(position, dialog);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                if (imageLoad != null) imageLoad.cancel(imageList.get(position), unique(position));
            }
        });
        viewPager.setCurrentItem(nowIndex);
        View cover = adapter.onCreateView(root, viewPager, dialog);
        if (cover != null) root.addView(cover);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Closing is not animated in this stub: onCloseTransStart and onCloseTransEnd run
                // one right after the other, once the dialog is already dismissed. The ImageTrans
                // library instead calls them around an animation that takes the picture back to
                // its source thumbnail.
                adapter.onCloseTransStart();
                adapter.onCloseTransEnd();
            }
        });
        adapter.onOpenTransStart();
        dialog.show();
        // Opening here is only a 200 ms fade of the pager. The ImageTrans library grows the
        // picture out of the thumbnail given by SourceImageViewGet. This stub also has no
        // drag-to-close, so onPullRange and onPullCancel are never called.
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(200);
        viewPager.startAnimation(fadeIn);
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.onOpenTransEnd();
            }
        }, fadeIn.getDuration());
        return dialog;
    }

    private String unique(int position) {
        return position + ":" + imageList.get(position);
    }

    private View createPage(final int position, final Dialog dialog) {
        FrameLayout page = new FrameLayout(context);
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final ProgressBar progress = new ProgressBar(context);
        page.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ImageView source = sourceImageViewGet == null ? null : sourceImageViewGet.getImageView(position);
        if (source != null && source.getDrawable() != null) {
            imageView.setImageDrawable(source.getDrawable().getConstantState() != null
                    ? source.getDrawable().getConstantState().newDrawable() : source.getDrawable());
        }
        if (imageLoad != null) {
            imageLoad.loadImage(imageList.get(position), new ImageLoad.LoadCallback() {
                @Override
                public void loadFinish(Drawable drawable) {
                    progress.setVisibility(View.GONE);
                    if (drawable != null) imageView.setImageDrawable(drawable);
                }
            }, imageView, unique(position));
        } else {
            progress.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!adapter.onClick(v, position)) dialog.dismiss();
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                adapter.onLongClick(v, position);
                return true;
            }
        });
        return page;
    }
}
