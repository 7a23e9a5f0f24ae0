/*
 * Lists broadcast notices, each row showing the notice content and its update time exactly as the
 * entity returns them. Rows are inflated by the holder from one layout and rescaled once by
 * ScreenAdapterTools at creation. Binding copies the two strings into the two text views.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.IndexBroadcastEntity;

public class NoticeAdapter extends RecyclerArrayAdapter<IndexBroadcastEntity.ObjectBean> {

    /**
     * The context goes only to the base adapter, because these rows load no images.
     */
    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<IndexBroadcastEntity.ObjectBean> {
        TextView tvTitle;
        TextView tvTime;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_notice);
            tvTitle = (TextView) $(R.id.tvTitle);
            tvTime = (TextView) $(R.id.tvTime);
        }

        @Override
        public void setData(IndexBroadcastEntity.ObjectBean data) {
            tvTitle.setText(data.getScontent());
            tvTime.setText(data.getTupdatedate());
        }
    }
}
