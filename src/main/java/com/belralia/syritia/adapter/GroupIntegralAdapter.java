/*
 * Shows one group's standings table: a title row at position 0, then one row per team. setData
 * copies the teams, and getItemCount adds one for the title, so row p reads index p - 1.
 * onBindViewHolder fills each row with rank, logo, name, games played, wins/draws/losses, goals
 * for and against, goal difference and points. The rank badge depends on the rank value alone.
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
import com.belralia.syritia.bean.IntegralRanking;

import java.util.ArrayList;
import java.util.List;

public class GroupIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TITLE = 2;
    private static final int TYPE_NORMAL = 1;

    /**
     * The adapter owns this list; setData fills it with the caller's entries.
     */
    private List<IntegralRanking> rankinglist = new ArrayList<>();

    public RequestManager with;
    private Context context;

    public GroupIntegralAdapter(Context context){
        this.context=context;
        with = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            View view = inflater.inflate(R.layout.item_integral_title, parent, false);
            holder = new TitleHolder(view);
        }else {
            View view = inflater.inflate(R.layout.item_integral, parent, false);
            holder = new NormalHolder(view);
        }
         return holder;
    }

    /**
     * Unlike the cup adapters, there is no null check here, so callers must pass a non-null list,
     * because ArrayList.addAll throws NullPointerException on null.
     */
    public void setData(List<IntegralRanking> list){
        rankinglist.clear();
        rankinglist.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_TITLE : TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title row counts toward the parity: position 0 is white and odd positions are
        // #F6F6F6.
        if (position % 2 == 0) {
            holder.itemView.setBackgroundColor(Color.WHITE);
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#F6F6F6"));
        }

        if(position>=1){
            // Position 0 is the title and has no data. Position 1 reads index 0, the first team.
            IntegralRanking integralRanking=rankinglist.get(position-1);
            // The cast holds because getItemViewType returns TYPE_NORMAL for every position from 1
            // up.
            NormalHolder normalHolder= (NormalHolder) holder;
            normalHolder.mTv_ranking.setText(integralRanking.getRank()+"");
            with.load(integralRanking.getLogo())
                    .into(normalHolder.mIv_team_logo);
            normalHolder.mTv_team_name.setText(integralRanking.getTeam_name());
            //场次
            normalHolder.mTv_match.setText(integralRanking.getMatch_total()+"");
            // Wins, draws and losses are joined by slashes; for example 5, 2 and 1 give "5/2/1".
            normalHolder.mTv_win.setText(integralRanking.getMatch_win()+"/"+integralRanking.getMatch_draw()+"/"+integralRanking.getMatch_lost());
            normalHolder.mTv_gain_loss.setText(integralRanking.getGoals_scored()+"/"+integralRanking.getGoals_allowed());
            // Goal difference is computed here as scored minus allowed: 12 and 5 give "7", and 3
            // and 8 give "-5".
            normalHolder.mTv_ltnis.setText((integralRanking.getGoals_scored()-integralRanking.getGoals_allowed())+"");
            normalHolder.mTv_integeal.setText(integralRanking.getPoints()+"");
            // The top two ranks get white text on a red circle; the others grey text and no circle.
            if(integralRanking.getRank()<=2){
                normalHolder.mTv_ranking.setTextColor(Color.WHITE);
                normalHolder.mTv_ranking.setBackgroundResource(R.drawable.round_red);
            }else{
                normalHolder.mTv_ranking.setTextColor(Color.parseColor("#666666"));
                // Holders are recycled, so this reset is needed; without it a view that last
                // showed a top-two rank would keep its red circle and white text.
                normalHolder.mTv_ranking.setBackgroundResource(0);
            }
        }
    }


    public class TitleHolder extends RecyclerView.ViewHolder{
        /**
         * This field holds the same view that super stores in ViewHolder.itemView.
         */
        public View itemView;
        public TitleHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
        }
    }

    @Override
    public int getItemCount() {
        // The extra item is the title row, so an empty table still shows its column titles.
        return rankinglist.size()+1;
    }

    public class NormalHolder extends RecyclerView.ViewHolder{

        public View itemView;
        public TextView mTv_ranking;
        public ImageView mIv_team_logo;
        public TextView mTv_team_name;
        public TextView mTv_match;
        public TextView mTv_win;
        public TextView mTv_draw;
        public TextView mTv_lose;
        public TextView mTv_gain_loss;
        public TextView mTv_ltnis;
        public TextView mTv_integeal;


        public NormalHolder(View itemView) {
            super(itemView);
            this.itemView=itemView;
            mTv_ranking= (TextView) itemView.findViewById(R.id.tv_ranking);
            mIv_team_logo= (ImageView) itemView.findViewById(R.id.iv_team_logo);
            mTv_team_name= (TextView) itemView.findViewById(R.id.tv_team_name);
            mTv_match= (TextView) itemView.findViewById(R.id.tv_match);
            mTv_win= (TextView) itemView.findViewById(R.id.tv_win);
            mTv_gain_loss= (TextView) itemView.findViewById(R.id.tv_gain_loss);
            mTv_ltnis= (TextView) itemView.findViewById(R.id.tv_ltnis);
            mTv_integeal= (TextView) itemView.findViewById(R.id.tv_integeal);
        }
    }
}
