/*
 * Serializable record of one match in a schedule round. ScheduleAdapter reads team1 and team2 as
 * the home and away names, the two logos for Glide, shortened date and time strings, and status to
 * choose between "vs" and the score. The round_order, gameweek and next_round_title fields are not
 * read by the adapters in this document. The accessors only read and write the public fields.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;

public class ScheduleRound implements Serializable{

    public String team1;
    public String team2;
    /**
     * ScheduleAdapter cuts the first five characters off the date and keeps the first five of
     * time, so both must be at least five characters long.
     */
    public String date;
    public int round_order;
    public int gameweek;
    public String homelogo;
    public String time;
    public String next_round_title;
    /**
     * The scores default to 0. They are shown only when status is not 0.
     */
    public int awaypoint;
    public String awaylogo;
    public int homepoint;
    /**
     * 0 makes ScheduleAdapter show "vs", and any other value shows homepoint:awaypoint. It
     * defaults to 0, so an unset round shows "vs".
     */
    public int status;

    public String getAwaylogo() {
        return awaylogo;
    }

    public void setAwaylogo(String awaylogo) {
        this.awaylogo = awaylogo;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public int getRound_order() {
        return round_order;
    }

    public void setRound_order(int round_order) {
        this.round_order = round_order;
    }

    public int getGameweek() {
        return gameweek;
    }

    public void setGameweek(int gameweek) {
        this.gameweek = gameweek;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public void setHomelogo(String homelogo) {
        this.homelogo = homelogo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNext_round_title() {
        return next_round_title;
    }

    public void setNext_round_title(String next_round_title) {
        this.next_round_title = next_round_title;
    }

    public int getAwaypoint() {
        return awaypoint;
    }

    public void setAwaypoint(int awaypoint) {
        this.awaypoint = awaypoint;
    }

    public int getHomepoint() {
        return homepoint;
    }

    public void setHomepoint(int homepoint) {
        this.homepoint = homepoint;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
