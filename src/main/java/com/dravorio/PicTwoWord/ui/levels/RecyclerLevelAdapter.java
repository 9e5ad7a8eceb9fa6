/*
 * Binds one row per level number string and shows the lock unless that number is in the unlocked
 * JSON list from PrefUtils. Tapping an unlocked row starts FourPicActivity with the level as
 * "question_level", finishes the hosting activity and plays the click.
 */
package com.dravorio.PicTwoWord.ui.levels;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.App;
import com.dravorio.PicTwoWord.LoginPreferenceManager;
import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per level number. Levels in the unlocked list open the puzzle as the level pages do;
 * locked ones show the lock and ignore taps.
 */
public class RecyclerLevelAdapter extends RecyclerView.Adapter<RecyclerLevelAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> levels;

    public RecyclerLevelAdapter(Activity activity, ArrayList<String> levels) {
        this.activity = activity;
        this.levels = levels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_level, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String level = levels.get(position);
        // Re-read on every bind, so an unlock saved since the last bind shows as soon as the row
        // is redrawn; when nothing was saved PrefUtils returns "" and Gson yields null.
        List<String> unlocked = new Gson().fromJson(PrefUtils.getLevel(activity), new TypeToken<List<String>>() {
        }.getType());
        // A string match: a row opens only if the list holds its exact level string, e.g. "3".
        boolean open = unlocked != null && unlocked.contains(level);
        holder.text_level_number.setText("Level " + level);
        holder.image_lock.setVisibility(open ? View.INVISIBLE : View.VISIBLE);
        if (!open) {
            // Rows are recycled, so a holder that last showed an open level must lose its listener
            // here, or a locked row would still open the puzzle.
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, FourPicActivity.class);
                // Only level "13" sets the special_thirteen flag, before the puzzle starts.
                if (level.equals("13")) {
                    LoginPreferenceManager.SaveIntgData(activity, "special_thirteen", 1);
                }
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", level);
                activity.startActivity(i);
                // Finishing the host keeps it off the back stack behind the puzzle.
                activity.finish();
                App.play_click("click", activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_level_number;
        ImageView image_lock;

        ViewHolder(View itemView) {
            super(itemView);
            text_level_number = (TextView) itemView.findViewById(R.id.text_level_number);
            image_lock = (ImageView) itemView.findViewById(R.id.image_lock);
        }
    }
}
