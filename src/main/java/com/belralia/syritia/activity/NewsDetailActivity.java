/*
 * Shows one news article in a web view and lets the reader step through a list of article ids
 * passed in the intent, and share the article. The start position picks an id, the presenter turns
 * it into a page URL and calls back showWeb, which loads it. A loading dialog covers the screen
 * until the page reports full progress, when the share bar appears. Previous and next buttons move
 * the position within the id list and ask the presenter again, while the share actions use the
 * news object from the intent and the last URL shown. When offline, a hint replaces the share bar.
 */
package com.belralia.syritia.activity;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belralia.syritia.R;
import com.belralia.syritia.base.SlideBackActivity;
import com.belralia.syritia.bean.News;
import com.belralia.syritia.bean.NewsUrlDetail;
import com.belralia.syritia.dialog.LoadingDialog;
import com.belralia.syritia.presenter.NewsDetailPresenter;
import com.belralia.syritia.util.PublicUtil;
import com.belralia.syritia.view.NewsDetailView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailActivity extends SlideBackActivity implements NewsDetailView, View.OnClickListener {

	public WebView wv_news;
	public NewsDetailPresenter presenter;
	public News news;
	public String newsUrl;
	public String newsId;
	/**
	 * Ids of the articles that can be paged through; newsposition indexes this list and the paging
	 * buttons keep it within 0..size-1.
	 */
	public ArrayList<String> newsIds;
	public RelativeLayout ll_net_hint;
	public Button bt_share_weixin;
	public LoadingDialog dialog;
	public LinearLayout ll_share;

	public int newsposition;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		presenter = new NewsDetailPresenter(this);
		news = (News) getIntent().getSerializableExtra("news");
		newsposition = getIntent().getIntExtra("position",0);
		newsIds = getIntent().getStringArrayListExtra("newsIds");
		// The intent must carry the id list and a position inside it (default 0); an empty list or
		// an out-of-range position throws here.
		newsId = newsIds.get(newsposition);
		initView();
		// Shown before loading starts; onProgressChanged dismisses it once the page reaches 100.
		dialog = new LoadingDialog(this,R.style.TransparentDialog);
		dialog.show();
		// An empty id skips loading, and the dialog then stays on screen.
		if (!TextUtils.isEmpty(newsId)) {
			presenter.loadUrl(newsId);
		}
		checkNetWork();
	}

	private void checkNetWork() {
		boolean isNetworkConnected = PublicUtil.isNetworkConnected(this);
		if(!isNetworkConnected){
			ll_net_hint.setVisibility(View.VISIBLE);
			// The share bar stays hidden until a page finishes loading, when onProgressChanged
			// shows it again.
			ll_share.setVisibility(View.GONE);
		}
	}


	private void initView() {
		ll_net_hint = (RelativeLayout) findViewById(R.id.ll_net_hint);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		Button bt_share_weixin = (Button) findViewById(R.id.bt_share_weixin);
		Button bt_share_friend = (Button) findViewById(R.id.bt_share_friend);
		ImageView iv_top_page = (ImageView) findViewById(R.id.iv_top_page);
		iv_top_page.setOnClickListener(this);
		ImageView iv_down_page = (ImageView) findViewById(R.id.iv_down_page);
		iv_down_page.setOnClickListener(this);
		wv_news = (WebView) findViewById(R.id.webView);
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
		bt_share_weixin.setOnClickListener(this);
		bt_share_friend.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		webViewSetting();
	}

	private void webViewSetting() {
		WebSettings settings = wv_news.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setDomStorageEnabled(true);
		wv_news.setEnabled(true);
		wv_news.setFocusable(true);
		wv_news.requestFocus();
		wv_news.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		wv_news.setWebChromeClient(new WebChromeClient(){
			@Override
			public void onProgressChanged(WebView webView, int i) {
				super.onProgressChanged(webView, i);
				// Each time a loaded page reaches 100, including after paging, the dialog is
				// dismissed and the share bar shown.
				if (i == 100){
					dialog.dismiss();
					ll_share.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void showWeb(String url) {
		// Kept so that the share actions link to the page on screen.
		newsUrl = url;
		System.out.println(url);
		wv_news.loadUrl(url);
	}

	@Override
	public void showImages(List<NewsUrlDetail.Imgsurl> imgsurlList) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				overridePendingTransition(0, R.anim.base_slide_right_out);
				break;
			case R.id.iv_share:
				launchShare();
				break;
			case R.id.bt_share_weixin:
				share(SHARE_MEDIA.WEIXIN);
				break;
			case R.id.bt_share_friend:
				share(SHARE_MEDIA.WEIXIN_CIRCLE);
				break;
			case R.id.iv_top_page:
				// At position 0 this computes -1 and nothing happens; otherwise the presenter
				// loads the earlier id.
				int lastPosition = newsposition - 1;
				if(lastPosition>=0){
					newsposition = lastPosition;
					presenter.loadUrl(newsIds.get(newsposition));
				}

				break;
			case R.id.iv_down_page:
				// With 5 ids at position 4 this computes 5, which is not below 5, so nothing
				// happens; news is not updated, so share text and image still describe the article
				// from the intent.
				int nextPosition = newsposition + 1;
				if(nextPosition<newsIds.size()){
					newsposition = nextPosition;
					presenter.loadUrl(newsIds.get(newsposition));
				}
				break;
		}
	}

	/**
	 * Shares straight to the given platform: the text is the abstract, or the title when the
	 * abstract is empty, plus the title, the last loaded URL and the news image.
	 */
	private void share(SHARE_MEDIA platform) {
		new ShareAction(NewsDetailActivity.this)
				.setPlatform(platform)//传入平台
				.withText(TextUtils.isEmpty(news.getAbstracts()) ? news.getTitle() : news.getAbstracts())//分享内容
				.withTitle(news.getTitle())
				.withTargetUrl(newsUrl)
				.withMedia(new UMImage(getApplicationContext(), news.getImgurl()))
				.share();
	}

	/**
	 * Opens a share panel offering five platforms, with the same content that share sends.
	 */
	private void launchShare() {
		SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]
				{
						SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
						SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE
				};
		new ShareAction(NewsDetailActivity.this).setDisplayList( displaylist )
				.withText(TextUtils.isEmpty(news.getAbstracts()) ? news.getTitle() : news.getAbstracts())//分享内容
				.withTitle(news.getTitle())
				.withTargetUrl(newsUrl)
				.withMedia(new UMImage(getApplicationContext(), news.getImgurl()))
				.open();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Blanks the page before the default back handling runs.
			wv_news.loadData("", "text/html", "utf-8");
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onPause() {
		wv_news.pauseTimers();
		super.onPause();
	}

	@Override
	public void onResume() {
		wv_news.resumeTimers();
		super.onResume();
	}
	@Override
	protected void onDestroy() {
		// The page is blanked and the web view destroyed before the activity's own teardown.
		wv_news.loadData("", "text/html", "utf-8");
		wv_news.destroy();
		super.onDestroy();
	}



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition( 0, R.anim.base_slide_right_out);
	}
}
