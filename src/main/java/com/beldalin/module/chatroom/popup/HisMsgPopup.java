/*
 * Lists today and the previous seven days as yyyy-MM-dd strings in a full-screen popup, and opens
 * the message history for the tapped day. The constructor stores the teacher and chatroom
 * identifiers, then fills the date list. A tap on the first row opens today's history by chatroom
 * code, any other row opens the dated history by teacher id, and the popup then dismisses. The
 * popup must be created from a ChatRoomActivity, because the click handler casts its context to
 * read isNobilityPage.
 */
package com.beldalin.module.chatroom.popup;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.beldalin.R;
import com.beldalin.adapter.HisMsgDatePickerAdapter;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.module.chatroom.HisMsgActivity;
import com.beldalin.module.chatroom.TodayHisMsgActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

/**
 * 查看历史消息
 */
public class HisMsgPopup extends BasePopupWindow {
    private View popupView;
    private RecyclerView recyclerDate;
    private String teacherId;
    private String chatroomCode;

    private HisMsgDatePickerAdapter hisMsgDatePickerAdapter;


    public HisMsgPopup(Context context, String teacherId, String chatroomCode) {
        super(context);
        setPopupWindowFullScreen(true);
        this.teacherId = teacherId;
        this.chatroomCode = chatroomCode;

        // popupView is already set here, because onCreatePopupView has run inside super(context).
        recyclerDate = popupView.findViewById(R.id.recyclerDate);
        initRecycler();
    }

    private void initRecycler() {
        recyclerDate.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerDate.setAdapter(hisMsgDatePickerAdapter = new HisMsgDatePickerAdapter(getContext()));
        hisMsgDatePickerAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //今日消息
                if (position == 0) {
                    // Row 0 is always today because getPastDate adds today first; this branch does
                    // not use the date string.
                    TodayHisMsgActivity.open(getContext(), chatroomCode, ((ChatRoomActivity) getContext()).isNobilityPage);
                } else {
                    HisMsgActivity.open(getContext(), teacherId, hisMsgDatePickerAdapter.getItem(position), ((ChatRoomActivity) getContext()).isNobilityPage);
                }

                // Dismisses after either activity has been started.
                dismiss();
            }
        });

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        // Yields eight rows, since past is inclusive: 7 gives today plus seven earlier days.
        hisMsgDatePickerAdapter.addAll(getPastDate(7));

    }


    /**
     * 获取今天及过去past天的日期
     *
     * @param past
     * @return 返回短时间字符串格式yyyy-MM-dd
     */
    private ArrayList<String> getPastDate(int past) {

        ArrayList<String> pastDaysList = new ArrayList<>();

        // Example: with past 7, i runs from 0 to 7; i = 0 gives today and i = 7 the date a week
        // earlier. A fresh Calendar on each pass means every date counts back from now rather than
        // from the previous entry. Calendar is lenient by default, so going below day 1 rolls into
        // the previous year.
        for (int i = 0; i <= past; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - i);
            Date today = calendar.getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String result = format.format(today);
            pastDaysList.add(result);
        }

        return pastDaysList;
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.popup_his_msg, null);
        return popupView;
    }

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.llContentRoot);
    }

    @Override
    protected Animation initShowAnimation() {
        return getTranslateVerticalAnimation(1, 0, 500);
    }

    @Override
    protected Animation initExitAnimation() {
        return getTranslateVerticalAnimation(0, 1, 500);
    }

    @Override
    public View getClickToDismissView() {
        // Tapping rlContent closes the popup.
        return popupView.findViewById(R.id.rlContent);
    }
}
