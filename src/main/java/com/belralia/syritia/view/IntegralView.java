/*
 * Callbacks that a screen implements to toggle a loading indicator and to receive integral ranking
 * lists to show or refresh.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.IntegralRanking;

import java.util.List;

public interface IntegralView {

	void hideLoading();

	void showLoading();

	void refreshIntegral(List<IntegralRanking> data);

	void showIntegral(List<IntegralRanking> data);

}
