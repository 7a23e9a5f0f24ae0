/*
 * Presenter for the video playback screen. It loads one record's teacher data, fills the screen's
 * views and adapters, and picks the first history video to play. `play` decides from self, level
 * and attachment flags whether playback is allowed, and may defer to an asynchronous subscription
 * check. Shared fields such as `data`, `teacherId` and `teacherCover` are set by the load callback
 * and read later by the chat-room, follow and live actions, so those actions see the last
 * successful load.
 */
package com.beldalin.module.video.player;

import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.Utils;
import com.socks.library.KLog;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.IndexModel;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LiveInfoEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.VideoPlayerListEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.video.player.entity.VideoEntity;
import com.beldalin.module.video.player.entity.VideoListInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * All view access goes through `getView()`, so every callback assumes the activity is still
 * attached when the network response arrives.
 */
public class MediaPlayPresenter extends BasePresenter<MediaPlayActivity> {
    String recordId;
    VideoPlayerListEntity data;

    String videoId;
    String videoTitle;
    String videoPwd;
    /**
     * Starts as an empty string rather than null, so the follow request and the chat-room call
     * send "" if they run before any load succeeds.
     */
    String teacherId = "";
    String teacherCover;
    /**
     * Set to false at the start of each `play` call; it becomes true synchronously for owners and
     * attached users, or later when a subscription check succeeds.
     */
    boolean isCanPlay = false;
    @Override
    protected void onCreateView(@NonNull MediaPlayActivity view) {
        super.onCreateView(view);
        // The record id comes from the launching intent, and the first load starts as soon as the
        // view is created.
        recordId = getView().getIntent().getStringExtra("recordId");
        getPlayerList(recordId);
    }

