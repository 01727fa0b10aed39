/*
 * Holds one date string, set at construction, as an event payload.
 */
package com.belralia.syritia.event;

public class CalendarClickEvent {
    public String date;

    public CalendarClickEvent(String date) {
        this.date = date;
    }
}
