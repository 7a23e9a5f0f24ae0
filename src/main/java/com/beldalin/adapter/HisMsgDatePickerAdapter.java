/*
 * Shows a list of plain date strings, one per row, using the item_his_msg_date layout. Each row's
 * view is scaled by ScreenAdapterTools when its holder is created.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;

public class HisMsgDatePickerAdapter extends RecyclerArrayAdapter<String> {
    public HisMsgDatePickerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        //屏幕适配
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<String> {
        TextView tvDate;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_his_msg_date);
            tvDate = $(R.id.tvDate);
        }

        @Override
        public void setData(String data) {
            // The string is displayed unchanged, so any formatting must happen before it is added
            // to the adapter.
            tvDate.setText(data);
        }
    }
}