    /**
     * Stores the id first, so later subscription checks and the matching loop below use the record
     * currently being shown. Nothing changes when the response has success false.
     */
    void getPlayerList(String recordId) {
        this.recordId = recordId;
        IndexModel.getInstance().getPlayerList(getView(), recordId, new DialogCallback<LzyResponse<VideoPlayerListEntity>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<VideoPlayerListEntity> lzyResponse, Call call, Response response) {
                if (lzyResponse.success) {
                    data = lzyResponse.data;
                    // Only the path is kept in `teacherCover`, without the host prefix, and that
                    // raw value is what the live action later passes on.
                    Glide.with(getView())
                            .load("http://static.media.example/" + data.getLimgPath())
                            .error(R.mipmap.icon_default_cover)
                            .into(getView().ivTeacherCover);
                    teacherCover = data.getLimgPath();

                    getView().tvTeacherName.setText(data.getSnickname());

                    if (data.getConsernflag() == 1) {
                        getView().tvOpenChatRoom.setText("进入专栏");
                    } else {
                        getView().tvOpenChatRoom.setText("+关注");
                    }
                    // Only hides the chat/follow button for the teacher's own record; there is no
                    // else branch, so it never becomes visible again here.
                    if (data.getIsself() == 1) {
                        getView().tvOpenChatRoom.setVisibility(View.GONE);
                    }


                    getView().videoCategoryAdapter.clear();
                    List<VideoPlayerListEntity.TeacherVideosBean> teacherVideos = data.getTeacherVideos();
                    //####过滤掉实体类中的异常数据####
                    List<VideoPlayerListEntity.TeacherVideosBean> tempteacherVideos = new ArrayList<>();
                    // `TextUtils.isEmpty` treats null and "" alike, so both are dropped. For
                    // example, ids "a", "", "b" leave "a" and "b" in the category adapter.
                    if (teacherVideos != null) {
                        for (int i = 0; i < teacherVideos.size(); i++) {
                            if (!TextUtils.isEmpty(teacherVideos.get(i).getId())) {
                                tempteacherVideos.add(teacherVideos.get(i));
                            }
                        }
                        getView().videoCategoryAdapter.addAll(tempteacherVideos);
                    }

                    List<VideoPlayerListEntity.HistoryvideoBean> historyvideo = data.getHistoryvideo();
                    VideoListInfo videoListInfo = new VideoListInfo();
                    LinkedList<VideoEntity> videoEntities = new LinkedList<>();
                    // Like teacherVideos, historyvideo may be null; the list is then left empty
                    // and the "no data" notice further down is shown.
                    if (historyvideo != null) {
                        for (VideoPlayerListEntity.HistoryvideoBean historyvideoBean : historyvideo) {
                            videoEntities.add(new VideoEntity(historyvideoBean.getSsubject(), historyvideoBean.getSvedioid(), historyvideoBean.getSbackimgage()));
                        }
                    }
                    // Keeps the server's history order, so index 0 here is the same video that is
                    // auto-played below.
                    videoListInfo.playVideoIds = videoEntities;
                    getView().videoListInfo = videoListInfo;

                    getView().videoAdapter.clear();
                    getView().videoAdapter.addAll(historyvideo);

                    VideoPlayerListEntity.TeacherVideosBean bean = null;
                    // The match is made against the unfiltered list, so an entry with an empty id
                    // can never match, because `recordId` is compared by `equals`.
                    if (teacherVideos != null && teacherVideos.size() >= 1) {
                        for (VideoPlayerListEntity.TeacherVideosBean teacherVideo : teacherVideos) {
                            if (recordId.equals(teacherVideo.getId())) {
                                bean = teacherVideo;
                                break;
                            }
                        }
                    }

                    // Marks the current record in the category adapter even when no teacher video
                    // matched.
                    getView().videoCategoryAdapter.setCurrentVideo(recordId);
                    // When no teacher video matched, `bean` is still null and the first call
                    // throws. The catch then leaves the title, description and live button exactly
                    // as the previous load left them.
                    try {
                        getView().tvVideoTitle.setText(bean.getStitle());
                        getView().tvDesc.setText(bean.getSmaincontent());
                        // When history exists, this value is replaced by the history video's
                        // teacher id a few lines below, so the later assignment is the one the
                        // follow, chat-room and live actions use.
                        teacherId = bean.getId();
                        if (bean.getIstate() == 2) {
                            getView().tvOpenLive.setVisibility(View.VISIBLE);
                        } else {
                            getView().tvOpenLive.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The mask is shown before any player work. Whether it stays up afterwards
                    // depends on the activity's own playback code.
                    getView().viewMask.setVisibility(View.VISIBLE);
                    try {
                        // Stops and releases the old player before the new selection is set up;
                        // `play` repeats this step for calls made from elsewhere.
                        if (getView().vodPlayer != null) {
                            getView().vodPlayer.onStop();
                            getView().vodPlayer.release();
                        }
                        // Only the first history entry is auto-selected. With a null or empty
                        // list, the privilege panel shows the no-data notice instead.
                        if (historyvideo != null && historyvideo.size() >= 1) {
                            VideoPlayerListEntity.HistoryvideoBean historyvideoBean = historyvideo.get(0);
                            getView().videoAdapter.setCurrentPlayId(historyvideoBean.getSvedioid());

                            videoId = historyvideoBean.getSvedioid();
                            videoTitle = historyvideoBean.getSsubject();
                            videoPwd = historyvideoBean.getSpassword();
                            teacherId = historyvideoBean.getSteacherid();
                            KLog.e("MediaPlay", videoTitle);
                            KLog.e("MediaPlay", videoId);
                            // The level is the history video's own, as when it is tapped, so
                            // it plays even when no teacher video id matches recordId.
                            play(recordId, historyvideoBean.getIperlevel(), data.getIsself(), data.getIsattache());
                            // The count is appended as a number with a plays suffix, so 12 becomes
                            // "12次播放".
                            getView().tvPlayCount.setText(historyvideoBean.getIreadtimes() + "次播放");

                        } else {
                            getView().llPrivilege.setVisibility(View.VISIBLE);
                            getView().tvPrivilegeDesc.setVisibility(View.VISIBLE);
                            getView().tvPrivilegeDesc.setText("暂无数据");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


    /**
     * The checks run in a fixed order: ownership, then level 99, then attachment, then refusal.
     * For example, self=0, level=99, isattache=1 goes to the subscription check, and the
     * attachment flag is never looked at.
     */
    protected void play(String recordId, int level, int self, int isattache) {
        getView().llPrivilege.setVisibility(View.GONE);
        isCanPlay = false;
        // Resets the play button to visible. Only the refusal branch below, or a failed
        // subscription check, hides it again.
        getView().ivPlay.setVisibility(View.VISIBLE);
        if (getView().vodPlayer != null) {
            getView().vodPlayer.onStop();
            getView().vodPlayer.release();
        }
        if (self == 1) {
            isCanPlay = true;
            getView().llPrivilege.setVisibility(View.GONE);
        } else if (level == 99) {
            // Leaves the privilege panel hidden and `isCanPlay` false until the asynchronous reply
            // arrives.
            checkSubscribeStatus(recordId);
        } else if (isattache == 1) {
            isCanPlay = true;
            getView().llPrivilege.setVisibility(View.GONE);
        } else {
            getView().ivPlay.setVisibility(View.GONE);
            getView().llPrivilege.setVisibility(View.VISIBLE);
            getView().tvOpenPrivilege.setVisibility(View.VISIBLE);
            // Levels 4, 5 and 9 each name a specific membership tier in the refusal message; any
            // other level falls through to the generic tier text.
            switch (level) {
                case 4:
                    String tips2 = "您没有观看权限, 开通<font color=\"#EC412F\">伯爵</font>观看更多";
                    getView().tvPrivilegeDesc.setText(Html.fromHtml(tips2));
                    break;
                case 5:
                    String tips1 = "您没有观看权限, 开通<font color=\"#EC412F\">侯爵</font>观看更多";
                    getView().tvPrivilegeDesc.setText(Html.fromHtml(tips1));
                    break;
                case 9:
                    String tips = "您没有观看权限, 开通<font color=\"#EC412F\">男爵</font>观看更多";
                    getView().tvPrivilegeDesc.setText(Html.fromHtml(tips));
                    break;
                default:
                    String tips3 = "您没有观看权限, 开通<font color=\"#EC412F\">贵族</font>观看更多";
                    getView().tvPrivilegeDesc.setText(Html.fromHtml(tips3));
                    break;
            }
        }
    }

    /**
     * The id is sent under the key "sdatabankid".
     */
    protected void checkSubscribeStatus(String articleid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sdatabankid", articleid);
        ChatRoomModel.getInstance().singleSubscribe(this, params, new DialogCallback<LzyResponse<Boolean>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<Boolean> booleanLzyResponse, Call call, Response response) {
                // A reply with success false changes nothing here: `isCanPlay` stays false, the
                // panel stays hidden and the play button stays visible.
                if (booleanLzyResponse.success) {
                    isCanPlay = true;
                    getView().llPrivilege.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The UI updates are wrapped in a try so that a failure there still lets the base
                // error handling below run.
                try {
                    getView().ivPlay.setVisibility(View.GONE);
                    getView().llPrivilege.setVisibility(View.VISIBLE);
                    getView().tvOpenPrivilege.setVisibility(View.VISIBLE);
                    String tips = "该视频帖需要单独订阅";
                    getView().tvPrivilegeDesc.setText(tips);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Runs after the screen is updated, so the callback's default error handling
                // happens on top of the subscription notice.
                super.onError(call, response, e);
                e.printStackTrace();

            }
        });
    }

    /**
     * If called before any load succeeds, `data` is null and the call throws. The catch turns
     * that, or any failure to open the room, into a toast.
     */
    protected void openChatRoom() {
        try {
            ChatRoomActivity.open(getView(), data.getSmemcode(), teacherId);
        } catch (Exception e) {
            Utils.showToast("打开老师房间失败！");
            e.printStackTrace();
        }
    }


    protected void attentionTeacher() {
        HashMap<String, String> params = new HashMap<>();
        params.put("teacherid", teacherId);
        // The follow request uses whatever `teacherId` the last load left.
        MemberModel.getInstance().addAttention(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                if (voidLzyResponse.success) {
                    // Only the button label changes; `data`'s follow flag is not updated, so a
                    // reload shows whatever the server returns.
                    getView().tvOpenChatRoom.setText("进入专栏");
                }
            }
        });
    }


    /**
     * Passes the literal "liveinfo" as the first argument along with the id parameter.
     */
    protected void getLiveInfoByArticleId(String articleId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", articleId);
        IndexModel.getInstance().getLiveInfoByArticleId("liveinfo", params, new DialogCallback<LzyResponse<LiveInfoEntity>>(getView()) {
            @Override
            public void onSuccess(LzyResponse<LiveInfoEntity> liveInfoEntityLzyResponse, Call call, Response response) {
                if (liveInfoEntityLzyResponse.success) {
                    LiveInfoEntity liveInfoEntity = liveInfoEntityLzyResponse.data;
                    // A successful reply with no data is ignored, so nothing opens and the user
                    // gets no message.
                    if (liveInfoEntity != null) {
                        // Uses `teacherId` and `teacherCover` from the most recent load, so the
                        // live room opens with the last shown teacher's id and raw cover path.
                        ChatRoomModel.getInstance()
                                .OpenLive(getView(), liveInfoEntity.getWebcastnumber(), liveInfoEntity.getAttendeetoken(), articleId, teacherId, teacherCover);
                    }
                }
            }
        });
    }

}
