package com.beldalin.module.chatroom.fragment;

import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.AskListEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.module.chatroom.entity.EverybodyHisEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Loads data for the CHOICE and QUESTION modes into the fragment's adapter through its
 * package-visible fields.
 */
public class EveryBodyPresenter extends BasePresenter<EveryBodyFragment> {
    protected void getHotTalk() {
        HashMap<String, String> params = new HashMap<>();
        params.put("chatroomcode", getView().chatroomcode);
        ChatRoomModel.getInstance().hotTalk(this, params, new DialogCallback<LzyResponse<EverybodyHisEntity>>(getView().getContext()) {
            @Override
            public void onSuccess(LzyResponse<EverybodyHisEntity> everybodyHisEntityLzyResponse, Call call, Response response) {
                // Hot-talk results replace the list and are all marked as quality.
                getView().messageAdapter.clear();
                ArrayList<EverybodyHisEntity.ObjectBean> temp = new ArrayList<EverybodyHisEntity.ObjectBean>();
                List<EverybodyHisEntity.ObjectBean> object = everybodyHisEntityLzyResponse.data.getObject();
                for (EverybodyHisEntity.ObjectBean objectBean : object) {
                    objectBean.setQuality(true);
                    temp.add(objectBean);
                }
                getView().messageAdapter.addAll(temp);
            }
        });
    }


    /**
     * 获取提问消息
     */
    public void getQuestionMsg(String teacherId) {
        // 99999 is stored in loadedmsgsize, and pagination stays enabled.
        getView().hasLoadedAllItems = false;
        getView().loadedmsgsize = 99999;
        ChatRoomModel.getInstance().getQuestionMsg(this, teacherId, "1", new DialogCallback<LzyResponse<List<AskListEntity>>>(getView().getActivity()) {
            @Override
            public void onSuccess(LzyResponse<List<AskListEntity>> listLzyResponse, Call call, Response response) {
                getView().messageAdapter.clear();
                List<EverybodyHisEntity.ObjectBean> objects = new ArrayList<>();
                // Only questions whose tasktime contains today's local date (yyyy-MM-dd) are kept.
                // A null tasktime would throw.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date date = new Date(System.currentTimeMillis());
                String format = formatter.format(date);

                if (listLzyResponse.success) {
                    List<AskListEntity> data = listLzyResponse.data;
                    for (int i = 0; i < data.size(); i++) {
                        AskListEntity askListEntity = data.get(i);
                        EverybodyHisEntity.ObjectBean objectBean = new EverybodyHisEntity.ObjectBean();
                        String tasktime = askListEntity.getTasktime();
                        if (tasktime.contains(format)) {
                            // Each question is converted into a type-100/40 chat row so the shared
                            // adapter can render it.
                            objectBean.setIbigtype("100");
                            objectBean.setItype("40");
                            objectBean.setNickname(askListEntity.getSaskmanname());
                            objectBean.setUserlevel(String.valueOf(askListEntity.getSaskmanlevel()));
                            objectBean.setMsgtime(askListEntity.getTasktime());
                            objectBean.setSaskcontent(askListEntity.getSaskcontent());
                            objectBean.setSanswermsg(askListEntity.getSanswermsg());
                            objects.add(objectBean);
                        }
                    }
                    getView().messageAdapter.addAll(objects);
                }
            }
        });
    }
}
