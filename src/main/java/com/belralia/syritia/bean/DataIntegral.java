package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Standings of a season: team rows for a league, blocks for a cup.
 */
public class DataIntegral implements Serializable {

    public IntegralData data;

    public IntegralData getData() {
        return data;
    }

    public class IntegralData implements Serializable {

        public List<IntegralRanking> rankinglist;

        public List<IntegralRanking> getRankinglist() {
            return rankinglist;
        }
    }
}
