/*
 * Fills one card per video record of a ConciseEntity; CourseAdapter uses these cards as the nested
 * horizontal list in its rows. Each bind sets the cover, time, play count, title and video count.
 * It then hides the level and subscribe icons and uses the record's level value to show at most
 * one of them. Finally, the record's state decides whether the live badge or the time row appears.
 * Because holders are recycled, every bind sets each view whose visibility a case can change.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.ConciseEntity;

public class CourseDetailAdapter extends RecyclerArrayAdapter<ConciseEntity.VedioRecordsBean> {

    Context mContext;

    public CourseDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        VHolder vHolder = new VHolder(parent);
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<ConciseEntity.VedioRecordsBean> {

        LinearLayout llTime;
        RelativeLayout rlLive;
        ImageView ivVideoCover, ivVideoLevel, ivLiveIcon, ivSubscribe;
        TextView tvTime, tvPlayerCount, tvTitle, tvVideoCount;


        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_course_detail);
            ivVideoCover = $(R.id.ivVideoCover);
            llTime = $(R.id.llTime);
            rlLive = $(R.id.rlLive);
            tvTime = $(R.id.tvTime);
            tvPlayerCount = $(R.id.tvPlayerCount);
            ivVideoLevel = $(R.id.ivVideoLevel);
            tvTitle = $(R.id.tvTitle);
            tvVideoCount = $(R.id.tvVideoCount);
            ivLiveIcon = $(R.id.ivLiveIcon);
            ivSubscribe = $(R.id.ivSubscribe);
        }

        @Override
        public void setData(ConciseEntity.VedioRecordsBean data) {
            // The image path is joined to the fixed host prefix, and a failed load falls back to
            // the launcher drawable.
            Glide.with(mContext)
                    .load("http://static.coursehub.example/" + data.getSimagepath())
                    .error(R.drawable.launcher)
                    .into(ivVideoCover);
            // The creation time is shown as the raw string. On the next line, an empty or null
            // play count is shown as 0, giving 播放：0.
            tvTime.setText(data.getTcreatetime());
            //播放
            tvPlayerCount.setText("播放：" + (TextUtils.isEmpty(data.getPlays()) ? "0" : data.getPlays()));

            tvTitle.setText(data.getStitle());
            // The record's num is placed inside a fixed sentence, so num 3 gives 本视频帖共3个视频.
            tvVideoCount.setText("本视频帖共" + data.getNum() + "个视频");
            // Both icons start hidden so a recycled card never keeps the previous record's icon.
            // The switch below turns on at most one of them.
            ivVideoLevel.setVisibility(View.GONE);
            ivSubscribe.setVisibility(View.GONE);
            int perLevel = data.getIperlevel();
            // Levels 2 and 9 share the nanjue image, 4 uses bojue and 5 uses houjue. Level 99
            // shows the animated subscribe GIF instead of a level icon. Any other value leaves
            // ivVideoLevel visible with a transparent shape, so it still takes up its space.
            switch (perLevel) {
                case 2:
                case 9:
                    ivVideoLevel.setVisibility(View.VISIBLE);
                    ivVideoLevel.setImageResource(R.mipmap.nanjue);
                    break;
                case 4:
                    ivVideoLevel.setVisibility(View.VISIBLE);
                    ivVideoLevel.setImageResource(R.mipmap.bojue);
                    break;
                case 5:
                    ivVideoLevel.setVisibility(View.VISIBLE);
                    ivVideoLevel.setImageResource(R.mipmap.houjue);
                    break;
                case 99:
                    ivSubscribe.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(R.drawable.dingyuegif)
                            .asGif()
                            .into(ivSubscribe);
                    break;
                default:
                    ivVideoLevel.setVisibility(View.VISIBLE);
                    ivVideoLevel.setImageResource(R.drawable.shape_transparent);
                    break;
            }
            //2,直播中
            if (data.getIstate() == 2) {
                rlLive.setVisibility(View.VISIBLE);
                llTime.setVisibility(View.GONE);
                Glide.with(mContext)
                        .load(R.mipmap.icon_live_yellow)
                        .asGif()
                        .into(ivLiveIcon);
            } else {
                rlLive.setVisibility(View.GONE);
                llTime.setVisibility(View.VISIBLE);
            }


        }
    }
}
