/*
 * Shows a schedule's match rounds in a RecyclerView, one item_against row per round. setData
 * copies the rounds out of a schedule object into the adapter's own list and asks for a full
 * redraw. onBindViewHolder then fills each row with team names, logos loaded through Glide, a
 * shortened date and time, and either "vs" or the score. Rows alternate between a white and a
 * light grey background by position.
 */
package com.belralia.syritia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belralia.syritia.R;
import com.belralia.syritia.bean.DataSchedule;
import com.belralia.syritia.bean.ScheduleRound;

import java.util.ArrayList;
import java.util.List;

public class ScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Glide request manager built once from the constructor's context and reused for every logo
     * load, so all image requests follow that context's lifecycle.
     */
    public RequestManager with;
    private Context context;
    /**
     * Owned by the adapter: setData clears it and copies the element references in, so later
     * changes to the caller's list don't change what is shown.
     */
    private List<ScheduleRound> roundList=new ArrayList<>();
    public ScheduleAdapter(Context context){
        this.context=context;
        with = Glide.with(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_against, parent, false);
        ScheduleHolder holder=new ScheduleHolder(view);
        return holder;
    }

    /**
     * A null schedule is ignored and the old rows stay. The schedule's round list must not be
     * null, because addAll reads it directly.
     */
    public void setData(DataSchedule.ScheduleData schedule) {
        if(schedule!=null){
            roundList.clear();
            roundList.addAll(schedule.getRoundList());
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The background is set on every bind because RecyclerView reuses row views. Without both
        // branches, a recycled grey row could keep its colour at an even position.
        if (position%2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        ScheduleRound scheduleRound = roundList.get(position);
        ScheduleHolder scheduleHolder= (ScheduleHolder) holder;
        with.load(scheduleRound.getHomelogo()).into(scheduleHolder.mIv_home_logo);
        with.load(scheduleRound.getAwaylogo()).into(scheduleHolder.mIv_away_logo);
        // Drops the first five characters of the date and keeps the first five of the time. For a
        // yyyy-MM-dd date and an HH:mm:ss time this shows MM-dd HH:mm. Shorter strings throw
        // StringIndexOutOfBoundsException.
        scheduleHolder.mTv_date.setText(scheduleRound.getDate().substring(5)+" "+scheduleRound.getTime().substring(0,5));
        scheduleHolder.mTv_home_name.setText(scheduleRound.getTeam1());
        scheduleHolder.mTv_away_name.setText(scheduleRound.getTeam2());
        // Status 0 shows "vs". Any other status shows the score, so a home score of 2 and an away
        // score of 1 give "2:1".
        if(scheduleRound.getStatus()==0){
            scheduleHolder.mTv_point.setText("vs");
        }else{
            scheduleHolder.mTv_point.setText(scheduleRound.getHomepoint()+":"+scheduleRound.getAwaypoint());
        }
    }

    @Override
    public int getItemCount() {
        return roundList.size();
    }

    /**
     * Looks up the six child views once in the constructor so that binding doesn't repeat the
     * findViewById calls.
     */
    public class ScheduleHolder extends RecyclerView.ViewHolder {
        public TextView mTv_date;
        public TextView mTv_home_name;
        public ImageView mIv_home_logo;
        public TextView mTv_point;
        public ImageView mIv_away_logo;
        public TextView mTv_away_name;

        public ScheduleHolder(View itemView) {
            super(itemView);
            mTv_date = (TextView) itemView.findViewById(R.id.tv_date);
            mTv_home_name = (TextView) itemView.findViewById(R.id.tv_home_name);
            mIv_home_logo = (ImageView) itemView.findViewById(R.id.iv_home_logo);
            mTv_point = (TextView) itemView.findViewById(R.id.tv_point);
            mIv_away_logo = (ImageView) itemView.findViewById(R.id.iv_away_logo);
            mTv_away_name = (TextView) itemView.findViewById(R.id.tv_away_name);
        }
    }
}
