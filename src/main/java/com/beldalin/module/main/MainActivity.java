package com.beldalin.module.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.beldalin.R;
import com.beldalin.base.BaseActivity;
import com.beldalin.event.TabReSelectedEvent;
import com.beldalin.event.TabSelectedEvent;
import com.beldalin.model.MemberModel;
import com.beldalin.module.main.fragment.ArticleFragment;
import com.beldalin.module.main.fragment.MainFragment;
import com.beldalin.module.main.fragment.MineFragment;
import com.beldalin.module.main.fragment.VideoFragment;
import com.beldalin.module.user.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Home screen with four bottom tabs: 0 home, 1 articles, 2 videos, 3 me. All four fragments are
 * added at start and switched with show/hide, so each keeps its state. Tapping the current tab
 * again posts a TabReSelectedEvent for that tab; the me tab needs a logged-in user and opens the
 * login screen otherwise.
 */
public class MainActivity extends BaseActivity {

    private static final String KEY_POSITION = "position";

    /**
     * Index of the tab being shown.
     */
    public int position = 0;

    private Fragment[] fragments = new Fragment[4];
    private TextView[] tabs = new TextView[4];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and tabs are set before super.onCreate, so they already exist whenever the
        // base class runs setListener, which reads tabs.
        setContentView(R.layout.activity_main);
        tabs[0] = (TextView) findViewById(R.id.tvTabMain);
        tabs[1] = (TextView) findViewById(R.id.tvTabArticle);
        tabs[2] = (TextView) findViewById(R.id.tvTabVideo);
        tabs[3] = (TextView) findViewById(R.id.tvTabMine);
        super.onCreate(savedInstanceState);
        // Registered for TabSelectedEvent until onDestroy.
        EventBus.getDefault().register(this);

        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {
            fragments[0] = MainFragment.newInstance();
            fragments[1] = ArticleFragment.newInstance();
            fragments[2] = VideoFragment.newInstance();
            fragments[3] = MineFragment.newInstance();
            FragmentTransaction ft = fm.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                // The tags "tab0" to "tab3" are how the fragments are found again after a
                // re-creation.
                ft.add(R.id.flContainer, fragments[i], tag(i));
                // Only the fragment at position is left visible; at first start that is tab 0.
                if (i != position) {
                    ft.hide(fragments[i]);
                }
            }
            ft.commit();
        } else {
            // After a re-creation the manager already holds the fragments; only the references
            // and the shown tab are restored.
            position = savedInstanceState.getInt(KEY_POSITION, 0);
            for (int i = 0; i < fragments.length; i++) {
                // The lookup depends on the tags given in the first add; a changed tag() would
                // leave null entries.
                fragments[i] = fm.findFragmentByTag(tag(i));
            }
        }
        updateTabs();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
        }
    }

    private void onTabClick(int index) {
        if (index == position) {
            EventBus.getDefault().post(new TabReSelectedEvent(index));
        } else if (index == 3 && MemberModel.getInstance().getUserInfo() == null) {
            LoginActivity.open(this);
        } else {
            selectTab(index);
        }
    }

    /**
     * Posted after logout, or when the me tab finds no member data, to move to another tab.
     */
    @Subscribe
    public void onTabSelectedEvent(TabSelectedEvent event) {
        selectTab(event.position);
    }

    private void selectTab(int index) {
        // This guard drops re-selection and out-of-range event positions, so fragments is never
        // indexed outside 0..3.
        if (index == position || index < 0 || index >= fragments.length) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[position])
                .show(fragments[index])
                .commitAllowingStateLoss();
        position = index;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    private static String tag(int index) {
        return "tab" + index;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to show the same tab after a re-creation.
        outState.putInt(KEY_POSITION, position);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
