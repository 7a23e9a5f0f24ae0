/*
 * Loads the signed-in member's profile and writes it into the MineFragment's views. userInfo
 * caches the member from MemberModel, and the fragment's chat room click reads it. onResume fills
 * the views from that cached member; with no member while the main activity is on tab 3, it posts
 * a switch to tab 0 instead. getUserInfo fetches fresh data, stores it in MemberModel, reruns
 * onResume to repaint, and in onAfter stops the spinner and shows the content.
 */
package com.beldalin.module.main.fragment;

import android.view.View;

import com.bumptech.glide.Glide;
import com.github.zenlenix.utils.Utils;
import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.event.TabSelectedEvent;
import com.beldalin.model.MemberModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.main.MainActivity;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends BasePresenter<MineFragment> {
    MemberInfoEntity userInfo;

    /**
     * 检查网络，不可用时显示错误页
     */
    protected Boolean isNetWorkAvilable() {
        // Shows the error page as a side effect before returning false, so callers only need to
        // react to the result.
        if (!Utils.isNetWorkAvilable()) {
            getView().showError();
            return false;
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //填充数据  MemberInfoEntity
        this.userInfo = MemberModel.getInstance().getUserInfo();
        if (userInfo != null) {
            getView().tvUName.setText(userInfo.getSnickname());
            getView().tvLevel.setText(String.valueOf(userInfo.getImembergrade()));
            getView().tvId.setText("ID:" + userInfo.getSmemcode());
            //资产
            getView().tvBalance.setText(String.valueOf(userInfo.getNsummoney()));
            getView().tvAvailableBalance.setText(String.valueOf(userInfo.getNavailablemoney()));
            //用户头像
            Glide.with(getView().getActivity()).load("http://static.media-host.example/" + userInfo.getLimgPath()).centerCrop().error(R.mipmap.icon_default_cover).into(getView().ivUCover);
            //私教
            if (userInfo.getImemtype() == 20) {
                getView().tvFans.setVisibility(View.VISIBLE);
                getView().tvFans.setText(String.valueOf(userInfo.getIattcount()));
                getView().chatroom.setVisibility(View.VISIBLE);//私教才有聊天室
            } else {
                getView().tvFans.setVisibility(View.GONE);
                getView().chatroom.setVisibility(View.GONE);
            }
        } else {
            try {
                // The catch covers a host activity that is not MainActivity, in which case the
                // cast throws.
                MainActivity activity = (MainActivity) getView().getActivity();
                // A missing member sends the user back to tab 0 only while the profile tab,
                // position 3, is showing.
                if (activity.position == 3){
                    EventBus.getDefault().post(new TabSelectedEvent(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取用户用户信息
     */
    protected void getUserInfo() {
        MemberModel.getInstance().getUserinfoOnline(this, new ResponseCallback<LzyResponse<MemberInfoEntity>>() {

            @Override
            public void onSuccess(LzyResponse<MemberInfoEntity> memberInfoEntityLzyResponse, Call call, Response response) {
                // errorCode 0 counts as success. Any other code leaves userInfo, MemberModel and
                // the views unchanged.
                if (memberInfoEntityLzyResponse.errorCode == 0) {
                    userInfo = memberInfoEntityLzyResponse.data;
                    MemberModel.getInstance().setUserInfo(memberInfoEntityLzyResponse.data);
                    // onResume reads the member back from MemberModel, so calling it here repaints
                    // with the data just stored.
                    onResume();
                }
            }

            @Override
            public void onAfter(LzyResponse<MemberInfoEntity> data, Exception e) {
                super.onAfter(data, e);
                // The fragment's views may be gone when the response arrives; the catch absorbs
                // the resulting exception instead of crashing.
                try {
                    getView().refresh.setRefreshing(false);
                    getView().showContent();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
