/*
 * Binds chat-room message beans to RecyclerView rows and picks one of four row layouts for each.
 * getViewType reads each bean's ibigtype and itype, and for ordinary chat also compares the sender
 * with the logged-in member. OnCreateViewHolder turns that code into a sent, received,
 * question-and-answer or system-notice holder. The sent and received holders share one rendering
 * path: avatar, time, a three-way content choice, nested quoted messages through RefrerAdapter,
 * speaker badge, level tags and a like button that posts through ChatRoomModel. Rendering also
 * depends on the adapter-wide flags isFromOnline and isTodayMsg and on three optional callbacks.
 */
package com.beldalin.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.socks.library.KLog;
import com.beldalin.R;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.chatroom.common.utils.ImageLoadUtils;
import com.beldalin.module.chatroom.common.utils.SimpleCommonUtils;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;
import com.beldalin.module.chatroom.entity.RefermsgBean;
import com.beldalin.module.chatroom.fragment.EveryBodyFragment;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.Convert;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

import sj.keyboard.utils.imageloader.ImageBase;

/**
 * The base RecyclerArrayAdapter owns the item list. This subclass adds view-type routing, a count
 * listener fired after each add, insert and clear, and removal by message id.
 */
public class MessageAdapter extends RecyclerArrayAdapter<EverybodyHisEntity.ObjectBean> {
    /**
     * Holds the Activity given to the constructor. It is used to open the font asset, to build the
     * like request's DialogCallback and to open LoginActivity.
     */
    private Context mContext;
    /**
     * Defaults to true. When false, the sent and received holders hide their quote and like
     * controls, and the time shows a date prefix unless isTodayMsg is set. The flag is read inside
     * setData, so a change only reaches rows bound after it.
     */
    private boolean isFromOnline = true;
    /**
     * Only consulted when isFromOnline is false. It then selects the bare msgtime over the
     * date-prefixed form.
     */
    private boolean isTodayMsg = false;
    /**
     * Receives the whole bean when a row's quote icon is tapped. While it is null, those taps do
     * nothing.
     */
    private EveryBodyFragment.ReferenceCallback referCallback;
    /**
     * Told the new item count after each list change made through the overridden add, insert and
     * clear methods.
     */
    private AdapterDataChangeListener adapterDataChangeListener;
    /**
     * Opens an uploaded image when it is tapped in a main row or in a quoted row. While it is
     * null, image taps do nothing.
     */
    private WatchPicCallback watchPicCallback;

    /**
     * Only these three codes get their own holder. Every other code that getViewType returns, such
     * as 10010, 10030 or 2000 to 2009, is rendered by SysMessageHolder.
     */
    private final int TYPE_MSG_SEND = 10000;//发送的消息类型
    private final int TYPE_MSG_RECEIVE = 10001;//接受的消息类型
    private final int TYPE_ASK_MSG = 10040;//答疑

    /**
     * Takes an Activity rather than a plain Context, and keeps it as mContext for asset access and
     * for starting LoginActivity.
     */
    public MessageAdapter(Activity context) {
        super(context);
        mContext = context;
    }

    /**
     * 设置是否是来了在线聊天室
     *
     * @param fromOnline
     */
    public void setFromOnline(boolean fromOnline) {
        isFromOnline = fromOnline;
    }

    /**
     * 设置是否是当天的消息
     *
     * @param todayMsg
     */
    public void isTodayMsg(boolean todayMsg) {
        // Despite its name, this stores the flag and returns nothing. Call it before the rows are
        // bound.
        isTodayMsg = todayMsg;
    }

    /**
     * 查看图片回调
     *
     * @param watchPicInterface
     */
    public void setwatchPicCallback(WatchPicCallback watchPicInterface) {
        this.watchPicCallback = watchPicInterface;
    }

    /**
     * 引用回调
     *
     * @param callback
     */
    public void setCallback(EveryBodyFragment.ReferenceCallback callback) {
        this.referCallback = callback;
    }

    /**
     * 设置数据变化监听
     *
     * @param adapterDataChangeListener
     */
    public void setAdapterDataChangeListener(AdapterDataChangeListener adapterDataChangeListener) {
        // Passing null stops the count notifications.
        this.adapterDataChangeListener = adapterDataChangeListener;
    }

    /**
     * 数据变化监听器接口
     */
    public interface AdapterDataChangeListener {
        /**
         * 数据变化
         *
         * @param count 当前数量
         */
        void onChange(int count);
    }

    /**
     * Both the main holders and the quoted-row holder call this with a single image: the tapped
     * view under key 0 in mapping, and its URL as the only entry in dataList.
     */
    public interface WatchPicCallback {
        void onWatch(ImageView iv, SparseArray<ImageView> mapping, List<String> dataList);
    }

