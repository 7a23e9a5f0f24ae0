/*
 * Runs a teacher search screen: every non-blank edit of the text field sends a search, and its
 * results replace the list. Tapping a result opens a chat room for that teacher. A layout listener
 * tracks whether the soft keyboard is up by comparing the window root height with the content
 * height. If a result is tapped while the keyboard shows, the keyboard is hidden first, and the
 * stored item opens only once a later layout pass finds the keyboard gone.
 */
package com.beldalin.module.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.zenlenix.utils.Utils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lzy.okgo.OkGo;
import com.beldalin.R;
import com.beldalin.adapter.SearchTeacherAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.IndexModel;
import com.beldalin.model.ResponseCallback;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.SearchTeacherEntity;
import com.beldalin.module.chatroom.ChatRoomActivity;
import com.beldalin.utils.KeyboardUtils;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

public class SearchActivity extends BaseActivity {

    @InjectView(R.id.edtSearch)
    EditText edtSearch;
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    SearchTeacherAdapter adapter;
    /**
     * Written only by the layout listener and read by the item click handler to choose between
     * opening now and deferring.
     */
    boolean keyboardIsShow = false;
    /**
     * Set together with item when a tap is deferred. The layout listener clears it before opening
     * the chat room, so later layout passes do not open it again.
     */
    boolean isItemClick = false;
    /**
     * Holds the tapped result while its opening waits for the keyboard to close.
     */
    SearchTeacherEntity.ObjectBean item;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and injection run before super.onCreate, so the injected fields are already set
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_search);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Trimmed so that whitespace-only input, like an empty field, sends no request and
                // leaves the last results in place.
                String s = charSequence.toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    searchTeacher(s);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        initRecycler();
        //触摸列表时隐藏键盘
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtils.hideKeyboard(edtSearch);
                // Returning false leaves the touch unconsumed, so the list still scrolls and
                // handles item taps.
                return false;
            }
        });

        //键盘显示或隐藏的监听
        final View activityRootView = findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the window root and this layout grows when the keyboard pushes
                // content up. For example, a root of 1920 px over a layout of 1100 px gives 820,
                // which counts as shown when Utils.dip2px(200) is below 820.
                int diffHeight = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (diffHeight > Utils.dip2px(200)) {
                    keyboardIsShow = true;
                } else {
                    keyboardIsShow = false;
                    if (isItemClick) {
                        isItemClick = false;
                        // A deferred tap with no stored item only clears the flag and opens
                        // nothing.
                        if (null != item) {
                            ChatRoomActivity.open(SearchActivity.this, item.getSmemcode(), item.getId());
                        }
                    }
                }
            }
        });

    }

    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter = new SearchTeacherAdapter(this));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (keyboardIsShow) {
                    KeyboardUtils.hideKeyboard(edtSearch);
                    isItemClick = true;
                    item = adapter.getItem(position);
                } else {
                    // This local shadows the field, so an immediate open leaves the stored
                    // deferred item untouched.
                    SearchTeacherEntity.ObjectBean item = adapter.getItem(position);
                    ChatRoomActivity.open(SearchActivity.this, item.getSmemcode(), item.getId());
                }

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCancel:
                finish();
                break;
        }
    }

    private void searchTeacher(String keyword) {
        // Cancels requests OkGo holds under this activity as tag before the new keyword is sent as
        // the smemcode parameter.
        OkGo.getInstance().cancelTag(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("smemcode", keyword);
        IndexModel.getInstance().searchTeacher(this, params, new ResponseCallback<LzyResponse<SearchTeacherEntity>>() {
            @Override
            public void onSuccess(LzyResponse<SearchTeacherEntity> searchTeacherEntityLzyResponse, Call call, Response response) {
                // Clearing and then adding replaces the list with the latest response instead of
                // appending to it.
                adapter.clear();
                adapter.addAll(searchTeacherEntityLzyResponse.data.getObject());
            }
        });
    }
}
