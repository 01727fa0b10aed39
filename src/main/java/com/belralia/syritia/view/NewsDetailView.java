/*
 * Callbacks that a news detail screen implements to receive a body string for web display and a
 * list of images.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.NewsUrlDetail;

import java.util.List;

public interface NewsDetailView {

	void showWeb(String body);

	void showImages(List<NewsUrlDetail.Imgsurl> imgsurls);

}
