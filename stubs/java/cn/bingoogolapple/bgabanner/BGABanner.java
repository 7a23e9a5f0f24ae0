// Small replacement for BGABanner 2.2 (cn.bingoogolapple.bgabanner), written from the project's call sites.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Swipeable pages of local images with a row of dots at the bottom. Used as a guide: the enter
 * view shows on the last page, the skip view on the others, and a click on either calls the
 * GuideDelegate.
 */
public class BGABanner extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mPoints;
    private ImageView[] mPages = new ImageView[0];
    private View mEnterView;
    private View mSkipView;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        // The attrs go only to FrameLayout. The library's constructor reads its own banner
        // attributes, such as the point drawable and autoplay. This stub ignores them, so it has
        // no styling options and no autoplay.
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPoints = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(16);
        addView(mPoints, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateState();
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** One page per drawable resource, decoded within localImageSize and shown with scaleType. */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        mPages = new ImageView[resIds.length];
        mPoints.removeAllViews();
        for (int i = 0; i < resIds.length; i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(scaleType);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), resIds[i], bounds);
            if (bounds.outWidth > 0 && localImageSize != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = localImageSize.sampleSize(bounds.outWidth, bounds.outHeight);
                page.setImageBitmap(BitmapFactory.decodeResource(getResources(), resIds[i], options));
            } else {
                page.setImageResource(resIds[i]); // not a bitmap (e.g. a shape): used as it is
            }
            mPages[i] = page;
            View point = new View(getContext());
            LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(dp(8), dp(8));
            plp.leftMargin = plp.rightMargin = dp(4);
            mPoints.addView(point, plp);
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mPages[position]);
                return mPages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        updateState();
    }

    /**
     * The views with these ids (looked up in the banner's window) become the enter and skip
     * buttons; either one calls delegate.onClickEnterOrSkip.
     */
    public void setEnterSkipViewIdAndDelegate(int enterResId, int skipResId, final GuideDelegate delegate) {
        // Ids are searched from getRootView(), whereas the library searches the hosting activity.
        // Before the banner is attached to a window, that root is only the top of its own parent
        // chain, so views outside it are not found and stay null.
        View root = getRootView();
        mEnterView = enterResId == 0 ? null : root.findViewById(enterResId);
        mSkipView = skipResId == 0 ? null : root.findViewById(skipResId);
        OnClickListener click = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delegate != null) delegate.onClickEnterOrSkip();
            }
        };
        if (mEnterView != null) mEnterView.setOnClickListener(click);
        if (mSkipView != null) mSkipView.setOnClickListener(click);
        updateState();
    }

    private void updateState() {
        int current = mViewPager.getCurrentItem();
        boolean last = current >= mPages.length - 1;
        if (mEnterView != null) mEnterView.setVisibility(last ? VISIBLE : GONE);
        if (mSkipView != null) mSkipView.setVisibility(last ? GONE : VISIBLE);
        for (int i = 0; i < mPoints.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dots are fixed white ovals, fully opaque or half opaque, and are rebuilt on every
            // state change. The library draws them from its point drawable.
            dot.setColor(i == current ? 0xFFFFFFFF : 0x80FFFFFF);
            mPoints.getChildAt(i).setBackground(dot);
        }
    }

    public interface GuideDelegate {
        void onClickEnterOrSkip();
    }
}
