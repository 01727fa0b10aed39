/*
 * Callbacks that a screen implements to toggle loading and to receive PlayerData lists to show or
 * refresh.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.PlayerData;

import java.util.List;

public interface ShooterAssistView {

	void hideLoading();

	void showLoading();

	void refreshData(List<PlayerData> playerDatas);

	void showData(List<PlayerData> playerDatas);

}
