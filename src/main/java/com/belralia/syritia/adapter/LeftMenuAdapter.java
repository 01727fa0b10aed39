/*
 * Backs a list of menu tabs: setData copies a list of Normaltabs into the adapter and refreshes,
 * and getView builds each row with a shade marker, a round icon loaded through Glide and the tab
 * name. Selection is kept on each Normaltabs object's isSelect flag, and the shade is visible only
 * on selected tabs. setSelectImage marks only the tab at the given position and refreshes. Until a
 * tab is clicked, the first row is forced selected during the first two setData calls, tracked by
 * a call counter and a click flag.
 */
package com.belralia.syritia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.belralia.syritia.R;
import com.belralia.syritia.bean.Normaltabs;
import com.belralia.syritia.customview.CircleImageView;
import com.belralia.syritia.util.PublicUtil;

import java.util.ArrayList;
import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {
    private Context context;
    private String json;
    public final List<Normaltabs> newstabs = new ArrayList<>();
    private List<Integer> indexList=new ArrayList<Integer>();
    private List<ImageView> imageList = new ArrayList<>();
    /**
     * Counts setData calls; row 0 is auto-selected only while this is below 3, that is after the
     * first or second call.
     */
    private int isFrist=0;
    /**
     * Set by setSelectImage and reset by every setData; while true, getView stops forcing row 0
     * selected.
     */
    private boolean isclick =false;


    public final RequestManager with;

    public LeftMenuAdapter(Context context) {
        this.context = context;
        this. with=Glide.with(context);
    }

    public void setData(List<Normaltabs> newstabs){
        isFrist++;
        isclick=false;
        this.newstabs.clear();
        this.newstabs.addAll(newstabs);
        notifyDataSetChanged();

    }

    public int getCount() {
        return newstabs.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.left_menu_item, null);

        ImageView iv_shade = (ImageView) view.findViewById(R.id.iv_shade);
        CircleImageView  civ_menu_item_icon = (CircleImageView ) view.findViewById(R.id.civ_menu_item_icon);
        TextView tv_menu_item_name = (TextView) view.findViewById(R.id.tv_menu_item_name);
        Normaltabs normaltabs = newstabs.get(position);
        // Example: after the second setData, isFrist is 2 and no click has happened, so tab 0 gets
        // isSelect set on the model object itself. The flag is never cleared here, only by
        // setSelectImage.
        if (position==0&&isFrist<3&&isclick==false){

            normaltabs.isSelect=true;
        }


        if (normaltabs.isSelect==true){
            iv_shade.setVisibility(View.VISIBLE);

        }else {
            iv_shade.setVisibility(View.INVISIBLE);
        }

        // The icon path is the PublicUtil.PATH prefix joined with the tab's icon value.
        with.load(PublicUtil.PATH + newstabs.get(position).getIcon()).into(civ_menu_item_icon);

        tv_menu_item_name.setText(newstabs.get(position).getTableName());

        return view;
    }

    public class MenuHolder {
        ImageView iv_shade;
        CircleImageView civ_menu_item_icon;
        TextView tv_menu_item_name;
    }

    public void setSelectImage(int position) {
        isclick=true;
        // Writes the flag on every tab, so any earlier selection, including the forced one on row
        // 0, is cleared.
        for (int x=0; x < newstabs.size(); x++) {
            if (x == position) {
                newstabs.get(x).isSelect=true;
            } else {
                newstabs.get(x).isSelect=false;
            }
        }
        notifyDataSetChanged();

    }
    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
