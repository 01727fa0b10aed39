/*
 * Hosts the three main pages (headlines, matches, data) in a view pager driven by bottom radio
 * buttons and swipes, with a sliding grid menu of sub-tabs and a title bar. At start it reads the
 * cached tab definition from the local database, fills the menu with the news sub-tabs and hands
 * the same definition to the data page. A tap on a menu cell is relayed through a handler to the
 * main thread, which renames the title and posts a bus event naming the chosen sub-tab code for
 * the current page. The calendar popup posts the picked date the same way, and the cached tab rows
 * are wiped when the activity is destroyed.
 */
package com.belralia.syritia.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.belralia.syritia.bean.Normaltabs;
import com.belralia.syritia.bean.TabCode;
import com.belralia.syritia.customview.SlidingMenu;
import com.belralia.syritia.event.CalendarClickEvent;
import com.belralia.syritia.event.MenuClickEvent;
import com.belralia.syritia.event.MenuClickMatchEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.fragment.DataFragment;
import com.belralia.syritia.fragment.HeadLineFragment;
import com.belralia.syritia.fragment.MatchFragment;
import com.belralia.syritia.popupwindow.CalendarPopupWindow;
import com.belralia.syritia.util.PublicUtil;
import com.syritia.green.bean.TabData;
import com.syritia.green.dao.TabDataDao;

import de.greenrobot.dao.query.Query;

import java.util.List;

import org.joda.time.LocalDate;

