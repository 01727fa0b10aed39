/*
 * Drives the headline news list against the test server, using sample data that data() trims
 * before launch. start() waits for the first page to bind. row() scrolls a position into view
 * before returning its bound row, so each assertion reads live views. The tests cover image layout
 * per news type, grey titles for read rows and the id cache behind them, pull-to-refresh,
 * push-to-load with its footer, and switching tabs from the side menu.
 */
package com.belralia.syritia;

import android.graphics.Color;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.util.SharedUtil;

import org.junit.Test;

import static com.belralia.syritia.host.AppHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HeadlineTest extends ServerTest {

    /**
     * Title colour of an unread row; read rows turn Color.GRAY instead.
     */
    private static final int UNREAD = Color.parseColor("#333333");
    private MainActivity main;
    private RecyclerView news;

    /** The sample, with 英超 holding no news and 中超's first text news no image. */
    @Override
    protected JSONObject data() {
        JSONObject d = super.data();
        // Removing all news of tab "1003" leaves one menu tab with zero rows, which the menu test
        // waits for at its end.
        d.getJSONArray("news").removeIf(n -> "1003".equals(((JSONObject) n).get("tab")));
        for (Object n : d.getJSONArray("news")) {
            if (((JSONObject) n).getIntValue("id") == 101) {
                ((JSONObject) n).put("imgurl", "");
            }
        }
        return d;
    }

    private void start() throws Exception {
        main = launchMain();
        news = (RecyclerView) main.findViewById(R.id.rv_news);
        // Twenty rows is the first page of the sample, and every test begins only once it is
        // bound.
        waitFor(() -> news.getAdapter() != null && news.getAdapter().getItemCount() == 20);
    }

    private View row(int position) throws Exception {
        // Holders exist only for laid-out positions, so the row is scrolled to and then polled;
        // otherwise findViewHolderForAdapterPosition returns null for an off-screen row.
        news.scrollToPosition(position);
        waitFor(() -> news.findViewHolderForAdapterPosition(position) != null);
        return news.findViewHolderForAdapterPosition(position).itemView;
    }

    private int titleColor(int position) throws Exception {
        // The row is looked up afresh on each call, since a recycled holder may by now show
        // another position.
        return ((TextView) row(position).findViewById(R.id.tv_news_title)).getCurrentTextColor();
    }

    private int shown(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private void swipe(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // Events go out 50 ms apart at x = 100: down at fromY, then move and up at toY. So 100
            // to 500 pulls down and 500 to 100 pushes up.
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], 100, i == 0 ? fromY : toY, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    @Test
    public void rowsFollowNewsTypeAndReadTitlesTurnGrey() throws Exception {
        start();
        View text = row(0);
        assertEquals("申花主场2比1力克国安 终结三轮不胜", text(text, R.id.tv_news_title));
        assertEquals("新浪体育", text(text, R.id.tv_from));
        assertEquals("30分钟前", text(text, R.id.tv_issue_date));
        // Polled rather than asserted, as the drawable may be set after the text.
        waitFor(() -> ((ImageView) row(0).findViewById(R.id.iv_news_icon)).getDrawable() != null);
        View images = row(1);
        assertEquals("图集：国安训练备战 新援首次合练", text(images, R.id.tv_news_title));
        assertEquals("1小时前", text(images, R.id.tv_issue_date));
        assertEquals("搜狐体育", text(images, R.id.tv_from));
        assertEquals(View.VISIBLE, shown(images, R.id.iv_news_icon3));
        View video = row(2);
        assertEquals("视频：泰山队长远射破门 一球制胜", text(video, R.id.tv_news_title));
        waitFor(() -> ((ImageView) row(2).findViewById(R.id.iv_vedio_image)).getDrawable() != null);
        // Rows with one or two images must hide their unused image slots as GONE, not leave them
        // blank.
        View one = row(5);
        assertEquals(View.GONE, shown(one, R.id.iv_news_icon2));
        assertEquals(View.GONE, shown(one, R.id.iv_news_icon3));
        View two = row(9);
        assertEquals("图集：津门虎新主场亮相 现代化设施抢眼", text(two, R.id.tv_news_title));
        assertEquals(View.VISIBLE, shown(two, R.id.iv_news_icon2));
        assertEquals(View.GONE, shown(two, R.id.iv_news_icon3));

        assertEquals(UNREAD, titleColor(0));
        // Each click greys only its own row; row 3 is never clicked and stays unread.
        row(0).performClick();
        row(1).performClick();
        assertEquals(Color.GRAY, titleColor(0));
        assertEquals(Color.GRAY, titleColor(1));
        assertEquals(UNREAD, titleColor(3));
    }

    @Test
    public void pullRefreshesTenAndPushLoadsAllThenHidesFooter() throws Exception {
        start();
        // Touches go to the list's parent, the swipe layout, not to the RecyclerView itself.
        View swipe = (View) news.getParent();
        swipe(swipe, 100, 500);
        waitFor(() -> news.getAdapter().getItemCount() == 10);
        // Scrolling to the last row puts the list at its end, where an upward push loads more.
        row(9);
        View footer = swipe.findViewById(R.id.footer_text_view);
        assertFalse(footer.isShown());
        swipe(swipe, 500, 100);
        assertTrue(footer.isShown());
        // 10 + 14 = 24 rows once loading ends, after which the footer hides again.
        waitFor(() -> news.getAdapter().getItemCount() == 24);
        assertFalse(footer.isShown());
        assertEquals("河南队新赛季球衣发布 融入传统文化元素", text(row(23), R.id.tv_news_title));
    }

    @Test
    public void menuPickShowsTabNameAndItsNewsAlsoOnLoadMore() throws Exception {
        start();
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        menu.performItemClick(menu.getChildAt(1), 1, 0);
        assertEquals("中超", main.tv_tab_name.getText().toString());
        waitFor(() -> news.getAdapter().getItemCount() == 4);
        assertEquals("中超第4轮综述：广州队登顶 蓉城紧追", text(row(0), R.id.tv_news_title));
        assertEquals("2小时前", text(row(0), R.id.tv_issue_date));
        assertNull(((ImageView) row(0).findViewById(R.id.iv_news_icon)).getDrawable());
        row(3);
        View swipe = (View) news.getParent();
        // With all 4 rows already shown, the push shows the footer, then hides it, and the count
        // stays 4.
        swipe(swipe, 500, 100);
        View footer = swipe.findViewById(R.id.footer_text_view);
        assertTrue(footer.isShown());
        waitFor(() -> !footer.isShown());
        assertEquals(4, news.getAdapter().getItemCount());
        menu.performItemClick(menu.getChildAt(2), 2, 0);
        waitFor(() -> news.getAdapter().getItemCount() == 0);
    }

    @Test
    public void readIdsMatchWholeItemsNotSubstrings() throws Exception {
        start();
        row(11).performClick();
        // The cache holds only the clicked row's id.
        assertEquals("12", SharedUtil.getString(main, "NEWS_IDS_CACHE", ""));
        assertEquals(Color.GRAY, titleColor(11));
        // Rows 0 and 1 staying unread shows that ids are matched whole, not as substrings of "12".
        assertEquals(UNREAD, titleColor(0));
        assertEquals(UNREAD, titleColor(1));
    }
}
