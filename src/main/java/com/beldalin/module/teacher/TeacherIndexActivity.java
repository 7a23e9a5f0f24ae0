/*
 * Shows a teacher's home page. Profile data comes from the presenter, articles are loaded page by
 * page into a list, and a swipe refresh wraps an outer scrolling layout that hosts the list.
 * Refreshing resets the article page to 1 and reloads both, while the list footer asks for the
 * next page. A QR-code popup can save its image to the gallery after a storage permission check,
 * or decode the image and share it to WeChat. Clicks toggle following the teacher for a logged-in
 * user, show the popup when it has an image, or close the screen.
 */
package com.beldalin.module.teacher;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elbbbird.android.socialsdk.SocialSDK;
import com.elbbbird.android.socialsdk.model.SocialShareScene;
import com.github.zenlenix.beam.bijection.RequiresPresenter;
import com.github.zenlenix.utils.PermissionIntentUtils;
import com.github.zenlenix.utils.Utils;
import com.google.zxing.Result;
import com.google.zxing.client.android.QrCodeUtils;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.beldalin.R;
import com.beldalin.adapter.ChatRoomArticleAdapter;
import com.beldalin.base.BaseActivity;
import com.beldalin.model.DialogCallback;
import com.beldalin.model.MemberModel;
import com.beldalin.model.entity.ArticleEntity;
import com.beldalin.model.entity.LzyResponse;
import com.beldalin.model.entity.MemberInfoEntity;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.module.teacher.popup.TeacherCodePopup;
import com.beldalin.module.user.login.LoginActivity;
import com.beldalin.utils.SystemUtils;
import com.beldalin.widget.MySwipeRefreshLayout;
import com.beldalin.widget.scrollablelayout.ScrollableHelper;
import com.beldalin.widget.scrollablelayout.ScrollableLayout;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Response;

