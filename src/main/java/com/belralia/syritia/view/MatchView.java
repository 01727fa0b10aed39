/*
 * Callbacks that a match screen implements to receive match video lists to show or refresh, and a
 * PPTVSource to play.
 */
package com.belralia.syritia.view;

import com.belralia.syritia.bean.MatchVideo;
import com.belralia.syritia.bean.PPTVSource;

import java.util.List;

public interface MatchView {

	public void refreshMatchs(List<MatchVideo> list);

	public void showMatchs(List<MatchVideo> lmMatchVideos);

	public void playPPTV(PPTVSource source);

}
