/*
 * Plays a match video by loading the URL from the "vedioUrl" intent extra into a web view, with
 * each followed link loaded into that same view. The title bar is hidden in landscape and shown
 * otherwise, and the web view's timers pause and resume with the activity.
 */
package com.belralia.syritia.activity;

import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.belralia.syritia.R;
import com.belralia.syritia.base.SlideBackActivity;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Description:视频播放
 */

public class MatchVideoActivity extends SlideBackActivity implements View.OnClickListener {

	public WebView wv_video;
	public String vedioUrl;
	public FrameLayout fl_title;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_match_video);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// Read before initView, since webViewSetting loads this URL straight away; a missing extra
		// leaves it null.
		vedioUrl = getIntent().getStringExtra("vedioUrl");
		initView();
	}

	private void initView() {
		wv_video = (WebView) findViewById(R.id.wv_video);
		fl_title = (FrameLayout) findViewById(R.id.fl_title);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		webViewSetting();
	}

	private void webViewSetting() {
		WebSettings webSettings = wv_video.getSettings();
		webSettings.setJavaScriptEnabled(true);//支持js
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
		webSettings.setUseWideViewPort(true); //将图片调整打合适的大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setDisplayZoomControls(false);//不显示webView缩放按钮

		webSettings.setJavaScriptEnabled(true);//设置可以运行JS脚本
		webSettings.setAllowFileAccess(true); //设置可以访问文件
		webSettings.setBuiltInZoomControls(true); //支持缩放
		webSettings.setSupportZoom(true);
		webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
		// Each requested URL is loaded into this same view, and returning true marks the request
		// as handled.
		wv_video.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);//使用当前的view加载新的url
				return true;
			}

		});

		wv_video.loadUrl(vedioUrl);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Hides the title bar in landscape; portrait or an undefined orientation shows it.
		fl_title.setVisibility(isScreenChange()?View.GONE:View.VISIBLE);
	}

	/**
	 * Returns true only for landscape; portrait and any other orientation value give false.
	 */
	public boolean isScreenChange() {
		Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
		int ori = mConfiguration.orientation; //获取屏幕方向
		if (ori == Configuration.ORIENTATION_LANDSCAPE) {
			//横屏
			return true;
		} else if (ori == Configuration.ORIENTATION_PORTRAIT) {
			//竖屏
			return false;
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				// No enter animation for the screen underneath, and this one slides out to the
				// right.
				overridePendingTransition( 0, R.anim.base_slide_right_out);
				break;

		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Replaces the video page with empty content before the default back handling runs.
			wv_video.loadData("", "text/html", "utf-8");
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		// Stops the page's JavaScript timers while the activity is in the background; onResume
		// restarts them.
		wv_video.pauseTimers();
		super.onPause();
	}

	@Override
	public void onResume() {
		wv_video.resumeTimers();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// Empties the page and releases the web view before the activity is torn down.
		wv_video.loadData("", "text/html", "utf-8");
		wv_video.destroy();
		super.onDestroy();
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Same slide-out exit as the back icon.
		overridePendingTransition( 0, R.anim.base_slide_right_out);
	}
}
