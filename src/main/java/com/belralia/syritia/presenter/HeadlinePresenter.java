/*
 * Loads headline news in two chained requests. The first fetches an index of news ids for a tab
 * code, and the second fetches the articles for those ids joined by commas. refreshNews sends
 * every id and delivers the result through view.refreshNews. loadData caps how many ids are sent
 * and delivers through view.showNews. Failures at either step are swallowed, so the view gets no
 * callback.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.NewsIndex;
import com.belralia.syritia.bean.NewsList;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.HeadLineModle;
import com.belralia.syritia.view.HeadlineView;

import java.util.List;

public class HeadlinePresenter {

    private HeadlineView view;
    private HeadLineModle modle;

    public HeadlinePresenter(HeadlineView view) {
        this.view = view;
        modle = new HeadLineModle();
    }

    /**
     * Uses the ids from the first response to build the query for the second request, and passes
     * the same tabCode to both.
     */
    public void refreshNews(final String tabCode) {
        modle.loadData(tabCode, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                // The model is expected to hand back a NewsIndex here. Any other type would throw
                // a ClassCastException inside the callback.
                NewsIndex newsIndex = (NewsIndex) t;
                List<Integer> news = newsIndex.getData().getNews();
                // Each id gets a leading comma, e.g. [12, 34] builds ",12,34", which becomes
                // "12,34". No ids ask for an empty list.
                StringBuilder builder = new StringBuilder();
                for (Integer newcode : news) {
                    builder.append(",");
                    builder.append(newcode);
                }
                // drop the leading comma
                if (builder.length() > 0) {
                    builder.deleteCharAt(0);
                }
                // The second request starts only after the first has succeeded, so the order of
                // the two requests is fixed.
                modle.loadNews(tabCode, builder, new LoadListener() {

                    @Override
                    public <T> void loadSucceed(T t) {

                        NewsList newsList = (NewsList) t;
                        view.refreshNews(newsList.getData().getNews());
                    }

                    // An empty handler means a failed article load leaves the view showing
                    // whatever it had before.
                    @Override
                    public void loadError() {
                    }
                });
            }

            // If the id index fails, no article request is made at all.
            @Override
            public void loadError() {
            }
        });
    }

    /**
     * Sends at most the first count ids and delivers through view.showNews. For example, with 10
     * ids and count 3, only the first three go out.
     */
    public void loadData(final int count, final String defaultCode) {
        modle.loadData(defaultCode, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {

                NewsIndex newsIndex = (NewsIndex) t;

                List<Integer> news = newsIndex.getData().getNews();

                StringBuilder builder = new StringBuilder();
                // With 3 ids and a count of 5, the else branch sends all three. With a count of 0
                // and some ids present, the first loop runs zero times and an empty builder is
                // sent.
                if (news.size() > count) {
                    for (int x = 0; x < count; x++) {
                        builder.append(",");
                        builder.append(news.get(x));
                    }
                } else {
                    for (Integer newcode : news) {
                        builder.append(",");
                        builder.append(newcode);
                    }
                }
                // drop the leading comma
                if (builder.length() > 0) {
                    builder.deleteCharAt(0);
                }
                // Uses defaultCode for the article request, just as for the index request.
                modle.loadNews(defaultCode, builder, new LoadListener() {

                    @Override
                    public <T> void loadSucceed(T t) {

                        NewsList newsList = (NewsList) t;
                        view.showNews(newsList.getData().getNews());
                    }

                    @Override
                    public void loadError() {
                    }
                });
            }

            @Override
            public void loadError() {
            }
        });


    }
}
