/*
 * Carries the selected data tab's table code, season id and cup flag to the data pages that
 * subscribe to it.
 */
package com.belralia.syritia.event;

public class TabChangeEvent {

    public String tablecode;
    public String season_id;
    public int iscup ;

    public TabChangeEvent(String tablecode, String season_id, int iscup) {
        this.tablecode = tablecode;
        this.season_id = season_id;
        this.iscup = iscup ;
    }
}
