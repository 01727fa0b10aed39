/*
 * One row of a ranking: rank and count are ints, where count is goals or assists depending on
 * which DataShooterAssist list holds the row.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;

/**
 * A player's place in a scorer or assist ranking.
 */
public class PlayerData implements Serializable {

    public int rank;
    public String name;
    public int count;
    public String team_name;
    public String team_logo;

    public int getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getTeam_name() {
        return team_name;
    }

    public String getTeam_logo() {
        return team_logo;
    }
}
