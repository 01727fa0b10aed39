/*
 * Drives a news detail screen. Both public methods send the same model request for a news id and
 * read different parts of the NewsUrl response. Failures are ignored in both.
 */
package com.belralia.syritia.presenter;

import com.belralia.syritia.bean.NewsUrl;
import com.belralia.syritia.listener.LoadListener;
import com.belralia.syritia.modleimp.NewsDetailsModle;
import com.belralia.syritia.view.NewsDetailView;

public class NewsDetailPresenter {

    private NewsDetailView view;
    private NewsDetailsModle modle;

    public NewsDetailPresenter(NewsDetailView view) {
        this.view = view;
        modle = new NewsDetailsModle();
    }


    public void loadUrl(String newsId) {
        modle.loadUrl(newsId, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                NewsUrl newsUrl = (NewsUrl) t;
                // Only the page URL from the response is used, and it goes to the web view.
                view.showWeb(newsUrl.getData().getUrl());
            }

            @Override
            public void loadError() {
            }
        });
    }

    public void loadImages(String newsId) {
        // Uses the same loadUrl request as the method above, so showing the web page and the
        // images costs two identical requests.
        modle.loadUrl(newsId, new LoadListener() {

            @Override
            public <T> void loadSucceed(T t) {
                NewsUrl newsUrl = (NewsUrl) t;
                // The image URLs come from the nested news object in the same response, not from a
                // separate endpoint.
                view.showImages(newsUrl.getData().getNews().getImgsurl());
            }

            @Override
            public void loadError() {
            }
        });
    }
}
