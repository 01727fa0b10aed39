/*
 * Hosts the app's three sections, headlines, matches and data, as pages of one ViewPager, switched
 * by bottom radio buttons or swipes, with a title bar, a side menu of sub-tabs, a calendar popup
 * and an optional update dialog. Sub-tab lists come from a TabCode object cached as JSON in a
 * greenDAO table and read once in initmenu before the pager is built. Picking a sub-tab or a
 * calendar date does not touch the pages directly: it posts an event on EventBus.INSTANCE carrying
 * the tab code or date string. Page changes keep the menu contents, title text, calendar entry and
 * more button in step with the shown page.
 */
package com.belralia.syritia.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belralia.syritia.R;
import com.belralia.syritia.adapter.FragmentPagerAdapter;
import com.belralia.syritia.adapter.LeftMenuAdapter;
import com.belralia.syritia.app.MyApplication;
import com.belralia.syritia.base.BaseActivity;
import com.belralia.syritia.base.BaseDialog;
import com.belralia.syritia.bean.Normaltabs;
import com.belralia.syritia.bean.TabCode;
import com.belralia.syritia.bean.Version;
import com.belralia.syritia.customview.sideslipmenu.MenuMainLayout;
import com.belralia.syritia.customview.sideslipmenu.SideslipLayout;
import com.belralia.syritia.dialog.UpDateDialog;
import com.belralia.syritia.event.CalendarClickEvent;
import com.belralia.syritia.event.MenuClickEvent;
import com.belralia.syritia.event.MenuClickMatchEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.fragment.DataFragment;
import com.belralia.syritia.fragment.HeadLineFragment;
import com.belralia.syritia.fragment.MatchFragment;
import com.belralia.syritia.popupwindow.CalendarPopupWindow;
import com.belralia.syritia.presenter.MainPresenter;
import com.belralia.syritia.util.PublicUtil;
import com.belralia.syritia.view.MainView;
import com.syritia.green.bean.TabData;
import com.syritia.green.dao.TabDataDao;

import de.greenrobot.dao.query.Query;

import java.io.File;
import java.util.List;

import org.joda.time.LocalDate;

public class MainActivity extends BaseActivity implements CalendarPopupWindow.CalendarClickListener, View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener, MainView {

