/*
 * Shows a player ranking as a RecyclerView list with a header row at position 0, followed by one
 * row per player. getItemViewType gives the title type only at position 0, and onCreateViewHolder
 * inflates view_data_guide for it and item_player otherwise. getItemCount adds one for the header,
 * so onBindViewHolder reads player entry position - 1. setData replaces the whole list and
 * redraws. Every row, header included, gets alternating white and grey backgrounds.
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
import com.belralia.syritia.bean.PlayerData;

import java.util.ArrayList;
import java.util.List;

public class ShooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public RequestManager with;
    private Context context;
    /**
     * View-type ids. They are only compared with each other, so the exact numbers just need to
     * differ.
     */
    private final static int TYPE_TITLE=2;
    private final static int TYPE_NORMAL=1;
    private List<PlayerData> ranklist=new ArrayList<>();
    public ShooterAdapter(Context context){
        this.context=context;
        with = Glide.with(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than TYPE_NORMAL gets the header layout, so a new type added later
        // would fall into this branch.
        if(viewType==TYPE_NORMAL){
            View view = inflater.inflate(R.layout.item_player, parent, false);
            holder = new ShooterHolder(view);
        }else{
            View view = inflater.inflate(R.layout.view_data_guide, parent, false);
            holder = new  TitleHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header at position 0 is striped too and always comes out white.
        if (position%2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }
        // Position 0 is the header, which has nothing to bind. Position 3, for example, shows
        // ranklist entry 2. The cast is valid because every position from 1 up has type
        // TYPE_NORMAL.
        if(position>=1) {
            PlayerData playerData = ranklist.get(position-1);
            ShooterHolder shooterHolder = (ShooterHolder) holder;
            // Appending "" turns the int into a String. Passing a bare int to TextView.setText
            // would be taken as a string resource id.
            shooterHolder.mTv_rank.setText(playerData.getRank()+"");
            shooterHolder.mTv_player_name.setText(playerData.getName());
            shooterHolder.mTv_goals.setText(playerData.getCount()+"");
            shooterHolder.mTv_team_name.setText(playerData.getTeam_name());
            with.load(playerData.getTeam_logo()).into(shooterHolder.mIv_team_logo);
            // Any rank of 3 or lower gets the red round background and white text. The else branch
            // clears the background and sets grey text, so a recycled row loses the badge.
            if(playerData.getRank()<=3){
                shooterHolder.mTv_rank.setBackgroundResource(R.drawable.round_red);
                shooterHolder.mTv_rank.setTextColor(Color.WHITE);
            }else{
                shooterHolder.mTv_rank.setTextColor(Color.parseColor("#666666"));
                shooterHolder.mTv_rank.setBackgroundResource(0);
            }
        }
    }

    /**
     * A null list is ignored and the current rows stay.
     */
    public void setData(List<PlayerData> playerRanklist) {
        if(playerRanklist!=null){
            ranklist.clear();
            ranklist.addAll(playerRanklist);
            notifyDataSetChanged();
        }
    }
    @Override
    public int getItemViewType(int position) {
        int type=TYPE_NORMAL;
        if(position==0){
            type=TYPE_TITLE;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header. An empty list still gives a count of 1, so the header
        // always shows.
        return ranklist.size()+1;
    }

    public class ShooterHolder extends RecyclerView.ViewHolder {
        public TextView mTv_rank;
        public TextView mTv_player_name;
        public ImageView mIv_team_logo;
        public TextView mTv_team_name;
        public TextView mTv_goals;

        public ShooterHolder(View itemView) {
            super(itemView);
            mTv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            mTv_player_name = (TextView) itemView.findViewById(R.id.tv_player_name);
            mIv_team_logo = (ImageView) itemView.findViewById(R.id.iv_team_logo);
            mTv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            mTv_goals = (TextView) itemView.findViewById(R.id.tv_goals);
        }
    }
    /**
     * Holds no child views because the header has nothing to bind; what it shows comes from its
     * layout alone.
     */
    public class TitleHolder extends RecyclerView.ViewHolder{

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

}
