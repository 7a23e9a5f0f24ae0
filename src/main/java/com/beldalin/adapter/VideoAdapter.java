/*
 * Lists a teacher's past videos and marks the one now playing. The host calls setCurrentPlayId
 * with a video id, which rebinds every row. setData compares that id with each row's video id and
 * shows either a now-playing label in red or a play-count label in dark grey.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.model.entity.VideoPlayerListEntity;

public class VideoAdapter extends RecyclerArrayAdapter<VideoPlayerListEntity.HistoryvideoBean> {
    /**
     * Empty until set, so no row is marked at first; equals returns false for a null video id, so
     * such a row never matches.
     */
    private String currentPlayId = "";
    private Context context;

    public VideoAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setCurrentPlayId(String id) {
        this.currentPlayId = id;
        notifyDataSetChanged();
    }

    public String getCurrentPlayId() {
        return currentPlayId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike the subscription adapters, these rows are not passed through screen adaptation.
        return new VHolder(parent);
    }

    class VHolder extends BaseViewHolder<VideoPlayerListEntity.HistoryvideoBean> {
        ImageView ivPlayCover = $(R.id.ivPlayCover);
        TextView tvPlayStatus = $(R.id.tvPlayStatus);
        TextView tvPlayName = $(R.id.tvPlayName);
        TextView tvPlayTime = $(R.id.tvPlayTime);

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_player_video);
        }

        @Override
        public void setData(VideoPlayerListEntity.HistoryvideoBean data) {
            // The cover path is joined to the fixed host, and the launcher drawable is shown if
            // the load fails.
            Glide.with(context).load("http://static.example/" + data.getSbackimgage()).error(R.drawable.launcher).into(ivPlayCover);
            tvPlayName.setText(data.getSsubject());
            tvPlayTime.setText(data.getTcreatetime());
            // Both branches set the text and the colour, so a recycled row that was marked as
            // playing is reset.
            if (currentPlayId.equals(data.getSvedioid())) {
                tvPlayStatus.setText("正在播放");
                tvPlayName.setTextColor(Color.parseColor("#ec412f"));
            } else {
                tvPlayStatus.setText("播放:" + data.getIreadtimes());
                tvPlayName.setTextColor(Color.parseColor("#333333"));
            }
        }


    }

}
