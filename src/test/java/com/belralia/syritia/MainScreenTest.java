/*
 * Checks the main screen's frame against the test server. It covers bottom buttons and pager
 * swipes switching pages, a side menu that lists each page's tabs and remembers each page's pick,
 * back-press exit timing, the offline snackbar, and the update dialog with its download and
 * install intent. It also tests the second main activity's scroll menu and calendar, and that the
 * share callback activities are declared. Helpers click a view and then run the main looper, and
 * build menu rows straight from the grid's adapter, so checks do not depend on the grid having
 * laid out.
 */
package com.belralia.syritia;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.belralia.syritia.activity.MainActivity;
import com.belralia.syritia.activity.MainActivity2;
import com.belralia.syritia.app.MyApplication;
import com.belralia.syritia.dialog.UpDateDialog;
import com.belralia.syritia.host.BackendServer;
import com.belralia.syritia.modleimp.UpdateModle;
import com.belralia.syritia.share.WBShareActivity;
import com.belralia.syritia.share.WXEntryActivity;
import com.belralia.syritia.util.PublicUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.belralia.syritia.host.AppHost.waitFor;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends ServerTest {

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs any work the click posted, so the assertions that follow see
        // its result.
        shadowOf(getMainLooper()).idle();
    }

    private static View row(Activity a, int i) {
        GridView g = (GridView) a.findViewById(R.id.gv_menu);
        // Built from the adapter with no view to reuse, the row reflects the adapter's current
        // state even when the grid has not laid out its children.
        return g.getAdapter().getView(i, null, g);
    }

    /**
     * Clicks menu item i using a freshly built row, passing i as both position and id.
     */
    private static void pick(Activity a, int i) {
        ((GridView) a.findViewById(R.id.gv_menu)).performItemClick(row(a, i), i, i);
    }

    @Test
    public void bottomButtonsSwitchPagesAndRestoreEachPagesPickedName() throws Exception {
        MainActivity main = launchMain();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        // With a network present, launch shows no snackbar.
        assertNull(main.findViewById(android.support.design.R.id.snackbar_text));
        click(main, R.id.rb_match);
        assertEquals(1, pager.getCurrentItem());
        // The match page opens on its first tab name and shows the calendar strip; its tab list
        // has 中超 at position 1.
        assertEquals("重磅", main.tv_tab_name.getText().toString());
        assertEquals(View.VISIBLE, main.ll_calendar.getVisibility());
        assertEquals("中超", text(row(main, 1), R.id.tv_menu_item_name));
        click(main, R.id.iv_more);
        pick(main, 1);
        assertEquals("中超", main.tv_tab_name.getText().toString());
        click(main, R.id.rb_data);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("数据", main.tv_tab_name.getText().toString());
        assertEquals(View.GONE, main.ll_calendar.getVisibility());
        assertEquals(View.GONE, main.iv_more.getVisibility());
        click(main, R.id.rb_news);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("头条", main.tv_tab_name.getText().toString());
        assertEquals(View.GONE, main.ll_calendar.getVisibility());
        assertEquals(View.VISIBLE, main.iv_more.getVisibility());
        // Returning to the match page restores 中超 rather than its default name, so each page keeps
        // its own pick across switches.
        click(main, R.id.rb_match);
        assertEquals("中超", main.tv_tab_name.getText().toString());
    }

    @Test
    public void sideMenuListsPageTabsShadesPickAndClosesOnPickOrContentTap() throws Exception {
        MainActivity main = launchMain();
        View content = main.findViewById(R.id.ml_main);
        click(main, R.id.iv_more);
        // Opening the menu shifts the content right; closing it returns the translation to 0.
        assertTrue(content.getTranslationX() > 0);
        assertEquals(3, main.menuAdapter.getCount());
        assertEquals("英超", text(row(main, 2), R.id.tv_menu_item_name));
        // The shade marks the currently picked tab, here the first, and moves to position 2 after
        // that pick.
        assertEquals(View.VISIBLE, row(main, 0).findViewById(R.id.iv_shade).getVisibility());
        assertEquals(View.INVISIBLE, row(main, 2).findViewById(R.id.iv_shade).getVisibility());
        pick(main, 2);
        assertEquals(0, content.getTranslationX(), 0);
        assertEquals("英超", main.tv_tab_name.getText().toString());
        click(main, R.id.iv_more);
        assertEquals(View.INVISIBLE, row(main, 0).findViewById(R.id.iv_shade).getVisibility());
        assertEquals(View.VISIBLE, row(main, 2).findViewById(R.id.iv_shade).getVisibility());
        // A tap on the shifted content leaves the menu open on down and closes it on up.
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 300, 0));
        assertTrue(content.getTranslationX() > 0);
        content.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 20, 300, 0));
        assertEquals(0, content.getTranslationX(), 0);
        // a swipe to the match page lists its tabs, and the news page keeps its list once swiped past
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        pager.setCurrentItem(1);
        // The match page lists 2 tabs against the news page's 3, so the menu adapter is refilled
        // on each page change.
        assertEquals(2, main.menuAdapter.getCount());
        assertEquals("重磅", main.tv_tab_name.getText().toString());
        pick(main, 1);
        assertEquals("中超", main.tv_tab_name.getText().toString());
        pager.setCurrentItem(2);
        pager.setCurrentItem(0);
        assertEquals(3, main.menuAdapter.getCount());
        assertNotNull(((RecyclerView) main.findViewById(R.id.rv_news)).getAdapter());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndLeavingClearsTabConfig() throws Exception {
        MainActivity main = launchMain();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        // the app times presses by the wall clock
        final long later = System.currentTimeMillis() + 2100;
        // Waiting past two seconds makes the next press count as a new first press, so it shows a
        // second toast instead of exiting.
        waitFor(() -> System.currentTimeMillis() > later);
        main.dispatchKeyEvent(back);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // A press within two seconds of the previous one finishes the activity.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        // Stored tab rows survive while the activity is finishing and are gone once onDestroy has
        // run.
        assertFalse(MyApplication.daoSession.getTabDataDao().loadAll().isEmpty());
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(MyApplication.daoSession.getTabDataDao().loadAll().isEmpty());
    }

    @Test
    public void noNetworkShowsLongSnackbar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection at launch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity main = launchMain();
        // a short Snackbar (1.5 s) would be gone by now
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("亲,请检查您的网络", text(main.getWindow().getDecorView(), android.support.design.R.id.snackbar_text));
    }

    @Test
    public void updateOkDownloadsApkAndAsksToInstallIt() throws Exception {
        final MainActivity main = launchMain();
        // Launch alone brings up the update dialog from the sample's release list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpDateDialog && dialog.isShowing());
        assertEquals("1.修复新闻列表偶尔加载失败的问题\n2.新增足协杯积分榜", text(dialog.getWindow().getDecorView(), R.id.tv_content));
        dialog.findViewById(R.id.bt_determine).performClick();
        assertEquals("已进入后台下载...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        final Intent[] install = new Intent[1];
        // The install intent starts only after the download, so it is polled; the one-slot array
        // lets the lambda hand back what it found.
        waitFor(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The APK is written under the external storage root, and the intent must open that exact
        // file with the package-archive type.
        File apk = new File(Environment.getExternalStorageDirectory(), "SyriTia/SyriTia.apk");
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(Uri.fromFile(apk), install[0].getData());
        assertEquals("stand-in package 1.1", new String(Files.readAllBytes(apk.toPath()), UTF_8));
    }

    @Test
    public void updateCancelOnlyClosesTheDialog() throws Exception {
        MainActivity main = launchMain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_cancle).performClick();
        // Idling a full second gives posted work time to run, so the null toast and activity
        // checks also cover delayed effects.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(dialog.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        JSONObject data = BackendServer.sampleData();
        // With the second release entry dropped, the restarted server offers no newer version.
        // PATH is set to the new server's base before launch.
        data.getJSONArray("releases").remove(1);
        server.stop();
        server = new BackendServer(data);
        PublicUtil.PATH = server.start(0);
        launchMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainActivity2SlidingMenuOpensFromMoreAndClosesOnPickAndCalendarFilters() throws Exception {
        // MainActivity2 is built directly rather than through launchMain, so the tab codes are
        // loaded into the database first and awaited.
        new UpdateModle().loadTabCode();
        waitFor(() -> !MyApplication.daoSession.getTabDataDao().loadAll().isEmpty());
        final MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // The closed scroll menu sits at a positive scroll offset; opening scrolls it to 0, and a
        // pick scrolls back to that same offset.
        int closed = main.sl_menu.getScrollX();
        assertTrue(closed > 0);
        click(main, R.id.iv_more);
        assertEquals(0, main.sl_menu.getScrollX());
        pick(main, 1);
        waitFor(() -> "中超".equals(main.tv_tab_name.getText().toString()));
        assertEquals(closed, main.sl_menu.getScrollX());
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        pager.setCurrentItem(1);
        assertEquals(2, main.menuAdapter.getCount());
        pager.setCurrentItem(2);
        pager.setCurrentItem(0);
        assertNotNull(((RecyclerView) main.findViewById(R.id.rv_news)).getAdapter());
        // a day picked in its calendar filters its match list
        click(main, R.id.rb_match);
        RecyclerView rv = (RecyclerView) main.findViewById(R.id.rv_match);
        // The list must first hold more than one row, so the later drop to exactly 1 shows the
        // picked day filtering it.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 1);
        // The calendar opens in a popup, and the day three days from today is picked from it.
        click(main, R.id.iv_calendar);
        pick((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ccv_calendar), LocalDate.now().plusDays(3));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void shareCallbacksAreDeclaredStartAndEndThemselves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> c : List.of(WBShareActivity.class, WXEntryActivity.class)) {
            // getActivityInfo throws when the manifest does not declare the activity, so an
            // undeclared callback fails here.
            app.getPackageManager().getActivityInfo(new ComponentName(app, c), 0);
            // Each activity must already be finishing after setup, with no input given.
            assertTrue(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
