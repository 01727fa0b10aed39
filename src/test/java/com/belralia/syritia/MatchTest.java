/*
 * Exercises the match list on the main screen's second page against the test server, with data()
 * adjusting the sample first. openMatches() switches to that page and waits for rows. row()
 * scrolls a position into view before returning its bound view. The tests check row text and
 * styling through look() and day(), push-to-load growing the day window, pull-to-refresh, tab and
 * calendar filtering, and which rows open a video and by what route.
 */
package com.belralia.syritia;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.activity.MatchVideoActivity;
import com.belralia.syritia.util.PublicUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import static com.belralia.syritia.host.AppHost.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MatchTest extends ServerTest {

    private MainActivity main;
    private RecyclerView rv;

    // 5003 (PPTV) joins the 3-day window, 5004's video link differs from its play link, 5014 sits at day 11
    @Override
    protected JSONObject data() {
        JSONObject d = super.data();
        JSONArray matches = d.getJSONArray("matches");
        for (int i = 0; i < matches.size(); i++) {
            JSONObject m = matches.getJSONObject(i);
            if (m.getString("id").equals("5003")) {
                m.put("day", -1);
            } else if (m.getString("id").equals("5004")) {
                m.put("v", "live");
            }
        }
        matches.add(JSON.parseObject("{'id':'5014','tab':'101','day':11,'time':'20:00','h':'sh','a':'gz','st':0,'type':'中超','r':'6','src':'PPTV'}"));
        return d;
    }

    @Test
    public void listShowsEachKindOfRowAndOpensAtToday() throws Exception {
        openMatches();
        assertEquals(9, rv.getAdapter().getItemCount());
        // The list opens scrolled so that row 3 is first visible, with earlier rows such as row 1,
        // two days back, above the view.
        assertEquals(3, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        View row = row(5);
        assertEquals(day(0) + " 19:35", text(row, R.id.tv_start_date));
        assertEquals("国际米兰 尤文图斯 意甲第10轮 咪咕视频 未开始", text(row, R.id.tv_home_name) + " " + text(row, R.id.tv_away_name)
                + " " + text(row, R.id.tv_match_showname) + " " + text(row, R.id.tv_video_source) + " " + text(row, R.id.tv_match_status));
        int more = R.mipmap.more_portion, little = R.mipmap.little_portion;
        assertEquals(day(0) + " 15:30", text(row(4), R.id.tv_start_date));
        // In these rows the higher score gets more_portion art with white text and the other gets
        // little_portion with grey. Home leads 1 to 0 here, the guest leads 0 to 1 in row 1, and
        // both sides get little art at 2 to 2.
        assertEquals("直播中 87AB4C " + R.mipmap.live_icon + " 1" + more + "FFFFFF 0" + little + "5E5C5A", look(row(4)));
        assertEquals("集锦 4CC6C4 " + R.mipmap.playvideo + " 2" + little + "5E5C5A 2" + little + "5E5C5A", look(row(3)));
        assertEquals("已结束 D63F29 " + R.mipmap.end_icon + " 0" + little + "5E5C5A 1" + more + "FFFFFF", look(row(1)));
        assertEquals(day(-2) + " 03:45", text(row(1), R.id.tv_start_date));
    }

    @Test
    public void pushUpGrowsTheDaysWindowAndPullRefreshes() throws Exception {
        openMatches();
        View swipe = (View) rv.getParent();
        View footer = swipe.findViewById(R.id.footer_text_view);
        row(8);
        // From the last row, an upward drag of 150 px loads more: 9 rows grow to 13, and a second
        // push brings 14.
        drag(swipe, -150);
        assertTrue(footer.isShown());
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertFalse(footer.isShown());
        row(12);
        drag(swipe, -150);
        waitFor(() -> rv.getAdapter().getItemCount() == 14);
        row(0);
        // A downward drag from the top refreshes the list back to its starting 9 rows.
        drag(swipe, 150);
        waitFor(() -> rv.getAdapter().getItemCount() == 9);
    }

    @Test
    public void menuMatchTabShowsItsNameThenItsMatches() throws Exception {
        openMatches();
        GridView menu = (GridView) main.findViewById(R.id.gv_menu);
        waitFor(() -> menu.getChildCount() == 2 && text(menu.getChildAt(1), R.id.tv_menu_item_name).equals("中超"));
        menu.performItemClick(menu.getChildAt(1), 1, 0);
        assertEquals("中超", main.tv_tab_name.getText().toString());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("天津津门虎", text(row(0), R.id.tv_home_name));
    }

    @Test
    public void calendarPicksADayOrShowsTheHint() throws Exception {
        // main is launched here so the hidden calendar strip can be checked on the news page;
        // openMatches then reuses it.
        main = launchMain();
        View calendar = main.findViewById(R.id.ll_calendar);
        assertFalse(calendar.isShown());
        openMatches();
        assertTrue(calendar.isShown());
        main.findViewById(R.id.iv_calendar).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup dims the window to 0.7 alpha, which returns to 1 once a day is picked.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0);
        int[] at = new int[2];
        main.view_title.getLocationInWindow(at);
        // The popup's y places it right below the title bar: the bar's top within the window plus
        // its height.
        assertEquals(at[1] + main.view_title.getHeight(), ((WindowManager.LayoutParams) pop.getContentView().getRootView().getLayoutParams()).y);
        ViewGroup ccv = (ViewGroup) pop.getContentView().findViewById(R.id.ccv_calendar);
        LocalDate today = LocalDate.now();
        assertEquals(today.format(MONTH), title(ccv));
        arrow(ccv, 2).performClick();
        assertEquals(today.plusMonths(1).format(MONTH), title(ccv));
        // Picking a day closes the popup and filters the list to that day's matches.
        pick(ccv, today.minusDays(2));
        assertFalse(pop.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("拜仁慕尼黑", text(row(0), R.id.tv_home_name));
        calendar.performClick();
        assertTrue(pop.isShowing());
        // A day with no matches hides the list's swipe layout and shows the hint instead.
        pick(ccv, today.plusDays(2));
        View swipe = (View) rv.getParent();
        waitFor(() -> swipe.getVisibility() == View.GONE);
        assertTrue(main.findViewById(R.id.rel_hint).isShown());
        main.findViewById(R.id.rb_news).performClick();
        assertFalse(calendar.isShown());
    }

    @Test
    public void playableRowsOpenTheirVideos() throws Exception {
        openMatches();
        // performClick returns false when no click listener is set, so a not-started match does
        // nothing.
        assertFalse(row(5).performClick());
        row(1).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        row(0).performClick();
        assertEquals(PublicUtil.PATH + "video/5004.html", shadowOf(main).getNextStartedActivity().getStringExtra("vedioUrl"));
        // a PPTV link starts the player alone, no MatchVideoActivity
        row(2).performClick();
        Intent[] it = new Intent[1];
        waitFor(() -> (it[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, it[0].getAction());
        assertEquals(PublicUtil.PATH + "stream/5003_720.mp4", it[0].getData().toString());
        assertEquals("video/*", it[0].getType());
        row(4).performClick();
        Intent live = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the live row's intent is replayed into a
        // MatchVideoActivity built here.
        MatchVideoActivity video = Robolectric.buildActivity(MatchVideoActivity.class, live).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) video.wv_video.getChildAt(0);
        assertEquals(PublicUtil.PATH + "live/5007.html", shadowOf(web).getLastLoadedUrl());
        // Switching to landscape and delivering the change hides the title frame.
        RuntimeEnvironment.setQualifiers("+land");
        video.onConfigurationChanged(video.getResources().getConfiguration());
        assertEquals(View.GONE, video.fl_title.getVisibility());
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back clears the page by loading empty data into the WebView.
        assertEquals("", shadowOf(web).getLastLoadData().data);
    }

    private void openMatches() throws Exception {
        // Reused when a test has already launched main, so one activity serves the whole test.
        if (main == null) {
            main = launchMain();
        }
        main.findViewById(R.id.rb_match).performClick();
        rv = (RecyclerView) main.findViewById(R.id.rv_match);
        // Waiting for at least one child ensures the list has laid out before rows are looked up.
        waitFor(() -> rv.getAdapter() != null && rv.getChildCount() > 0);
    }

    private View row(int i) throws Exception {
        // Scrolled first because holders exist only for laid-out positions.
        rv.scrollToPosition(i);
        waitFor(() -> rv.findViewHolderForAdapterPosition(i) != null);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    // status, its colour and icon, then each score with its art and colour
    private static String look(View row) {
        TextView s = (TextView) row.findViewById(R.id.tv_match_status);
        StringBuilder b = new StringBuilder(s.getText() + " " + hex(s) + " "
                + shadowOf(((ImageView) row.findViewById(R.id.iv_status_icon)).getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.tv_home_portion, R.id.tv_guest_portion}) {
            TextView p = (TextView) row.findViewById(id);
            // No space separates a score from its art id or colour, matching the concatenations
            // the first test builds.
            b.append(" ").append(p.getText()).append(shadowOf(p.getBackground()).getCreatedFromResId()).append(hex(p));
        }
        return b.toString();
    }

    private static String hex(TextView t) {
        // Masking with 0xFFFFFF drops the alpha byte and %06X pads to six upper-case digits, so an
        // opaque 0xFF87AB4C gives "87AB4C".
        return String.format("%06X", t.getCurrentTextColor() & 0xFFFFFF);
    }

    private static String day(int offset) {
        LocalDate d = LocalDate.now().plusDays(offset);
        // Yields "MM-dd 周X", with X indexed by the ISO weekday (1 for Monday to 7 for Sunday)
        // minus one. For a Sunday on day 5 of month 3 it gives "03-05 周日".
        return String.format("%02d-%02d 周", d.getMonthValue(), d.getDayOfMonth()) + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    private static void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            // y moves by Math.min(i, 2) / 2 of dy, so for dy = -150 the four events sit at 200,
            // 125, 50 and 50. That makes a 150 px upward drag in two moves, 20 ms apart.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, 200 + dy * Math.min(i, 2) / 2f, 0);
            v.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
