/*
 * Event payload holding one tab code string, set at construction.
 */
package com.belralia.syritia.event;

public class MenuClickEvent {

    public String tabCode ;

    public MenuClickEvent(String code) {
        this.tabCode = code ;
    }
}