@RequiresPresenter(TeacherIndexPresenter.class)
public class TeacherIndexActivity extends BaseActivity<TeacherIndexPresenter> implements RecyclerArrayAdapter.OnMoreListener, SwipeRefreshLayout.OnRefreshListener, ScrollableHelper.ScrollableContainer {
    @InjectView(R.id.recycler)
    RecyclerView recycler;
    @InjectView(R.id.ivCover)
    RoundedImageView ivCover;
    @InjectView(R.id.tvName)
    TextView tvName;
    @InjectView(R.id.tvId)
    TextView tvId;
    @InjectView(R.id.tvFans)
    TextView tvFans;
    @InjectView(R.id.tvLevel)
    TextView tvLevel;
    @InjectView(R.id.llLabel)
    LinearLayout llLabel;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.tvAttention)
    TextView tvAttention;
    @InjectView(R.id.tvWechat)
    TextView tvWechat;
    @InjectView(R.id.tvDesc)
    TextView tvDesc;
    @InjectView(R.id.refresh)
    MySwipeRefreshLayout refresh;
    @InjectView(R.id.rlAttention)
    RelativeLayout rlAttention;
    @InjectView(R.id.scrollview)
    ScrollableLayout scrollview;
    ChatRoomArticleAdapter chatRoomArticleAdapter;
    TeacherCodePopup teacherCodePopup;
    /**
     * Rebuilt on each WeChat share from the text decoded out of the QR image.
     */
    SocialShareScene socialShareScene;

    /**
     * Both ids go in as extras, but this class reads only teacherId back.
     */
    public static void open(Context context, String smemcode, String teacherId){
        Intent intent = new Intent(context, TeacherIndexActivity.class);
        intent.putExtra("smemcode", smemcode);
        intent.putExtra("teacherId", teacherId);
        context.startActivity(intent);
    }

    String teacherId;
    /**
     * Article page number, starting at 1; onRefresh resets it and onMoreShow advances it.
     */
    int offset = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Layout and injection come before super.onCreate, so the injected fields are set before
        // the base class's onCreate runs.
        setContentView(R.layout.activity_teacher_index);
        ButterKnife.inject(this);
        super.onCreate(savedInstanceState);
        tvTitle.setText("老师主页");
        teacherId = getIntent().getStringExtra("teacherId");

        refresh.setOnRefreshListener(this);
        refresh.setColorSchemeResources(refreshColors);
        // Registers this activity as the scrolling container, and getScrollableView hands back the
        // article list.
        scrollview.getHelper().setCurrentScrollableContainer(this);
        scrollview.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // Checked again on every scroll event: swipe refresh is enabled only while the
                // outer layout reports that a pull may refresh, and disabled otherwise.
                if (scrollview.isCanPullToRefresh()) {
                    refresh.setEnabled(true);
                } else {
                    refresh.setEnabled(false);
                }
            }
        });
        showLoading();
        // onRefresh asks the presenter for the profile and for page 1 of the articles.
        onRefresh();
        getPresenter().loadArticle(offset, teacherId);

        /*二维码分享*/
        teacherCodePopup = new TeacherCodePopup(this);
        teacherCodePopup.setSaveQRCallback(new TeacherCodePopup.SaveQRCallback() {
            @Override
            public void onSave(final String src) {
                //请求读写存储权限，然后判断用户是否已禁止。
                RxPermissions rxPermissions = new RxPermissions(TeacherIndexActivity.this);
                // The combined request emits one Permission for both storage permissions together,
                // so the branches below judge them as a pair.
                rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                /*用户已允许该权限*/
                                if (permission.granted) {
                                    // The popup is dismissed only when access is granted; in both
                                    // denied branches it stays open.
                                    teacherCodePopup.dismiss();
                                    saveQrcodeToGallery(src);
                                }
                                /*用户拒绝了该权限，但没有选中『不再询问』*/
                                else if (permission.shouldShowRequestPermissionRationale) {
                                    Utils.showToast("您拒绝了存储权限,不能使用保存到相册功能");
                                }
                                /*用户拒绝了该权限，并且选中『不再询问』*/
                                else {
                                    // The positive button opens the app's permission settings, and
                                    // the negative button just closes the dialog.
                                    new AlertDialog.Builder(TeacherIndexActivity.this).setMessage("您拒绝了存储权限,不能使用保存到相册功能").setPositiveButton("开启权限", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            new PermissionIntentUtils().gotoPermissionSetting(TeacherIndexActivity.this);
                                        }
                                    }).setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }
                            }
                        });

            }

            @Override
            public void send2weChat(String src) {
                teacherCodePopup.dismiss();
                // The image is fetched again by its URL. Any exception while decoding the QR code
                // or sharing ends in the same failure toast as a failed load.
                Glide.with(TeacherIndexActivity.this).load(src).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            Result result = QrCodeUtils.scanQrCode(resource);
                            // The text decoded from the QR image is the content placed in the
                            // share scene.
                            socialShareScene = new SocialShareScene(0, "", 2, "", "", result.getText(), "");
                            SocialSDK.setDebugMode(true);
                            SocialSDK.shareImgToWeChat(TeacherIndexActivity.this, "YOUR_WECHAT_APP_ID", socialShareScene);
                        } catch (Exception e) {
                            Utils.showToast("分享失败");
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        Utils.showToast("分享失败");
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        // The list's own nested scrolling is turned off before its adapter is set up.
        recycler.setNestedScrollingEnabled(false);
        initRecycler();

    }

    @Override
    public void onRefresh() {
        // Reloads the profile, then restarts paging at 1. The teacher id is read from the intent
        // again rather than from the field, which holds the same value.
        getPresenter().initData();
        offset = 1;
        getPresenter().loadArticle(offset, getIntent().getStringExtra("teacherId"));
    }


    /**
     * setMore makes this activity the more-listener, so showing the footer layout calls
     * onMoreShow.
     */
    private void initRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(chatRoomArticleAdapter = new ChatRoomArticleAdapter(this));
        chatRoomArticleAdapter.setMore(R.layout.beam_view_list_more, this);
        chatRoomArticleAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the article detail using the id of the tapped article.
                ArticleEntity.ObjectBean item = chatRoomArticleAdapter.getItem(position);
                ArticleDetailActivity.open(TeacherIndexActivity.this, item.getId());
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.rlAttention, R.id.openChatRoom, R.id.rlCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlAttention:
                // A null user info means nobody is logged in, so the tap opens the login screen
                // instead.
                MemberInfoEntity userInfo = MemberModel.getInstance().getUserInfo();
                if (userInfo != null) {
                    String att = tvAttention.getText().toString().trim();
                    HashMap<String, String> params = new HashMap<>();
                    // While the presenter has no profile loaded, the tap does nothing, because
                    // there is no teacher id to send.
                    if (null != getPresenter().inexdata) {
                        String tea = getPresenter().inexdata.getId();
                        params.put("teacherid", tea);
                        // The current label decides the request: the followed label cancels and
                        // any other text adds. Each success flips the label, so a tap on the
                        // followed label cancels and sets the follow label, and the next tap adds
                        // again.
                        if ("已关注".equals(att)) {
                            MemberModel.getInstance().cancelAttention(this, params, new DialogCallback<LzyResponse<Void>>(this) {
                                @Override
                                public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                                    // The label changes only when the response reports success;
                                    // otherwise it stays as it was.
                                    if (voidLzyResponse.success) {
                                        tvAttention.setText("+关注");
                                    }
                                }
                            });
                        } else {
                            MemberModel.getInstance().addAttention(this, params, new DialogCallback<LzyResponse<Void>>(this) {
                                @Override
                                public void onSuccess(LzyResponse<Void> voidLzyResponse, Call call, Response response) {
                                    if (voidLzyResponse.success) {
                                        tvAttention.setText("已关注");
                                    }
                                }
                            });
                        }
                    }
                } else {
                    LoginActivity.open(this);
                }

                break;
            case R.id.openChatRoom:
                // This button only closes the page, going back to the screen that started it.
                finish();
                break;
            case R.id.rlCode:
                String codeSrc = teacherCodePopup.getCodeSrc();
                // The popup opens only once it holds an image source; an empty or null source
                // makes the tap do nothing.
                if (!TextUtils.isEmpty(codeSrc)) {
                    teacherCodePopup.showPopupWindow();
                }
                break;
        }
    }

    /*保存二维码到相册*/
    private void saveQrcodeToGallery(String src) {
        // The progress dialog is dismissed in both the ready and failed callbacks, so it closes
        // whichever way the load ends.
        showProgressDialog();
        Glide.with(this).load(src).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                boolean isSuccess = SystemUtils.saveImageToGallery(TeacherIndexActivity.this, resource);
                if (isSuccess) {
                    Utils.showToast("已保存到手机相册！");
                } else {
                    Utils.showToast("保存到手机相册失败！");
                }
                dismissProgressDialog();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                Utils.showToast("保存到手机相册失败！");
                dismissProgressDialog();
                super.onLoadFailed(e, errorDrawable);
            }
        });
    }

    @Override
    public void onMoreShow() {
        // The page is raised before the request; a failed load lowers it again, so that page is
        // asked for again.
        offset++;
        // Example: after a refresh sets 1, the first footer showing asks for page 2 and the next
        // for page 3.
        getPresenter().loadArticle(offset, getIntent().getStringExtra("teacherId"));
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public View getScrollableView() {
        // The list is the view the scrolling helper checks, as registered in onCreate.
        return recycler;
    }
}
