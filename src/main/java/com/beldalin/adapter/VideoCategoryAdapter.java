/*
 * Lists video categories on the player screen and highlights the selected one. Each row shows a
 * cover, play and video counts, a title and a creation time. Rows whose state is 2 show a live
 * block with an animated icon in place of the play count. setCurrentVideo stores the chosen
 * category id and rebinds all rows, and setData colours the title red on the row whose id matches.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.model.entity.VideoPlayerListEntity;

public class VideoCategoryAdapter extends RecyclerArrayAdapter<VideoPlayerListEntity.TeacherVideosBean> {

    private Context context;
    /**
     * Starts empty, so no row is highlighted until setCurrentVideo is called.
     */
    private String categoryId = "";

    public VideoCategoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setCurrentVideo(String id) {
        categoryId = id;
        notifyDataSetChanged();
    }

    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VHolder(parent);
    }

    class VHolder extends BaseViewHolder<VideoPlayerListEntity.TeacherVideosBean> {
        ImageView ivVideoCover = $(R.id.ivVideoCover);
        TextView tvVideoPlayCount = $(R.id.tvVideoPlayCount);
        TextView tvVideoCount = $(R.id.tvVideoCount);
        TextView tvVideoPlayName = $(R.id.tvVideoPlayName);
        TextView tvVideoPlayTime = $(R.id.tvVideoPlayTime);
        ImageView ivLiveIcon = $(R.id.ivLiveIcon);
        RelativeLayout rlLive = $(R.id.rlLive);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_player_category);
        }

        @Override
        public void setData(VideoPlayerListEntity.TeacherVideosBean data) {
            Glide.with(context).load("http://static.example/" + data.getSimagepath()).error(R.drawable.launcher).into(ivVideoCover);
            tvVideoPlayCount.setText("播放:" + data.getPlays());
            tvVideoCount.setText(String.valueOf(data.getNum()));
            tvVideoPlayName.setText(data.getStitle());
            tvVideoPlayTime.setText(data.getTcreatetime());
            // State 2 swaps the play count for the live block. The else branch restores both, so a
            // recycled live row does not carry its block over to a non-live entry.
            if (data.getIstate() == 2) {
                rlLive.setVisibility(View.VISIBLE);
                tvVideoPlayCount.setVisibility(View.GONE);
                // The icon resource is decoded as a GIF so it animates.
                Glide.with(context).load(R.mipmap.icon_live_yellow).asGif().into(ivLiveIcon);
            } else {
                rlLive.setVisibility(View.GONE);
                tvVideoPlayCount.setVisibility(View.VISIBLE);
            }
            // Matched by category id rather than position, so the highlight follows the entry even
            // if the list order changes.
            if (categoryId.equals(data.getId())) {
                tvVideoPlayName.setTextColor(Color.parseColor("#ec412f"));
            } else {
                tvVideoPlayName.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

}
