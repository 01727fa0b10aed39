/*
 * Keeps the selected day and the month shown, and bounds both navigation and selection by min and
 * max, inclusive. The view calls prev, next and select, then rereads getMonth, getDays and
 * getSelected to redraw.
 */
package com.belralia.syritia.customview.calendarview.manager;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

/**
 * The state of a month calendar: the selected day, the month shown and the selectable range.
 */
public class CalendarManager {

    private final LocalDate min;
    private final LocalDate max;
    private LocalDate selected;
    // first day of the month shown
    private LocalDate month;

    public CalendarManager(LocalDate selected, State state, LocalDate min, LocalDate max) {
        this.selected = selected;
        this.min = min;
        this.max = max;
        // selected must be non-null; it is not checked against min and max here.
        month = selected.withDayOfMonth(1);
    }

    public LocalDate getSelected() {
        return selected;
    }

    public LocalDate getMonth() {
        return month;
    }

    /**
     * month is always a 1st, so this holds only when min falls before it: min on the shown month's
     * 1st or later blocks going back.
     */
    public boolean hasPrev() {
        return month.isAfter(min);
    }

    /**
     * True while the next month's 1st is on or before max, so max falling on that 1st still allows
     * moving forward.
     */
    public boolean hasNext() {
        return !month.plusMonths(1).isAfter(max);
    }

    public void prev() {
        if (hasPrev()) {
            month = month.minusMonths(1);
        }
    }

    public void next() {
        if (hasNext()) {
            month = month.plusMonths(1);
        }
    }

    public List<LocalDate> getDays() {
        List<LocalDate> days = new ArrayList<LocalDate>();
        // Walks from the 1st until the month number changes, giving 28 to 31 days.
        for (LocalDate d = month; d.getMonthOfYear() == month.getMonthOfYear(); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(min) && !date.isAfter(max);
    }

    /**
     * Dates outside min and max are ignored, leaving the previous selection.
     */
    public void select(LocalDate date) {
        if (isInRange(date)) {
            selected = date;
        }
    }

    public enum State {
        MONTH
    }
}
