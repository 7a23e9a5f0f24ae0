/*
 * Tests for the article tab of MainActivity, the fragment tagged tab1. They check its quality
 * strip, paging of the newest-first article list on scroll, opening an article, and what
 * re-tapping the tab does. addArticles() seeds rows by teacher 2003 and returns the total article
 * count. openTab() clicks the tab, so calling it again while the tab is current acts as a re-tap.
 * Each test builds its own MainActivity.
 */
package com.beldalin.module.main.fragment;

import android.content.Intent;
import android.view.View;

import com.beldalin.AppTestBase;
import com.beldalin.R;
import com.beldalin.module.article.ArticleDetailActivity;
import com.beldalin.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticleTabTest extends AppTestBase {

    /**
     * Each title and time gets i appended. The time prefix lacks its last seconds digit, so
     * "…08:00:0" plus 7 gives "…08:00:07", and n above 10 would produce malformed times. The
     * returned count is read under the same lock, so it includes these rows.
     */
    private static int addArticles(int n, String title, String time) {
        synchronized (backend.state()) {
            for (int i = 0; i < n; i++)
                backend.state().insert("articles", "stitle", title + i, "scontent", "<p>x</p>", "sauthorid", "2003",
                        "tpublishtime", time + i, "ireadtimes", 0, "ilikenum", 0, "icollecttime", 0, "icommenttimes", 0, "igood", 0);
            return backend.state().tab("articles").size();
        }
    }

    private static ArticleFragment openTab(MainActivity main) {
        main.findViewById(R.id.tvTabArticle).performClick();
        settle();
        // Returns the article fragment. It is null if the tab was never selected.
        return (ArticleFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
    }

    @Test
    public void tabShowsQualityStripAndPagesNewestOnScroll() {
        int all = addArticles(8, "新文", "2019-01-07 08:00:0");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        ArticleFragment tab = openTab(main);
        // The quality strip shows two picks, separate from the main list.
        assertEquals(2, tab.mainQualityAdapter.getCount());
        assertEquals("读懂财报的三张表", tab.mainQualityAdapter.getItem(0).getStitle());
        // The first page holds 10 articles, and the eight just added are newer than the rest, so
        // one of them is first.
        assertEquals(10, tab.mainArticleAdapter.getCount());
        assertTrue(tab.mainArticleAdapter.getItem(0).getStitle().startsWith("新文"));

        tab.recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        // The clicked row opens ArticleDetailActivity with that item's id as articleid.
        assertEquals(tab.mainArticleAdapter.getItem(0).getId(), open.getStringExtra("articleid"));

        // Scrolling to the last loaded row fetches further pages until every article is in the
        // adapter, with the oldest fixture article last.
        tab.recycler.scrollToPosition(tab.mainArticleAdapter.getItemCount() - 1);
        settle();
        assertEquals(all, tab.mainArticleAdapter.getCount());
        assertEquals("如何看懂K线", tab.mainArticleAdapter.getItem(all - 1).getStitle());
    }

    @Test
    public void retapScrollsToTopOrRefreshesAndGoTopReturns() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        settle();
        ArticleFragment tab = openTab(main);
        // When the tab is scrolled down, a re-tap only scrolls back to the top.
        tab.scrollableLayout.scrollTo(0, tab.scrollableLayout.getMaxY());
        assertTrue(tab.scrollableLayout.getScrollY() > 0);
        openTab(main);
        assertEquals(0, tab.scrollableLayout.getScrollY());

        // With the tab at the top, a re-tap refreshes. The newest article comes first and the
        // spinner stops.
        addArticles(1, "最新", "2019-03-01 08:00:0");
        openTab(main);
        assertEquals("最新0", tab.mainArticleAdapter.getItem(0).getStitle());
        assertFalse(tab.refsh.isRefreshing());

        // The go-top button is forced visible. Clicking it scrolls to the top and hides it again.
        tab.ivGoTop.setVisibility(View.VISIBLE);
        tab.scrollableLayout.scrollTo(0, tab.scrollableLayout.getMaxY());
        tab.ivGoTop.performClick();
        assertEquals(0, tab.scrollableLayout.getScrollY());
        assertEquals(View.GONE, tab.ivGoTop.getVisibility());
    }
}
