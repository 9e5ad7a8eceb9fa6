/*
 * Shows the home leaderboard and starts the level screen from the Play button. onCreate wires the
 * list and the button once. onResume rebuilds the adapter from the stored board each time the
 * screen returns, so a board saved elsewhere shows up without a restart.
 */
package com.dravorio.PicTwoWord;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.model.ItemData;
import com.dravorio.PicTwoWord.ui.levels.LevelActivity;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Home screen: the leaderboard stored under "static_board", the player's row highlighted, and the
 * Play button that opens the level screen.
 */
public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_board);
        // The layout manager is set once; only the adapter is replaced on each resume.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.button_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                App.play_click("click", getApplicationContext());
                startActivity(new Intent(getApplicationContext(), LevelActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<ItemData> rows = new ArrayList<>();
        String board = LoginPreferenceManager.GetStringData(getApplicationContext(), "static_board");
        if (board != null) {
            // A TreeMap sorts rows by their integer key, so keys 2, 0, 1 in the JSON come out as
            // rows 0, 1, 2.
            TreeMap<Integer, ItemData> byPosition = new Gson().fromJson(board, new TypeToken<TreeMap<Integer, ItemData>>() {
            }.getType());
            rows.addAll(byPosition.values());
        }
        // Passed to the adapter as the player's id; null until the player registers.
        String userId = LoginPreferenceManager.GetStringData(getApplicationContext(), "uniq_user_id");
        recyclerView.setAdapter(new RecyclerView_Adapter(rows, userId, this));
    }
}
