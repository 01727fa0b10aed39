/*
 * Shows match videos for one tab code, built on BaseFragment, which supplies the layout through
 * getLayoutId and calls initView. MatchPresenter loads tab "101" in onCreate and answers with
 * showMatchs, which builds a fresh adapter and scrolls to a chosen row, or with refreshMatchs,
 * which swaps the data or hides the list when it is empty. Pull-down, push-up, left-menu events
 * and calendar events all go to loadData overloads with the current tab. A tap picks a link by
 * match status and either opens MatchVideoActivity or asks the presenter for a PPTV source, which
 * comes back through playPPTV.
 */
package com.belralia.syritia.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.activity.MatchVideoActivity;
import com.belralia.syritia.adapter.MatchListAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.MatchVideo;
import com.belralia.syritia.bean.PPTVSource;
import com.belralia.syritia.customview.SuperSwipeRefreshLayout;
import com.belralia.syritia.event.CalendarClickEvent;
import com.belralia.syritia.event.MenuClickMatchEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.listener.OnItemClickListener;
import com.belralia.syritia.presenter.MatchPresenter;
import com.belralia.syritia.view.MatchView;
import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 视频列表
 */
public class MatchFragment extends BaseFragment implements MatchView, OnItemClickListener {

    Handler handler = new Handler();
    private RecyclerView rv_match;
    private List<MatchVideo> matchVideoList;
    private String defaultTabCode = "101";
    public SuperSwipeRefreshLayout swipeRefreshLayout;
    public MatchListAdapter adapter;
    /**
     * Count sent with each load-more request: it starts at 3 and only the push-up listener changes
     * it, giving 8, 13, 18 and so on, and it keeps growing across tab changes.
     */
    private int index = 3;
    public LinearLayoutManager layoutManager;
    public MatchPresenter presenter;
    public RelativeLayout rel_hint;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.INSTANCE.register(this);
        presenter = new MatchPresenter(this);
        // The boolean is false here and for menu events, and true for pull, push and calendar
        // requests.
        presenter.loadData(defaultTabCode,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        rel_hint = (RelativeLayout) rootView.findViewById(R.id.rel_hint);
        rv_match = (RecyclerView) rootView.findViewById(R.id.rv_match);
        layoutManager = new LinearLayoutManager(getActivity());
        rv_match.setLayoutManager(layoutManager);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadData(defaultTabCode,true);
                // The spinner is hidden at once, whatever the load does.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
        //上拉加载
        swipeRefreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Grows before the request, so the first push-up asks with 8.
                index = index + 5;
                presenter.loadData(defaultTabCode,index,true);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match;
    }

    /**
     * Left empty because the first load already starts in onCreate.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public void showMatchs(List<MatchVideo> matchVideoList) {
        // Local index, separate from the load-more field, worked out before the list is stored.
        int index = getIndex(matchVideoList);
        this.matchVideoList = matchVideoList;
        // A new adapter replaces the old one on every full load, and refreshMatchs later updates
        // this latest one.
        adapter = new MatchListAdapter(mActivity);
        adapter.setOnItemClickListener(this);
        adapter.setDataList(matchVideoList);
        rv_match.setAdapter(adapter);
        if(index != -1){
            layoutManager.scrollToPosition(index);
        }
    }

    /**
     * Picks the row to scroll to: the first match dated today by the device clock ends the search;
     * until then each status-0 row overwrites the result. For statuses 0, 0, 2 with no date today
     * it gives 1, and for an empty list or no match it gives -1, which skips scrolling.
     */
    private int getIndex(List<MatchVideo> matchVideoList) {
        int index = -1;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(new Date());
        for (int x = 0 ; x < matchVideoList.size() ; x++){
            MatchVideo matchVideo = matchVideoList.get(x);
            if(format.equals(matchVideo.getDate())){
                index = x;
                break;
            }else {
                int status = matchVideo.getStatus();
                if(status == 0){
                    index = x;
                }
            }
        }
        return index;
    }

    @Override
    public void refreshMatchs(List<MatchVideo> matchVideoList) {
        // A null list changes nothing; an empty one hides the whole refresh layout, and a later
        // non-empty one shows it again.
        if(matchVideoList != null ){
            if(matchVideoList.size() == 0){
                swipeRefreshLayout.setVisibility(View.GONE);
            }else {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                this.matchVideoList = matchVideoList;
                adapter.setDataList(matchVideoList);
                swipeRefreshLayout.setLoadMore(false);
            }
        }
    }

    @Override
    public void playPPTV(PPTVSource pptvSource) {
        Intent it = new Intent();
        it.setAction(Intent.ACTION_VIEW);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("oneshot", 0);
        it.putExtra("configchange", 0);
        Uri uri = Uri.parse(pptvSource.data.getFt1_720());
        it.setDataAndType(uri, "video/*");
        startActivity(it);
    }

    /**
     * 左侧菜单点击事件
     * @param menuClickEvent
     */
    @Subscribe
    public void refreshData(MenuClickMatchEvent menuClickEvent) {
        // The tab code is set at once and the reload runs after a 1000 ms pause on a new thread;
        // an interrupt skips it.
        defaultTabCode = menuClickEvent.tabCode;
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    presenter.loadData(defaultTabCode,false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Subscribe
    public void calendarRefreshData(CalendarClickEvent calendarClickEvent) {
        // Reloads the current tab for the date carried by the calendar event.
        presenter.loadData(defaultTabCode,calendarClickEvent.date,true);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), MatchVideoActivity.class);
        MatchVideo matchVideo = matchVideoList.get(position);
        // Status 2 uses the playlink and status 1 the vediolink, and each needs a non-empty link;
        // a playlink containing "vediosource=pptv" goes to the presenter instead of opening a
        // screen. Any other status or an empty link does nothing.
        int status = matchVideo.getStatus();
        if(status == 2 && !TextUtils.isEmpty(matchVideo.getPlaylink())){
            if(matchVideo.getPlaylink().contains("vediosource=pptv")){
                presenter.loadPPTVSource(matchVideo.getPlaylink());
                return;
            }else {
                intent.putExtra("vedioUrl",matchVideo.getPlaylink());
                System.out.println(matchVideo.getPlaylink());
            }
        }else if(status == 1 && !TextUtils.isEmpty(matchVideo.getVediolink())){
            intent.putExtra("vedioUrl",matchVideo.getVediolink());
        }else{
            return;
        }
        startActivity(intent);
        //左滑动左滑出效果
        getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
    }

    /**
     * Footer shown under the list during a push-up.
     */
    private View createFooterView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        TextView textView = (TextView) footerView.findViewById(R.id.footer_text_view);
        textView.setText("上拉加载更多...");
        return footerView;
    }
}
