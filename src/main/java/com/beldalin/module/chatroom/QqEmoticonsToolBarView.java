package com.beldalin.module.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.beldalin.R;

import sj.keyboard.data.PageSetEntity;
import sj.keyboard.widget.EmoticonsToolBarView;

/**
 * 聊天室表情面板底部导航: each item is inflated from item_toolbtn_qq. Adds an item with its own
 * click action (the send picture item) and clearing the emoticon items, so the nobility sets can
 * replace the ordinary ones. Fixed items (the send button) are kept.
 */
public class QqEmoticonsToolBarView extends EmoticonsToolBarView {

    public QqEmoticonsToolBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getCommonItemToolBtn() {
        // attachToRoot is false, so the button gets lyTool's layout params but is not yet added to
        // lyTool.
        return LayoutInflater.from(getContext()).inflate(R.layout.item_toolbtn_qq, lyTool, false);
    }

    @Override
    protected ImageView getIconView(View toolBtn) {
        return (ImageView) toolBtn.findViewById(R.id.iv_icon);
    }

    /**
     * The item shows the set's icon, but a click runs onClickListener instead of switching to
     * the set. A null listener selects the set as usual.
     */
    public void addToolItemView(PageSetEntity pageSetEntity, View.OnClickListener onClickListener) {
        // The item is added through the base addToolBtn, so it joins mToolBtnList like the other
        // items.
        addToolBtn(pageSetEntity, onClickListener);
    }

    /**
     * 移除所有表情导航按钮
     */
    public void removeAllItemView() {
        // The views and mToolBtnList are cleared together so the list never refers to a button no
        // longer in the layout.
        lyTool.removeAllViews();
        mToolBtnList.clear();
    }
}
