/*
 * One type serves two shapes of standings: a league row filled through rank, team, match counts,
 * goals and points, or a cup block whose title and rankinglist are set instead. The two nest,
 * since a block's group entries hold lists of this type again.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A team's standing row; for a cup, a block with a title and its entries in rankinglist.
 */
public class IntegralRanking implements Serializable {

    /**
     * Every count here is an int, so a value missing from the data reads as 0, not as absent.
     */
    public int rank;
    public String logo;
    public String team_name;
    public int match_total;
    public int match_win;
    public int match_draw;
    public int match_lost;
    public int goals_scored;
    public int goals_allowed;
    public int points;
    public int style;
    public String title;
    /**
     * Shares its name with IntegralCupRanking.rankinglist but holds the other type, so a cup reads
     * from block to entries here, then to a group's team rows there.
     */
    public List<IntegralCupRanking> rankinglist;

    public int getRank() {
        return rank;
    }

    public String getLogo() {
        return logo;
    }

    public String getTeam_name() {
        return team_name;
    }

    public int getMatch_total() {
        return match_total;
    }

    public int getMatch_win() {
        return match_win;
    }

    public int getMatch_draw() {
        return match_draw;
    }

    public int getMatch_lost() {
        return match_lost;
    }

    public int getGoals_scored() {
        return goals_scored;
    }

    public int getGoals_allowed() {
        return goals_allowed;
    }

    public int getPoints() {
        return points;
    }

    public int getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public List<IntegralCupRanking> getRankinglist() {
        return rankinglist;
    }
}
