/*
 * Shows a news item's images as a swipeable full-screen gallery with a caption, a page counter and
 * a share button. onCreate takes the serialized News from the intent, turns its id into newsId,
 * asks NewsDetailPresenter to load the images and binds the views. The presenter answers through
 * showImages, which fills the parallel URL and caption lists and attaches a pager adapter that
 * makes one ImageDetailFragment per URL. Swiping updates the caption and counter,
 * setViewVisibility fades the title and caption bars in and out by turns, and the share button
 * opens a share panel for a link built from newsId.
 */
package com.belralia.syritia.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.base.SwipeBackActivity;
import com.belralia.syritia.bean.News;
import com.belralia.syritia.bean.NewsUrlDetail;
import com.belralia.syritia.customview.HackyViewPager;
import com.belralia.syritia.fragment.ImageDetailFragment;
import com.belralia.syritia.presenter.NewsDetailPresenter;
import com.belralia.syritia.util.PublicUtil;
import com.belralia.syritia.view.NewsDetailView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailActivity extends SwipeBackActivity implements NewsDetailView, View.OnClickListener, ViewPager.OnPageChangeListener {

    public HackyViewPager vp_image;
    public ImagePagerAdapter pagerAdapter;
    public String newsId;
    /**
     * Image URLs in page order; the pager adapter holds this same list, and imageText at the same
     * index gives each page's caption.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    public LinearLayout ll_image_text;
    public FrameLayout fl_title;
    public ImageView iv_back;
    public TextView tv_position;
    public TextView tv_total;
    public TextView tv_image_text;
    public ArrayList<String> imageText;
    public News news;
    public NewsUrlDetail mUrlDetail;
    /**
     * Starts true, so the first setViewVisibility call fades the bars out and the next one fades
     * them back in.
     */
    private boolean isGone = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        news=(News) getIntent().getSerializableExtra("news");
        if(news!=null){
            newsId=news.getNewsid()+"";
        }
        // showImages reads views bound in initView, so the presenter's reply must arrive after
        // initView has run.
        NewsDetailPresenter presenter = new NewsDetailPresenter(this);
        presenter.loadImages(newsId);
        initView();
    }

    private void goneAnimation(View view) {
        ObjectAnimator.ofFloat(view, "alpha", 1, 0).setDuration(300).start();
    }

    private void showAnimation(View view) {
        ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(300).start();
    }

    private void initView() {
        ll_image_text = (LinearLayout) findViewById(R.id.ll_image_text);
        fl_title = (FrameLayout) findViewById(R.id.fl_title);

        vp_image = (HackyViewPager) findViewById(R.id.vp_image);
        vp_image.addOnPageChangeListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_position = (TextView) findViewById(R.id.tv_position);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_image_text = (TextView) findViewById(R.id.tv_image_text);
        iv_back.setOnClickListener(this);
        ImageView iv_share = (ImageView) findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void showWeb(String string) {

    }

    @Override
    public void showImages(List<NewsUrlDetail.Imgsurl> imgsurlList) {
        imageText = new ArrayList<>();
        for (NewsUrlDetail.Imgsurl imgsurl : imgsurlList) {
            imageUrls.add(imgsurl.getUrl());
            imageText.add(imgsurl.getTitle());
        }
        // The total is shown as a suffix, e.g. five images give "/5", next to tv_position's
        // 1-based index.
        tv_total.setText("/" + imageUrls.size());
        // The pager does not report its first page as selected when the adapter is set, so the
        // first caption is filled in here.
        if (imageText.size() > 0) {
            tv_image_text.setText(imageText.get(0));
        }
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imageUrls);
        vp_image.setAdapter(pagerAdapter);
    }


    /**
     * Toggles the title bar and caption panel together with 300 ms alpha fades; only alpha
     * changes, so both views keep their layout space.
     */
    public void setViewVisibility() {
        if (isGone) {
            goneAnimation(fl_title);
            goneAnimation(ll_image_text);
        } else {
            showAnimation(fl_title);
            showAnimation(ll_image_text);
        }
        isGone = !isGone;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                launchShare();
                break;
        }
    }

    private void launchShare() {
        // For newsId "42" the link is PATH followed by newsshare/42.html; the thumbnail is the
        // first image in the news item's own image list.
        String shareUrl= PublicUtil.PATH+"newsshare/"+newsId+".html";
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN_FAVORITE};
        new ShareAction(this).setDisplayList(displaylist).withText(news.getTitle()).withTitle(news.getTitle()).withTargetUrl(shareUrl).withMedia(new UMImage(this.getApplicationContext(), news.getSportsNewsImagesList().get(0).getUrl())).open();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        tv_image_text.setText(imageText.get(position));
        // The counter is 1-based: page index 2 shows 3.
        tv_position.setText("" + (position + 1));
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stateful adapter: pages far from the current one have their fragments destroyed and rebuilt
     * through getItem, so a revisit may create a new ImageDetailFragment for the same URL.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            // A null list counts as an empty pager.
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {

            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }
    }
}
