/*
 * Shows account record entries as rows of type name, amount, remaining balance and creation time,
 * with no click handling.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.AssetsRecodeEntity;

/**
 * 说明：账户记录管理
 */
public class AssetsAdapter extends RecyclerArrayAdapter<AssetsRecodeEntity.ObjectBean> {
    public AssetsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<AssetsRecodeEntity.ObjectBean> {
        TextView tvType = $(R.id.tvType);
        TextView tvDetail = $(R.id.tvDetail);
        TextView tvBalance = $(R.id.tvBalance);
        TextView tvTime = $(R.id.tvTime);


        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_assets);
        }

        @Override
        public void setData(AssetsRecodeEntity.ObjectBean data) {
            // The balance is shown after a fixed "余额：" label.
            tvBalance.setText("余额：" + data.getNavailablemoney());
            tvTime.setText(data.getTcreateTime());
            // Concatenating with an empty string turns the amount into text, so setText never gets
            // a bare int that it would treat as a string resource id.
            tvDetail.setText(data.getFamount() + "");
            tvType.setText(data.getTypeName());
        }
    }
}
