/* Small replacement for XhsEmoticonsKeyboard, written from the project's call sites. */
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.utils.EmoticonsKeyboardUtils;
import sj.keyboard.utils.imageloader.ImageLoader;

/**
 * The tool bar under the emoticon pages: one icon per page set in a horizontal scroll row, plus
 * fixed items at either end. Clicking a set's icon reports the set; the shown set's icon is highlighted.
 */
public class EmoticonsToolBarView extends LinearLayout {
    protected HorizontalScrollView hsvTool;
    protected LinearLayout lyTool;
    protected ArrayList<View> mToolBtnList = new ArrayList<>();
    protected OnToolBarItemClickListener mItemClickListeners;

    public EmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        hsvTool = new HorizontalScrollView(context);
        hsvTool.setHorizontalScrollBarEnabled(false);
        lyTool = new LinearLayout(context);
        hsvTool.addView(lyTool, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(hsvTool, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** A new tool item view; subclasses may inflate their own layout (see getIconView). */
    protected View getCommonItemToolBtn() {
        ImageView iv = new ImageView(getContext());
        int pad = EmoticonsKeyboardUtils.dip2px(getContext(), 10);
        iv.setPadding(pad, pad, pad, pad);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iv.setLayoutParams(new LayoutParams(EmoticonsKeyboardUtils.dip2px(getContext(), 50), LayoutParams.MATCH_PARENT));
        return iv;
    }

    /** The ImageView of a tool item made by getCommonItemToolBtn. */
    protected ImageView getIconView(View toolBtn) {
        return (ImageView) toolBtn;
    }

    protected void setIcon(View toolBtn, String iconUri) {
        try {
            ImageLoader.getInstance(getContext()).displayImage(iconUri, getIconView(toolBtn));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Adds a fixed item (an icon resource) at the right or left end, outside the scroll row. */
    public void addFixedToolItemView(boolean isRight, int rec, final PageSetEntity pageSetEntity, OnClickListener onClickListener) {
        View toolBtn = getCommonItemToolBtn();
        getIconView(toolBtn).setImageResource(rec);
        toolBtn.setOnClickListener(onClickListener != null ? onClickListener : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null && pageSetEntity != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        if (isRight) {
            addView(toolBtn);
        } else {
            addView(toolBtn, 0);
        }
    }

    public void addToolItemView(PageSetEntity pageSetEntity) {
        addToolBtn(pageSetEntity, null);
    }

    /** Adds a set's icon to the scroll row; a click runs onClickListener, or else selects the set. */
    protected void addToolBtn(final PageSetEntity pageSetEntity, OnClickListener onClickListener) {
        View toolBtn = getCommonItemToolBtn();
        toolBtn.setTag(pageSetEntity.getUuid());
        setIcon(toolBtn, pageSetEntity.getIconUri());
        toolBtn.setOnClickListener(onClickListener != null ? onClickListener : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListeners != null) {
                    mItemClickListeners.onToolBarItemClick(pageSetEntity);
                }
            }
        });
        lyTool.addView(toolBtn);
        mToolBtnList.add(toolBtn);
    }

    /** Highlights the item of the set with this uuid and scrolls it into view. */
    public void setToolBtnSelect(String uuid) {
        for (View btn : mToolBtnList) {
            boolean selected = uuid != null && uuid.equals(btn.getTag());
            btn.setSelected(selected);
            btn.setBackgroundColor(selected ? 0xFFE5E5E5 : 0x00000000);
            if (selected) {
                hsvTool.smoothScrollTo(btn.getLeft(), 0);
            }
        }
    }

    public void setOnToolBarItemClickListener(OnToolBarItemClickListener listener) {
        mItemClickListeners = listener;
    }

    public interface OnToolBarItemClickListener {
        void onToolBarItemClick(PageSetEntity pageSetEntity);
    }
}
