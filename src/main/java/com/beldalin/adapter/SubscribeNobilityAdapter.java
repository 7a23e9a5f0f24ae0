/*
 * Lists nobility subscriptions: each item_subscribe_nobility row is screen-adapted once when
 * created, then shows one entry's teacher name, prefixed teacher code, nobility name and validity
 * period.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.SubscribeNobilityEntity;

public class SubscribeNobilityAdapter extends RecyclerArrayAdapter<SubscribeNobilityEntity.ObjectBean> {

    public SubscribeNobilityAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Adaptation is applied to the new item view before it is returned, so it happens once per
        // holder rather than on every bind.
        VHolder vHolder= new VHolder(parent);
        //屏幕适配代码
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }


    class VHolder extends BaseViewHolder<SubscribeNobilityEntity.ObjectBean> {
        TextView tvNickName = $(R.id.tvNickName);
        TextView tvId = $(R.id.tvId);
        TextView tvNobName = $(R.id.tvNobName);
        TextView tvNobTime = $(R.id.tvNobTime);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_subscribe_nobility);
        }

        @Override
        public void setData(SubscribeNobilityEntity.ObjectBean data) {
            tvNickName.setText(data.getSteachername());
            tvId.setText("ID："+data.getSteachercode());
            tvNobName.setText(data.getSnobname());
            // Start and end are joined with 至 into one range, so short start A and end B give
            // "A至B"; through string concatenation, a null part appears as the text null.
            tvNobTime.setText(data.getShortStartTime() + "至" + data.getShortEndTime());
        }
    }
}
