/*
 * Lists cups, where each row shows a cup title above a nested RecyclerView of that cup's entries.
 * setData copies the given list. On every bind, onBindViewHolder builds a fresh
 * CupIntegralDataAdapter and LinearLayoutManager for the row's inner list, so the nested contents
 * are rebuilt each time a row is rebound and are not kept per holder.
 */
package com.belralia.syritia.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belralia.syritia.R;
import com.belralia.syritia.bean.IntegralCupRanking;
import com.belralia.syritia.bean.IntegralRanking;

import java.util.ArrayList;
import java.util.List;

public class CupIntegralAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<IntegralRanking> rankinglist = new ArrayList<>();

    private Context context;
    public RequestManager with;

    public CupIntegralAdapter(Context context){
        this.context=context;
        with = Glide.with(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cup_integral,parent,false);
        return new MyHolder(view);
    }

    /**
     * A null list is ignored. Any other list replaces the stored entries in full, and every row is
     * redrawn.
     */
    public void setData(List<IntegralRanking> list){
        if(list!=null){
            rankinglist.clear();
            rankinglist.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyHolder myHolder= (MyHolder) holder;
        // There is no header row here, so adapter positions map one to one onto list indices.
        IntegralRanking integralRanking=rankinglist.get(position);
        myHolder.tv_cup_name.setText(integralRanking.getTitle());
        List<IntegralCupRanking> datalist=integralRanking.getRankinglist();
        // The inner adapter gets the same context, so its logo loads go through a Glide manager
        // bound to that context.
        CupIntegralDataAdapter adapter=new CupIntegralDataAdapter(context);
        adapter.setData(datalist);
        myHolder.rv_cup_integral.setLayoutManager(new LinearLayoutManager(context));
        myHolder.rv_cup_integral.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return rankinglist.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder{

        public TextView tv_cup_name;

        public RecyclerView rv_cup_integral;

        public MyHolder(View itemView) {
            super(itemView);
            tv_cup_name= (TextView) itemView.findViewById(R.id.tv_cup_name);
            rv_cup_integral= (RecyclerView) itemView.findViewById(R.id.rv_cup_integral);
        }
    }
}
