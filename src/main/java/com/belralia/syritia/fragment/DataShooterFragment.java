/*
 * Shows the top-scorer ranking for a season in a list. The season from the arguments is loaded as
 * soon as the view is built, with a false flag. Each TabChangeEvent posted on the Otto bus reloads
 * with the event's season and a true flag. Results come back through showData, which attaches the
 * adapter, or through refreshData, which only replaces its data.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belralia.syritia.R;
import com.belralia.syritia.adapter.ShooterAdapter;
import com.belralia.syritia.base.BaseFragment;
import com.belralia.syritia.bean.PlayerData;
import com.belralia.syritia.event.TabChangeEvent;
import com.belralia.syritia.event.bus.EventBus;
import com.belralia.syritia.presenter.ShooterAssistPresenter;
import com.belralia.syritia.view.ShooterAssistView;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Top scorers page. It follows the same flow as DataAssistFragment but asks for TYPE_SHOOTER
 * where that one asks for TYPE_ASSIST.
 */
public class DataShooterFragment extends BaseFragment implements ShooterAssistView {

    public RecyclerView rv_shooter;
    public ShooterAdapter shooterAdapter;
    public ShooterAssistPresenter presenter;
    private boolean isInitView;
    private boolean isFirstInit;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.INSTANCE.register(this) ;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.INSTANCE.unregister(this) ;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        rv_shooter = (RecyclerView) view.findViewById(R.id.rv_shooter);
        rv_shooter.setLayoutManager(new LinearLayoutManager(mActivity));
        shooterAdapter = new ShooterAdapter(mActivity);
        // Created before initData so that the immediate load has a presenter.
        presenter = new ShooterAssistPresenter(this);
        isInitView = true;
        initData() ;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shooter ;
    }

    @Override
    protected void lazyLoad() {

    }

    private void initData() {
        Bundle arguments = getArguments();
        if (null != arguments) {
            String season_id = arguments.getString("season_id");
            presenter.loadData(season_id, ShooterAssistPresenter.TYPE_SHOOTER, false);
            isFirstInit = true;
        }
    }

    /**
     * Relies on the presenter from initView; registration in onCreate makes the page receive
     * events for as long as it lives.
     */
    @Subscribe
    public void TabChangeEvent(TabChangeEvent tabChangeEvent) {
        presenter.loadData(tabChangeEvent.season_id, ShooterAssistPresenter.TYPE_SHOOTER, true);
    }

    @Override
    public void showData(List<PlayerData> ranklist) {
        shooterAdapter.setData(ranklist);
        // Until this first result the list has no adapter and shows nothing.
        rv_shooter.setAdapter(shooterAdapter);
    }

    @Override
    public void refreshData(List<PlayerData> ranklist) {
        // showData has already attached the adapter, so a data swap is enough.
        shooterAdapter.setData(ranklist);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