    public FrameLayout view_title;
    public CalendarPopupWindow window;
    public LinearLayout ll_calendar;
    public ImageView iv_more,iv_calendar;
    public TextView tv_tab_name;
    public TabCode tabCode;
    public TabDataDao tabDataDao;
    private FragmentPagerAdapter pagerAdapter;
    public LeftMenuAdapter menuAdapter;
    private ViewPager vp_main;
    private SideslipLayout sl_menu;
    public MainPresenter presenter;
    public UpDateDialog upDateDialog;
    public Version version;
    /**
     * Last chosen sub-tab names for the news and match sections, put back into the title when the
     * user returns to that section.
     */
    private String newsTitle = "头条";
    private String matchTitle = "重磅";
    /**
     * Offscreen page limit; it starts at 1 and is raised at most once, since every place that
     * grows it checks the cap of 2.
     */
    private int pagerCount=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        presenter = new MainPresenter(this);
        version = (Version) getIntent().getSerializableExtra("version");
        initView();
        // The snackbar is anchored on tv_tab_name, so this must follow initView.
        checkNetWork();
        if (version != null) {
            showUpDateDialog(version);
        }

    }

    private void showUpDateDialog(final Version version) {
        // Confirm starts the download through the presenter and closes the dialog; cancel only
        // closes it; the dialog body text comes from the version.
        upDateDialog = new UpDateDialog(MainActivity.this, R.style.MyDialog, new BaseDialog.DialogClickListener() {
            @Override
            public void determine() {
                presenter.loadNewVersion(version.getUrl());
                PublicUtil.showToast(getApplicationContext(), "已进入后台下载...");
                upDateDialog.dismiss();
            }

            @Override
            public void cancle() {
                upDateDialog.dismiss();
            }

            @Override
            public String getContent() {
                return version.getContent();
            }
        });
        upDateDialog.show();
    }

    private void checkNetWork() {
        boolean isOnline = PublicUtil.isNetworkConnected(this);
        if (!isOnline) {
            PublicUtil.showLongSnackbar(tv_tab_name, "亲,请检查您的网络");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabDataDao.deleteAll();                                      //程序退出时清空栏目数据库缓存
    }

    /**
     * Page order here fixes the indexes used elsewhere: 0 headlines, 1 matches, 2 data. Only
     * DataFragment gets the TabCode, which may be null when no cached row exists.
     */
    private void initViewPager(TabCode tabData) {
        vp_main.addOnPageChangeListener(this);
        // Starting at 1 keeps only the news page's neighbour alive; onClick and onPageSelected
        // raise it later.
        vp_main.setOffscreenPageLimit(1);
        Bundle bundle = new Bundle();
        bundle.putSerializable("TabCode", tabData);
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(HeadLineFragment.class)
                .addFragment(MatchFragment.class)
                .addFragment(DataFragment.class, bundle);
        vp_main.setAdapter(pagerAdapter);
    }

    private void initView() {
        view_title = (FrameLayout) findViewById(R.id.view_title);
        vp_main = (ViewPager) findViewById(R.id.vp_main);
        sl_menu = (SideslipLayout) findViewById(R.id.sl_menu);
        MenuMainLayout ml_main = (MenuMainLayout) findViewById(R.id.ml_main);
        ml_main.setDragLayout(sl_menu);
        GridView gv_menu = (GridView) findViewById(R.id.gv_menu);
        LinearLayout ll_menu_more = (LinearLayout) findViewById(R.id.ll_menu_more);
        ll_calendar = (LinearLayout) findViewById(R.id.ll_calendar);
       iv_more=(ImageView)findViewById(R.id.iv_more);
        iv_calendar=(ImageView) findViewById(R.id.iv_calendar);
        tv_tab_name = (TextView) findViewById(R.id.tv_tab_name);
        RadioButton rb_news = (RadioButton) findViewById(R.id.rb_news);
        RadioButton rb_match = (RadioButton) findViewById(R.id.rb_match);
        RadioButton rb_data = (RadioButton) findViewById(R.id.rb_data);
        initListener(
                iv_more, rb_news, rb_match, rb_data,iv_calendar, ll_menu_more, ll_calendar);
        initmenu(gv_menu);
    }

    private void initmenu(GridView gv_menu) {
        gv_menu.setOnItemClickListener(this);
        tabDataDao = MyApplication.daoSession.getTabDataDao();
        // Rows are filtered by the fully qualified class name of TabCode, which serves as the key;
        // the JSON column holds the serialized object.
        Query<TabData> build = tabDataDao.queryBuilder().where(TabDataDao.Properties.Name.eq(TabCode.class.getName())).build();
        List<TabData> list = build.list();
        menuAdapter = new LeftMenuAdapter(this);
        // If several rows match, the last one parsed wins; with none, tabCode stays null, the menu
        // stays empty and no menu item can be clicked.
        for (TabData tabData : list) {
            tabCode = JSON.parseObject(tabData.getJson(), TabCode.class);
        }
        if (tabCode != null) {
            menuAdapter.setData(tabCode.getData().getNewstabs());
        }
        gv_menu.setAdapter(menuAdapter);
        // The pager is built after tabCode is resolved so DataFragment's argument bundle carries
        // it.
        initViewPager(tabCode);
    }

    /**
     * Every view passed in routes clicks to onClick, which dispatches on view id.
     */
    private void initListener(View... views) {
        for (int x = 0; x < views.length; x++) {
            views[x].setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_news:
                vp_main.setCurrentItem(0);
                if (tabCode != null) {
                    menuAdapter.setData(tabCode.getData().getNewstabs());
                    tv_tab_name.setText(newsTitle);
                }
                break;
            case R.id.rb_match:
                vp_main.setCurrentItem(1);
                if (tabCode != null) {
                    menuAdapter.setData(tabCode.getData().getMatchtabs());
                    tv_tab_name.setText(matchTitle);
                }
                if(pagerCount<2){
                    pagerCount++;
                    vp_main.setOffscreenPageLimit(pagerCount);
                }
                break;
            // The data page has no sub-tabs, so the menu keeps whatever list it last held; the
            // more button is hidden there by onPageSelected.
            case R.id.rb_data:
                vp_main.setCurrentItem(2);
                tv_tab_name.setText("数据");
                if(pagerCount<2){
                    pagerCount++;
                    vp_main.setOffscreenPageLimit(pagerCount);
                }
                break;
            case R.id.ll_menu_more:
            case R.id.iv_more:
                sl_menu.open();
                break;
            case R.id.ll_calendar:
            case R.id.iv_calendar:
                // The popup is created lazily on first use and then reused, anchored to the title
                // bar.
                if (window == null) {
                    window = new CalendarPopupWindow(this, this);
                }
                window.show(view_title);
                break;
        }
    }

    private long mExitTime;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {   //按下返回键时
            // mExitTime starts at 0, so the first press always shows the toast; presses at 0 ms
            // and 1500 ms later finish on the second, while a gap of 2500 ms shows the toast
            // again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {   //判断两次点击间隔是否小于2秒
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();              //如果间隔大于2秒 不处理并且退出时间为当前时间
            } else {
                finish();                                            //如果间隔小于2秒 退出程序
            }
            // Consuming the key stops the default back handling from closing the activity on the
            // first press.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        menuAdapter.setSelectImage(position);
        sl_menu.close();
        menuClick(position);

    }

    private void menuClick(int position) {
        // position indexes the list last given to menuAdapter, which matches the current page
        // because onClick and onPageSelected swap it together with the page.
        int currentItem = vp_main.getCurrentItem();
        switch (currentItem) {
            case 0:
                Normaltabs newstabs = tabCode.getData().getNewstabs().get(position);
                tv_tab_name.setText(newstabs.getTableName());
                newsTitle = newstabs.getTableName();
                // Listeners for the news page receive the chosen tab code; match-page selections
                // use a separate event type.
                EventBus.INSTANCE.post(new MenuClickEvent(newstabs.getTablecode()));
                sl_menu.close();
                break;
            case 1:
                Normaltabs matchtabs = tabCode.getData().getMatchtabs().get(position);
                tv_tab_name.setText(matchtabs.getTableName());
                matchTitle = matchtabs.getTableName();
                EventBus.INSTANCE.post(new MenuClickMatchEvent(matchtabs.getTablecode()));
                sl_menu.close();
                break;
            // The data page has no sub-tab menu, so clicks there are ignored.
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The calendar entry is shown only on the match page, and the more button is hidden only
        // on the data page.
        if (position == 1) {
            ll_calendar.setVisibility(View.VISIBLE);
        } else {
            ll_calendar.setVisibility(View.GONE);
        }
        if (position == 2) {
            iv_more.setVisibility(View.GONE);
        } else {
            iv_more.setVisibility(View.VISIBLE);
        }
        // A swipe does what the bottom buttons do: the menu and title follow the page, and the
        // first visit past the news page keeps all three pages alive.
        if (tabCode != null && position < 2) {
            menuAdapter.setData(position == 0 ? tabCode.getData().getNewstabs() : tabCode.getData().getMatchtabs());
            tv_tab_name.setText(position == 0 ? newsTitle : matchTitle);
        }
        if (position > 0 && pagerCount < 2) {
            pagerCount++;
            vp_main.setOffscreenPageLimit(pagerCount);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void CalendarClick(LocalDate date) {
        // The date goes out as ISO year-month-day text from LocalDate.toString().
        EventBus.INSTANCE.post(new CalendarClickEvent(date.toString()));
    }

    @Override
    public void installNewVersion(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        startActivityForResult(intent, 0);
    }
}
