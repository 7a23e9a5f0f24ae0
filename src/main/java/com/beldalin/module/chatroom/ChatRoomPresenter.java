/*
 * Runs the chat room screen. loadRoomInfo fetches the room, fills the teacher header, labels and
 * notices, and sets up the input bar for noble, speaker-type "6" or plain users. It then hands the
 * entity to connectWebsocket, whose listener posts each incoming frame to EventBus and raises
 * unread badges on the activity. sendMsg, fansQuestion and the image path (pick, compress, upload,
 * send as text) all read the shared data field. So they work only after a successful load has
 * reached connectWebsocket. The wsManager field is replaced on each connect and cleared by release
 * or onDestroy.
 */
package com.beldalin.module.chatroom;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.PermissionIntentUtils;
import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.model.HttpParams;
import com.rabtman.wsmanager.WsManager;
import com.rabtman.wsmanager.listener.WsStatusListener;
import com.ruffian.library.RTextView;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beldalin.R;
import com.beldalin.api.API;
import com.beldalin.app.App;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.chatroom.common.utils.SimpleCommonUtils;
import com.beldalin.module.chatroom.entity.ChatRoomEntity;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.chatroom.entity.RefermsgBean;
import com.beldalin.module.chatroom.entity.SendMsgEntity;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.Convert;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Works against ChatRoomActivity through getView(). Every UI change, including those made from
 * network and socket callbacks, goes through that activity's public fields: ekBar, the four
 * fragments, the popups and the two badge counters.
 */
