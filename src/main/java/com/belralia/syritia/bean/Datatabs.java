/*
 * Serializable description of one data tab: a cup flag, a season id, a table code and name, and
 * its seasons. TabCode's inner data lists these under datatabs. Unlike Normaltabs it has season_id
 * and has no icon or selection flag.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

public class Datatabs implements Serializable{
    /**
     * Kept as an int. Nothing in this class reads its values.
     */
    public int iscup;
    public String season_id;
    public String tablecode;
    public String tableName;
    public List<Season> seasonlist;

    public int getIscup() {
        return iscup;
    }

    public void setIscup(int iscup) {
        this.iscup = iscup;
    }



    public String getSeason_id() {
        return season_id;
    }

    public void setSeason_id(String season_id) {
        this.season_id = season_id;
    }

    public String getTablecode() {
        return tablecode;
    }

    public void setTablecode(String tablecode) {
        this.tablecode = tablecode;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public List<Season> getSeasonlist() {
        return seasonlist;
    }

    public void setSeasonlist(List<Season> seasonlist) {
        this.seasonlist = seasonlist;
    }
}
