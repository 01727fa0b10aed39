/*
 * Shows one round of a season's schedule with previous and next buttons. initView loads the round
 * from currentIndex (0 at first) for the season in the arguments. showData then adopts the round
 * and total reported by the data, sets the arrows and attaches the adapter. Arrow clicks move
 * currentIndex within 1 to totalRound and ask the presenter to refresh, which answers through
 * refreshData. A TabChangeEvent reloads the new season through the first-load path.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.adapter.ScheduleAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.DataSchedule;
import com.belralia.syritia.event.TabChangeEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.presenter.SchedulePresenter;
import com.belralia.syritia.view.ScheduleView;
import com.squareup.otto.Subscribe;

public class DataScheduleFragment extends BaseFragment implements ScheduleView,View.OnClickListener {
    public RecyclerView rv_schedule;
    public ScheduleAdapter adapter;
    public SchedulePresenter presenter;
    private boolean isInitView;
    private boolean isFirstInit;
    public LinearLayout mLl_last_round;
    public ImageView mIv_last_arrow;
    public TextView mTv_round;
    public LinearLayout mLl_next_round;
    public ImageView mIv_next_arrow;
    /**
     * Round shown; it is 0 until the first result sets it from getNowRound.
     */
    private int currentIndex = 0;
    private int totalRound;
    public String season_id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.INSTANCE.register(this) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_schedule ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this) ;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mLl_last_round = (LinearLayout) view.findViewById(R.id.ll_last_round);
        mLl_last_round.setOnClickListener(this);
        mIv_last_arrow = (ImageView) view.findViewById(R.id.iv_last_arrow);
        mTv_round = (TextView) view.findViewById(R.id.tv_round);
        mLl_next_round = (LinearLayout) view.findViewById(R.id.ll_next_round);
        mLl_next_round.setOnClickListener(this);
        mIv_next_arrow = (ImageView) view.findViewById(R.id.iv_next_arrow);
        rv_schedule = (RecyclerView) view.findViewById(R.id.rv_schedule);
        rv_schedule.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created before initData, which uses it at once.
        presenter = new SchedulePresenter(this);
        isInitView = true;
        adapter = new ScheduleAdapter(mActivity);
        initData() ;
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            season_id = arguments.getString("season_id");
            presenter.loadData(season_id, currentIndex, false);
            isFirstInit = true;
        }
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Passes false as initData does, and keeps currentIndex from the previous season as the
     * requested round.
     */
    @Subscribe
    public void TabChangeEvent(TabChangeEvent tabChangeEvent) {
        season_id = tabChangeEvent.season_id;
        presenter.loadData(season_id, currentIndex,false);
        System.out.println("shoudaol----------"+season_id);
    }

    @Override
    public void showData(DataSchedule.ScheduleData scheduleData) {
        currentIndex = scheduleData.getNowRound();
        String title = scheduleData.getTitle();
        if (title.contains("常规赛")) {
            //去除 常规赛
            title = title.replace("常规赛", "");
        }
        mTv_round.setText(title);
        totalRound = scheduleData.getTotalRound();
        // The arrows hide at the ends: with nowRound 1 and totalRound 30, the back arrow is hidden
        // and the forward one is shown.
        mIv_last_arrow.setVisibility(currentIndex==1?View.INVISIBLE:View.VISIBLE);
        mIv_next_arrow.setVisibility(currentIndex==totalRound?View.INVISIBLE:View.VISIBLE);

        adapter.setData(scheduleData);
        rv_schedule.setAdapter(adapter);

        // A current round beyond the total is clamped and fetched again: nowRound 31 with
        // totalRound 30 requests round 30.
        if (currentIndex> scheduleData.totalRound) {
            currentIndex = totalRound;
            presenter.refreshData(season_id, currentIndex);
        }
    }

    @Override
    public void refreshData(DataSchedule.ScheduleData scheduleData) {
        // Uses currentIndex before it is overwritten below; onClick has already set it to the
        // requested round, so the arrows match that round.
        mIv_last_arrow.setVisibility(currentIndex==1?View.INVISIBLE:View.VISIBLE);
        mIv_next_arrow.setVisibility(currentIndex==totalRound?View.INVISIBLE:View.VISIBLE);


        currentIndex = scheduleData.getNowRound();
        System.out.println(scheduleData.getNowRound() + "-----------");
        System.out.println(scheduleData.getTotalRound() + "-----------");
        String title = scheduleData.getTitle();
        if (title.contains("常规赛")) {
            //去除 常规赛
            title = title.replace("常规赛", "");
        }
        mTv_round.setText(title);
        if (scheduleData != null) {
            // Only the data is swapped, because showData attached the adapter earlier.
            adapter.setData(scheduleData);
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_last_round:
                // From round 1 the step to 0 falls below 1, so the click is ignored.
                int lastIndex = currentIndex - 1;
                if (lastIndex < 1) {
                    return;
                }
                currentIndex = lastIndex;
                presenter.refreshData(season_id, currentIndex);
                break;
            case R.id.ll_next_round:
                int nextIndex = currentIndex + 1;
                // With totalRound 30, a click on round 30 gives 31 and is ignored. totalRound is 0
                // until showData runs, so forward clicks do nothing before then.
                if (nextIndex > totalRound) {
                    return;
                }
                currentIndex = nextIndex;
                presenter.refreshData(season_id,currentIndex);
                break;
        }
    }
}
