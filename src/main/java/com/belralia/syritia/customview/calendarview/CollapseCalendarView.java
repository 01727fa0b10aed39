/*
 * Rebuilds all of its rows from a CalendarManager each time render() runs: on init, after a day or
 * arrow click, and when showChinaDay changes after init. In-range days carry their LocalDate as
 * tag and the arrows carry -1 or 1, which is how the one shared click listener tells them apart.
 * init must come before any click or render, since render reads the manager.
 */
package com.belralia.syritia.customview.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.syritia.customview.calendarview.manager.CalendarManager;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * A month of days to pick from: a title row with the previous/next month arrows, the weekday
 * names and the days, a week per row starting on Sunday.
 */
public class CollapseCalendarView extends LinearLayout {

    private CalendarManager manager;
    private OnDateSelect listener;
    private boolean chinaDay;

    /**
     * A LocalDate tag is a day: the manager records it, the grid redraws with the new highlight,
     * and only then does the listener hear the date.
     */
    private final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof LocalDate) {
                LocalDate date = (LocalDate) tag;
                manager.select(date);
                render();
                if (listener != null) {
                    listener.onDateSelected(date);
                }
                return;
            }
            // Any other tag is an arrow's step; prev and next check the range themselves, and
            // disabled arrows get no clicks anyway.
            if ((Integer) tag < 0) {
                manager.prev();
            } else {
                manager.next();
            }
            render();
        }
    };

    public CollapseCalendarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDateSelectListener(OnDateSelect listener) {
        this.listener = listener;
    }

    /**
     * Before init only the flag is stored, and init's render picks it up.
     */
    public void showChinaDay(boolean show) {
        chinaDay = show;
        if (manager != null) {
            render();
        }
    }

    public void init(CalendarManager manager) {
        this.manager = manager;
        render();
    }

    private void render() {
        removeAllViews();
        LinearLayout row = row();
        arrow(cell(row, "‹", 0), -1, manager.hasPrev());
        cell(row, manager.getMonth().toString("yyyy年MM月"), 1).setTextSize(16);
        arrow(cell(row, "›", 0), 1, manager.hasNext());
        row = row();
        // Both name strings start on Sunday, matching the grid's column order.
        String names = chinaDay ? "日一二三四五六" : "SMTWTFS";
        for (int i = 0; i < 7; i++) {
            cell(row, names.substring(i, i + 1), 1);
        }
        List<LocalDate> days = manager.getDays();
        // Joda numbers Monday 1 to Sunday 7, so % 7 puts Sunday in column 0 and gives the blank
        // cells before the 1st. cells rounds those plus the month's days up to whole weeks: a
        // 31-day month starting on Friday gives (5 + 31 + 6) / 7 * 7 = 42 cells, six rows.
        int lead = days.get(0).getDayOfWeek() % 7;
        int cells = (lead + days.size() + 6) / 7 * 7;
        for (int i = 0; i < cells; i++) {
            if (i % 7 == 0) {
                row = row();
            }
            int k = i - lead;
            // k outside the month leaves blank cells before the 1st and after the last day.
            LocalDate day = k >= 0 && k < days.size() ? days.get(k) : null;
            TextView tv = cell(row, day == null ? "" : String.valueOf(day.getDayOfMonth()), 1);
            if (day == null) {
                continue;
            }
            // Out-of-range days get no tag or listener, so they can't be picked, and only an
            // in-range selected day is highlighted.
            if (!manager.isInRange(day)) {
                tv.setTextColor(Color.LTGRAY);
            } else {
                tv.setTag(day);
                tv.setOnClickListener(click);
                if (day.equals(manager.getSelected())) {
                    tv.setBackgroundColor(0xFFE53935);
                    tv.setTextColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * A disabled arrow keeps its tag and listener, but setEnabled(false) stops its clicks.
     */
    private void arrow(TextView tv, int step, boolean enabled) {
        tv.setTag(step);
        tv.setOnClickListener(click);
        tv.setEnabled(enabled);
        if (!enabled) {
            tv.setTextColor(Color.LTGRAY);
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text, float weight) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        // A positive weight gets width 0 so the weights split the row evenly; the arrows, weight
        // 0, wrap their text and leave the title the rest.
        row.addView(tv, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return tv;
    }

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }
}
