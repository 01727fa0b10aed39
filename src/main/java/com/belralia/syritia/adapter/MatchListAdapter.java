/*
 * Shows a list of matches in a RecyclerView with two row layouts chosen by match status: status 1
 * or 2 uses the fuller layout with scores and a status icon, and any other status uses the simple
 * not-started layout. setDataList replaces the backing list and refreshes, and getItemViewType and
 * onBindViewHolder both read that list by position. Team logos load through one Glide
 * RequestManager made from the constructor's context. Only rows of the fuller layout report taps,
 * to the listener given to setOnItemClickListener, which each of those holders copies when it is
 * built.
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
import com.belralia.syritia.bean.MatchVideo;
import com.belralia.syritia.listener.OnItemClickListener;
import com.belralia.syritia.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class MatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are the adapter's view types, not raw status codes: MATCH_STATUS_STARTED also
     * stands for status 2.
     */
    private static final int MATCH_STATUS_NOT_START = 0;//赛事状态未开始
    private static final int MATCH_STATUS_STARTED = 1;//赛事状态直播中
    public List<MatchVideo> matchVideoList = new ArrayList<>();


    private Context context;

    public RequestManager with;
    private OnItemClickListener onItemClickListener;

    public MatchListAdapter(Context context) {
        this.context = context;
        with = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder holder = null;
        View view;

        // getItemViewType returns only these two values, so one branch always runs and a holder is
        // always returned.
        if (viewType == MATCH_STATUS_NOT_START) {
            view = inflater.inflate(R.layout.match_item, parent, false);
            holder = new MatchHolder(view);
        } else if (viewType == MATCH_STATUS_STARTED) {
            view = inflater.inflate(R.layout.match_end_item, parent, false);
            holder = new MatchEndHolder(view, onItemClickListener);
        }
        return holder;
    }

    /**
     * Reaches only MatchEndHolder instances created after this call, since each holder stores the
     * listener when it is built; set it before the list is first shown.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 根据赛事的状态决定viewType
     */
    @Override
    public int getItemViewType(int position) {
        // Any status other than 1 and 2, including 0 and unknown codes, falls to the not-started
        // layout.
        int viewType = MATCH_STATUS_NOT_START;
        MatchVideo matchVideo = matchVideoList.get(position);
        switch (matchVideo.getStatus()) {
            case 1://直播中
            case 2:
                viewType = MATCH_STATUS_STARTED;
                break;

        }
        return viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchVideo matchVideo = matchVideoList.get(position);
        String date = matchVideo.getDate();
        int viewType = getItemViewType(position);

        if (viewType == MATCH_STATUS_NOT_START) {
            MatchHolder mholder = (MatchHolder) holder;
            with.load(matchVideo.getHomelogo()).into(mholder.mIv_home_logo);
            with.load(matchVideo.getAwaylogo()).into(mholder.mIv_away_logo);

            mholder.mTv_home_name.setText(matchVideo.getHome());
            mholder.mTv_away_name.setText(matchVideo.getAway());

            mholder.mTv_match_showname.setText(matchVideo.getShowname());

            mholder.mTv_match_status.setText("未开始");
            // Skips the first five characters of the date, so a ten-character date keeps its last
            // five, then appends the weekday from DateUtil.getWeek and the match time; a date
            // shorter than five characters makes substring throw.
            mholder.mTv_start_date.setText(date.substring(5, date.length()) + " " + DateUtil.getWeek(date) + " " + matchVideo.getTime());
            mholder.mTv_video_source.setText(matchVideo.getVediosource());
        } else if (viewType == MATCH_STATUS_STARTED) {
            final MatchEndHolder mholder = (MatchEndHolder) holder;
            with.load(matchVideo.getHomelogo()).into(mholder.mIv_home_logo);
            with.load(matchVideo.getAwaylogo()).into(mholder.mIv_away_logo);

            mholder.mTv_home_name.setText(matchVideo.getHome());
            mholder.mTv_away_name.setText(matchVideo.getAway());

            mholder.mTv_match_showname.setText(matchVideo.getShowname());

            // Status 1 is labelled live. For status 2 the label depends on the video link:
            // non-empty means highlights, empty means ended.
            if (matchVideo.getStatus() == 1) {
                mholder.mTv_match_status.setText("直播中");
            } else {
                if (!TextUtils.isEmpty(matchVideo.getVediolink())) {
                    mholder.mTv_match_status.setText("集锦");
                } else {
                    mholder.mTv_match_status.setText("已结束");
                }
            }

            mholder.mTv_start_date.setText(date.substring(5, date.length()) + " " + DateUtil.getWeek(date) + " " + matchVideo.getTime());
            mholder.mTv_video_source.setText(matchVideo.getVediosource());

            // Scores are ints, so they are shown by appending them to an empty string.
            int homepoint = matchVideo.getHomepoint();
            int awaypoint = matchVideo.getAwaypoint();

            mholder.mTv_home_portion.setText(homepoint + "");
            mholder.mTv_guest_portion.setText(awaypoint + "");

            // The higher score gets the more_portion background with white text and the lower one
            // little_portion with grey text; a tie gives both the little_portion style. Example: 3
            // to 1 highlights only the home score. The three branches cover every pair, so each
            // bind resets both views on a recycled row.
            if (homepoint > awaypoint) {
                mholder.mTv_home_portion.setBackgroundResource(R.mipmap.more_portion);
                mholder.mTv_home_portion.setTextColor(Color.parseColor("#FFFFFF"));
                mholder.mTv_guest_portion.setBackgroundResource(R.mipmap.little_portion);
                mholder.mTv_guest_portion.setTextColor(Color.parseColor("#5E5C5A"));
            } else if (awaypoint > homepoint) {
                mholder.mTv_home_portion.setBackgroundResource(R.mipmap.little_portion);
                mholder.mTv_home_portion.setTextColor(Color.parseColor("#5E5C5A"));
                mholder.mTv_guest_portion.setBackgroundResource(R.mipmap.more_portion);
                mholder.mTv_guest_portion.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (awaypoint == homepoint) {
                mholder.mTv_home_portion.setBackgroundResource(R.mipmap.little_portion);
                mholder.mTv_home_portion.setTextColor(Color.parseColor("#5E5C5A"));
                mholder.mTv_guest_portion.setBackgroundResource(R.mipmap.little_portion);
                mholder.mTv_guest_portion.setTextColor(Color.parseColor("#5E5C5A"));
            }

            // Icon and status colour follow the same three-way split as the status text: live,
            // ended with a link, ended without one.
            if (matchVideo.getStatus() == 1) {
                mholder.iv_status_icon.setImageResource(R.mipmap.live_icon);
                mholder.mTv_match_status.setTextColor(Color.parseColor("#87AB4C"));
            } else {
                if (!TextUtils.isEmpty(matchVideo.getVediolink())) {
                    mholder.iv_status_icon.setImageResource(R.mipmap.playvideo);
                    mholder.mTv_match_status.setTextColor(Color.parseColor("#4CC6C4"));
                } else {
                    mholder.iv_status_icon.setImageResource(R.mipmap.end_icon);
                    mholder.mTv_match_status.setTextColor(Color.parseColor("#D63F29"));
                }
            }
        }
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * show only after another setDataList; a null argument throws from addAll.
     */
    public void setDataList(List<MatchVideo> matchVideoList) {
        this.matchVideoList.clear();
        this.matchVideoList.addAll(matchVideoList);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return matchVideoList.size();
    }

    /**
     * Holds the views of the not-started layout; it sets no click handler, so these rows never
     * report taps.
     */
    public class MatchHolder extends RecyclerView.ViewHolder {
        public TextView mTv_start_date;
        public ImageView mIv_home_logo;
        public TextView mTv_home_name;
        public TextView mTv_away_name;
        public ImageView mIv_away_logo;
        public TextView mTv_video_source;
        public TextView mTv_match_showname;
        public TextView mTv_match_status;


        public MatchHolder(View itemView) {
            super(itemView);

            mTv_start_date = (TextView) itemView.findViewById(R.id.tv_start_date);
            mIv_home_logo = (ImageView) itemView.findViewById(R.id.iv_home_logo);
            mTv_home_name = (TextView) itemView.findViewById(R.id.tv_home_name);
            mTv_away_name = (TextView) itemView.findViewById(R.id.tv_away_name);
            mIv_away_logo = (ImageView) itemView.findViewById(R.id.iv_away_logo);
            mTv_video_source = (TextView) itemView.findViewById(R.id.tv_video_source);
            mTv_match_showname = (TextView) itemView.findViewById(R.id.tv_match_showname);
            mTv_match_status = (TextView) itemView.findViewById(R.id.tv_match_status);


        }

    }


    /**
     * Holds the views of the live/ended layout, including the two score views and the status icon,
     * and forwards taps on the whole row.
     */
    public class MatchEndHolder extends RecyclerView.ViewHolder {
        public TextView mTv_start_date;
        public TextView mTv_home_portion;
        public TextView mTv_guest_portion;

        public ImageView mIv_home_logo;
        public ImageView iv_status_icon;
        public TextView mTv_home_name;
        public TextView mTv_away_name;
        public ImageView mIv_away_logo;
        public TextView mTv_video_source;
        public TextView mTv_match_showname;
        public TextView mTv_match_status;

        private OnItemClickListener mOnItemClickListener;

        public MatchEndHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mTv_start_date = (TextView) itemView.findViewById(R.id.tv_start_date);
            mTv_home_portion = (TextView) itemView.findViewById(R.id.tv_home_portion);
            mTv_guest_portion = (TextView) itemView.findViewById(R.id.tv_guest_portion);
            mIv_home_logo = (ImageView) itemView.findViewById(R.id.iv_home_logo);
            iv_status_icon = (ImageView) itemView.findViewById(R.id.iv_status_icon);
            mTv_home_name = (TextView) itemView.findViewById(R.id.tv_home_name);
            mTv_away_name = (TextView) itemView.findViewById(R.id.tv_away_name);
            mIv_away_logo = (ImageView) itemView.findViewById(R.id.iv_away_logo);
            mTv_video_source = (TextView) itemView.findViewById(R.id.tv_video_source);
            mTv_match_showname = (TextView) itemView.findViewById(R.id.tv_match_showname);
            mTv_match_status = (TextView) itemView.findViewById(R.id.tv_match_status);
            this.mOnItemClickListener = onItemClickListener;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is the one captured when this holder was built; if none was set
                    // then, taps are ignored.
                    if (mOnItemClickListener != null) {
                        // Passes the tapped view and the holder's position at tap time.
                        mOnItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });

        }

    }


}