public class ChatRoomPresenter extends BasePresenter<ChatRoomActivity> {
    /**
     * Copied from the loaded room entity. The socket and message paths read the room code from
     * data instead.
     */
    String chatroomCode;
    /**
     * Room entity stored by connectWebsocket, the only place that sets it. The socket listener,
     * sendMsg and fansQuestion all read it. sendMsg shows a toast when it is still null.
     */
    ChatRoomEntity data;
    String TAG = ChatRoomPresenter.class.getName();
    /**
     * Set true when the parsed nobflag is above zero or the speaker type is "6", false for plain
     * users. It is recomputed on each successful room load.
     */
    boolean isNobUser = false;
    /**
     * 简化连接部分
     */
    protected WsManager wsManager;
    /**
     * Request code for the login screen. onResult refreshes the activity when a result with this
     * code comes back OK.
     */
    int REQ_LOGIN = 18;
    /**
     * Teacher part of the last loaded room, used for the header and the bottom microphone area.
     */
    ChatRoomEntity.TeacherBean teacher;
    /**
     * Teacher id from the loaded room. It is passed to the four fragments and sent as the follow
     * and unfollow parameter.
     */
    String teacherId;
    /**
     * Sent as the only parameter of the room load request.
     */
    String smemcode;
    /**
     * Listener for socket lifecycle events and incoming frames. It reads the data field, which is
     * why connectWebsocket stores the entity before the connection starts.
     */
    private WsStatusListener wsStatusListener = new WsStatusListener() {
        @Override
        public void onOpen(Response response) {
            KLog.e(TAG, "WsManager-----onOpen");
            // An empty status hides the connection banner and restores the white status bar.
            updateStatus("");
            if (wsManager != null&&wsManager.isWsConnected()) {
                SendMsgEntity sendMsgEntity = new SendMsgEntity();
                // The open-chat frame goes out on every successful open. It carries the teacher
                // code, room code, user_flag and nobflag taken from data.
                sendMsgEntity.openChat("200", "9", data.getTeacher().getSmemcode(), data.getChatroomcode(), data.getUser_flag(), data.getNobflag());
                try {
                    wsManager.sendMessage(Convert.toJson(sendMsgEntity));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onMessage(String text) {
            //接收消息
            try {
                // An empty refermsg string is rewritten to an empty JSON array before parsing.
                // Gson cannot read an empty string into the list of quoted messages. Other
                // malformed text still falls into the JsonSyntaxException branch.
                text = text.replaceAll("\"refermsg\":\"\"", "\"refermsg\":[]");
                EverybodyHisEntity.ObjectBean msgEntity=Convert.fromJson(text, EverybodyHisEntity.ObjectBean.class);
                String itype = msgEntity.getItype();
                String ibigtype = msgEntity.getIbigtype();
                // A frame with ibigtype "200" and itype "1" only locks the input bar. It is
                // neither posted to subscribers nor counted as unread.
                if ("200".equals(ibigtype)&&"1".equals(itype)){
                    getView().ekBar.setEditable(false);
                } else {
                    if(data!=null) {
                        // Stamps the viewer's room nobflag onto each message before posting,
                        // replacing whatever the frame carried.
                        msgEntity.setNobflag(data.getNobflag());
                    }
                    // Posts the parsed message on the default EventBus for any registered
                    // subscriber.
                    EventBus.getDefault().post(msgEntity);
                    //增加聊天室的未读数量
                    //全员发言
                    if(!getView().isEvebodyPage&&!getView().isNobilityPage) {
                        if("20".equals(msgEntity.getItype())&&!"2".equals(msgEntity.getItype())) {
                            //贵族发言
                            int nobglag = Integer.valueOf(!TextUtils.isEmpty(data.getNobflag())&&!"null".equals(data.getNobflag())?data.getNobflag():"0");
                            if(nobglag>0){
                                getView().nobMsgCount++;
                                getView().setNobBadgeView(getView(),String.valueOf(getView().nobMsgCount),true);
                            }
                        } else if ("40".equals(msgEntity.getItype())&&!"0".equals(msgEntity.getNobgrade())) {
                            //礼物消息
                            int nobglag = Integer.valueOf(!TextUtils.isEmpty(data.getNobflag())&&!"null".equals(data.getNobflag())?data.getNobflag():"0");
                            if(nobglag>0){
                                getView().nobMsgCount++;
                                getView().setNobBadgeView(getView(),String.valueOf(getView().nobMsgCount),true);
                            }
                        } else {
                            // The badge text is the running count, which increases by one per
                            // qualifying frame.
                            getView().everybodyMsgCount++;
                            getView().setEvbBadgeView(getView(),String.valueOf(getView().everybodyMsgCount),true);
                        }
                    }
                    //贵族
                    if(getView().isEvebodyPage&&!getView().isNobilityPage) {
                        if("20".equals(msgEntity.getItype())&&!"2".equals(msgEntity.getItype())) {
                            //贵族发言
                            int nobglag = Integer.valueOf(!TextUtils.isEmpty(data.getNobflag())&&!"null".equals(data.getNobflag())?data.getNobflag():"0");
                            if(nobglag>0){
                                getView().nobMsgCount++;
                                getView().setNobBadgeView(getView(),String.valueOf(getView().nobMsgCount),true);
                            }
                        } else if ("40".equals(msgEntity.getItype())&&!"0".equals(msgEntity.getNobgrade())) {
                            //礼物消息
                            int nobglag = Integer.valueOf(!TextUtils.isEmpty(data.getNobflag())&&!"null".equals(data.getNobflag())?data.getNobflag():"0");
                            if(nobglag>0){
                                getView().nobMsgCount++;
                                getView().setNobBadgeView(getView(),String.valueOf(getView().nobMsgCount),true);
                            }
                        }
                    } else if(getView().isNobilityPage&&!getView().isEvebodyPage) {
                        if(!"20".equals(msgEntity.getItype())&&!"2".equals(msgEntity.getItype())) {
                            getView().everybodyMsgCount++;
                            getView().setEvbBadgeView(getView(),String.valueOf(getView().everybodyMsgCount),true);
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                // Unparseable frames are logged and dropped, so neither the badges nor the
                // subscribers see them.
                KLog.e("消息格式有误");
                e.printStackTrace();
            }
        }

        @Override
        public void onReconnect() {
            KLog.e(TAG, "WsManager-----onReconnect");
            // Shows the red banner with the reconnecting text while the manager retries.
            updateStatus("重新连接中...");
        }

        @Override
        public void onClosed(int code, String reason) {
            KLog.e(TAG, "WsManager-----onClosed");
            // Closing and failure show the same banner. It stays until the next onOpen clears it
            // with an empty status.
            updateStatus("连接失败");
        }

        @Override
        public void onFailure(Throwable t, Response response) {
            KLog.e(TAG, "WsManager-----onFailure");
            updateStatus("连接失败");
        }
    };

    /**加载聊天室信息*/
    protected void loadRoomInfo() {
        // Fetches the room by smemcode. On a success flag it fills the screen in a fixed order:
        // header and labels, notices, noble or plain setup, input filters, follow state, then the
        // socket, the bottom panel and the block state. A false success flag shows the error page.
        HashMap<String,String> params = new HashMap<>();
        params.put("smemcode",smemcode);
        ChatRoomModel.getInstance().openChatRoom(this,params,new ResponseCallback<LzyResponse<ChatRoomEntity>>(){
            @Override
            public void onSuccess(LzyResponse<ChatRoomEntity> chatRoomEntityLzyResponse, Call call, Response response) {
                if(chatRoomEntityLzyResponse.success) {
                    //展示数据
                    ChatRoomEntity data = chatRoomEntityLzyResponse.data;
                    //--------------------------------------------老师信息
                    teacher = data.getTeacher();
                    // Loads the cover from the teacher's image path appended to a fixed base,
                    // falling back to the default cover on error.
                    Glide.with(getView())
                            .load("http://static.chatroom.example/" + teacher.getLimgPath())
                            .error(R.mipmap.icon_default_cover)
                            .into(getView().ivTeacherCover);
                    getView().tvNickName.setText(teacher.getSnickname());
                    getView().tvTitle.setText(teacher.getSnickname()+"的专栏");
                    getView().tvFansCount.setText(String.valueOf(teacher.getIfanscount()));
                    // Html.fromHtml renders the font tag, so only the ID prefix is coloured,
                    // followed by the teacher's member code.
                    getView().tvTeacherId.setText(Html.fromHtml("<font color=\"#EC412F\">ID </font>"+teacher.getSmemcode()));
                    teacherId = teacher.getId();
                    // All four fragments get the same teacher id before any of their message loads
                    // start below.
                    getView().articleFragment.setTeacherId(teacherId);
                    getView().nobAreaFragment.setTeacherId(teacherId);
                    getView().everyBodyFragment.setTeacherId(teacherId);
                    getView().nobFragment.setTeacherId(teacherId);
                    // Cleared first so a reload does not stack a second set of labels.
                    getView().llLabel.removeAllViews();
                    //添加标签显示
                    String slabel = teacher.getSlabel();
                    if(!TextUtils.isEmpty(slabel)) {
                        // Labels are comma separated. "a,b" yields two views with indices 0 and 1,
                        // coloured by genLabel. A null or empty label string adds nothing.
                        String[] split = slabel.split(",");
                        if(split==null){
                            if(!TextUtils.isEmpty(slabel)){
                                getView().llLabel.addView(genLabel(1,slabel));
                            }
                        } else {
                            for (int i = 0; i < split.length; i++) {
                                getView().llLabel.addView(genLabel(i,split[i]));
                            }
                        }
                    }
                    //-----------------------------------------------公告栏
                    List<ChatRoomEntity.TeacherNoticeBean> teacherNotice = data.getTeacherNotice();
                    String notice = "";
                    if(teacherNotice!=null) {
                        for(ChatRoomEntity.TeacherNoticeBean teacherNoticeBean : teacherNotice){
                            // Each notice is followed by a run of spaces, so several notices read
                            // as one line with gaps, including a trailing gap.
                            notice += teacherNoticeBean.getSmemo()+"            ";
                        }
                    }
                    // The banner shows only when there is at least one notice. A null or empty
                    // list hides it.
                    if(teacherNotice!=null&&teacherNotice.size()!=0) {
                        getView().rlBroadcast.setVisibility(View.VISIBLE);
                        getView().tvBroadcast.setText(notice);
                    } else {
                        getView().rlBroadcast.setVisibility(View.GONE);
                    }
                    //----------------------------------------------进行贵族开关
                    chatroomCode = data.getChatroomcode();
                    // Same parse as in the listener: empty or "null" becomes 0. A value above zero
                    // takes the noble branch, otherwise speaker type "6" takes the second branch,
                    // and everything else is a plain user.
                    int nobglag = Integer.valueOf(!TextUtils.isEmpty(data.getNobflag())&&!"null".equals(data.getNobflag())?data.getNobflag():"0");
                    if(nobglag > 0) {
                        //贵族用户
                        //设置贵族有效期
                        getView().llOpenNobility.setVisibility(View.GONE);
                        getView().llRenewal.setVisibility(View.VISIBLE);
                        // The expiry text keeps only what precedes the first space, so a date
                        // followed by a time shows just the date. A null finish time throws, is
                        // caught, and shows the raw value.
                        String nobfinishtime = data.getNobfinishtime();
                        try {
                            String[] split = nobfinishtime.split(" ");
                            getView().tvExpireTime.setText("贵族有效期:" +  split[0]);
                        } catch (Exception e){
                            getView().tvExpireTime.setText("贵族有效期:" + nobfinishtime);
                            e.printStackTrace();
                        }
                        // Removes any drawable set on the expiry text.
                        getView().tvExpireTime.setCompoundDrawables(null, null, null, null);
                        //显示输入功能
                        isNobUser = true;
                        //添加可以添加贵族表情
                        getView().ekBar.getEmoticonsToolBarView().removeAllItemView();
                        // The toolbar is emptied before the noble emoticon adapter is installed,
                        // so the earlier set is not kept beside it.
                        getView().ekBar.setAdapter(SimpleCommonUtils.getNobilityCommonAdapter(getView().emoticonClickListener),true);
                        //加载贵族信息
                        getView().nobFragment.loadMsg(data.getChatroomcode());
                        // Only the noble branch re-enables paging on the view pager. The other
                        // branches leave it unchanged.
                        getView().viewPager.setNoScroll(false);
                    } else if("6".equals(data.getIseakertype())) {
                        //主播
                        //设置贵族有效期
                        getView().llOpenNobility.setVisibility(View.GONE);
                        // Speaker type "6" hides both the open and the renewal rows but still gets
                        // the noble emoticons and the nobility message load.
                        getView().llRenewal.setVisibility(View.GONE);
                        String nobfinishtime = data.getNobfinishtime();
                        try {
                            String[] split = nobfinishtime.split(" ");
                            getView().tvExpireTime.setText("贵族有效期:" +  split[0]);
                        } catch (Exception e){
                            getView().tvExpireTime.setText("贵族有效期:" + nobfinishtime);
                            e.printStackTrace();
                        }
                        getView().tvExpireTime.setCompoundDrawables(null, null, null, null);
                        //显示输入功能
                        isNobUser = true;
                        //添加可以添加贵族表情
                        getView().ekBar.getEmoticonsToolBarView().removeAllItemView();
                        getView().ekBar.setAdapter(SimpleCommonUtils.getNobilityCommonAdapter(getView().emoticonClickListener),true);
                        //加载贵族信息
                        getView().nobFragment.loadMsg(data.getChatroomcode());
                    } else {
                        //平民用户
                        getView().llOpenNobility.setVisibility(View.VISIBLE);
                        getView().llRenewal.setVisibility(View.GONE);
                        // Plain users see the open-nobility row. The emoticon adapter and the
                        // nobility list are left as they were.
                        isNobUser = false;
                    }
                    //加载大众消息
                    getView().everyBodyFragment.loadMsg(data.getChatroomcode());
                    //设置过滤规则
                    getView().ekBar.getEtChat().setFilters(new InputFilter[]{
                            getView().emojiFilter,
                            new ChatRoomActivity.TextLengthFilter(300, false)
                    });
                    // When the logged-in id equals the teacher id, the 300-character filter is
                    // replaced by 500 with the second flag true. That user also loses the follow
                    // button, both nobility rows and the question entry.
                    MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                    if(userInfo!=null) {
                        //登录用户进行判断
                        if(userInfo.getId().equals(teacherId)) {
                            //表示当前的登录用户就是本人
                            getView().llOpenNobility.setVisibility(View.GONE);
                            getView().llRenewal.setVisibility(View.GONE);
                            getView().tvTeacherAttention.setVisibility(View.GONE);
                            getView().ekBar.hideQuestion();
                            getView().ekBar.getEtChat().setFilters(new InputFilter[]{
                                    getView().emojiFilter,
                                    new ChatRoomActivity.TextLengthFilter(500, true)
                            });
                        }
                    }
                    //关注状态
                    if("1".equals(data.getConsernflag())) {
                        // The label reflects consernflag "1". attentionTeacher later reads this
                        // label back to choose which request to send.
                        getView().tvTeacherAttention.setText("已关注");
                    } else {
                        getView().tvTeacherAttention.setText("+关注");
                    }
                    //----------------------------------------------开启websocket
                    getView().showContent();
                    // This call is what stores the entity in the data field. Sending and asking
                    // only work once a load has reached this line.
                    connectWebsocket(data);
                    //底部麦克风的设置
                    getView().nobAreaFragment.setParams(teacher.getId(),data.getNobflag(),teacher.getSmemcode(),teacher.getLimgPath(),teacher.getSnickname());
                    //直播假如存在则显示在麦克风旁边
                    ChatRoomEntity.LiveHistoryBean livehistory = data.getLivehistory();
                    // A live history entry is handed to the bottom area and its icon is shown
                    // beside the microphone. With none, the icon is not touched.
                    if(livehistory!=null) {
                        getView().nobAreaFragment.setLiveHistoryBean(livehistory);
                        getView().ekBar.showLiveIcon(true);
                    }
                    getView().praisePopup.setSteacherId(data.getTeacher().getId());
                    getView().giftPopup.setSteacherId(data.getTeacher().getId());
                    getView().giftPopup.setSreceivercode(data.getTeacher().getSmemcode());
                    // isinblock "1" locks the input. Any other value, including null, unlocks it.
                    if("1".equals(data.getIsinblock())) {
                        getView().ekBar.setEditable(false);
                    } else {
                        getView().ekBar.setEditable(true);
                    }
                } else {
                    //请求失败
                    getView().showError();
                }
            }

            @Override
            public void onAfter(LzyResponse<ChatRoomEntity> chatRoomEntityLzyResponse, Exception e) {
                // onAfter runs after both success and failure. It always reveals the input root
                // and removes the loading state, but leaves the error page that a success false
                // answer shows. A view that is already gone only prints the exception.
                super.onAfter(chatRoomEntityLzyResponse, e);
                try {
                    getView().ekBar.getLlInputRoot().setVisibility(View.VISIBLE);
                    if(e!=null||chatRoomEntityLzyResponse.success) {
                        getView().showContent();
                    }
                    getView().dismissProgressDialog();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds one label from R.layout.view_label. Text and border share a colour picked by index
     * modulo 3, so indices 0, 1, 2, 3 give #FF0000, #FF6E01, #738BEF and then #FF0000 again.
     */
    private RelativeLayout genLabel(int index, String s) {
        String[] colors = {"#FF0000","#FF6E01","#738BEF"};
        // Inflated with a null parent, so the root's XML layout attributes are not applied to it.
        RelativeLayout rTextView = (RelativeLayout) LayoutInflater.from(getView()).inflate(R.layout.view_label, null);
        RTextView tvLabel = (RTextView) rTextView.findViewById(R.id.tvLabel);
        tvLabel.setText(s);
        tvLabel.setTextColorNormal(Color.parseColor(colors[index%colors.length]));
        tvLabel.setBorderColorNormal(Color.parseColor(colors[index%colors.length]));
        return rTextView;
    }

    /**连接websocket*/
    public void connectWebsocket(ChatRoomEntity data) {
        // The entity is stored before the old connection is released and the new one started,
        // because onOpen reads it to build the open-chat frame.
        this.data = data;
        release();
        // Builds a new OkHttp client on each call, pinging every 15 seconds and retrying failed
        // connections. WsManager's own reconnect is also enabled, and its attempts report through
        // onReconnect.
        wsManager = new WsManager.Builder(App.getContext())
                .client(new OkHttpClient().newBuilder()
                        .pingInterval(15, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build())
                .needReconnect(true)
                .wsUrl(API.URL.WEBSOCKET)
                .build();
        wsManager.setWsStatusListener(wsStatusListener);
        // The connection starts without blocking. Its outcome arrives through wsStatusListener.
        wsManager.startConnect();
    }

    /**
     * 发送消息
     * @param msgContent 聊天内容
     */
    protected void sendMsg(boolean isRer, boolean isNobility, boolean isGift, String msgContent) {
        // A user who is not logged in is sent to the login screen. The text is not kept, so it
        // must be sent again afterwards.
        if(!isLogin()) {
            //................................去登录
            openLogin();
        } else {
            if(data!=null) {
                //发送文本
                final String msgTyp0 = "100";//发言
                //消息子类型
                String type = "10";//普通消息
                // The last matching flag wins. isGift overrides isNobility, so both true sends
                // "30", only isNobility sends "20", and neither sends "10".
                if(isNobility) {
                    //贵族消息
                    type = "20";
                }
                if(isGift) {
                    //礼物消息
                    type = "30";
                }
                List<RefermsgBean> refermsg = null;
                String ref = "0";
                //是否回复模式
                if(isRer) {
                    // Reply mode sets ref to "1" even when msgData is null, in which case no quote
                    // list is attached.
                    ref = "1";
                    if(getView().msgData!=null) {
                        refermsg = getView().msgData.getRefermsg();
                        if(refermsg==null) {
                            refermsg = new ArrayList<>();
                        } else {
                            // The view's quote chain is copied into a new list before the quoted
                            // message is appended, so the message held by the view keeps its own
                            // list. A message already quoting two is sent with three entries, the
                            // newest last.
                            refermsg = new ArrayList<>(refermsg);
                        }
                        RefermsgBean refermsgBean = new RefermsgBean();
                        refermsgBean.setMsgcontent(getView().msgData.getChatcontent());
                        refermsgBean.setMsgsender(getView().msgData.getNickname());
                        refermsgBean.setUsertime(getView().msgData.getMsgtime());
                        refermsg.add(refermsgBean);
                    }
                }
                // Refreshes the shared userInfo field. If it is null here, nothing is sent and
                // nothing is shown.
                userInfo = MemberModel.getInstance().getUserInfo();
                if(userInfo!=null) {
                    SendMsgEntity sendMsgEntity = new SendMsgEntity();
                    // Mixes room data (room code, teacher id and code, speaker type, nobflag,
                    // user_flag) with the sender's grade, code, id, avatar path and nickname. The
                    // time field holds only the current local date in yyyy-MM-dd form.
                    sendMsgEntity.sendMsg(msgTyp0,type,ref,data.getChatroomcode(), data.getTeacher().getId(), data.getTeacher().getSmemcode(),data.getIseakertype()
                            , String.valueOf(userInfo.getImembergrade()), userInfo.getSmemcode(),userInfo.getId(), "http://static.chatroom.example/" + userInfo.getLimgPath(),userInfo.getSnickname()
                            , msgContent, new SimpleDateFormat("yyyy-MM-dd").format(new Date()),refermsg, data.getNobflag(),data.getUser_flag());
                    KLog.json("ChatRoomPresenter", Convert.toJson(sendMsgEntity));
                    // Without a live socket the message is dropped and a dialog reports the
                    // failure; nothing is queued for later. The result of sendMessage is only
                    // logged.
                    if(wsManager!=null&&wsManager.isWsConnected()) {
                        boolean isSend = wsManager.sendMessage(Convert.toJson(sendMsgEntity));
                        KLog.e(TAG,"isSend==>"+isSend);
                    } else {
                        new AlertDialog.Builder(getView())
                                .setTitle("提示")
                                .setMessage("网络错误,消息发送失败！")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create()
                                .show();
                    }

                }
            } else {
                Utils.showToast("系统错误,请稍后重试!");
            }
        }

    }



    //更新websocket的连接状态
    private void updateStatus(String status) {
        // An empty or null status hides the banner and sets a white status bar. Any other text
        // shows the banner with a red bar.
        if(!TextUtils.isEmpty(status)){
            getView().llStatus.setVisibility(View.VISIBLE);
            getView().tvStatus.setText(status);
            StatusBarUtil.setColor(getView(), Color.parseColor("#ec412f"), 1);
        }else {
            getView().llStatus.setVisibility(View.GONE);
            StatusBarUtil.setColor(getView(), Color.WHITE, 1);
        }
    }

    /**
     * 释放连接
     */
    protected void release() {
        // Stops the manager and clears the field, so later sends and the onOpen check see no
        // connection. A second call does nothing.
        if (wsManager != null) {
            wsManager.stopConnect();
            wsManager = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the socket when the presenter is destroyed.
        release();
    }


    //----------------------------------------------------------给专栏老师提问---------------------------------------
    protected void fansQuestion(String question) {
        // Reads data, so it needs a completed room load. Nothing happens for a user who is not
        // logged in.
        MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
        if(userInfo!=null) {
            // A user asking their own room's teacher gets a toast and a reset input bar, and no
            // request is made.
            if(userInfo.getSmemcode().equals(data.getTeacher().getSmemcode())) {
                //不能给自己提问
                Utils.showLongToast("不允许给自己提问!");
                getView().ekBar.reset();
            } else {
                HashMap<String,String> params = new HashMap<>();
                // Sends the asker's grade and nobflag with the teacher's id, code and nickname and
                // the question text.
                params.put("saskmanlevel" , String.valueOf(userInfo.getImembergrade()));
                params.put("saskmannobgrade" ,  data.getNobflag());
                params.put("steacherid" ,  data.getTeacher().getId());
                params.put("steachercode" ,  data.getTeacher().getSmemcode());
                params.put("steachername" ,  data.getTeacher().getSnickname());
                params.put("saskcontent" ,  question);
                ChatRoomModel.getInstance().fansQuestion(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
                    @Override
                    public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                        // On a success flag the emoticon button and tool row return, the hint is
                        // restored and the text cleared. A success false answer leaves the input
                        // as it was.
                        if(voidLzyResponse.success) {
                            Utils.showToast("提问成功,等待老师解答");
                            getView().ekBar.btnEmoticon.setVisibility(View.VISIBLE);
                            getView().ekBar.getRlTools().setVisibility(View.VISIBLE);
                            getView().ekBar.getEtChat().setHint("点击输入文字");
                            getView().ekBar.reset();
                            getView().ekBar.getEtChat().getText().clear();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On error the bar is reset and the typed question cleared, but the hidden
                        // emoticon button and tool row are not restored.
                        super.onError(call, response, e);
                        e.printStackTrace();
                        getView().ekBar.reset();
                        getView().ekBar.getEtChat().getText().clear();
                    }
                });

            }
        }
    }



    /**关注*/
    protected void attentionTeacher() {
        if(isLogin()) {
            // The label text is the follow state. "已关注" sends a cancel and sets "+关注" on success;
            // any other text sends an add. The label changes only on a success flag, so a failed
            // request leaves it as it was.
            String flag = getView().tvTeacherAttention.getText().toString().trim();
            HashMap<String,String> params = new HashMap<>();
            params.put("teacherid",teacherId);
            if("已关注".equals(flag)) {
                //取消关注
                MemberModel.getInstance().cancelAttention(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
                    @Override
                    public void onSuccess(LzyResponse<Void> returnI18n, Call call, Response response) {
                        if(returnI18n.success) {
                            getView().tvTeacherAttention.setText("+关注");
                        }
                    }
                });
            } else {
                //添加关注
                MemberModel.getInstance().addAttention(this, params, new DialogCallback<LzyResponse<Void>>(getView()) {
                    @Override
                    public void onSuccess(LzyResponse<Void> returnI18n, Call call, Response response) {
                        if(returnI18n.success) {
                            getView().tvTeacherAttention.setText("已关注");
                        }
                    }
                });
            }
        } else {
            openLogin();
        }

    }


    //--------------------------------共有的方法----------------------------------------
    MemberInfoEntity userInfo;

    /**是否登录*/
    protected boolean isLogin() {
        // Logged in means MemberModel currently holds non-null user info.
        return MemberModel.getInstance().getUserInfo()!=null;
    }

    /**打开登录界面*/
    protected void openLogin() {
        Intent intent = new Intent(getView(), LoginActivity.class);
        // Started for result with REQ_LOGIN so onResult can refresh the screen after a successful
        // login.
        getView().startActivityForResult(intent,REQ_LOGIN);
    }

    /**网络是否可用*/
    protected Boolean isNetWorkAvilable() {
        // Returns false and shows the error page when offline, true otherwise.
        if(!Utils.isNetWorkAvilable()) {
            getView().showError();
            return false;
        }
        return true;
    }

    //----------------------------------------------------------选择图片---------------------------------------

    protected void sendPic() {
        // Requests both storage permissions as one combined result, which is granted only if every
        // permission is granted. A denial that may be asked again shows a toast. A permanent
        // denial offers a dialog leading to the permission settings.
        new RxPermissions(getView())
                .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Permission permission) throws Exception {
                        if (permission.granted) {
                            // `permission.name` is granted !
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // The picker's result returns through onResult with
                            // REQUEST_CODE_CHOOSE.
                            getView().startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_CODE_CHOOSE);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            // Denied permission without ask never again
                            Utils.showToast("您拒绝了存储权限,不能使用选择照片功能");
                        } else {
                            // Denied permission with ask never again
                            // Need to go to the settings
                            new AlertDialog.Builder(getView()).setMessage("您拒绝了存储权限,不能使用选择照片功能")
                                    .setPositiveButton("开启权限", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            PermissionIntentUtils permissionIntentUtils = new PermissionIntentUtils();
                                            permissionIntentUtils.gotoPermissionSetting(getView());
                                        }
                                    })
                                    .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Request code for the image picker, matched in onResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Path of the picked image. send reads it, including on retry, so a retry compresses the same
     * file again.
     */
    String filePath;
    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        // The three checks are independent. Since 18, 35 and 23 differ, one result triggers at
        // most one branch. Code 35 with RESULT_OK refreshes the bottom area.
        if(requestCode==REQ_LOGIN){
            if(resultCode==getView().RESULT_OK){
                //登录成功，执行刷新
                getView().onRefresh();
            }
        }
        if(requestCode==35&&resultCode==getView().RESULT_OK){
            getView().nobAreaFragment.onRefresh();
        }
        if(requestCode==REQUEST_CODE_CHOOSE) {
            if(resultCode==getView().RESULT_OK){
                Uri uri = data.getData();
                if(uri==null){
                    Utils.showToast("图片选择出错!");
                }else {
                    // The path is null for schemes other than none, file and content, or when the
                    // query finds no row. send then shows its failure toast.
                    filePath = getRealFilePathFromUri(getView(),uri);
                    send();
                }
            }
        }
    }

    private void send() {
        if(!TextUtils.isEmpty(filePath)){
            // Compresses with Luban first. The progress dialog covers only compression and is
            // dismissed before the upload, whose DialogCallback shows its own state.
            Luban.with(getView())
                    .load(new File(filePath))
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            getView().showProgressDialog();
                        }

                        @Override
                        public void onSuccess(File file) {
                            getView().dismissProgressDialog();
                            HttpParams params = new HttpParams();
                            // The compressed file, not the original, is uploaded under the
                            // videoimg key.
                            params.put("videoimg" , file);
                            ChatRoomModel.getInstance().uploadSendFile(getView(), params, new DialogCallback<LzyResponse<String>>(getView()) {
                                @Override
                                public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                                    if(stringLzyResponse.success){
                                        // The returned path is prefixed with "[upimg]" and the
                                        // image base, then passed to the activity's send handler
                                        // as text.
                                        getView().OnSendBtnClick("[upimg]http://static.chatroom.example/" + stringLzyResponse.data);
                                    } else {
                                        Utils.showToast(stringLzyResponse.msg);
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    // Retry runs send again from the stored path. Cancel does
                                    // nothing. A failure while building the dialog is only
                                    // printed.
                                    try {
                                        new AlertDialog.Builder(getView()).setTitle("提示")
                                                .setMessage("消息发送失败！")
                                                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        send();
                                                    }
                                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).show();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression error only closes the progress dialog; nothing is
                            // uploaded or reported.
                            getView().dismissProgressDialog();
                        }
                    }).launch(); //启动压缩
        }else {
            Utils.showToast("图片发送失败");
        }
    }

    /**
     * 通过Uri获取真实路径
     */
    private String getRealFilePathFromUri(Context context, Uri uri) {
        // A null or file scheme reads the path straight from the URI. A content URI queries the
        // media store DATA column and takes the first row. Any other scheme returns null.
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String filePath = null;
        if (scheme == null) {
            filePath = uri.getPath();
        } else if ("file".equals(scheme)) {
            filePath = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        filePath = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return filePath;
    }

}
