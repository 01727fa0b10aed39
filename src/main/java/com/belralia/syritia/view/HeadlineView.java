/*
 * Callbacks that a headline screen implements to receive news lists, either to show or to refresh.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.News;

import java.util.List;

public interface HeadlineView {

	void showNews(List<News> news);

	void refreshNews(List<News> news);

}
