/*
 * Shows news items in a RecyclerView with three layouts chosen by the item's newstype string:
 * video, images, or text as the default. setDataList replaces the backing list and refreshes. On
 * bind, titles of text and image rows turn grey when the item's id is in a comma-separated id list
 * stored through SharedUtil under NEWS_IDS_CACHE, and their publish time is parsed and turned into
 * a relative label by DateUtil.getHourGap. Images load through one Glide RequestManager, and every
 * holder forwards row taps to the listener set before it was created.
 */
package com.belralia.syritia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belralia.syritia.R;
import com.belralia.syritia.bean.ImageUrl;
import com.belralia.syritia.bean.News;
import com.belralia.syritia.listener.OnItemClickListener;
import com.belralia.syritia.util.DateUtil;
import com.belralia.syritia.util.SharedUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int NEWSTYPE_TEXT = 0;
    private static final int NEWSTYPE_VIDEO = 1;
    private static final int NEWSTYPE_IMAGES = 2;


    /**
     * Preference key whose value is read as comma-separated news ids; in this adapter it is only
     * read, never written.
     */
    private static final String NEWS_IDS_CACHE = "NEWS_IDS_CACHE";
    public List<News> newsList = new ArrayList<>();

    private Context context;

    public RequestManager with;
    private OnItemClickListener onItemClickListener;

    public NewsListAdapter(Context context) {
        this.context = context;
        with = Glide.with(context);
    }

    /**
     * Holders copy the listener when they are created, so set it before the list is first shown;
     * later calls reach only holders made afterwards.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;

        // getItemViewType returns only 0, 1 or 2, so one branch always builds a holder.
        if (viewType == NEWSTYPE_TEXT) {
            view = inflater.inflate(R.layout.news_normal_item, parent, false);
            holder = new TextHolder(view, onItemClickListener);
        } else if (viewType == NEWSTYPE_VIDEO) {
            view = inflater.inflate(R.layout.news_video_item, parent, false);
            holder = new VideoHolder(view, onItemClickListener);
        } else if (viewType == NEWSTYPE_IMAGES) {
            view = inflater.inflate(R.layout.news_image_item, parent, false);
            holder = new ImageHolder(view, onItemClickListener);
        }
        return holder;
    }

    /**
     * 根据新闻的类型决定viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Unlisted newstype values fall back to the text layout; a null newstype makes the string
        // switch throw.
        int viewtype = NEWSTYPE_TEXT;
        News news = newsList.get(position);
        switch (news.getNewstype()) {
            case "video":
                viewtype = NEWSTYPE_VIDEO;
                break;
            case "images":
                viewtype = NEWSTYPE_IMAGES;
                break;
            case "text":
                viewtype = NEWSTYPE_TEXT;
                break;
        }
        return viewtype;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        News news = newsList.get(position);
        // Appending to an empty string gives the textual id that is compared with the split cache
        // entries.
        String newsid = news.getNewsid() + "";
        // Read once per bind. The membership tests below look for the id as a whole item of the
        // comma-separated cached string, so id 12 does not match a stored "123".
        List<String> ids_cache = Arrays.asList(SharedUtil.getString(context, NEWS_IDS_CACHE, "").split(","));

        int viewType = getItemViewType(position);

        if (viewType == NEWSTYPE_TEXT) {
            // Text rows are always filled. The icon is loaded only when the item has an image url,
            // and cleared otherwise, so a recycled row keeps nothing of its last item.
            TextHolder textHolder = (TextHolder) holder;
            if (!TextUtils.isEmpty(news.getImgurl())) {
                with.load(news.getImgurl()).into(textHolder.iv_news_icon);
            } else {
                Glide.clear(textHolder.iv_news_icon);
            }
            textHolder.tv_news_title.setText(news.getTitle());
            textHolder.tv_from.setText(news.getNewssource());
            if (ids_cache.contains(newsid)) {
                textHolder.tv_news_title.setTextColor(Color.GRAY);
            } else {
                // Unread titles are reset to the normal dark colour so a recycled row does not
                // stay grey.
                textHolder.tv_news_title.setTextColor(Color.parseColor("#333333"));
            }

            String pubTime = news.getPubtime();

            // pubtime must match "yyyy-MM-dd HH:mm:ss" exactly. If parsing fails, the trace is
            // printed and the date label is cleared.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mCurDate = null;
            try {
                mCurDate = format.parse(pubTime);
                textHolder.tv_issue_date.setText(DateUtil.getHourGap(mCurDate));
            } catch (ParseException e) {
                e.printStackTrace();
                textHolder.tv_issue_date.setText("");
            }
        } else if (viewType == NEWSTYPE_VIDEO) {
            VideoHolder videoHolder = (VideoHolder) holder;
            // Video rows show only the image and title; no read state or date is applied to them.
            with.load(news.getImgurl()).into(videoHolder.iv_vedio_image);
            videoHolder.tv_news_title.setText(news.getTitle());

        } else if (viewType == NEWSTYPE_IMAGES) {
            ImageHolder imageHolder = (ImageHolder) holder;
            // The images list must be non-null, since its size is read below to pick how many
            // image views show.
            List<ImageUrl> imagesList = news.getSportsNewsImagesList();
            imageHolder.tv_from.setText(news.getNewssource());
            String pubTime = news.getPubtime();
            // Same parse and fallback as the text row: a pubtime that does not match the pattern
            // leaves the date label empty.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date mCurDate = null;
            try {
                mCurDate = format.parse(pubTime);
                imageHolder.tv_issue_date.setText(DateUtil.getHourGap(mCurDate));
            } catch (ParseException e) {
                e.printStackTrace();
                imageHolder.tv_issue_date.setText("");
            }
            // One image hides views 2 and 3, two images hide only view 3, and three or more show
            // all three and ignore the rest. Example: a list of 5 urls loads items 0, 1 and 2.
            // View 1 is never hidden here.
            if (imagesList.size() == 1) {
                with.load(news.getSportsNewsImagesList().get(0).getUrl()).into(imageHolder.iv_news_icon1);
                imageHolder.iv_news_icon2.setVisibility(View.GONE);
                imageHolder.iv_news_icon3.setVisibility(View.GONE);
            } else if (imagesList.size() == 2) {
                with.load(news.getSportsNewsImagesList().get(0).getUrl()).into(imageHolder.iv_news_icon1);
                with.load(news.getSportsNewsImagesList().get(1).getUrl()).into(imageHolder.iv_news_icon2);
                // Visibility is set explicitly in each branch because a recycled row may have had
                // these views hidden by an earlier item.
                imageHolder.iv_news_icon2.setVisibility(View.VISIBLE);
                imageHolder.iv_news_icon3.setVisibility(View.GONE);
            } else if (imagesList.size() >= 3) {
                with.load(news.getSportsNewsImagesList().get(0).getUrl()).into(imageHolder.iv_news_icon1);
                with.load(news.getSportsNewsImagesList().get(1).getUrl()).into(imageHolder.iv_news_icon2);
                with.load(news.getSportsNewsImagesList().get(2).getUrl()).into(imageHolder.iv_news_icon3);
                imageHolder.iv_news_icon2.setVisibility(View.VISIBLE);
                imageHolder.iv_news_icon3.setVisibility(View.VISIBLE);
            }

            imageHolder.tv_news_title.setText(news.getTitle());
            // Same read-state colouring as text rows, done after the title text is set.
            if (ids_cache.contains(newsid)) {
                imageHolder.tv_news_title.setTextColor(Color.GRAY);
            } else {
                imageHolder.tv_news_title.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list and redraws every row; a null argument
     * throws from addAll.
     */
    public void setDataList(List<News> newsList) {
        this.newsList.clear();
        this.newsList.addAll(newsList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    /**
     * Holds the views of the text layout: title, relative date, source and one optional icon.
     */
    public class TextHolder extends RecyclerView.ViewHolder {
        public TextView tv_news_title;
        public TextView tv_issue_date;
        public TextView tv_from;
        public ImageView iv_news_icon;
        private OnItemClickListener mOnItemClickListener;

        public TextHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            tv_issue_date = (TextView) itemView.findViewById(R.id.tv_issue_date);
            tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            iv_news_icon = (ImageView) itemView.findViewById(R.id.iv_news_icon);
            mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped view and the holder's position at tap time to the listener
                    // captured at construction.
                    mOnItemClickListener.onItemClick(v, getPosition());
                }
            });
        }
    }

    /**
     * Holds the views of the video layout: title and one preview image.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        public TextView tv_news_title;
        public ImageView iv_vedio_image;

        private OnItemClickListener mOnItemClickListener;

        public VideoHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            iv_vedio_image = (ImageView) itemView.findViewById(R.id.iv_vedio_image);
            mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, getPosition());
                }
            });

        }
    }

    /**
     * Holds the views of the image layout: title, date, source and up to three images.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {

        public TextView tv_news_title;
        public ImageView iv_news_icon1;
        public ImageView iv_news_icon2;
        public ImageView iv_news_icon3;
        public TextView tv_issue_date;
        public TextView tv_from;
        private OnItemClickListener mOnItemClickListener;

        public ImageHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            tv_news_title = (TextView) itemView.findViewById(R.id.tv_news_title);
            iv_news_icon1 = (ImageView) itemView.findViewById(R.id.iv_news_icon1);
            iv_news_icon2 = (ImageView) itemView.findViewById(R.id.iv_news_icon2);
            iv_news_icon3 = (ImageView) itemView.findViewById(R.id.iv_news_icon3);
            tv_issue_date = (TextView) itemView.findViewById(R.id.tv_issue_date);
            tv_from = (TextView) itemView.findViewById(R.id.tv_from);
            mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same forwarding as the other holders: tapped view plus the holder's current
                    // position.
                    mOnItemClickListener.onItemClick(v, getPosition());
                }
            });

        }
    }


}
