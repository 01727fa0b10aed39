/*
 * Event payload holding one tab code string, with the same shape as MenuClickEvent.
 */
package com.belralia.syritia.event;

public class MenuClickMatchEvent {

    public String tabCode ;

    public MenuClickMatchEvent(String code) {
        this.tabCode = code ;
    }
}