public class MainActivity2 extends BaseActivity implements CalendarPopupWindow.CalendarClickListener,
		View.OnClickListener, AdapterView.OnItemClickListener, ViewPager.OnPageChangeListener {

	private ViewPager vp_main;
	public LeftMenuAdapter menuAdapter;
	public SlidingMenu sl_menu;
	public ImageView iv_more;
	public ImageView iv_calendar;
	public TabDataDao tabDataDao;
	public TabCode tabCode;
	public FrameLayout view_title;
	private FragmentPagerAdapter pagerAdapter;
	public TextView tv_tab_name;
	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long mExitTime;
	/**
	 * Titles restored when returning to the news or match page; menuClick overwrites them with the
	 * name of the last chosen sub-tab.
	 */
	private String newsTitle = "头条";
	private String matchTitle = "重磅";
	/**
	 * Off-screen page limit now in force; it rises from 1 to 2 at most once and never goes back.
	 */
	private int pagerCount = 1;
	public CalendarPopupWindow window;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		initView();
		checkNetWork();
	}

	private void checkNetWork() {
		boolean isNetworkConnected = PublicUtil.isNetworkConnected(this);
		if(!isNetworkConnected){
			PublicUtil.showLongSnackbar(tv_tab_name,"亲,请检查您的网络");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes every cached tab row, not just the TabCode one, so a later query here finds an
		// empty table unless rows are written again.
		tabDataDao.deleteAll();
	}

	private void initViewPager(TabCode tabData) {
		vp_main.addOnPageChangeListener(this);
		// A limit of 1 keeps only the neighbours of the current page alive; onClick and
		// onPageSelected raise it later.
		vp_main.setOffscreenPageLimit(1);
		Bundle bundle = new Bundle();
		// The data page receives the tab definition under the key "TabCode"; it is null when no
		// cached row was found.
		bundle.putSerializable("TabCode",tabData);
		pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager());
		pagerAdapter
				.addFragment(HeadLineFragment.class)
				.addFragment(MatchFragment.class)
				.addFragment(DataFragment.class, bundle);

		vp_main.setAdapter(pagerAdapter);
	}

	private void initView() {
		view_title = (FrameLayout) findViewById(R.id.view_title);
		vp_main = (ViewPager) findViewById(R.id.vp_main);
		sl_menu = (SlidingMenu) findViewById(R.id.sl_menu);
		GridView gv_menu = (GridView) findViewById(R.id.gv_menu);
		iv_more = (ImageView) findViewById(R.id.iv_more);
		LinearLayout ll_menu_more = (LinearLayout) findViewById(R.id.ll_menu_more);
		iv_calendar = (ImageView) findViewById(R.id.iv_calendar);
		tv_tab_name = (TextView) findViewById(R.id.tv_tab_name);
		RadioButton rb_news = (RadioButton) findViewById(R.id.rb_news);
		RadioButton rb_match = (RadioButton) findViewById(R.id.rb_match);
		RadioButton rb_data = (RadioButton) findViewById(R.id.rb_data);
		initListener(iv_more,rb_news,rb_match,rb_data,iv_calendar,ll_menu_more);
		initmenu(gv_menu);
	}

	private void initmenu(GridView gv_menu) {
		gv_menu.setOnItemClickListener(this);
		tabDataDao = MyApplication.daoSession.getTabDataDao();
		// Selects rows whose name column holds TabCode's fully qualified class name, the key under
		// which the tab definition JSON sits.
		Query<TabData> build = tabDataDao.queryBuilder().where(TabDataDao.Properties.Name.eq(TabCode.class.getName())).build();
		List<TabData> tabDataList = build.list();
		menuAdapter = new LeftMenuAdapter(this);
		// Each row's JSON is parsed in turn, so with several rows the last one wins; with none,
		// tabCode stays null and the menu gets no data.
		for (TabData tabData : tabDataList) {
			tabCode = JSON.parseObject(tabData.getJson(), TabCode.class);
		}
		if (tabCode != null) {
			menuAdapter.setData(tabCode.getData().getNewstabs());

		}
		gv_menu.setAdapter(menuAdapter);
		// Runs after tabCode is resolved so that the data page gets the parsed value.
		initViewPager(tabCode);

	}

	/**
	 * Registers this activity as the click listener of every view passed; onClick then dispatches
	 * by view id.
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
				// Switching to news restores the news sub-tabs and the last news title; without a
				// tab definition only the page changes.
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
				// pagerCount caps at 2, so across all clicks and swipes this increment happens
				// once.
				if(pagerCount<2){
					pagerCount++;
					vp_main.setOffscreenPageLimit(pagerCount);
				}

				break;
			case R.id.rb_data:
				vp_main.setCurrentItem(2);
				// The data page has no sub-tab menu, so the menu keeps the list it last showed;
				// onPageSelected hides the more button here.
				tv_tab_name.setText("数据");
				if(pagerCount<2){
					pagerCount++;
					vp_main.setOffscreenPageLimit(pagerCount);
				}
				break;
			case R.id.ll_menu_more:
			case R.id.iv_more:
				sl_menu.openMenu();
				break;
			case R.id.iv_calendar:
				PublicUtil.showSnackbar(tv_tab_name,"俺是日历");
				// The popup is built once and reused; this activity is its date listener, so picks
				// arrive in CalendarClick.
				if(window == null) {
					window = new CalendarPopupWindow(MainActivity2.this, this);
				}
				window.show(view_title);
				break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// With mExitTime at 10000 ms, a press at 11500 ms (1500 ms later) finishes the
			// activity, while one at 12500 ms only shows the hint again and resets the time.
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			// Both branches consume the back-key down event, so the default back handling never
			// runs for it.
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The cell is highlighted and the menu closed at once; the title change and event follow
		// through the handler.
		menuAdapter.setSelectImage(position);
		sl_menu.closeMenu();
		new Thread() {
			@Override
			public void run() {
				super.run();
				// The position travels as the message's what value; the handler was created on the
				// main thread with this activity, so menuClick runs there.
				handler.sendEmptyMessage(position);
			}
		}.start();
	}
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			menuClick(msg.what);
		}
	};

	private void menuClick(int position){
		// The sub-tab list is chosen by the page now showing, so the position indexes the list the
		// menu was last filled with; page 2 has no case and nothing happens.
		int currentItem = vp_main.getCurrentItem();
		switch (currentItem){
			case 0:
				Normaltabs newsSelected = tabCode.getData().getNewstabs().get(position);
				tv_tab_name.setText(newsSelected.getTableName());
				newsTitle = newsSelected.getTableName();
				// Saving the name lets onClick and onPageSelected restore it on return to this
				// page; the event carries the sub-tab code to whatever listens on the bus.
				EventBus.INSTANCE.post(new MenuClickEvent(newsSelected.getTablecode()));
				break;
			case 1:
				Normaltabs matchNormaltabs = tabCode.getData().getMatchtabs().get(position);
				tv_tab_name.setText(matchNormaltabs.getTableName());
				matchTitle = matchNormaltabs.getTableName();
				EventBus.INSTANCE.post(new MenuClickMatchEvent(matchNormaltabs.getTablecode()));
				break;
		}
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// The calendar button shows only on the match page, and the more button is hidden only on
		// the data page.
		if(position == 1){
			iv_calendar.setVisibility(View.VISIBLE);
		}else{
			iv_calendar.setVisibility(View.GONE);
		}
		if(position == 2){
			iv_more.setVisibility(View.GONE);
		}else{
			iv_more.setVisibility(View.VISIBLE);
		}

		// A swipe does what the bottom buttons do: the menu and title follow the page, and the
		// first visit past the news page keeps all three pages alive.
		if(tabCode != null && position < 2){
			menuAdapter.setData(position == 0 ? tabCode.getData().getNewstabs() : tabCode.getData().getMatchtabs());
			tv_tab_name.setText(position == 0 ? newsTitle : matchTitle);
		}
		if(position > 0 && pagerCount < 2){
			pagerCount++;
			vp_main.setOffscreenPageLimit(pagerCount);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void CalendarClick(LocalDate date) {
		PublicUtil.showSnackbar(tv_tab_name,date.toString());
		// The date goes out as Joda's ISO yyyy-MM-dd string.
		EventBus.INSTANCE.post(new CalendarClickEvent(date.toString()));
	}
}
