/*
 * Loads today's consultation entries for a teacher into the fragment's message list.
 * getQuestionMsg sets the fragment's loadedmsgsize and requests the entries through ChatRoomModel.
 * In the callback, each entry dated today becomes an EverybodyHisEntity.ObjectBean, and the
 * resulting list is added to the fragment's adapter.
 */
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NobilityMsgPresenter extends BasePresenter<NobilityMsgFragment>
{
    public void getQuestionMsg(String teacherId)
    {

        getView().loadedmsgsize = 99999;//咨询功能，仅仅一次获取然后显示出来
        DialogCallback<LzyResponse<List<AskListEntity>>> successCallback = new DialogCallback<LzyResponse<List<AskListEntity>>>(getView().getActivity())
        {
            @Override
            public void onSuccess(LzyResponse<List<AskListEntity>> listLzyResponse, Call call, Response response)
            {
                // Cleared before success is checked, so an unsuccessful response leaves the list
                // empty.
                getView().messageAdapter.clear();
                List<EverybodyHisEntity.ObjectBean> objects = new ArrayList<>();
                // Today's date as yyyy-MM-dd. An entry is kept when its tasktime text contains it,
                // whatever the time part holds.
                String format = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

                if (listLzyResponse.success)
                {
                    List<AskListEntity> data = listLzyResponse.data;
                    for (int i = 0; i < data.size(); i++)
                    {
                        AskListEntity askListEntity = data.get(i);
                        EverybodyHisEntity.ObjectBean objectBean = new EverybodyHisEntity.ObjectBean();

                        String tasktime = askListEntity.getTasktime();
                        //只拿取今天的消息
                        if (tasktime.contains(format))
                        {
                            // Fixed type codes are set, and the consultation's question and the
                            // teacher's answer are copied into their own fields.
                            objectBean.setIbigtype("100");
                            objectBean.setItype("40");
                            objectBean.setNickname(askListEntity.getSaskmanname());//咨询者
                            objectBean.setUserlevel(String.valueOf(askListEntity.getSaskmanlevel()));
                            objectBean.setMsgtime(askListEntity.getTasktime());//咨询时间
                            objectBean.setSaskcontent(askListEntity.getSaskcontent());//咨询者的文字
                            objectBean.setSanswermsg(askListEntity.getSanswermsg());//老师回复
                            objects.add(objectBean);
                        }
                    }
                    // All of today's entries are added in one call after the loop. With none, the
                    // list stays empty.
                    getView().messageAdapter.addAll(objects);
                }
            }
        };
        ChatRoomModel.getInstance().getQuestionMsg(this, teacherId, "2", successCallback);
    }
}
