/*
 * Renders the entries of one cup, where each entry is either a single knockout match or a group
 * with its own standings table. getItemViewType picks the type by whether the entry's nested
 * ranking list is null, and onCreateViewHolder inflates the layout that matches. onBindViewHolder
 * either fills the match fields and loads both team logos, or creates a GroupIntegralAdapter for
 * the nested list. There is no header row, so positions map directly onto list indices.
 */
package com.belralia.syritia.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belralia.syritia.R;
import com.belralia.syritia.bean.IntegralCupRanking;

import java.util.ArrayList;
import java.util.List;

public class CupIntegralDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int TYPE_KNOCKOUT=1;
    private static final int TYPE_GROUP =2;

    private List<IntegralCupRanking> rankinglist = new ArrayList<>();

    private Context context;

    public RequestManager with;

    public CupIntegralDataAdapter(Context context){
        this.context=context;
        with = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_KNOCKOUT) {
            View view = inflater.inflate(R.layout.item_against, parent, false);
            holder = new KnockoutHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_cup_group_integral, parent, false);
            holder = new GroupHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        IntegralCupRanking cupRanking=rankinglist.get(position);
        // A null nested list marks a match row. Any non-null list, even an empty one, makes a
        // group row, and its inner table then shows only its title row.
        return cupRanking.getRankinglist()==null? TYPE_KNOCKOUT: TYPE_GROUP;
    }

    public void setData(List<IntegralCupRanking> list){
        // A null list is ignored. Any other list replaces the stored entries, and every row is
        // redrawn.
        if(list!=null){
            rankinglist.clear();
            rankinglist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no header row, the parity is the reverse of the header-based adapters: position 0
        // gets #F6F6F6 and position 1 gets white.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        } else {
            holder.itemView.setBackgroundColor(Color.WHITE);
        }

        // This reuses getItemViewType, so the branch taken matches the holder class that
        // onCreateViewHolder built for this type.
        int viewType=getItemViewType(position);
        IntegralCupRanking cupRanking=rankinglist.get(position);
        if(viewType==TYPE_KNOCKOUT){
            KnockoutHolder knockoutHolder= (KnockoutHolder) holder;
            with.load(cupRanking.getHomelogo())
                    .into(knockoutHolder.mIv_home_logo);
            with.load(cupRanking.getAwaylogo())
                    .into(knockoutHolder.mIv_away_logo);

            String date=cupRanking.getDate();
            // The shown text drops the first five characters of the date, adds a space, then keeps
            // the first five characters of the time. A ten-character date thus gives its last five
            // characters. The time must be at least five characters long, or substring throws.
            knockoutHolder.mTv_date.setText(date.substring(5,date.length())+" "+cupRanking.getTime().substring(0,5));

            knockoutHolder.mTv_home_name.setText(cupRanking.getTeam1());
            knockoutHolder.mTv_away_name.setText(cupRanking.getTeam2());
            // The score is home points, a colon, then away points; for example 2 and 1 give "2:1".
            knockoutHolder.mTv_point.setText(cupRanking.getHomepoint()+":"+cupRanking.getAwaypoint());
        }else if(viewType==TYPE_GROUP){
            GroupHolder groupHolder= (GroupHolder) holder;
            groupHolder.tv_group_name.setText(cupRanking.getTitle());

            // A new inner adapter and layout manager are made on every bind, so a recycled
            // GroupHolder gets its table rebuilt from this entry's list.
            GroupIntegralAdapter groupIntegralAdapter=new GroupIntegralAdapter(context);
            groupIntegralAdapter.setData(cupRanking.getRankinglist());
            groupHolder.rv_cup_group_integral.setLayoutManager(new LinearLayoutManager(context));
            groupHolder.rv_cup_group_integral.setAdapter(groupIntegralAdapter);

        }
    }

    @Override
    public int getItemCount() {
        return rankinglist.size();
    }

    public class KnockoutHolder extends RecyclerView.ViewHolder{

        public TextView mTv_date;
        //主队名
        public TextView mTv_home_name;
        //客队名
        public TextView mTv_away_name;
        public ImageView mIv_home_logo;
        public TextView mTv_point;
        public ImageView mIv_away_logo;

        public KnockoutHolder(View itemView) {
            super(itemView);
            mTv_date= (TextView) itemView.findViewById(R.id.tv_date);
            mTv_home_name= (TextView) itemView.findViewById(R.id.tv_home_name);
            mIv_home_logo= (ImageView) itemView.findViewById(R.id.iv_home_logo);
            mTv_point= (TextView) itemView.findViewById(R.id.tv_point);
            mIv_away_logo= (ImageView) itemView.findViewById(R.id.iv_away_logo);
            mTv_away_name= (TextView) itemView.findViewById(R.id.tv_away_name);
        }
    }

    public class GroupHolder extends RecyclerView.ViewHolder{

        public TextView tv_group_name;

        public RecyclerView rv_cup_group_integral;

        public GroupHolder(View itemView) {
            super(itemView);
            tv_group_name= (TextView) itemView.findViewById(R.id.tv_group_name);
            rv_cup_group_integral= (RecyclerView) itemView.findViewById(R.id.rv_cup_group_integral);
        }
    }
}
