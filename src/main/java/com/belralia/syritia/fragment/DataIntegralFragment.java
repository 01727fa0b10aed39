/*
 * Shows the integral ranking for a season, switching between two list adapters by the cup flag.
 * The first load happens in lazyLoad, once the view is built and the page is visible, using the
 * season and flag from the arguments. Each TabChangeEvent from the Otto bus reloads with the
 * event's values. isCup is stored before every load so that showIntegral and refreshIntegral,
 * called back by the presenter, pick the matching adapter.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belralia.syritia.R;
import com.belralia.syritia.adapter.CupIntegralAdapter;
import com.belralia.syritia.adapter.IntegralAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.IntegralRanking;
import com.belralia.syritia.event.TabChangeEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.event.bus.RxBus;
import com.belralia.syritia.presenter.IntegralPresenter;
import com.belralia.syritia.util.MyLinearLayoutManager;
import com.belralia.syritia.view.IntegralView;
import com.squareup.otto.Subscribe;

import java.util.List;

import rx.functions.Action1;

public class DataIntegralFragment extends BaseFragment implements IntegralView {

    private boolean isInitView;
    private boolean isFirstInit;
    public RecyclerView rv_integral;
    public IntegralAdapter integralAdapter;
    public CupIntegralAdapter cupIntegralAdapter;
    public IntegralPresenter presenter;
    public SpinKitView skv_loading;
    /**
     * Cup flag for the data being loaded: 0 uses integralAdapter, 1 uses cupIntegralAdapter, and
     * any other value leaves the list's adapter as it was.
     */
    private int isCup = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.INSTANCE.register(this) ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_integral;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this) ;
    }

    /**
     * Relies on the presenter created in initView; being registered from onCreate, the page gets
     * an event for every top tab selected while it lives.
     */
    @Subscribe
    public void TabChangeEvent(TabChangeEvent tabChangeEvent) {
        isCup = tabChangeEvent.iscup ;
        presenter.loadData(tabChangeEvent.season_id,tabChangeEvent.iscup,true);
    }

    private void initEvent() {
        RxBus.getDefault().toObserverable(TabChangeEvent.class)
                .subscribe(new Action1<TabChangeEvent>() {
                    @Override
                    public void call(TabChangeEvent tabChangeEvent) {
                        isCup = tabChangeEvent.iscup ;
                        presenter.loadData(tabChangeEvent.season_id, tabChangeEvent.iscup,true);
                    }
                });
    }

    @Override
    protected void lazyLoad() {
        // isInitView guarantees that the presenter and views exist, and isFirstInit stops a second
        // initial load when visibility toggles again.
        if (isVisible && isInitView && !isFirstInit) {
            Bundle arguments = getArguments();
            if (null != arguments) {
                String season_id = arguments.getString("season_id");
                // getInt returns 0 when the key is absent, which selects integralAdapter.
                isCup = arguments.getInt("iscup");
                presenter.loadData(season_id, isCup,false);
                isFirstInit = true;
            }
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created first because lazyLoad, at the end of initView, may call it.
        presenter = new IntegralPresenter(this);
        rv_integral = (RecyclerView) view.findViewById(R.id.rv_integral);
        rv_integral.setLayoutManager(new MyLinearLayoutManager(mActivity));
        skv_loading = (SpinKitView) view.findViewById(R.id.skv_loading);
        integralAdapter = new IntegralAdapter(mActivity);
        cupIntegralAdapter = new CupIntegralAdapter(mActivity) ;
        isInitView = true;
        lazyLoad() ;
    }

    @Override
    public void showIntegral(List<IntegralRanking> rankinglist) {
        if (isCup == 0 ) {
            integralAdapter.setData(rankinglist);
            rv_integral.setAdapter(integralAdapter);
        } else if (isCup == 1){
            cupIntegralAdapter.setData(rankinglist) ;
            rv_integral.setAdapter(cupIntegralAdapter);
        }
    }

    @Override
    public void refreshIntegral(List<IntegralRanking> rankinglist) {
        // The adapter is attached again here because a tab change can switch between the two
        // adapters.
        if (isCup == 0) {
            integralAdapter.setData(rankinglist);
            rv_integral.setAdapter(integralAdapter);
        } else if (isCup == 1){
            cupIntegralAdapter.setData(rankinglist) ;
            rv_integral.setAdapter(cupIntegralAdapter);
        }
    }

    @Override
    public void showLoading() {
        skv_loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        skv_loading.setVisibility(View.GONE);
    }
}
