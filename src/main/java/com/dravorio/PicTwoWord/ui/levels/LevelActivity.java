/*
 * Shows a level-selection screen made of two parts: a ViewPager with 41 fixed fragment pages, and
 * a RecyclerView listing level numbers kept in preferences as JSON. On the first launch the list
 * "1".."530" is built and saved. Later launches read the saved list back and scroll to the last
 * entry of a second saved list. A receiver registered in onCreate and unregistered in onDestroy
 * listens for the "Service" action, reloads the saved list and installs a fresh adapter. On
 * roughly one launch in five an interstitial ad is requested, and it shows itself once loaded.
 */
package com.dravorio.PicTwoWord.ui.levels;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.App;
import com.dravorio.PicTwoWord.Level_Fragment.Eighteen_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Eighth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Eleventh_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Fifteenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Fifth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Fo_One_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Forth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Fourteenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Fourty_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Frist_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Nineth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Ninteenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Second_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Seventeenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Seventh_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Sixteenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Sixth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Eight_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Five_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Four_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Nine_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_One_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Seven_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Six_Fragement;
import com.dravorio.PicTwoWord.Level_Fragment.T_Three_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.T_Two_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Tenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Eight_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Five_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Four_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Nine_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_One_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Seven_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Six_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Three_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Th_Two_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Third_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Thirteenth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Thirty_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Twelth_Fragment;
import com.dravorio.PicTwoWord.Level_Fragment.Twenty_Fragment;
import com.dravorio.PicTwoWord.LoginPreferenceManager;
import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.ToastAdListener;
import com.dravorio.PicTwoWord.util.PrefUtils;
import com.dravorio.PicTwoWord.widget.DividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LevelActivity extends AppCompatActivity {
    /**
     * One Gson instance is shared by onCreate and the receiver. Both decode with the same
     * List<String> type token.
     */
    Gson gson = new Gson();
    private RecyclerLevelAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView mRecyclerView;
    private InterstitialAd interstitialAds;
    private Toolbar toolbar;

    private TextView text_toolbar;
    /**
     * totalLevels is the list handed to the adapter. levels is read only to pick the initial
     * scroll position. It stays null when the level preference is empty or when no total list was
     * saved yet.
     */
    ArrayList<String> totalLevels, levels;
    private IntentFilter mIntentFilter;
    /**
     * The Handler is built while the activity is constructed on the main thread, so runnables
     * posted to it run on the main looper after the current message finishes.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);

        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter must be set before setCurrentItem below, otherwise the pager has no pages to
        // select.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("Service");
        // Registering here pairs with the unregisterReceiver call in onDestroy. Moving either one
        // to another lifecycle method without the other would leak the receiver or unregister one
        // that was never registered.
        registerReceiver(mReceiver, mIntentFilter);
        int val = LoginPreferenceManager.GetIntData(getApplicationContext(), "page_value");
        // The stored page_value chooses the starting page. ViewPager clamps a value outside 0..40
        // to the nearest valid page, so a stale or missing value still lands on a real page.
        pager.setCurrentItem(val);

        text_toolbar = (TextView) findViewById(R.id.text_toolbar);

        toolbar.setNavigationIcon(R.mipmap.ic_up);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                App.play_click("click", getApplicationContext());
                finish();
            }
        });
        // The title is set through a posted runnable, so it runs after onCreate returns rather
        // than during it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                text_toolbar.setText("LEVELS");
            }
        });
        // declare recycler view
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview_levels);
        //recycler view size not change
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        //layout manager
        mLayoutManager = new LinearLayoutManager(getApplicationContext());
        // recycler view set layout manager
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Gson needs the full generic type to build a List<String>. The anonymous TypeToken
        // subclass keeps that type despite erasure.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // An empty string means no level list has been saved yet, so that case takes the else
        // branch that creates and persists one.
        if (!PrefUtils.getTotalLevels(getApplicationContext()).equals("")) {
            totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getApplicationContext()), type);
            // The level list is decoded only when the total list already exists. On a first launch
            // levels stays null and no scroll happens.
            if (!PrefUtils.getLevel(getApplicationContext()).equals("")) {
                levels = gson.fromJson(PrefUtils.getLevel(getApplicationContext()), type);
            }
            if (levels != null) {
                // The list is scrolled to the position of the last entry in levels. For example,
                // 12 stored entries give position 11, which shows level "12" near the top.
                int levelposition = levels.size() - 1;
                mLayoutManager.scrollToPosition(levelposition);
            }
        } else {
            // fill the list with the level numbers 1 to 530
            totalLevels = new ArrayList<>();
            // This fills indices 0..529 with the strings "1".."530", so the adapter position of a
            // level is its number minus one.
            for (int i = 1; i <= 530; i++) {
                totalLevels.add(String.valueOf(i));
            }
            // Saving the JSON makes the next launch take the decoding branch instead of rebuilding
            // the list.
            PrefUtils.setTotalLevels(getApplicationContext(), gson.toJson(totalLevels));
        }
        // declare adapter
        mAdapter = new RecyclerLevelAdapter(this, totalLevels);
        //recycler view change the adapter
        mRecyclerView.setAdapter(mAdapter);
        Random rand = new Random();
        // nextInt(5) returns 0..4 with equal chance, so matching the single value 3 requests an ad
        // on about 20% of activity creations.
        int randomNumber = rand.nextInt(5);
        if (randomNumber == 3) {
            clickads();
        }
    }

    //notify data changes to recycler when coming to foreground
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate. At that point mAdapter is already set, and
        // rebinding every row picks up any changes made to the underlying data while the screen
        // was hidden.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    //unregister the receiver and stop the app's playback
    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy so it cannot fire into an activity
        // that is being torn down.
        unregisterReceiver(mReceiver);
        super.onDestroy();
        // App.stop runs last, after the framework has finished destroying the activity.
        App.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    //reload the level list when a "Service" broadcast arrives
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("Service")) {
                // The adapter exists only after onCreate has finished setting it up, so an early
                // broadcast is ignored instead of touching an unset RecyclerView state.
                if (mAdapter != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    // If the saved list is empty, the previous totalLevels object is kept and
                    // simply rebound.
                    if (!PrefUtils.getTotalLevels(getApplicationContext()).equals("")) {
                        totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getApplicationContext()), type);
                    }
                    // A new adapter is installed rather than calling notifyDataSetChanged, because
                    // totalLevels may now be a different list object from the one the old adapter
                    // holds.
                    mAdapter = new RecyclerLevelAdapter(LevelActivity.this, totalLevels);
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        }
    };

    /**
     * Each call creates a new InterstitialAd bound to the application context. The ad unit id
     * comes from a string resource.
     */
    public void clickads() {
        interstitialAds = new InterstitialAd(getApplicationContext());
        String ids = getResources().getString(R.string.intersial_id);
        interstitialAds.setAdUnitId(ids);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        interstitialAds.loadAd(adRequest1);
        // The listener subclasses ToastAdListener and calls super in each override, so the base
        // class's handling still runs before the extra show step.
        interstitialAds.setAdListener(new ToastAdListener(getApplicationContext()) {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // show is called only after isLoaded confirms the ad is ready, so a callback
                // arriving for an ad that is not ready does not try to display it.
                if (interstitialAds.isLoaded()) {
                    interstitialAds.show();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On failure nothing beyond the base listener happens, so the screen simply
                // continues without an ad.
                super.onAdFailedToLoad(errorCode);
            }
        });

    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager. getItem runs
     * only when no fragment exists yet for a position, and re-entering a page reuses the existing
     * fragment.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count of 41 matches the cases 0..40 below, so every reachable position has its
            // own fragment type.
            return 41;
        }

        @Override
        public Fragment getItem(int pos) {
            // Each position maps to exactly one fragment class, built through its static
            // newInstance with a label string. Adding a page means raising getCount and adding a
            // matching case.
            switch (pos) {

                case 0:
                    return Frist_Fragment.newInstance("First_Fragment, Instance 1");
                case 1:
                    return Second_Fragment.newInstance("Second_Fragment, Instance 1");
                case 2:
                    return Third_Fragment.newInstance("Third_Fragment, Instance 1");
                case 3:
                    return Forth_Fragment.newInstance("Forth_Fragment, Instance 2");
                case 4:
                    return Fifth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 5:
                    return Sixth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 6:
                    return Seventh_Fragment.newInstance("Third_Fragment, Instance 4");
                case 7:
                    return Eighth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 8:
                    return Nineth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 9:
                    return Tenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 10:
                    return Eleventh_Fragment.newInstance("Third_Fragment, Instance 4");
                case 11:
                    return Twelth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 12:
                    return Thirteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 13:
                    return Fourteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 14:
                    return Fifteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 15:
                    return Sixteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 16:
                    return Seventeenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 17:
                    return Eighteen_Fragment.newInstance("Third_Fragment, Instance 4");
                case 18:
                    return Ninteenth_Fragment.newInstance("Third_Fragment, Instance 4");
                case 19:
                    return Twenty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 20:
                    return T_One_Fragment.newInstance("Third_Fragment, Instance 4");
                case 21:
                    return T_Two_Fragment.newInstance("Third_Fragment, Instance 4");
                case 22:
                    return T_Three_Fragment.newInstance("Third_Fragment, Instance 4");
                case 23:
                    return T_Four_Fragment.newInstance("Third_Fragment, Instance 4");
                case 24:
                    return T_Five_Fragment.newInstance("Third_Fragment, Instance 4");
                case 25:
                    return T_Six_Fragement.newInstance("Third_Fragment, Instance 4");
                case 26:
                    return T_Seven_Fragment.newInstance("Third_Fragment, Instance 4");
                case 27:
                    return T_Eight_Fragment.newInstance("Third_Fragment, Instance 4");
                case 28:
                    return T_Nine_Fragment.newInstance("Third_Fragment, Instance 4");
                case 29:
                    return Thirty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 30:
                    return Th_One_Fragment.newInstance("Third_Fragment, Instance 4");
                case 31:
                    return Th_Two_Fragment.newInstance("Third_Fragment, Instance 4");
                case 32:
                    return Th_Three_Fragment.newInstance("Third_Fragment, Instance 4");
                case 33:
                    return Th_Four_Fragment.newInstance("Third_Fragment, Instance 4");
                case 34:
                    return Th_Five_Fragment.newInstance("Third_Fragment, Instance 4");
                case 35:
                    return Th_Six_Fragment.newInstance("Third_Fragment, Instance 4");
                case 36:
                    return Th_Seven_Fragment.newInstance("Third_Fragment, Instance 4");
                case 37:
                    return Th_Eight_Fragment.newInstance("Third_Fragment, Instance 4");
                case 38:
                    return Th_Nine_Fragment.newInstance("Third_Fragment, Instance 4");
                case 39:
                    return Fourty_Fragment.newInstance("Third_Fragment, Instance 4");
                case 40:
                    return Fo_One_Fragment.newInstance("Third_Fragment, Instance 4");
                // Because getCount caps positions at 40, the pager never reaches this branch. It
                // returns the same fragment class as position 40.
                default:
                    return Fo_One_Fragment.newInstance("Forth_Fragment, Default");
            }
        }
    }
}
