/*
 * Shows the assists ranking for a season in a list. initView builds the list, creates the
 * presenter and at once loads the season named in the fragment arguments, which is why lazyLoad
 * stays empty. Later, each TabChangeEvent from the bus reloads with the new season, and the
 * presenter answers through showData or refreshData. Registering in onCreate and unregistering in
 * onDestroy keeps the page receiving tab changes for as long as the fragment exists.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belralia.syritia.R;
import com.belralia.syritia.adapter.AssistAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.PlayerData;
import com.belralia.syritia.event.TabChangeEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.presenter.ShooterAssistPresenter;
import com.belralia.syritia.view.ShooterAssistView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class DataAssistFragment extends BaseFragment implements ShooterAssistView {

    public RecyclerView rv_assist;
    public AssistAdapter assistAdapter;
    private boolean isInitView;
    private boolean isFirstInit;
    public ShooterAssistPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_assist ;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.INSTANCE.register(this) ;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv_assist = (RecyclerView) view.findViewById(R.id.rv_assist);
        rv_assist.setLayoutManager(new LinearLayoutManager(mActivity));
        assistAdapter = new AssistAdapter(mActivity);
        // The presenter must exist before initData, which calls it right away.
        presenter = new ShooterAssistPresenter(this);
        isInitView = true;
        initData() ;
    }

    @Override
    protected void lazyLoad() {
    }

    private void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            String season_id = arguments.getString("season_id");
            // false marks this as the first load, as opposed to true for later tab changes.
            presenter.loadData(season_id, ShooterAssistPresenter.TYPE_ASSIST,false);
            isFirstInit = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this) ;
    }

    @Subscribe
    public void TabChangeEvent(TabChangeEvent event) {
        // Uses the same type as the first load; only the season changes.
        presenter.loadData(event.season_id, ShooterAssistPresenter.TYPE_ASSIST, true);
    }

    @Override
    public void showData(List<PlayerData> ranklist) {
        assistAdapter.setData(ranklist);
        // The adapter is attached only here, so nothing is listed until the first result arrives.
        rv_assist.setAdapter(assistAdapter);
    }

    @Override
    public void refreshData(List<PlayerData> ranklist) {
        // showData has already attached the adapter, so only its data is swapped.
        assistAdapter.setData(ranklist);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
