/*
 * Hosts the data screen: a top pager of data tabs with an indicator, and a lower pager of four
 * detail pages (integral, shooter, assist and schedule) switched by radio buttons. onCreate reads
 * the TabCode argument to get the tab list. initView wires the top pager and the buttons, then
 * lazyLoad builds the lower pager once, about 200 ms after the fragment is visible with its view
 * ready. Selecting a top tab posts a TabChangeEvent on the shared bus, and the detail pages reload
 * for that tab's season.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.belralia.syritia.R;
import com.belralia.syritia.adapter.DataPagerAdapter;
import com.belralia.syritia.adapter.FragmentPagerAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.Datatabs;
import com.belralia.syritia.bean.TabCode;
import com.belralia.syritia.customview.pagerindicator.TabPageIndicator;
import com.belralia.syritia.event.TabChangeEvent;
import com.belralia.syritia.event.bus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragment implements View.OnClickListener {

    public ViewPager vp_data_detail;
    public FragmentPagerAdapter pagerAdapter;
    public TabCode tabCode;
    private boolean isInitView;
    private boolean isFirstInit;
    public List<Datatabs> datatabs = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here; a missing TabCode leaves datatabs as the empty
        // list.
        tabCode = (TabCode) getArguments().getSerializable("TabCode");
        if (null != tabCode) {
            datatabs = tabCode.getData().getDatatabs();
        }
    }

    /**
     * Created during construction, so it binds to the looper of the thread that constructs the
     * fragment. handleMessage builds the detail pager on that thread and marks the first build as
     * done.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            initViewPager();
            isFirstInit = true ;
        }
    };

    @Override
    protected void lazyLoad() {
        // isFirstInit turns true only when the delayed message is handled. The sleep runs on a
        // worker thread so the UI is not blocked, and the message hops back to the handler's
        // thread before any view is touched.
        if (isVisible && isInitView && !isFirstInit) {
            // Build the detail pager shortly after the view becomes visible
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        TabPageIndicator vpi_indicator = (TabPageIndicator) view.findViewById(R.id.vpi_indicator);
        ViewPager vp_data = (ViewPager) view.findViewById(R.id.vp_data);
        // The top pager's pages follow datatabs, so a page position indexes that list directly in
        // MyPageChangeListener.
        vp_data.setAdapter(new DataPagerAdapter(getChildFragmentManager(), datatabs, mActivity));
        vpi_indicator.setOnPageChangeListener(new MyPageChangeListener());
        vpi_indicator.setViewPager(vp_data);
        RadioButton rb_integral = (RadioButton) view.findViewById(R.id.rb_integral);
        RadioButton rb_shooter = (RadioButton) view.findViewById(R.id.rb_shooter);
        RadioButton rb_assists = (RadioButton) view.findViewById(R.id.rb_assists);
        RadioButton rb_schedule = (RadioButton) view.findViewById(R.id.rb_schedule);
        vp_data_detail = (ViewPager) view.findViewById(R.id.vp_data_detail);
        initListener(rb_integral, rb_shooter, rb_assists, rb_schedule);

        // lazyLoad checks isInitView, so the flag is set first. Calling lazyLoad here covers a
        // fragment that is already visible when its view is built.
        isInitView = true;
        lazyLoad();

    }

    private void initListener(View... view) {
        for (View v : view) {
            v.setOnClickListener(this);
        }
    }

    private void initViewPager() {
        Bundle bundle = new Bundle();
        if (null != tabCode) {
            // The detail pages start on the first data tab, which needs a non-empty tab list.
            String season_id = tabCode.getData().getDatatabs().get(0).getSeason_id();
            int iscup = tabCode.getData().getDatatabs().get(0).getIscup();
            bundle.putString("season_id", season_id);
            bundle.putInt("iscup", iscup);
        }
        // A limit of 4 keeps all four detail pages alive once created, so each stays registered on
        // the bus and receives every TabChangeEvent.
        vp_data_detail.setOffscreenPageLimit(4);
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager());
        // One shared bundle goes to all four pages, so each starts with the same season and cup
        // flag.
        pagerAdapter.addFragment(DataIntegralFragment.class,bundle)
                .addFragment(DataShooterFragment.class,bundle)
                .addFragment(DataAssistFragment.class,bundle)
                .addFragment(DataScheduleFragment.class,bundle);
        vp_data_detail.setAdapter(pagerAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data ;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_integral:
                vp_data_detail.setCurrentItem(0);
                break;
            case R.id.rb_shooter:
                // With four pages at positions 0 to 3, a limit of 3 still reaches every page from
                // any position; for example, from 0 it covers 1, 2 and 3.
                vp_data_detail.setOffscreenPageLimit(3);
                vp_data_detail.setCurrentItem(1);
                break;
            case R.id.rb_assists:
                vp_data_detail.setOffscreenPageLimit(3);
                vp_data_detail.setCurrentItem(2);
                break;
            case R.id.rb_schedule:
                vp_data_detail.setOffscreenPageLimit(3);
                vp_data_detail.setCurrentItem(3);
                break;
        }
    }

    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The top pager's position indexes datatabs, and Otto delivers the event to each
            // registered detail page.
            Datatabs datatabs = DataFragment.this.datatabs.get(position);
            EventBus.INSTANCE.post(new TabChangeEvent(datatabs.getTablecode(), datatabs.getSeason_id(),datatabs.getIscup())) ;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


}
