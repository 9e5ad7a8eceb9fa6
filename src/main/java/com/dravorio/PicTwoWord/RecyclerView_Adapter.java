/*
 * Binds a list of leaderboard entries to rows of a RecyclerView: onCreateViewHolder inflates a row
 * and caches its views in a ViewHolder, and onBindViewHolder fills rank, name and level from the
 * entry at that position. The row whose lb_auto_id equals the user id given to the constructor
 * gets larger text, a shadow and a different gradient, and every other row is reset to the plain
 * style. After binding, a recursive walk sets one asset font on each TextView in the row.
 */
package com.dravorio.PicTwoWord;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravorio.PicTwoWord.model.ItemData;

import java.util.ArrayList;
import java.util.Random;

public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerView_Adapter.ViewHolder> {

    /**
     * The caller's list itself is held, not a copy; getItemCount returns its size and binding
     * reads it by position.
     */
    private ArrayList<ItemData> itemsData;
    public String URL="http://api.example/leaderboard/Api_leaderboard/get_leaderboard_user_list";
    Random mRandom;
    public String PACKAGE_NAME;
    Context mContext;
    int[] color_code={R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,R.drawable.gradient_4};
    /**
     * Id of the current player; null turns highlighting off, because the check tests for null
     * before comparing.
     */
    String u_id;
    int prevoius=0;

    public RecyclerView_Adapter(ArrayList<ItemData> itemsData,String uniq_user_id, Context mContext) {
        this.itemsData = itemsData;
        this.mContext=mContext;
         this.u_id=uniq_user_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_list_adapter, null);
        PACKAGE_NAME = parent.getContext().getPackageName();

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        // Position indexes itemsData directly, so it must stay below the size getItemCount
        // reported.
        viewHolder.txt_no.setText(itemsData.get(position).lb_rank);
        viewHolder.txt_name.setText((itemsData.get(position).lb_username));

        viewHolder.txt_level.setText(itemsData.get(position).lb_level);

        viewHolder.img.setBackgroundResource(R.drawable.pattern);

        // Both branches set the same properties (name and level size, the three shadows, the
        // gradient) because a recycled holder keeps whatever the last bind set; without the else
        // resets a stale highlight would show on other rows. Example: u_id "7" against lb_auto_id
        // "7" gives 25 sp text and gradient_4, any other id 22 sp and gradient_2.
        if(u_id!=null && u_id.equals(itemsData.get(position).lb_auto_id))
        {
            viewHolder.txt_name.setTextSize(25);
            viewHolder.txt_level.setTextSize(25);

            // Shadow of radius 4 offset 5 px right and down, in black with 0x8e alpha.
            viewHolder.txt_name.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
            viewHolder.txt_level.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
            viewHolder.color.setBackgroundResource(R.drawable.gradient_4);
            viewHolder.txt_no.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
        }
        else
            {
                viewHolder.color.setBackgroundResource(R.drawable.gradient_2);
            // Zero radius and a fully transparent color remove the shadow.
            viewHolder.txt_name.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
            viewHolder.txt_level.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
                viewHolder.txt_no.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
                viewHolder.txt_name.setTextSize(22);
                viewHolder.txt_level.setTextSize(22);
            }

        // Runs on every bind, walking the row's whole view tree from main_rel.
        overrideFonts(mContext,viewHolder.main_rel);
    }





    /**
     * Depth-first: a ViewGroup recurses into each child, a TextView (including subclasses such as
     * Button) gets the asset font, and any other view is left alone. Each call has its own catch,
     * so an exception while styling one child ends only that child's call and the loop goes on
     * with its siblings.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets() , "Brandon_med.otf" ));
            }
        } catch (Exception e) {
            // ignore
        }
    }




    @Override
    public int getItemCount() {
        return itemsData.size();
    }

    /**
     * Looks the row's views up once when the row is created so each bind reuses them; an id
     * missing from the layout leaves its field null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_no,txt_name,txt_level;
        public RelativeLayout img;
        public RelativeLayout main_rel;

        public RelativeLayout color;
        public ImageView imgViewIcon;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            txt_no = (TextView) itemLayoutView.findViewById(R.id.txt_no);
            txt_name = (TextView) itemLayoutView.findViewById(R.id.txt_name);
            txt_level=(TextView)itemLayoutView.findViewById(R.id.txt_level);
            // color and img take the random_color and random_bg layouts; binding sets only their
            // backgrounds.
            color=(RelativeLayout) itemLayoutView.findViewById(R.id.random_color);
            img = (RelativeLayout) itemLayoutView.findViewById(R.id.random_bg);
            main_rel=(RelativeLayout)itemLayoutView.findViewById(R.id.main_rel);


        }
    }
}
