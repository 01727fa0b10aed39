/*
 * Both entry kinds share these public fields, and each getter returns its field unchanged. Nesting
 * alternates types: a cup block in IntegralRanking lists these entries, and a group entry's
 * rankinglist holds IntegralRanking team rows again.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An entry of a cup block: a knockout match (rankinglist null) or a group with its table.
 */
public class IntegralCupRanking implements Serializable {

    public String title;
    public List<IntegralRanking> rankinglist;
    public String homelogo;
    public String awaylogo;
    public String date;
    public String time;
    public String team1;
    public String team2;
    /**
     * Scores are ints, so a score missing from the data reads as 0 rather than as absent.
     */
    public int homepoint;
    public int awaypoint;

    public String getTitle() {
        return title;
    }

    public List<IntegralRanking> getRankinglist() {
        return rankinglist;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public String getAwaylogo() {
        return awaylogo;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getTeam1() {
        return team1;
    }

    public String getTeam2() {
        return team2;
    }

    public int getHomepoint() {
        return homepoint;
    }

    public int getAwaypoint() {
        return awaypoint;
    }
}
