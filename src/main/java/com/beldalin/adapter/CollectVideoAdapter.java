package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.CollectVideoEntity;

/**
 * Creates collected-video rows from item_collect_video and looks up their level icon, play count,
 * title and time views. Each new row is passed through ScreenAdapterTools.
 */
public class CollectVideoAdapter extends RecyclerArrayAdapter<CollectVideoEntity.ObjectBean> {
    public CollectVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    /**
     * This holder does not override setData, so binding falls back to BaseViewHolder's own
     * setData.
     */
    class VHolder extends BaseViewHolder<CollectVideoEntity.ObjectBean> {
        ImageView ivLevel = $(R.id.ivLevel);
        TextView tvPlayCount = $(R.id.tvPlayCount);
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvTime = $(R.id.tvTime);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_collect_video);
        }
    }
}
