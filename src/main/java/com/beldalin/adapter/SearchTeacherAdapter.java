/*
 * Shows teacher search results as rows with a rounded cover, nickname and an "ID:"-prefixed member
 * code. Glide uses the context kept at construction in setData, and ScreenAdapterTools rescales
 * each holder once when it is created.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.SearchTeacherEntity;

public class SearchTeacherAdapter extends RecyclerArrayAdapter<SearchTeacherEntity.ObjectBean> {

    /**
     * Kept for Glide, since the cover is loaded inside the holder.
     */
    private Context mContext;

    public SearchTeacherAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<SearchTeacherEntity.ObjectBean> {
        RoundedImageView ivCover;
        TextView tvName;
        TextView tvId;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_result);
            ivCover = (RoundedImageView) $(R.id.ivCover);
            tvName = (TextView) $(R.id.tvName);
            tvId = (TextView) $(R.id.tvId);
        }

        @Override
        public void setData(SearchTeacherEntity.ObjectBean data) {
            // Loads a center-cropped cover from the fixed base address plus the relative path; the
            // default cover appears if loading fails.
            Glide.with(mContext)
                    .load("http://static.media-files.example/" + data.getLimgPath())
                    .error(R.mipmap.icon_default_cover)
                    .centerCrop()
                    .into(ivCover);
            tvName.setText(data.getSnickname());
            // A member code of 1001 shows as "ID:1001".
            tvId.setText("ID:" + data.getSmemcode());
        }
    }


}
