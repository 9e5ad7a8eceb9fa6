package com.dravorio.PicTwoWord;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.model.ItemData;

import java.util.ArrayList;
import java.util.TreeMap;

/** Home screen: the leaderboard stored under "static_board", the player's row highlighted. */
public class MainActivity extends AppCompatActivity {
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_board);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<ItemData> rows = new ArrayList<>();
        String board = LoginPreferenceManager.GetStringData(getApplicationContext(), "static_board");
        if (board != null) {
            TreeMap<Integer, ItemData> byPosition = new Gson().fromJson(board, new TypeToken<TreeMap<Integer, ItemData>>() {
            }.getType());
            rows.addAll(byPosition.values());
        }
        String userId = LoginPreferenceManager.GetStringData(getApplicationContext(), "uniq_user_id");
        recyclerView.setAdapter(new RecyclerView_Adapter(rows, userId, this));
    }
}
