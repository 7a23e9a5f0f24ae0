/*
 * A plain RecyclerView adapter for recommended-teacher cards that keeps its own list instead of
 * using RecyclerArrayAdapter. setmDatas appends entries and refreshes the list. onBindViewHolder
 * fills the name, intro, member code, fan count, follow label and avatar. A card tap passes its
 * entry to the listener registered through setListener, and without a listener taps do nothing.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.entity.IndexRecommendTeacherEntity;

import java.util.ArrayList;
import java.util.List;

public class LargeRecommendTeacherAdapter extends RecyclerView.Adapter<LargeRecommendTeacherAdapter.MyHolder> {

    /**
     * Starts empty, so getItemCount returns 0 until setmDatas is called. In this code the list is
     * only ever appended to.
     */
    private List<IndexRecommendTeacherEntity.ObjectBean> mDatas = new ArrayList<>();
    private Context mContext;

    public LargeRecommendTeacherAdapter(Context mContext) {
        this.mContext = mContext;
    }
    /**
     * Package-private and may be null. It is checked at click time, so a listener set after
     * binding still receives taps.
     */
    OnItemOnclickListener listener;


    public void setListener(OnItemOnclickListener listener) {
        this.listener = listener;
    }

    public interface OnItemOnclickListener{
        void OnItemClick(IndexRecommendTeacherEntity.ObjectBean objectBean);
    }



    /**
     * Adds to the existing entries instead of replacing them, so passing the same list twice shows
     * it twice. The whole list is then redrawn.
     */
    public void setmDatas(List<IndexRecommendTeacherEntity.ObjectBean> mDatas) {
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_teacher, parent, false);
        ScreenAdapterTools.getInstance().loadView(view);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        final IndexRecommendTeacherEntity.ObjectBean objectBean = mDatas.get(position);
        holder.tvName.setText(objectBean.getSnickname());
        String sremark = objectBean.getSremark();
        // A remark that is empty, null or the literal text "null" shows 暂无 after the 简介： label.
        holder.tvDesc.setText("简介："+(TextUtils.isEmpty(sremark) || "null".equals(sremark)?"暂无":sremark));
        holder.tvId.setText(objectBean.getSmemcode());
        holder.tvFans.setText(String.valueOf(objectBean.getIattcount()));
        String concernflag = objectBean.getConcernflag();
        // Only a concernflag of exactly "1" shows 已关注; null or any other value shows 关注.
        holder.tvAttention.setText("1".equals(concernflag) ? "已关注" :"关注");
        Glide.with(mContext)
                .load("http://static.coursehub.example/" + objectBean.getLimgPath())
                .error(R.mipmap.icon_default_cover)
                .into(holder.ivCover);
        // The click listener is reattached on every bind with this position's entry, so a recycled
        // card reports the entry it currently shows.
        holder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.OnItemClick(objectBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDesc, tvId, tvFans, tvAttention;
        RoundedImageView ivCover;
        RelativeLayout rlRoot;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvDesc = itemView.findViewById(R.id.tvDesc);
            tvId = itemView.findViewById(R.id.tvId);
            tvFans = itemView.findViewById(R.id.tvFans);
            tvAttention = itemView.findViewById(R.id.tvAttention);
            ivCover = itemView.findViewById(R.id.ivCover);
            rlRoot = itemView.findViewById(R.id.rlRoot);
        }
    }
}
