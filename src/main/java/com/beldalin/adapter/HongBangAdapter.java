/*
 * Lists MonthHonorEntity entries as ranked rows, each with a rank number in a custom font, an
 * avatar, a nickname and an amount labelled 领先. The rank comes from the item's data position plus
 * 4, so the first item is numbered 4.
 */
package com.beldalin.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.MonthHonorEntity;

public class HongBangAdapter extends RecyclerArrayAdapter<MonthHonorEntity.ObjectBean>{

    private Context mContext;

    public HongBangAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<MonthHonorEntity.ObjectBean> {

        TextView tvIndex;
        RoundedImageView ivCover;
        TextView tvName,tvLevel;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_hongbang);
            tvIndex = $(R.id.tvIndex);
            ivCover = $(R.id.ivCover);
            tvName = $(R.id.tvName);
            tvLevel = $(R.id.tvLevel);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void setData(MonthHonorEntity.ObjectBean data) {
            // getDataPosition gives the index in the data list, and adding 4 turns it into the
            // rank. Item 0 shows 4 and item 1 shows 5.
            int dataPosition = getDataPosition();

            // The rank digits use the EstrangeloEdessa.ttf asset, and the font is read from assets
            // on every bind.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "EstrangeloEdessa.ttf");
            tvIndex.setTypeface(typeface);
            tvIndex.setText(String.valueOf(dataPosition + 4));

            Glide.with(mContext)
                    .load("http://static.coursehub.example/" + data.getImgpath())
                    .error(R.mipmap.icon_default_cover)
                    .into(ivCover);
            tvName.setText(data.getSnickname());
            // The amount follows the 领先: label exactly as the entity returns it, so an amount of
            // 120 gives 领先:120.
            tvLevel.setText("领先:" + data.getAmount());
        }
    }
}
