/*
 * Chooses between a first-run guide and a splash screen, then opens MainActivity and closes itself
 * either way. A boolean stored under isFirst in the splash preferences, defaulting to true, picks
 * the path. Only the guide path writes it back as false, so the guide keeps appearing until the
 * user enters or skips it once. The guide path must look up the banner before processLogic, which
 * fills it with four local images.
 */
package com.beldalin.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import com.github.zenlenix.utils.StatusBarUtil;
import com.github.zenlenix.utils.Utils;
import com.github.zenlenix.utils.preferences.EncryptedPreferences;
import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.module.main.MainActivity;
import com.beldalin.widget.SplashView;

public class GuideActivity extends BaseActivity {

    private BGABanner mForegroundBanner;
    private EncryptedPreferences sharedPreference;
    private TextView tv_guide_skip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guide);
        super.onCreate(savedInstanceState);
        sharedPreference = Utils.getSharedPreference("splash");
        // A missing key yields true, so a fresh install or cleared app data takes the guide path.
        boolean isFirst =  sharedPreference.getBoolean("isFirst",true);
        tv_guide_skip = findViewById(R.id.tv_guide_skip);
        StatusBarUtil.setTranslucentForImageView(this, 0, tv_guide_skip);
        if (isFirst){
            // first launch: show the guide pages, otherwise the splash screen
            mForegroundBanner = (BGABanner) findViewById(R.id.banner_guide_foreground);
            // Must run after the findViewById above, because processLogic dereferences
            // mForegroundBanner, which stays null on the splash path.
            processLogic();
            mForegroundBanner.setEnterSkipViewIdAndDelegate(R.id.btn_guide_enter, R.id.tv_guide_skip, new BGABanner.GuideDelegate() {
                @Override
                public void onClickEnterOrSkip() {
                        GuideActivity.this.startActivity(new Intent(GuideActivity.this, MainActivity.class));
                        GuideActivity.this.overridePendingTransition(R.anim.enter, R.anim.out);
                        // apply() updates the in-memory value at once but writes to disk
                        // asynchronously, so the flag may reach storage after finish.
                        sharedPreference.edit().putBoolean("isFirst",false).apply();
                        GuideActivity.this.finish();
                }
            });
        }else {
            // The splash path leaves isFirst untouched and leaves the activity only in
            // onSplashViewDismiss. onSplashImageClick has an empty body, so tapping the image
            // triggers no navigation from here.
            SplashView.showSplashView(this, 5, R.drawable.splish0, new SplashView.OnSplashViewActionListener() {
                @Override
                public void onSplashImageClick(String actionUrl) {
                }

                @Override
                public void onSplashViewDismiss(boolean initiativeDismiss) {
                    GuideActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    GuideActivity.this.startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    GuideActivity.this.overridePendingTransition(R.anim.enter, R.anim.out);
                    GuideActivity.this.finish();
                }
            });
        }
    }

    /**
     * Both overrides are empty, and all setup happens in onCreate.
     */
    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }
    private void processLogic() {

        BGALocalImageSize localImageSize = new BGALocalImageSize(720, 1280, 320, 640);

        // The four drawables become the four guide pages, each scaled with CENTER_CROP.
        mForegroundBanner.setData(localImageSize,ImageView.ScaleType.CENTER_CROP,R.drawable.splish1,R.drawable.splish2,R.drawable.splish3,R.drawable.splish4);
    }
}
