package com.belralia.syritia.bean;

import java.io.Serializable;

/**
 * Detail answer of one news item: the page to show and its pictures.
 */
public class NewsUrl implements Serializable {

    public NewsUrlData data;

    public NewsUrlData getData() {
        return data;
    }

    public class NewsUrlData implements Serializable {

        public String url;
        public NewsUrlDetail news;

        public String getUrl() {
            return url;
        }

        public NewsUrlDetail getNews() {
            return news;
        }
    }
}
