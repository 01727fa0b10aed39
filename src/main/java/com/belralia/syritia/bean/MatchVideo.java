/*
 * Serializable record of one match with video: team names and logos, the score, status, date,
 * time, round and match type, plus the video source, links and a playdirect value. It has no
 * logic, and every accessor just reads or writes a public field, so callers can use either. Its
 * score fields match ScheduleRound's, but here the team names are home and away rather than team1
 * and team2.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;

public class MatchVideo implements Serializable {
    public String id;
    public String time;
    /**
     * An int that defaults to 0 when it isn't set. Nothing in this class interprets it.
     */
    public int status;
    public String home;
    public String awaylogo;
    public String homelogo;
    /**
     * The ints default to 0, so a match whose score was never set reads as 0 to 0.
     */
    public int homepoint;
    public int awaypoint;
    public String away;
    public String matchtype;
    public String showname;
    /**
     * The source, playlink and vediolink fields are all plain strings. Nothing here checks or
     * links them.
     */
    public String vediosource;
    public String playlink;
    public String  vediolink;
    /**
     * Stored as an int rather than a boolean, and no accessor turns it into a flag.
     */
    public int  playdirect;
    /**
     * A String here, while ScheduleRound keeps its round position as the int round_order.
     */
    public String round;
    public String date;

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

    public String getAway() {
        return away;
    }
    public void setAway(String away) {
        this.away = away;
    }
    public String getPlaylink() {
        return playlink;
    }
    public void setPlaylink(String playlink) {
        this.playlink = playlink;
    }
    public String getVediosource() {
        return vediosource;
    }

    public void setVediosource(String vediosource) {
        this.vediosource = vediosource;
    }

    public int getAwaypoint() {
        return awaypoint;
    }

    public void setAwaypoint(int awaypoint) {
        this.awaypoint = awaypoint;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getShowname() {
        return showname;
    }

    public void setShowname(String showname) {
        this.showname = showname;
    }

    public String getRound() {
        return round;
    }
    public void setRound(String round) {
        this.round = round;
    }

    public String getMatchtype() {
        return matchtype;
    }

    public void setMatchtype(String matchtype) {
        this.matchtype = matchtype;
    }

    public int getPlaydirect() {
        return playdirect;
    }

    public void setPlaydirect(int playdirect) {
        this.playdirect = playdirect;
    }

    public String getVediolink() {
        return vediolink;
    }

    public void setVediolink(String vediolink) {
        this.vediolink = vediolink;
    }

    public String getHomelogo() {
        return homelogo;
    }

    public void setHomelogo(String homelogo) {
        this.homelogo = homelogo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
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
