/*
 * Wraps News items under data; NewsListData is a non-static inner class, so it serializes along
 * with its NewsList.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The news items asked for by id.
 */
public class NewsList implements Serializable {

    public NewsListData data;

    public NewsListData getData() {
        return data;
    }

    public class NewsListData implements Serializable {

        public List<News> news;

        public List<News> getNews() {
            return news;
        }
    }
}
