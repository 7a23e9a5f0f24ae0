/*
 * Presenter for the article-writing screen. When the view is created, it reads the teacher id and
 * code from the launching intent and requests the tag list for that teacher code. On success it
 * keeps the list in data, which the activity's tag selection listener indexes by position. It then
 * sets an adapter on mTagview that inflates one tag_more text view per tag.
 */
package com.beldalin.module.article;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.beldalin.R;
import com.beldalin.base.BasePresenter;
import com.beldalin.model.ChatRoomModel;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.widget.flowlayout.FlowLayout;
import com.beldalin.widget.flowlayout.TagAdapter;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class WriteArticlePresenter extends BasePresenter<WriteArticleActivity> {
    String teacherId;
    String teacherCode;
    TagAdapter mAdapter;
    List<String> data;
    @Override protected void onCreateView(@NonNull WriteArticleActivity view) {
        super.onCreateView(view);
        // teacherCode is reused in the publish request. In the shown code teacherId is only
        // stored.
        teacherId = getView().getIntent().getStringExtra("teacherId");
        teacherCode = getView().getIntent().getStringExtra("teacherCode");
        HashMap<String, String> params = new HashMap<>();
        params.put("teachercode",teacherCode);
        ChatRoomModel.getInstance().articleTag(this, params, new DialogCallback<LzyResponse<List<String>>>(view) {
            @Override public void onSuccess(
                    LzyResponse<List<String>> lzyResponse, Call call, Response response
            ) {
                LayoutInflater mInflater = LayoutInflater.from(view);
                 // Positions reported by mTagview refer to this same list, so it must stay in step
                 // with the adapter built from it.
                 data = lzyResponse.data;
                getView().mTagview.setAdapter(mAdapter = new TagAdapter<String>(data) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // attachToRoot is false: the parent only supplies layout params, and the
                        // flow layout adds the returned view itself.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tag_more, view.mTagview, false);
                        tv.setText(s);
                        return tv;
                    }
                    @Override
                    public boolean setSelected(int position, String s) {
                        // Returning false for every position starts the tag list with nothing
                        // selected.
                        return false;
                    }
                });

            }
        });
    }


}
