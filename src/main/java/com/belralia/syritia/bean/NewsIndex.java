/*
 * Carries a tab's news as bare Integer ids under data; the non-static inner class serializes
 * together with its NewsIndex.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Ids of a tab's news, newest first.
 */
public class NewsIndex implements Serializable {

    public NewsIndexData data;

    public NewsIndexData getData() {
        return data;
    }

    public class NewsIndexData implements Serializable {

        public List<Integer> news;

        public List<Integer> getNews() {
            return news;
        }
    }
}
