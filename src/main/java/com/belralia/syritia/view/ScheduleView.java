/*
 * Callbacks that a schedule screen implements to toggle loading and to receive one ScheduleData to
 * show or refresh.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.DataSchedule;

public interface ScheduleView {

	void hideLoading();

	void showLoading();

	void refreshData(DataSchedule.ScheduleData data);

	void showData(DataSchedule.ScheduleData data);

}
