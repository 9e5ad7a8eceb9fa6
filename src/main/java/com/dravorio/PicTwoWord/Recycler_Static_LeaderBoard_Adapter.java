/*
 * Binds stored leaderboard entries to RecyclerView rows much like the other leaderboard adapter,
 * but numbers each row from its position rather than from the entry's rank. onBindViewHolder fills
 * name and level, checks the user id first against a bind counter and then against the entry's
 * lb_auto_id to pick highlighted or plain styling, and then applies one asset font across the row.
 * The counter is instance state that grows with every bind over the adapter's life.
 */
package com.dravorio.PicTwoWord;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravorio.PicTwoWord.model.ItemData;

import java.util.ArrayList;

public class Recycler_Static_LeaderBoard_Adapter  extends RecyclerView.Adapter<Recycler_Static_LeaderBoard_Adapter.ViewHolder> {

    private ArrayList<ItemData> itemsData;
    int[] color_code={R.drawable.gradient_1,R.drawable.gradient_2,R.drawable.gradient_3,R.drawable.gradient_4};

    public String PACKAGE_NAME;
    Context mContext;

    /**
     * Starts at 1 and rises by one on each bind whatever the position, so it tracks how many binds
     * have run, not which row is shown.
     */
    int counter=1;
    String u_id;

    public Recycler_Static_LeaderBoard_Adapter(ArrayList<ItemData> itemsData, String uniq_user_id, Context mContext) {
        this.itemsData = itemsData;
        this.mContext=mContext;
        counter=1;
        this.u_id=uniq_user_id;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.static_user_list_adapter, null);
        PACKAGE_NAME = parent.getContext().getPackageName();

        // create ViewHolder

        ViewHolder viewHolder = new ViewHolder(itemLayoutView);
        return viewHolder;
    }



    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {


        Log.e("======",""+itemsData.get(position).lb_level);



        // Position is zero-based, so the first row shows "1" and the tenth "10"; the entry's own
        // lb_rank isn't shown.
        viewHolder.txt_no.setText(""+(position+1));
        // Incremented before the check below, so the first bind compares against 2 and the second
        // against 3. A non-null u_id must be decimal digits, or Integer.parseInt below throws
        // NumberFormatException out of the bind.
        counter++;
        // A null u_id (player not registered) matches no row. This branch sets
        // text and background only, so size, shadow and color stay as the recycled holder last had
        // them.
        if(u_id!=null && Integer.parseInt(u_id)==counter)
        {

            viewHolder.txt_name.setText((itemsData.get(position).lb_username));

            viewHolder.txt_level.setText(itemsData.get(position).lb_level);

            viewHolder.img.setBackgroundResource(R.drawable.pattern);


        }
        else {
            // Same text and background as the branch above; styling here is chosen by comparing
            // u_id with the entry's lb_auto_id as text.
            viewHolder.txt_name.setText((itemsData.get(position).lb_username));

            viewHolder.txt_level.setText(itemsData.get(position).lb_level);

            viewHolder.img.setBackgroundResource(R.drawable.pattern);

            // Each side sets size, shadows and gradient so a recycled holder loses any earlier
            // highlight; u_id "12" against lb_auto_id "12" gives 25 sp and gradient_4, any other
            // id 22 sp and gradient_2.
            if(u_id!=null && u_id.equals(itemsData.get(position).lb_auto_id))
            {
                viewHolder.txt_name.setTextSize(25);
                viewHolder.txt_level.setTextSize(25);

                viewHolder.txt_name.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
                viewHolder.txt_level.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
                viewHolder.color.setBackgroundResource(R.drawable.gradient_4);
                viewHolder.txt_no.setShadowLayer(4,5,5, Color.parseColor("#8e000000"));
            }
            else
            {
                viewHolder.color.setBackgroundResource(R.drawable.gradient_2);
                viewHolder.txt_name.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
                viewHolder.txt_level.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
                viewHolder.txt_no.setShadowLayer(0,0,0, Color.parseColor("#00000000"));
                viewHolder.txt_name.setTextSize(22);
                viewHolder.txt_level.setTextSize(22);
            }

        }

        // Applied after either branch, on every bind.
        overrideFonts(mContext,viewHolder.main_rel);
    }





    /**
     * Depth-first walk that gives every TextView under v, subclasses included, the asset font;
     * ViewGroups recurse and other views are skipped. Each level catches its own exception, so one
     * failing child doesn't stop its siblings.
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
        // Counts the caller's list, which is held rather than copied.
        return itemsData.size();
    }

    /**
     * Caches the row's views at creation; a layout without one of these ids leaves that field
     * null, and bind fails when it uses it.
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
            color=(RelativeLayout) itemLayoutView.findViewById(R.id.random_color);
            img = (RelativeLayout) itemLayoutView.findViewById(R.id.random_bg);
            main_rel=(RelativeLayout)itemLayoutView.findViewById(R.id.main_rel);


        }
    }
}
