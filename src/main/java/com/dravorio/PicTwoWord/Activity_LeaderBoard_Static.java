/*
 * Builds a ranked list from the puzzle screen's static FourPicActivity.mHashmap and shows it until
 * the close button finishes the screen. Each entry is named from the stored board and from the
 * player's own saved name. The stored board is only a source of names: levels and ranks come from
 * the map, in its iteration order.
 */
package com.dravorio.PicTwoWord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.model.ItemData;
import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The leaderboard as the puzzle screen ordered it in FourPicActivity.mHashmap ("c_level/" + id to
 * level): names come from "static_board", the player's own from "lb_user_Name".
 */
public class Activity_LeaderBoard_Static extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard_static);
        // Null when the player never registered; that null then serves as a map key and as the id
        // handed to the adapter.
        String userId = LoginPreferenceManager.GetStringData(getApplicationContext(), "uniq_user_id");
        HashMap<String, String> names = new HashMap<>();
        String board = LoginPreferenceManager.GetStringData(getApplicationContext(), "static_board");
        // With no stored board only the player's own name is known, so other entries get a null
        // name.
        if (board != null) {
            HashMap<Integer, ItemData> rows = new Gson().fromJson(board, new TypeToken<HashMap<Integer, ItemData>>() {
            }.getType());
            for (ItemData row : rows.values()) {
                names.put(row.lb_auto_id, row.lb_username);
            }
        }
        // Put last so the saved name overrides the server's for the same id: with id 7 stored as
        // "old name" and the player saved as "me", the row reads "me".
        names.put(userId, LoginPreferenceManager.GetStringData(getApplicationContext(), "lb_user_Name"));

        ArrayList<ItemData> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : FourPicActivity.mHashmap.entrySet()) {
            // Drops the 8-character "c_level/" prefix, so "c_level/7" becomes id "7".
            String id = entry.getKey().substring("c_level/".length());
            // Rank is the list size before adding plus one, so entries get 1, 2, 3 in iteration
            // order; an id without a known name yields a null name.
            list.add(new ItemData(names.get(id), entry.getValue(), String.valueOf(list.size() + 1), id));
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_static);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new Recycler_Static_LeaderBoard_Adapter(list, userId, this));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                finish();
            }
        });
    }
}
