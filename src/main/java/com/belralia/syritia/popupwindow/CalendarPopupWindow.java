/*
 * Popup window that shows a collapsible month calendar, hands the tapped date to a listener
 * supplied by the caller, and then closes itself. initView wires the calendar view found in
 * mMenuView to a manager and to the selection callback. The listener is stored in the constructor
 * and is read only when a date is tapped. The two show variants place the popup either near the
 * top centre or as a drop-down under a given view.
 */
package com.belralia.syritia.popupwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.belralia.syritia.R;
import com.belralia.syritia.base.BasePopupWindow;
import com.belralia.syritia.customview.calendarview.CollapseCalendarView;
import com.belralia.syritia.customview.calendarview.manager.CalendarManager;

import org.joda.time.LocalDate;

public class CalendarPopupWindow extends BasePopupWindow {

    private Activity instance;
    private CalendarClickListener clickListener;

    public CalendarPopupWindow(Activity instance, CalendarClickListener clickListener) {
        super(instance);
        this.instance = instance;
        this.setAnimationStyle(R.style.PopupAnimation2);
        this.clickListener = clickListener;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.pop_calendar;
    }

    @Override
    protected void initView() {
        CollapseCalendarView ccv_calendar = (CollapseCalendarView) mMenuView.findViewById(R.id.ccv_calendar);
        // The selectable range starts at today's month and day in year 100 and ends 100 years
        // after today, with the month grid shown first.
        final CalendarManager mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));
        ccv_calendar.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // With no listener, a tap does nothing and the popup stays open.
                if (clickListener == null) {
                    return;
                }
                clickListener.CalendarClick(date);
                // The popup closes only after the listener has received the date.
                dismiss();
            }
        });
        // Passes false to showChinaDay before init, so the calendar is configured before the
        // manager is attached.
        ccv_calendar.showChinaDay(false);
        ccv_calendar.init(mManager);
    }

    @Override
    public void show() {
        // The popup is anchored to its own content view at the top, centred horizontally and 150
        // px down. 0.7f is then passed to the base class's setBackground.
        showAtLocation(mMenuView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 150);
        setBackground(0.7f);
    }

    public void show(View view) {
        // Shows the popup as a drop-down under the given view instead of at a fixed screen
        // position.
        showAsDropDown(view);
        setBackground(0.7f);
    }

    public interface CalendarClickListener {

        void CalendarClick(LocalDate date);
    }
}
