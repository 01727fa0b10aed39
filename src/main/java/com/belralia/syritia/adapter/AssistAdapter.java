/*
 * Shows a ranked list of players in a RecyclerView, with one header row above the player rows.
 * setData copies the given list into ranklist, and getItemCount adds one for the header, so
 * adapter position p maps to ranklist index p - 1. getItemViewType makes position 0 the header
 * type, and onCreateViewHolder inflates the layout that matches each type. onBindViewHolder fills
 * each player row with text, a team logo loaded through the shared Glide RequestManager, and a
 * rank badge.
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

public class AssistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_NORMAL = 1;
    /**
     * The adapter owns this list; setData replaces its contents and does not hold on to the
     * caller's list.
     */
    private List<PlayerData> ranklist = new ArrayList<>();

    public RequestManager with;
    private Context context;

    public AssistAdapter(Context context) {
        this.context=context;
        // One Glide request manager, bound to the given context, is created here and reused for
        // every logo load in onBindViewHolder.
        with = Glide.with(context);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_NORMAL) {
            View view = inflater.inflate(R.layout.item_player, parent, false);
            holder = new AssistHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_data_guide, parent, false);
            holder = new TitleHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row backgrounds alternate by adapter position, and the header counts: position 0 is
        // white, position 1 is #F6F6F6 and position 2 is white again.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }

        // The header at position 0 has no data to bind. For position 3 the row reads
        // ranklist.get(2), which is the third player.
        if (position >= 1) {
            PlayerData playerData = ranklist.get(position - 1);
            // This cast holds because getItemViewType returns TYPE_NORMAL for every position from
            // 1 up, so onCreateViewHolder built an AssistHolder here.
            AssistHolder assistHolder = (AssistHolder) holder;
            // Appending "" turns the number into text, so setText does not treat it as a string
            // resource id.
            assistHolder.mTv_rank.setText(playerData.getRank() +"");
            assistHolder.mTv_player_name.setText(playerData.getName());
            assistHolder.mTv_goals.setText(playerData.getCount()+"");
            assistHolder.mTv_team_name.setText(playerData.getTeam_name());
            with.load(playerData.getTeam_logo())
                    .crossFade()
                    .into(assistHolder.mIv_team_logo);
            // Ranks 1 to 3 get white text on a red circle; lower ranks get grey text and no circle.
            if(playerData.getRank()<=3){
                assistHolder.mTv_rank.setBackgroundResource(R.drawable.round_red);
                assistHolder.mTv_rank.setTextColor(Color.WHITE);
            }else{
                assistHolder.mTv_rank.setTextColor(Color.parseColor("#666666"));
                // Holders are recycled, so this reset is needed; without it a view that last
                // showed a top-three rank would keep its red circle.
                assistHolder.mTv_rank.setBackgroundResource(0);
            }
        }
    }

    public void setData(List<PlayerData> list) {
        // A null list is ignored and the current rows stay on screen. An empty list clears them
        // and leaves only the header.
        if (list != null) {
            ranklist.clear();
            ranklist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The extra item is the header row, so an empty list still shows the header.
        return ranklist.size() + 1;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    public class AssistHolder extends RecyclerView.ViewHolder {
        public TextView mTv_rank;
        public TextView mTv_player_name;
        public ImageView mIv_team_logo;
        public TextView mTv_team_name;
        public TextView mTv_goals;
        public AssistHolder(View itemView) {
            super(itemView);
            mTv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            mTv_player_name = (TextView) itemView.findViewById(R.id.tv_player_name);
            mIv_team_logo = (ImageView) itemView.findViewById(R.id.iv_team_logo);
            mTv_team_name = (TextView) itemView.findViewById(R.id.tv_team_name);
            mTv_goals = (TextView) itemView.findViewById(R.id.tv_goals);
        }
    }
}
