/*
 * Wraps a tab's matches under data; MatchListData keeps them as MatchVideo items in the field
 * spelled vedio.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Matches of a tab.
 */
public class MatchList implements Serializable {

    public MatchListData data;

    public MatchListData getData() {
        return data;
    }

    public class MatchListData implements Serializable {

        public List<MatchVideo> vedio;

        public List<MatchVideo> getVedio() {
            return vedio;
        }
    }
}
