/*
 * Serializable description of one tab, used for both newstabs and matchtabs in TabCode's data. It
 * holds an icon, a cup flag, a table code and name, and its seasons. It also has an isSelect flag
 * that has no accessors.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

public class Normaltabs implements Serializable{

    public String icon;
    public int iscup;
    public String tablecode;
    public String tableName;
    public List<Season> seasonlist;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIscup() {
        return iscup;
    }

    public void setIscup(int iscup) {
        this.iscup = iscup;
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

    /**
     * The only field without a getter or setter. It starts as false in each new instance and is
     * read and written directly.
     */
    public boolean isSelect;
    }