    /**
     * The listener runs after super.add, so getCount already includes the new item. The other add,
     * insert and clear overrides below follow the same order.
     */
    @Override
    public void add(EverybodyHisEntity.ObjectBean object) {
        super.add(object);
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    @Override
    public void addAll(Collection<? extends EverybodyHisEntity.ObjectBean> collection) {
        super.addAll(collection);
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    @Override
    public void insertAll(Collection<? extends EverybodyHisEntity.ObjectBean> object, int index) {
        super.insertAll(object, index);
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    @Override
    public void insert(EverybodyHisEntity.ObjectBean object, int index) {
        super.insert(object, index);
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    @Override
    public void addAll(EverybodyHisEntity.ObjectBean[] items) {
        super.addAll(items);
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    /**
     * The listener is called after clearing, so it receives the emptied count.
     */
    @Override
    public void clear() {
        super.clear();
        if (adapterDataChangeListener != null)
            adapterDataChangeListener.onChange(getCount());

    }

    /**
     * 根据消息id删除数据集中相对应的对象
     *
     * @param id
     */
    public void removeById(String id) {
        // Scans the whole list in order. The break means at most one item is removed, the first
        // one whose id equals the argument. A null id throws at id.equals.
        List<EverybodyHisEntity.ObjectBean> allData = getAllData();
        for (EverybodyHisEntity.ObjectBean obj : allData) {
            if (id.equals(obj.getId())) {
                remove(obj);
                // Asks the RecyclerView to rebind every row after the removal.
                notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * Computes the row code from two string fields. For example, ibigtype "100" with itype "10"
     * and a sender id equal to the member's id gives 10000. The same message with no logged-in
     * member gives 10001. An ibigtype of "200" with itype "3" gives 2003. Any combination not
     * listed keeps 10010. A null itype makes the String switch throw NullPointerException.
     */
    @Override
    public int getViewType(int position) {
        EverybodyHisEntity.ObjectBean data = getItem(position);
        int type = 10010;

        String itype = data.getItype(); //消息类型
        String ibigtype = data.getIbigtype(); //消息类型

        if ("100".equals(ibigtype)) {
            switch (itype) {
                case "10":
                case "20":
                    // With no logged-in member nothing can be "mine", so every chat message is
                    // treated as received.
                    MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                    if (userInfo == null) {
                        type = TYPE_MSG_RECEIVE;
                    } else {
                        String userId = userInfo.getId();
                        String sendUserId = data.getUserid();
                        if (userId.equals(sendUserId)) {
                            type = TYPE_MSG_SEND;
                        } else {
                            type = TYPE_MSG_RECEIVE;
                        }
                    }
                    break;
                // 10030 has no holder of its own, so these rows fall through to SysMessageHolder
                // in OnCreateViewHolder.
                case "30":
                    type = 10030;
                    break;
                case "40": //答疑
                    type = TYPE_ASK_MSG;
                    break;
            }
        } else {
            switch (itype) {
                case "0":
                    type = 2000;
                    break;
                case "1":
                    type = 2001;
                    break;
                case "2":
                    type = 2002;
                    break;
                case "3":
                    type = 2003;
                    break;
                case "4":
                    type = 2004;
                    break;
                case "9":
                    type = 2009;
                    break;
            }

        }

        return type;
    }


    /**
     * Maps the three named codes to their holders. Anything else, including unknown codes, gets
     * SysMessageHolder, which hides its whole row if the bean carries no system content.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        if (viewType == TYPE_MSG_SEND) {
            viewHolder = new SendMessageHolder(parent);
            // true is RecyclerView's default, so holders are reused across positions. Views may
            // still show an earlier message's state, and setData must overwrite whatever it
            // changed.
            viewHolder.setIsRecyclable(true);
        } else if (viewType == TYPE_MSG_RECEIVE) {
            viewHolder = new ReceiveMessageHolder(parent);
            viewHolder.setIsRecyclable(true);
        } else if (viewType == TYPE_ASK_MSG) {
            viewHolder = new AskMessageHolder(parent);
            viewHolder.setIsRecyclable(true);
        } else {
            viewHolder = new SysMessageHolder(parent);
            viewHolder.setIsRecyclable(true);
        }
        return viewHolder;
    }

    /**
     * 发送消息viewholder
     */
    class SendMessageHolder extends BaseViewHolder<EverybodyHisEntity.ObjectBean> {

        /**
         * All views are looked up once from item_msg_send in the constructor and then reused on
         * every binding.
         */
        RoundedImageView ivCover;
        TextView tvNickName;
        TextView tvTime;
        EditText tvMsg;
        RecyclerView refRecycler;
        ImageView ivMsgLevel;
        TextView tagMsgLevel;
        ImageView ivMsgRefer;
        TextView tvMsgLike;
        ImageView ivBigImage;
        ImageView ivUserType;
        LinearLayout llTeacher;
        ImageView ivQuality;


        public SendMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_msg_send);
            ivCover = $(R.id.ivCover);
            tvNickName = $(R.id.tvNickName);
            tvTime = $(R.id.tvTime);
            tvMsg = $(R.id.tvMsg);
            refRecycler = $(R.id.refRecycler);
            ivMsgLevel = $(R.id.ivMsgLevel);
            tagMsgLevel = $(R.id.tagMsgLevel);
            ivMsgRefer = $(R.id.ivMsgRefer);
            tvMsgLike = $(R.id.tvMsgLike);
            ivBigImage = $(R.id.ivBigImage);
            ivUserType = $(R.id.ivUserType);
            llTeacher = $(R.id.llTeacher);
            ivQuality = $(R.id.ivQuality);
        }


        /**
         * Renders one sent message in this order: control visibility, avatar, time, quality badge,
         * content (big emoticon, uploaded image or text with colour and size), quoted messages,
         * speaker badge, level tags, then the quote and like listeners. The listeners are
         * re-attached on every call so that they capture this call's bean.
         */
        @Override
        public void setData(final EverybodyHisEntity.ObjectBean data) {
            if (!isFromOnline) {
                ivMsgRefer.setVisibility(View.INVISIBLE);
                tvMsgLike.setVisibility(View.INVISIBLE);

            }
            // Glide loads the avatar from susericon and shows icon_default_cover if the load
            // fails.
            Glide.with(getContext())
                    .load(data.getSusericon())
                    .error(R.mipmap.icon_default_cover)
                    .into(ivCover);
            tvNickName.setText(data.getNickname());

            // Outside the online room, a past message shows the text before the first space of
            // tsendtime, then a space, then msgtime. For tsendtime "A B" and msgtime "C", the view
            // shows "A C".
            if (isFromOnline) { //是来了在线聊天室
                tvTime.setText(data.getMsgtime());
            } else {
                if (isTodayMsg) {
                    tvTime.setText(data.getMsgtime());
                } else {
                    // If tsendtime is null, the exception is printed and tvTime keeps the text it
                    // held before.
                    try {
                        tvTime.setText(data.getTsendtime().split(" ")[0] + " " + data.getMsgtime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // The quality badge is set both ways because the holder may be reused from a message
            // that had it.
            if (data.isQuality()) {
                ivQuality.setVisibility(View.VISIBLE);
            } else {
                ivQuality.setVisibility(View.GONE);
            }
            String chatcontent = data.getChatcontent();
            // Stays false if chatcontent is null, because the replaceAll then throws inside the
            // try.
            boolean matches = false;

            try {
                chatcontent = chatcontent.replaceAll("&nbsp;", "");
                // The whole text must be one bracketed run of CJK ideographs. "[鲜花]" matches, but
                // "[鲜花] hi" and "[abc]" do not. &nbsp; is stripped first so padding around the tag
                // does not stop the match.
                matches = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]").matcher(chatcontent).matches();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Exactly one of three displays is chosen: a noble big emoticon image, an uploaded
            // image, or styled text. The image view and the text view are shown or hidden to
            // match.
            if (matches) {//匹配贵族专属大表情
                ivBigImage.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);

                disPlayNobImageView(ivBigImage, chatcontent);
                // Clears any image-tap listener left by an earlier binding of an uploaded image.
                // Emoticon images are not meant to open the viewer.
                ivBigImage.setOnClickListener(null);
            } else if (chatcontent.startsWith("[upimg]")) {//匹配上传图片
                ivBigImage.setVisibility(View.VISIBLE);
                tvMsg.setVisibility(View.GONE);
                // Removes every "[upimg]" tag, and the rest is loaded as the image address. For
                // example, "[upimg]X" loads X.
                final String content = chatcontent.replaceAll("\\[upimg\\]", "");
                Glide.with(ivBigImage.getContext())
                        .load(content)
                        .into(ivBigImage);
                ivBigImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the one-image mapping and list that WatchPicCallback expects. The
                        // tapped view goes under key 0.
                        SparseArray<ImageView> mapping = new SparseArray<>();
                        mapping.put(0, ivBigImage);
                        List<String> dataList = new ArrayList<>();
                        dataList.add(content);
                        if (watchPicCallback != null) {
                            watchPicCallback.onWatch(ivBigImage, mapping, dataList);
                        }
                    }
                });
            } else {//聊天正文
                tvMsg.setVisibility(View.VISIBLE);
                ivBigImage.setVisibility(View.GONE);
                // The raw text goes to SimpleCommonUtils.spannableEmoticonFilter together with
                // tvMsg, which fills the view.
                SimpleCommonUtils.spannableEmoticonFilter(tvMsg, chatcontent);

                //内容颜色处理
                String fontcolor = data.getFontcolor();
                String fontSize = data.getFontSize();

                // Speaker type "9" always gets the fixed colour #ec412f in bold, whatever
                // fontcolor says. Other speakers get fontcolor when it is present, otherwise
                // #333333. Bold is set both ways because the Paint is reused across bindings.
                if (TextUtils.isEmpty(fontcolor)) {
                    // 颜色为空，用户就用灰黑色，如果是老师就加粗，橙色
                    if ("9".equals(data.getIspeakertype())) {
                        tvMsg.setTextColor(Color.parseColor("#ec412f"));
                        tvMsg.getPaint().setFakeBoldText(true);
                    } else {
                        tvMsg.setTextColor(Color.parseColor("#333333"));
                        tvMsg.getPaint().setFakeBoldText(false);
                    }

                } else {
                    // 颜色不为空，老师用橙色加粗，其他按指定颜色
                    try {
                        if ("9".equals(data.getIspeakertype())) {
                            tvMsg.setTextColor(Color.parseColor("#ec412f"));
                            tvMsg.getPaint().setFakeBoldText(true);
                        } else {
                            // Color.parseColor throws IllegalArgumentException for text it cannot
                            // read, such as "red1". The catch then falls back to #333333, not
                            // bold.
                            tvMsg.setTextColor(Color.parseColor(fontcolor));
                            tvMsg.getPaint().setFakeBoldText(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvMsg.setTextColor(Color.parseColor("#333333"));
                        tvMsg.getPaint().setFakeBoldText(false);
                    }
                }

                // 处理大小
                try {
                    // "1" gives 10sp, "2" gives 14sp and "3" gives 18sp. Any other value gives
                    // 14sp. A null fontSize makes the switch throw, and the catch also applies
                    // 14sp.
                    switch (fontSize) {
                        case "1":
                            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            break;

                        case "2":
                            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            break;

                        case "3":
                            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                            break;

                        default:
                            tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    }
                } catch (Exception e) {
                    // 数据异常，使用默认大小，中
                    tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }

            String ifrefer = data.getIfrefer();

            // Only "1" shows the quoted block. A null or any other value hides it.
            if (ifrefer != null && ifrefer.equals("1")) {
                refRecycler.setVisibility(View.VISIBLE);
                List<RefermsgBean> refermsg = data.getRefermsg();
                // A new layout manager and a new RefrerAdapter are created on every binding, so
                // the nested list always shows this bean's quotes.
                refRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                RefrerAdapter adapter;
                // The same list goes both into the constructor, where RefrerHolder reads it by
                // position, and into addAll, which sets the item count. Both must stay the same
                // list, or positions and contents will no longer match.
                refRecycler.setAdapter(adapter = new RefrerAdapter(getContext(), refermsg, data.getIspeakertype()));
                adapter.addAll(refermsg);


            } else {
                refRecycler.setVisibility(View.GONE);
            }

            //用户类型图标以及用户昵称背景
            String ispeakertype = data.getIspeakertype();
            // Sets the speaker icon and a background tint on llTeacher. "6" and "9" get #DEF4FE,
            // and "1" and "3" get white. Any other value leaves the icon and tint from the
            // previous binding. A null value makes the switch throw.
            switch (ispeakertype) {
                case "6"://管理员
                    ivUserType.setImageResource(R.mipmap.icon_msg_guanli);
                    // Both states map to the same colour, so the tint does not change when the
                    // view is pressed.
                    int colors2[] = new int[]{Color.parseColor("#DEF4FE"), Color.parseColor("#DEF4FE")};
                    int states2[][] = new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{android.R.attr.state_enabled}, // enabled
                    };
                    ColorStateList colorList2 = new ColorStateList(states2, colors2);
                    ViewCompat.setBackgroundTintList(llTeacher, colorList2);

                    break;
                case "9"://老师
                    ivUserType.setImageResource(R.mipmap.icon_msg_teacher);
                    int colors1[] = new int[]{Color.parseColor("#DEF4FE"), Color.parseColor("#DEF4FE")};
                    int states1[][] = new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{android.R.attr.state_enabled}, // enabled
                    };
                    ColorStateList colorList1 = new ColorStateList(states1, colors1);
                    ViewCompat.setBackgroundTintList(llTeacher, colorList1);
                    break;
                // "3" has no body of its own and falls through to the "1" case, sharing its icon
                // and white tint.
                case "3":

                case "1": //普通用户
                    ivUserType.setImageResource(R.mipmap.icon_msg_user);
                    int colors[] = new int[]{Color.WHITE, Color.WHITE};
                    int states[][] = new int[][]{
                            new int[]{android.R.attr.state_pressed}, // pressed
                            new int[]{android.R.attr.state_enabled}, // enabled
                    };

                    ColorStateList colorList = new ColorStateList(states, colors);
                    ViewCompat.setBackgroundTintList(llTeacher, colorList);
                    break;
            }

            //非贵族级别隐藏
            ivMsgLevel.setVisibility(View.GONE);
            //等级标签
            tagMsgLevel.setText(TextUtils.isEmpty(data.getUserlevel()) ? "LV1" : "LV" + data.getUserlevel());
            //设置点赞数字体
            Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "Roboto.ttf");
            tvMsgLike.setTypeface(typeFace);
            // The count is shown in parentheses, for example "(3)". The like success handler
            // parses this text back, so the format must stay as it is.
            tvMsgLike.setText(TextUtils.isEmpty(data.getIlikenum()) ? "(0)" : "(" + data.getIlikenum() + ")");

            String nobflag = data.getNobgrade();
            String blackPink = "";
            // A null nobgrade becomes "", so the String switch below does not throw and falls to
            // the default branch.
            if (TextUtils.isEmpty(nobflag)) blackPink = "";
            else blackPink = data.getNobgrade();
            switch (blackPink) {
                case "2": //男爵
                    ivMsgLevel.setVisibility(View.VISIBLE);
                    ivMsgLevel.setImageResource(R.mipmap.nanjue);
                    break;
                case "4": //伯爵
                    ivMsgLevel.setVisibility(View.VISIBLE);
                    ivMsgLevel.setImageResource(R.mipmap.bojue);
                    break;
                case "5": //侯爵
                    ivMsgLevel.setVisibility(View.VISIBLE);
                    ivMsgLevel.setImageResource(R.mipmap.houjue);
                    break;
                default:
                    // The default only swaps in a transparent drawable. The view stays hidden from
                    // the earlier reset.
                    ivMsgLevel.setImageResource(R.drawable.shape_transparent);
            }
            //引用消息
            ivMsgRefer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (referCallback != null) {
                        // Passes the full bean so the receiver can build a quote from it.
                        referCallback.onReference(data);
                    }
                }
            });

            /**
             * 消息点赞
             *
             * chatroomcode  房间号
             * smsgid   消息id
             * msgfloor  消息楼层
             * isnobmsg   0 普通消息   1 贵族消息
             */
            tvMsgLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Builds the request parameters from the bean. isnobmsg is always "0" in
                        // this path.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("chatroomcode", data.getChatroomcode());
                        params.put("smsgid", data.getId());
                        params.put("msgfloor", data.getIfloor());
                        params.put("isnobmsg", "0");

                        MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                        // With no logged-in member, LoginActivity is opened and no request is
                        // sent.
                        if (userInfo != null) {
                            // The first argument is the chat-room activity's class name as a
                            // string. The DialogCallback is built on mContext.
                            ChatRoomModel.getInstance().likeMsg("com.beldalin.module.chatroom.ChatRoomActivity", params, new DialogCallback<LzyResponse<Integer>>(mContext) {
                                @Override
                                public void onSuccess(LzyResponse<Integer> lzyResponse, Call call, Response response) {
                                    // The new count comes from the text on screen, not from the
                                    // bean. "(5)" is stripped to "5", and "6" is stored as
                                    // ilikenum. Empty text counts as 0, so it becomes "1".
                                    String num = tvMsgLike.getText().toString().trim().replaceAll("\\(", "").replaceAll("\\)", "");
                                    if (TextUtils.isEmpty(num)) num = "0";
                                    //通知当前item更新
                                    data.setIlikenum(String.valueOf(Integer.valueOf(num) + 1));
                                    // Rebinding this holder shows the new count at once and
                                    // re-attaches listeners that capture the updated bean.
                                    SendMessageHolder.this.setData(data);

                                    //刷新数据
                                    MessageAdapter.this.notifyDataSetChanged();
                                }
                            });
                        } else LoginActivity.open(mContext);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 展示贵族大表情
         *
         * @param view              表情imageview
         * @param smileImageFileStr 文字例如"[韩国红花鲜花表情]"
         */
        public void disPlayNobImageView(ImageView view, String smileImageFileStr) {
            // getNobImageByName maps the bracketed name to a path. A path with no recognised
            // scheme (Scheme.UNKNOWN) is loaded by Glide from the APK assets folder, caching the
            // source. Any other scheme goes to ImageLoadUtils, which is given the original
            // smileImageFileStr rather than the mapped path. An IOException from the lookup is
            // printed and the view is left as it was.
            String path = SimpleCommonUtils.getNobImageByName(smileImageFileStr);
            try {
                if (ImageBase.Scheme.UNKNOWN == ImageBase.Scheme.ofUri(path)) {
                    Glide.with(view.getContext())
                            .load("file:///android_asset/" + path)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(view);
                } else {
                    ImageLoadUtils.getInstance(view.getContext())
                            .displayImage(smileImageFileStr, view);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 接受消息viewholder
     */
    class ReceiveMessageHolder extends BaseViewHolder<EverybodyHisEntity.ObjectBean> {

        /**
         * Same views as SendMessageHolder, plus rlNotify and rlMsg, which switch the row between a
         * short notice and a full message. Taken from item_msg_receive.
         */
        RoundedImageView ivCover;
        TextView tvNickName;
        TextView tvTime;
        EditText tvMsg;
        RecyclerView refRecycler;
        ImageView ivMsgLevel;
        TextView tagMsgLevel;
        ImageView ivMsgRefer;
        TextView tvMsgLike;
        ImageView ivBigImage;
        ImageView ivUserType;
        RelativeLayout rlNotify;
        RelativeLayout rlMsg;
        LinearLayout llTeacher;
        ImageView ivQuality;

        public ReceiveMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_msg_receive);
            ivCover = $(R.id.ivCover);
            tvNickName = $(R.id.tvNickName);
            tvTime = $(R.id.tvTime);
            tvMsg = $(R.id.tvMsg);
            refRecycler = $(R.id.refRecycler);
            ivMsgLevel = $(R.id.ivMsgLevel);
            tagMsgLevel = $(R.id.tagMsgLevel);
            ivMsgRefer = $(R.id.ivMsgRefer);
            tvMsgLike = $(R.id.tvMsgLike);
            ivBigImage = $(R.id.ivBigImage);
            ivUserType = $(R.id.ivUserType);
            rlNotify = $(R.id.rlNotify);
            rlMsg = $(R.id.rlMsg);
            llTeacher = $(R.id.llTeacher);
            ivQuality = $(R.id.ivQuality);
        }


        /**
         * Renders a received message. Apart from the notice shortcut, it follows the same steps
         * and rules as SendMessageHolder.setData: time format, content choice, colour and size,
         * quotes, badges, tags and the like request. The quoted block is built before the speaker
         * badge here, but the two do not depend on each other.
         */
        @Override
        public void setData(final EverybodyHisEntity.ObjectBean data) {
            if (!isFromOnline) {
                ivMsgRefer.setVisibility(View.INVISIBLE);
                tvMsgLike.setVisibility(View.INVISIBLE);

            }
            //判断当消息类型是提示的时候，直接展示
            String ibigtype = data.getIbigtype();
            String itype = data.getItype();
            // An ibigtype "100", itype "20" message with empty content shows only the notice
            // layout and skips every other step. The hidden rlMsg views then keep whatever a
            // previous binding set.
            if ("100".equals(ibigtype) && "20".equals(itype) && TextUtils.isEmpty(data.getChatcontent())) {
                rlNotify.setVisibility(View.VISIBLE);
                rlMsg.setVisibility(View.GONE);
            } else {
                rlNotify.setVisibility(View.GONE);
                rlMsg.setVisibility(View.VISIBLE);

                Glide.with(getContext())
                        .load(data.getSusericon())
                        .error(R.mipmap.icon_default_cover)
                        .into(ivCover);
                tvNickName.setText(data.getNickname());

                if (isFromOnline) { //是来了在线聊天室
                    tvTime.setText(data.getMsgtime());
                } else {
                    if (isTodayMsg) {
                        tvTime.setText(data.getMsgtime());
                    } else {
                        try {
                            // Same date-prefix format as the sent row, for example "A C". If
                            // tsendtime is null, the previous text stays.
                            tvTime.setText(data.getTsendtime().split(" ")[0] + " " + data.getMsgtime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                if (data.isQuality()) {
                    ivQuality.setVisibility(View.VISIBLE);
                } else {
                    ivQuality.setVisibility(View.GONE);
                }
                String chatcontent = data.getChatcontent();
                boolean matches = false;

                try {
                    // A null chatcontent throws here, is printed, and leaves matches false.
                    chatcontent = chatcontent.replaceAll("&nbsp;", "");
                    // The whole text must be one bracketed run of CJK ideographs. "[鲜花]" matches,
                    // but "[鲜花] hi" does not. &nbsp; is stripped first so padding does not stop
                    // the match.
                    matches = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]").matcher(chatcontent).matches();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (matches) {//匹配贵族专属大表情
                    ivBigImage.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.GONE);

                    disPlayNobImageView(ivBigImage, chatcontent);
                    // Removes a tap listener that an uploaded-image binding may have left on this
                    // reused view.
                    ivBigImage.setOnClickListener(null);
                } else if (chatcontent.startsWith("[upimg]")) {//匹配上传图片
                    ivBigImage.setVisibility(View.VISIBLE);
                    tvMsg.setVisibility(View.GONE);
                    // Every "[upimg]" tag is stripped, and the remaining text is loaded and later
                    // handed to the viewer as the only URL.
                    final String content = chatcontent.replaceAll("\\[upimg\\]", "");
                    Glide.with(ivBigImage.getContext())
                            .load(content)
                            .into(ivBigImage);
                    ivBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SparseArray<ImageView> mapping = new SparseArray<>();
                            mapping.put(0, ivBigImage);
                            List<String> dataList = new ArrayList<>();
                            dataList.add(content);
                            if (watchPicCallback != null) {
                                watchPicCallback.onWatch(ivBigImage, mapping, dataList);
                            }
                        }
                    });
                } else {//聊天正文
                    tvMsg.setVisibility(View.VISIBLE);
                    ivBigImage.setVisibility(View.GONE);
                    SimpleCommonUtils.spannableEmoticonFilter(tvMsg, chatcontent);

                    //内容颜色处理
                    String fontcolor = data.getFontcolor();
                    String fontSize = data.getFontSize();

                    if (TextUtils.isEmpty(fontcolor)) {
                        // 颜色为空，用户就用灰黑色，如果是老师就加粗，橙色
                        if ("9".equals(data.getIspeakertype())) {
                            tvMsg.setTextColor(Color.parseColor("#ec412f"));
                            tvMsg.getPaint().setFakeBoldText(true);
                        } else {
                            tvMsg.setTextColor(Color.parseColor("#333333"));
                            tvMsg.getPaint().setFakeBoldText(false);
                        }

                    } else {
                        // 颜色不为空，老师用橙色加粗，其他按指定颜色
                        try {
                            if ("9".equals(data.getIspeakertype())) {
                                tvMsg.setTextColor(Color.parseColor("#ec412f"));
                                tvMsg.getPaint().setFakeBoldText(true);
                            } else {
                                // An unreadable fontcolor throws IllegalArgumentException, which
                                // the catch below turns into plain #333333.
                                tvMsg.setTextColor(Color.parseColor(fontcolor));
                                tvMsg.getPaint().setFakeBoldText(false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            tvMsg.getPaint().setFakeBoldText(false);
                            tvMsg.setTextColor(Color.parseColor("#333333"));
                        }
                    }

                    // 处理大小
                    try {
                        // "1" gives 10sp, "2" gives 14sp, "3" gives 18sp, and any other value
                        // gives 14sp. A null value throws and the catch applies 14sp.
                        switch (fontSize) {
                            case "1":
                                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                                break;

                            case "2":
                                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                                break;

                            case "3":
                                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                                break;

                            default:
                                tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                        }
                    } catch (Exception e) {
                        // 数据异常，使用默认大小，中
                        tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                }

                String ispeakertype = data.getIspeakertype();
                // "6" and "9" tint llTeacher #DEF4FE, and "1" and "3" tint it white. Other values
                // leave the previous icon and tint.
                switch (ispeakertype) {
                    case "6"://管理员
                        ivUserType.setImageResource(R.mipmap.icon_msg_guanli);
                        int colors2[] = new int[]{Color.parseColor("#DEF4FE"), Color.parseColor("#DEF4FE")};
                        int states2[][] = new int[][]{
                                new int[]{android.R.attr.state_pressed}, // pressed
                                new int[]{android.R.attr.state_enabled}, // enabled
                        };
                        ColorStateList colorList2 = new ColorStateList(states2, colors2);
                        ViewCompat.setBackgroundTintList(llTeacher, colorList2);

                        break;
                    case "9"://老师
                        int colors1[] = new int[]{Color.parseColor("#DEF4FE"), Color.parseColor("#DEF4FE")};
                        int states1[][] = new int[][]{
                                new int[]{android.R.attr.state_pressed}, // pressed
                                new int[]{android.R.attr.state_enabled}, // enabled
                        };
                        ColorStateList colorList1 = new ColorStateList(states1, colors1);
                        ViewCompat.setBackgroundTintList(llTeacher, colorList1);

                        ivUserType.setImageResource(R.mipmap.icon_msg_teacher);
                        break;
                    // Falls through to the "1" case.
                    case "3":

                    case "1": //普通用户
                        ivUserType.setImageResource(R.mipmap.icon_msg_user);
                        int colors[] = new int[]{Color.WHITE, Color.WHITE};
                        int states[][] = new int[][]{
                                new int[]{android.R.attr.state_pressed}, // pressed
                                new int[]{android.R.attr.state_enabled}, // enabled
                        };

                        ColorStateList colorList = new ColorStateList(states, colors);
                        ViewCompat.setBackgroundTintList(llTeacher, colorList);
                        break;

                }
                String ifrefer = data.getIfrefer();

                // Same quoted-message setup as in SendMessageHolder. The list passed to the
                // constructor and to addAll must be the same list.
                if (ifrefer != null && ifrefer.equals("1")) {
                    refRecycler.setVisibility(View.VISIBLE);
                    List<RefermsgBean> refermsg = data.getRefermsg();
                    refRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                    RefrerAdapter adapter;
                    refRecycler.setAdapter(adapter = new RefrerAdapter(getContext(), refermsg, data.getIspeakertype()));
                    adapter.addAll(refermsg);


                } else {
                    refRecycler.setVisibility(View.GONE);
                }

                //非贵族级别隐藏
                ivMsgLevel.setVisibility(View.GONE);
                //等级标签
                tagMsgLevel.setText(TextUtils.isEmpty(data.getUserlevel()) ? "LV1" : "LV" + data.getUserlevel());
                //设置点赞数字体
                Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "Roboto.ttf");
                tvMsgLike.setTypeface(typeFace);
                tvMsgLike.setText(TextUtils.isEmpty(data.getIlikenum()) ? "(0)" : "(" + data.getIlikenum() + ")");

                String nobflag = data.getNobgrade();
                String blackPink = "";
                // Turns a null nobgrade into "" so the switch does not throw.
                if (TextUtils.isEmpty(nobflag)) blackPink = "";
                else blackPink = data.getNobgrade();
                switch (blackPink) {
                    case "2": //男爵
                        ivMsgLevel.setImageResource(R.mipmap.nanjue);
                        ivMsgLevel.setVisibility(View.VISIBLE);
                        break;
                    case "4": //伯爵
                        ivMsgLevel.setImageResource(R.mipmap.bojue);
                        ivMsgLevel.setVisibility(View.VISIBLE);
                        break;
                    case "5": //侯爵
                        ivMsgLevel.setImageResource(R.mipmap.houjue);
                        ivMsgLevel.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ivMsgLevel.setImageResource(R.drawable.shape_transparent);
                }

                //引用消息
                ivMsgRefer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (referCallback != null) {
                            referCallback.onReference(data);
                        }
                    }
                });

                /**
                 * 消息点赞
                 *
                 * chatroomcode  房间号
                 * smsgid   消息id
                 * msgfloor  消息楼层
                 * isnobmsg   0 普通消息   1 贵族消息
                 */
                tvMsgLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("chatroomcode", data.getChatroomcode());
                            params.put("smsgid", data.getId());
                            params.put("msgfloor", data.getIfloor());
                            params.put("isnobmsg", "0");

                            MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                            if (userInfo != null) {
                                // A successful like bumps the displayed count by one. For example,
                                // "(2)" becomes "3" in ilikenum, the row is rebound, and then the
                                // whole adapter is refreshed.
                                ChatRoomModel.getInstance().likeMsg("com.beldalin.module.chatroom.ChatRoomActivity", params, new DialogCallback<LzyResponse<Integer>>(mContext) {
                                    @Override
                                    public void onSuccess(LzyResponse<Integer> lzyResponse, Call call, Response response) {
                                        String num = tvMsgLike.getText().toString().trim().replaceAll("\\(", "").replaceAll("\\)", "");
                                        if (TextUtils.isEmpty(num)) num = "0";
                                        //通知当前item更新
                                        data.setIlikenum(String.valueOf(Integer.valueOf(num) + 1));
                                        // Rebinding re-renders this row, including the notice
                                        // check, with the updated count.
                                        ReceiveMessageHolder.this.setData(data);

                                        //刷新数据
                                        MessageAdapter.this.notifyDataSetChanged();
                                    }
                                });
                            } else LoginActivity.open(mContext);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        }


        /**
         * 展示贵族大表情
         *
         * @param view              表情imageview
         * @param smileImageFileStr 文字例如"[韩国红花鲜花表情]"
         */
        public void disPlayNobImageView(ImageView view, String smileImageFileStr) {
            // Same lookup as SendMessageHolder.disPlayNobImageView. A scheme-less path is loaded
            // by Glide from the APK assets, and other paths go to ImageLoadUtils with the original
            // bracketed text.
            String path = SimpleCommonUtils.getNobImageByName(smileImageFileStr);
            try {
                if (ImageBase.Scheme.UNKNOWN == ImageBase.Scheme.ofUri(path)) {
                    Glide.with(view.getContext())
                            .load("file:///android_asset/" + path)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(view);
                } else {
                    ImageLoadUtils.getInstance(view.getContext())
                            .displayImage(smileImageFileStr, view);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 系统消息viewholder
     */
    class SysMessageHolder extends BaseViewHolder<EverybodyHisEntity.ObjectBean> {

        /**
         * Three panels share one row in item_msg_sys, and at most one of them is shown per
         * message. rlSysRoot hides the whole row when the bean has no usable system content.
         */
        LinearLayout llGift;
        TextView tvGiftInfo;
        ImageView ivGiftIcon;
        LinearLayout llPraise;
        TextView tvPraiseInfo;
        LinearLayout llNobility;
        TextView tvNobilityInfo;
        ImageView ivNobilityIcon;
        RelativeLayout rlSysRoot;

        public SysMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_msg_sys);
            llGift = $(R.id.llGift);
            tvGiftInfo = $(R.id.tvGiftInfo);
            ivGiftIcon = $(R.id.ivGiftIcon);
            llPraise = $(R.id.llPraise);
            tvPraiseInfo = $(R.id.tvPraiseInfo);
            llNobility = $(R.id.llNobility);
            tvNobilityInfo = $(R.id.tvNobilityInfo);
            ivNobilityIcon = $(R.id.ivNobilityIcon);
            rlSysRoot = $(R.id.rlSysRoot);
        }


        /**
         * Hides all three panels, then shows the one chosen by sysmsgtype. "1" is the bean-count
         * thank-you, "2" the gift thank-you, and "3" the noble announcement. Any other value
         * leaves every panel hidden inside a visible root.
         */
        @Override
        public void setData(final EverybodyHisEntity.ObjectBean data) {
            //隐藏所有
            llGift.setVisibility(View.GONE);
            llNobility.setVisibility(View.GONE);
            llPraise.setVisibility(View.GONE);

            try {
                // Made visible again because a previous binding of this reused holder may have
                // hidden it in the catch below.
                rlSysRoot.setVisibility(View.VISIBLE);
                // A null sysmsgcontent or sysmsgtype throws here, and the catch hides the whole
                // row. This is what happens to type codes like 2000 whose beans carry no system
                // content.
                EverybodyHisEntity.SysmsgContent sysmsgcontent = data.getSysmsgcontent();
                String sysmsgtype = sysmsgcontent.getSysmsgtype(); // 鱼豆:  1  礼物:  2  贵族:  3
                switch (sysmsgtype) {
                    case "1": //感谢 xx 送出 xx个鱼豆
                        llPraise.setVisibility(View.VISIBLE);
                        // The text is built as HTML so that Html.fromHtml colours the name and the
                        // amount. For nickname "A" and votenum "5", it reads 感谢 A 送出 5个鱼豆, with
                        // "A" and "5个鱼豆" in #ec412f.
                        String str = "感谢 <font color=\"#ec412f\">" + data.getNickname() + "</font> 送出 <font color=\"#ec412f\">" + sysmsgcontent.getVotenum() + "个鱼豆" + "</font>";
                        Spanned spanned = Html.fromHtml(str);
                        tvPraiseInfo.setText(spanned);
                        break;
                    case "2": //感谢 xx 送出礼物 xx  Gifttype 获取礼物名字
                        llGift.setVisibility(View.VISIBLE);
                        // Gifttype is used both as the displayed gift name and, below, as the key
                        // for its icon.
                        String gifstr = "感谢 <font color=\"#ec412f\">" + data.getNickname() + "</font> 送出礼物 <font color=\"#ec412f\">" + sysmsgcontent.getGifttype() + "</font>";
                        Spanned gifspanned = Html.fromHtml(gifstr);
                        tvGiftInfo.setText(gifspanned);
                        // Only the nine exact names listed here set an icon. An unknown name
                        // leaves whatever icon this reused view showed before. A null name throws
                        // and hides the row.
                        switch (sysmsgcontent.getGifttype()) {
                            case "超凡入圣":
                                ivGiftIcon.setImageResource(R.drawable.gift2);
                                break;
                            case "火箭升空":
                                ivGiftIcon.setImageResource(R.drawable.gift3);
                                break;
                            case "鲜花漫天":
                                ivGiftIcon.setImageResource(R.drawable.gift4);
                                break;
                            case "牛气冲天":
                                ivGiftIcon.setImageResource(R.drawable.gift5);
                                break;
                            case "牛神出世":
                                ivGiftIcon.setImageResource(R.drawable.gift6);
                                break;
                            case "手足情深":
                                ivGiftIcon.setImageResource(R.drawable.gift7);
                                break;
                            case "投怀送抱":
                                ivGiftIcon.setImageResource(R.drawable.gift8);
                                break;
                            case "我的膝盖":
                                ivGiftIcon.setImageResource(R.drawable.gift9);
                                break;
                            case "把酒言欢":
                                ivGiftIcon.setImageResource(R.drawable.gift1);
                                break;
                        }
                        break;
                    case "3": //恭喜 xx 成为 xx 用户
                        llNobility.setVisibility(View.VISIBLE);
                        String s = "恭喜 <font color=\"#ec412f\">" + data.getNickname() + "</font> 成为 <font color=\"#ec412f\">" + sysmsgcontent.getNobilityname() + "</font> 用户!";
                        Spanned nobspanned = Html.fromHtml(s);
                        tvNobilityInfo.setText(nobspanned);
                        // The same nobilityname used in the text picks the icon by exact match. An
                        // unknown name leaves the previous icon.
                        String level = sysmsgcontent.getNobilityname(); // 贵族-爵位名称   男爵，伯爵，侯爵

                        if (level.equals("男爵")) {
                            ivNobilityIcon.setImageResource(R.mipmap.nanjue);
                        } else if (level.equals("伯爵")) {
                            ivNobilityIcon.setImageResource(R.mipmap.bojue);
                        } else if (level.equals("侯爵")) {
                            ivNobilityIcon.setImageResource(R.mipmap.houjue);
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure above hides the whole row rather than leaving it partly filled.
                rlSysRoot.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 答疑消息viewholder
     */
    class AskMessageHolder extends BaseViewHolder<EverybodyHisEntity.ObjectBean> {
        /**
         * Views from item_msg_ask. This row has no avatar, quote or like controls.
         */
        TextView tvNickName;
        TextView tagMsgLevel;
        TextView tvTime;
        TextView tvQuestion;
        TextView tvResp;

        public AskMessageHolder(ViewGroup parent) {
            super(parent, R.layout.item_msg_ask);
            tvNickName = $(R.id.tvNickName);
            tagMsgLevel = $(R.id.tagMsgLevel);
            tvTime = $(R.id.tvTime);
            tvQuestion = $(R.id.tvQuestion);
            tvResp = $(R.id.tvResp);
        }

        /**
         * Shows the name, level tag and time with the same rules as the chat rows, then the
         * question and its answer. An empty answer shows "未回答".
         */
        @Override
        public void setData(EverybodyHisEntity.ObjectBean data) {
            tvNickName.setText(data.getNickname());
            // An empty userlevel shows "LV1". Otherwise "LV" is put before the value.
            tagMsgLevel.setText(TextUtils.isEmpty(data.getUserlevel()) ? "LV1" : "LV" + data.getUserlevel());

            if (isFromOnline) { //是来了在线聊天室
                tvTime.setText(data.getMsgtime());
            } else {
                if (isTodayMsg) {
                    tvTime.setText(data.getMsgtime());
                } else {
                    try {
                        // Past messages put the first space-separated part of tsendtime before
                        // msgtime. If tsendtime is null, the previous text stays.
                        tvTime.setText(data.getTsendtime().split(" ")[0] + " " + data.getMsgtime());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A non-empty saskcontent is preferred, with sanswermsg as its answer. Otherwise both
            // values come from the JSON in smsgcontent.
            if (!TextUtils.isEmpty(data.getSaskcontent())) {
                tvQuestion.setText(data.getSaskcontent());
                tvResp.setText(TextUtils.isEmpty(data.getSanswermsg()) ? "未回答" : data.getSanswermsg());
            } else {
                try {
                    String msg = data.getSmsgcontent();
                    KLog.e("askmsg", msg);
                    // Convert.fromJson parses the JSON into Smsgcontent. A parse failure is caught
                    // below, and the question and answer views keep their earlier text.
                    EverybodyHisEntity.Smsgcontent smsgcontent = Convert.fromJson(msg, EverybodyHisEntity.Smsgcontent.class);
                    // Logs the parsed object re-serialised through Gson, next to the raw string
                    // logged above.
                    KLog.json("askmsg", new Gson().toJson(smsgcontent));
                    if (smsgcontent != null) {
                        tvQuestion.setText(smsgcontent.getAskcontent());
                        tvResp.setText(TextUtils.isEmpty(smsgcontent.getAnscontent()) ? "未回答" : smsgcontent.getAnscontent());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Nested adapter for the messages a row quotes. Each row shows the sender, the time and
     * content handled by the same three-way rule as the main rows.
     */
    class RefrerAdapter extends RecyclerArrayAdapter<RefermsgBean> {
        /**
         * Replaced by the constructor argument. RefrerHolder reads its items from this list by
         * position instead of using the bean it is handed.
         */
        List<RefermsgBean> datas = new ArrayList<>();
        /**
         * The outer message's speaker type. It picks the background colour of every quoted row.
         */
        String speackType;

        public RefrerAdapter(Context context, List<RefermsgBean> data, String speackType) {
            super(context);
            this.datas = data;
            this.speackType = speackType;
        }

        /**
         * Marking the holder not recyclable means RecyclerView does not reuse it for another
         * position.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            RefrerHolder refrerHolder = new RefrerHolder(parent);
            // 设置为不可回收
            refrerHolder.setIsRecyclable(false);
            return refrerHolder;
        }


        class RefrerHolder extends BaseViewHolder<RefermsgBean> {
            TextView tvRefName;
            TextView tvRefTime;
            EditText tvRefContent;
            ImageView ivRefBigImage;
            LinearLayout llRoot;

            public RefrerHolder(ViewGroup parent) {
                super(parent, R.layout.item_refer);
                tvRefName = $(R.id.tvRefName);
                tvRefTime = $(R.id.tvRefTime);
                tvRefContent = $(R.id.tvRefContent);
                ivRefBigImage = $(R.id.ivRefBigImage);
                llRoot = $(R.id.llRoot);
            }

            @Override
            public void setData(RefermsgBean data1) {
                // Ignores data1 and reads datas at getDataPosition(). This works because
                // MessageAdapter passes the same list to the constructor and to addAll, so
                // positions line up.
                final RefermsgBean data = datas.get(getDataPosition());
                tvRefName.setText(data.getMsgsender());
                tvRefTime.setText(data.getUsertime());
                // Speaker types "1" and "3" get a light grey background (#F6F6F6). Every other
                // type gets white.
                switch (speackType) {
                    case "1":
                    case "3":
                        llRoot.setBackgroundColor(Color.parseColor("#F6F6F6"));
                        break;
                    default:
                        llRoot.setBackgroundColor(Color.WHITE);
                }
                String chatcontent = data.getMsgcontent();
                boolean matches = false;
                try {
                    // A null msgcontent throws here, is printed, and leaves matches false.
                    chatcontent = chatcontent.replaceAll("&nbsp;", "");
                    // The whole text must be one bracketed run of CJK ideographs. &nbsp; is
                    // stripped first so padding does not stop the match.
                    matches = Pattern.compile("\\[[\\u4e00-\\u9fa5]+\\]").matcher(chatcontent).matches();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (matches) {//匹配贵族专属大表情
                    ivRefBigImage.setVisibility(View.VISIBLE);
                    tvRefContent.setVisibility(View.GONE);

                    disPlayNobImageView(ivRefBigImage, chatcontent);
                    // Removes any tap listener from an earlier uploaded-image binding, since
                    // emoticons do not open the viewer.
                    ivRefBigImage.setOnClickListener(null);
                } else if (chatcontent.startsWith("[upimg]")) {//匹配上传图片
                    ivRefBigImage.setVisibility(View.VISIBLE);
                    tvRefContent.setVisibility(View.GONE);
                    // Strips every "[upimg]" tag. The rest is both loaded into the view and passed
                    // as the only entry to WatchPicCallback.
                    final String content = chatcontent.replaceAll("\\[upimg\\]", "");
                    Glide.with(ivRefBigImage.getContext())
                            .load(content)
                            .into(ivRefBigImage);
                    ivRefBigImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SparseArray<ImageView> mapping = new SparseArray<>();
                            mapping.put(0, ivRefBigImage);
                            List<String> dataList = new ArrayList<>();
                            dataList.add(content);
                            if (watchPicCallback != null) {
                                watchPicCallback.onWatch(ivRefBigImage, mapping, dataList);
                            }
                        }
                    });
                } else {//聊天正文
                    tvRefContent.setVisibility(View.VISIBLE);
                    ivRefBigImage.setVisibility(View.GONE);
                    // Plain quoted text goes through the same emoticon filter as the main rows,
                    // but without any colour or size rules.
                    SimpleCommonUtils.spannableEmoticonFilter(tvRefContent, chatcontent);
                }
            }

            /**
             * 展示贵族大表情
             *
             * @param view              表情imageview
             * @param smileImageFileStr 文字例如"[韩国红花鲜花表情]"
             */
            public void disPlayNobImageView(ImageView view, String smileImageFileStr) {
                // Same lookup as the outer holders' disPlayNobImageView. A scheme-less path loads
                // from assets through Glide, and anything else goes to ImageLoadUtils with the
                // original bracketed name.
                String path = SimpleCommonUtils.getNobImageByName(smileImageFileStr);
                try {
                    if (ImageBase.Scheme.UNKNOWN == ImageBase.Scheme.ofUri(path)) {
                        Glide.with(view.getContext())
                                .load("file:///android_asset/" + path)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(view);
                    } else {
                        ImageLoadUtils.getInstance(view.getContext())
                                .displayImage(smileImageFileStr, view);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
