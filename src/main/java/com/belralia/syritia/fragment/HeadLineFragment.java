/*
 * Shows a news list for one tab code and keeps it in step with HeadlinePresenter, which calls back
 * into showNews and refreshNews. The presenter loads 20 items for tab "1001" in onCreate, a
 * pull-down asks for 10 more for the current tab, and a push-up calls the presenter's refreshNews.
 * A left-menu MenuClickEvent, received over the Otto bus, switches the tab code used by all later
 * requests. Tapping an item records its id in a comma-joined string in shared storage, then opens
 * an image or text detail screen with the ids of the whole list.
 */
package com.belralia.syritia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.activity.ImageDetailActivity;
import com.belralia.syritia.activity.NewsDetailActivity;
import com.belralia.syritia.adapter.NewsListAdapter;
import com.belralia.syritia.bean.News;
import com.belralia.syritia.customview.SuperSwipeRefreshLayout;
import com.belralia.syritia.event.MenuClickEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.listener.OnItemClickListener;
import com.belralia.syritia.presenter.HeadlinePresenter;
import com.belralia.syritia.util.SharedUtil;
import com.belralia.syritia.view.HeadlineView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻fragment
 */
public class HeadLineFragment extends Fragment implements HeadlineView, OnItemClickListener {
    Handler handler = new Handler();
    public HeadlinePresenter presenter;
    private RecyclerView rv_news;
    private List<News> newList;
    /**
     * Current tab code, read by every presenter request and replaced by menu events, so pulls and
     * pushes follow the last chosen tab.
     */
    private String defaultTabCode = "1001";
    public SuperSwipeRefreshLayout swipeRefreshLayout;
    public NewsListAdapter newsListAdapter;
    /**
     * Key under which SharedUtil keeps the comma-joined ids of opened news.
     */
    private static final String NEWS_IDS_CACHE = "NEWS_IDS_CACHE";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so menu events arrive for the fragment's
        // whole life, even while no view exists.
        EventBus.INSTANCE.register(this);
        presenter = new HeadlinePresenter(this);
        presenter.loadData(20, defaultTabCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_headline, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rv_news = (RecyclerView) view.findViewById(R.id.rv_news);
        rv_news.setLayoutManager(new LinearLayoutManager(getActivity()));
        // One adapter per created view; it is attached to the RecyclerView only in showNews, and
        // refreshNews just swaps its data.
        newsListAdapter = new NewsListAdapter(getActivity());
        newsListAdapter.setOnItemClickListener(this);
        swipeRefreshLayout = (SuperSwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setFooterView(createFooterView());
        swipeRefreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, without waiting for the presenter's answer.
                presenter.loadData(10, defaultTabCode);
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
                // The load-more footer stays visible until the presenter calls refreshNews, which
                // clears it with setLoadMore(false).
                presenter.refreshNews(defaultTabCode);
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {

            }
        });
    }

    /**
     * 左侧菜单点击事件
     *
     * @param menuClickEvent
     */
    @Subscribe
    public void refreshData(MenuClickEvent menuClickEvent) {
        // The tab code is stored before the thread starts, so a pull made during the 200 ms wait
        // already uses the new tab; an interrupt skips the request.
        defaultTabCode = menuClickEvent.tabCode;
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(200);
                    presenter.refreshNews(defaultTabCode);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void showNews(List<News> newList) {
        // The list is kept because onItemClick indexes into it by adapter position.
        this.newList = newList;
        newsListAdapter.setDataList(newList);
        rv_news.setAdapter(newsListAdapter);
    }

    @Override
    public void refreshNews(List<News> newList) {
        this.newList = newList;
        newsListAdapter.setDataList(newList);
        // Ends the load-more state begun by a push-up.
        swipeRefreshLayout.setLoadMore(false);
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_footer, null);
        TextView textView = (TextView) footerView.findViewById(R.id.footer_text_view);
        textView.setText("上拉加载更多...");
        return footerView;
    }

    /**
     * Builds a pull header with the down arrow shown and the progress bar hidden.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_head, null);
        ProgressBar progressBar = (ProgressBar) headerView.findViewById(R.id.pb_view);
        TextView textView = (TextView) headerView.findViewById(R.id.text_view);
        textView.setText("下拉刷新");
        ImageView imageView = (ImageView) headerView.findViewById(R.id.image_view);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.mipmap.down_arrow);
        progressBar.setVisibility(View.GONE);
        return headerView;
    }

    @Override
    public void onItemClick(View view, int position) {
        // An empty string means nothing has been opened yet.
        String ids_cache = SharedUtil.getString(getActivity(), NEWS_IDS_CACHE, "");
        ArrayList<String> newsIds = new ArrayList<>();
        News news = newList.get(position);
        // Every id of the current list, in display order, goes to the detail screen together with
        // the tapped position.
        for (News ne : newList) {
            newsIds.add(ne.getNewsid() + "");
        }
        String readNewsId = news.getNewsid() + "";
        // The first id is stored alone, later ones are joined with commas: opening 42 then 57
        // stores "42,57"; an id opened twice is appended twice.
        if (TextUtils.isEmpty(ids_cache)) {
            ids_cache = readNewsId;
            SharedUtil.putString(getActivity(), NEWS_IDS_CACHE, ids_cache);
        } else {
            ids_cache = ids_cache + "," + readNewsId;
            SharedUtil.putString(getActivity(), NEWS_IDS_CACHE, ids_cache);
        }
        Intent intent;
        // Only the news type "images" opens ImageDetailActivity; every other type opens
        // NewsDetailActivity.
        if(news.getNewstype().equals("images")){
            intent = new Intent(getActivity(),ImageDetailActivity.class);
        }else {
            intent = new Intent(getActivity(), NewsDetailActivity.class);
        }
        intent.putExtra("news",news);
        intent.putExtra("position",position);
        intent.putStringArrayListExtra("newsIds",newsIds);
        // Redraws the rows before leaving the screen.
        newsListAdapter.notifyDataSetChanged();
        startActivity(intent);
        //左滑动左滑出效果
        getActivity().overridePendingTransition(R.anim.base_slide_right_in,R.anim.base_slide_remain);
    }
}
