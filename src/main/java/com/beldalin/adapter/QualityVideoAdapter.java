/*
 * Binds quality-video entries to rows with a cover image, subject, nickname and ID. Each row then
 * shows either a live block or a recorded time, depending on istate. Glide uses the context stored
 * at construction to load the cover and, for live entries, an animated live icon.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.ruffian.library.RTextView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.GoodVideoEntity;

public class QualityVideoAdapter extends RecyclerArrayAdapter<GoodVideoEntity> {
    Context mContext;
    public QualityVideoAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<GoodVideoEntity> {
        TextView tvTitle;
        ImageView ivCover;
        ImageView ivLiveIcon;
        LinearLayout llLive;
        RTextView tvOpen;
        TextView tvNickName;
        TextView tvId;

        TextView tvTime;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_quality_video);
            tvTitle = (TextView) $(R.id.tvTitle);
            ivCover = (ImageView) $(R.id.ivCover);
            ivLiveIcon = (ImageView) $(R.id.ivLiveIcon);
            llLive = (LinearLayout) $(R.id.llLive);
            tvOpen = (RTextView) $(R.id.tvOpen);

            tvNickName = (TextView) $(R.id.tvNickName);
            tvId = (TextView) $(R.id.tvId);

            tvTime = (TextView) $(R.id.tvTime);
        }

        @Override
        public void setData(GoodVideoEntity data) {
            // The cover address is the fixed base plus the entity's background image path; if
            // loading fails, the launcher drawable is shown.
            Glide.with(mContext)
                    .load("http://static.media-files.example/" + data.getSbackimgage())
                    .error(R.drawable.launcher)
                    .into(ivCover);
            tvTitle.setText(data.getSdatabanksubject());
            tvNickName.setText(data.getSnickname());
            // The member code is shown as returned, with no "ID:" prefix.
            tvId.setText(data.getSmemcode());
            // The live views are hidden first, so a recycled row that showed a live entry does not
            // keep them.
            llLive.setVisibility(View.GONE);
            tvOpen.setVisibility(View.GONE);

            // Only istate 2 counts as live: it shows the live block and open tag and hides the
            // time. Every other value shows the live-time text instead.
            if (data.getIstate() == 2){
                // 正在直播
                llLive.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.mipmap.icon_live_yellow)
                        .asGif()
                        .into(ivLiveIcon);
                tvOpen.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
            } else {
                // 录播
                llLive.setVisibility(View.GONE);
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(data.getSlivetime());
            }

        }
    }


}
