/*
 * Binds each ConciseEntity as one row with a cover image, a nickname, a horizontal nested list of
 * its video records and a chat-room button. The nested list is built with CourseDetailAdapter.
 * Tapping a nested video opens MediaPlayActivity only when MemberModel returns user info, and
 * otherwise opens LoginActivity. The Context kept by the adapter is used by every holder for Glide
 * loads and to start activities.
 */
package com.beldalin.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.RTextView;
import com.yatoooon.screenadaptation.ScreenAdapterTools;
import com.beldalin.R;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.ConciseEntity;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.module.video.player.MediaPlayActivity;

public class CourseAdapter extends RecyclerArrayAdapter<ConciseEntity> {

    /**
     * Context from the constructor. Every holder shares it for image loading and for opening the
     * chat room, player and login screens.
     */
    Context mContext;

    public CourseAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // ScreenAdapterTools rescales the newly inflated item view here, so scaling runs once per
        // created holder rather than on every bind.
        VHolder vHolder = new VHolder(parent);
        //屏幕适配
        ScreenAdapterTools.getInstance().loadView(vHolder.itemView);
        return vHolder;
    }

    class VHolder extends BaseViewHolder<ConciseEntity> {
        RecyclerView recyclerCourseDetail;
        RoundedImageView ivTeacherCover;
        TextView ivTeacherName;
        RTextView tvOpenChatRoom;

        public VHolder(ViewGroup parent) {
            super(parent, R.layout.item_video_couser);
            recyclerCourseDetail = $(R.id.recyclerCourseDetail);
            ivTeacherCover = $(R.id.ivTeacherCover);
            ivTeacherName = $(R.id.ivTeacherName);
            tvOpenChatRoom = $(R.id.tvOpenChatRoom);
        }

        @Override
        public void setData(ConciseEntity data) {
            // The entity's cover path is appended to a fixed host prefix. If the load fails, the
            // default cover mipmap is shown.
            Glide.with(mContext)
                    .load("http://static.coursehub.example/" + data.getLimgPath())
                    .error(R.mipmap.icon_default_cover)
                    .into(ivTeacherCover);
            ivTeacherName.setText(data.getSnickname());



            // A new layout manager and CourseDetailAdapter are attached on every bind, so a
            // recycled row never keeps the previous entity's records or click listener.
            recyclerCourseDetail.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            CourseDetailAdapter courseDetailAdapter = new CourseDetailAdapter(getContext());
            recyclerCourseDetail.setAdapter(courseDetailAdapter);

            // Records are added in list order, so nested position N is getVedioRecords().get(N).
            // The item click below depends on that match.
            courseDetailAdapter.clear();
            courseDetailAdapter.addAll(data.getVedioRecords());
            courseDetailAdapter.notifyDataSetChanged();

            tvOpenChatRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the chat room for this row's member code, passing an empty string as
                    // the third argument.
                    ChatRoomActivity.open(mContext,data.getSmemcode(),"");
                }
            });
            courseDetailAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Login gate: when MemberModel has no user info, the tap goes to LoginActivity
                    // instead of playback.
                    MemberInfoEntity userinfo = MemberModel.getInstance().getUserInfo();
                    if(userinfo != null){
                        Intent intent = new Intent(mContext, MediaPlayActivity.class);
                        // The clicked position indexes the same list that was given to addAll, so
                        // the id of the tapped record becomes the recordId extra.
                        intent.putExtra("recordId",data.getVedioRecords().get(position).getId());
                        mContext.startActivity(intent);

                    }else {
                        LoginActivity.open(mContext);
                    }

                }
            });
        }
    }
}
