/*
 * Loads match video lists and play sources for the view. The three loadData overloads differ only
 * in the model query they make: by tab code alone, by tab code and a date string, or by tab code
 * and a number of days. All three deliver the same way: on a first load through showMatchs, and
 * when isRefresh is true through refreshMatchs. Errors in every request are ignored, so the view
 * gets no callback on failure.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.MatchList;
import com.belralia.syritia.bean.PPTVSource;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.MatchModle;
import com.belralia.syritia.view.MatchView;

public class MatchPresenter {
    private MatchView view;
    private MatchModle modle;

    public MatchPresenter(MatchView view) {
        this.view = view;
        modle = new MatchModle();
    }

    /**
     * Queries by tab code only and passes the list from getVedio on to the view.
     */
    public void loadData(String tabCode, final boolean isRefresh) {

        modle.loadData(tabCode, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                MatchList matchList = (MatchList) t;
                if (!isRefresh) {
                    view.showMatchs(matchList.getData().getVedio());
                } else {
                    view.refreshMatchs(matchList.getData().getVedio());
                }
            }

            // An empty handler means a failed load leaves the current list unchanged, with no
            // error shown.
            @Override
            public void loadError() {

            }
        });
    }

    /**
     * Passes matchdate to the model exactly as given, without parsing or checking it here.
     */
    public void loadData(String tabCode, String matchdate, final boolean isRefresh) {

        modle.loadData(tabCode, matchdate, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                MatchList matchList = (MatchList) t;
                if (!isRefresh) {
                    view.showMatchs(matchList.getData().getVedio());
                } else {
                    view.refreshMatchs(matchList.getData().getVedio());
                }
            }

            @Override
            public void loadError() {

            }
        });
    }

    /**
     * Passes days to the model as an int.
     */
    public void loadData(final String tabCode, final int days, final boolean isRefresh) {

        modle.loadData(tabCode, days, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                MatchList matchList = (MatchList) t;
                if (!isRefresh) {
                    view.showMatchs(matchList.getData().getVedio());
                } else {
                    view.refreshMatchs(matchList.getData().getVedio());
                }
            }

            @Override
            public void loadError() {

            }
        });
    }

    /**
     * Fetches the play source for a URL and hands the whole PPTVSource object to view.playPPTV.
     */
    public void loadPPTVSource(String url) {
        modle.loadPPTVSource(url, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                PPTVSource pptvSource = (PPTVSource) t;
                view.playPPTV(pptvSource);
            }

            @Override
            public void loadError() {

            }
        });
    }
}
