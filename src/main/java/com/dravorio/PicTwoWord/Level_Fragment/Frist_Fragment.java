/*
 * Shows a grid of the first thirteen puzzle levels, each with a number view and a star view, and
 * opens the puzzle screen for the level that is tapped. onCreateView reads saved progress from
 * LoginPreferenceManager and PrefUtils, decodes a per-level star map with Gson and uses each
 * level's star value to set backgrounds, labels and which number views are enabled. When the saved
 * level number is exactly 3 it first posts the user's name, token, package name and level through
 * SendData, and the newData1 handler receives the asynchronous reply. Each number view's click
 * listener starts FourPicActivity with its own level number and finishes the host activity.
 */
package com.dravorio.PicTwoWord.Level_Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.dravorio.PicTwoWord.App;
import com.dravorio.PicTwoWord.LoginPreferenceManager;
import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;
import com.dravorio.PicTwoWord.util.PrefUtils;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Frist_Fragment extends Fragment {

    /**
     * Read from the "level_no" preference in onCreateView before SendData runs, so the request
     * sends the value loaded during this view creation.
     */
    private int current_level;
    ArrayList<String> solutionArrayList;
    String name, token;
    /**
     * Filled from the host activity in onCreateView and sent as "package_name"; it has to be set
     * before SendData is called.
     */
    public String PACKAGE_NAME;
    ProgressDialog asyncDialog;
    /**
     * Endpoint that SendData posts the form parameters to.
     */
    public String URL_Send = "https://leaderboard.example/leaderboard/Api_leaderboard/add_user_level";
    /**
     * Decoded from PrefUtils.getLevel only when a total-levels list was already stored and the
     * level string is non-empty; otherwise it stays null.
     */
    private ArrayList<String> levels;
    /**
     * Level numbers stored as strings; on first run it is seeded with "1" to "530" and saved back
     * as JSON.
     */
    ArrayList<String> totalLevels;
    Gson gson = new Gson();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every txt_* and star_* id looked up below; the views are cast to
        // TextView without checks.
        View v = inflater.inflate(R.layout.frag_one, container, false);
        TextView txt1 = (TextView) v.findViewById(R.id.txt_one);
        TextView txt2 = (TextView) v.findViewById(R.id.txt_two);
        TextView txt3 = (TextView) v.findViewById(R.id.txt_three);
        TextView txt4 = (TextView) v.findViewById(R.id.txt_four);
        TextView txt5 = (TextView) v.findViewById(R.id.txt_five);
        TextView txt6 = (TextView) v.findViewById(R.id.txt_six);
        TextView txt7 = (TextView) v.findViewById(R.id.txt_seven);
        TextView txt8 = (TextView) v.findViewById(R.id.txt_eight);
        TextView txt9 = (TextView) v.findViewById(R.id.txt_nine);
        TextView txt10 = (TextView) v.findViewById(R.id.txt_ten);
        TextView txt11 = (TextView) v.findViewById(R.id.txt_eleven);
        TextView txt12 = (TextView) v.findViewById(R.id.txt_twel);
        TextView txt13 = (TextView) v.findViewById(R.id.txt_thirten);

        TextView txt_1 = (TextView) v.findViewById(R.id.star_one);
        TextView txt_2 = (TextView) v.findViewById(R.id.star_two);
        TextView txt_3 = (TextView) v.findViewById(R.id.star_three);
        TextView txt_4 = (TextView) v.findViewById(R.id.star_four);
        TextView txt_5 = (TextView) v.findViewById(R.id.star_five);
        TextView txt_6 = (TextView) v.findViewById(R.id.star_six);
        TextView txt_7 = (TextView) v.findViewById(R.id.star_seven);
        TextView txt_8 = (TextView) v.findViewById(R.id.star_eight);
        TextView txt_9 = (TextView) v.findViewById(R.id.star_nine);
        TextView txt_10 = (TextView) v.findViewById(R.id.star_ten);
        TextView txt_11 = (TextView) v.findViewById(R.id.star_eleven);
        TextView txt_12 = (TextView) v.findViewById(R.id.star_twel);
        TextView txt_13 = (TextView) v.findViewById(R.id.star_thirteen);


        // Star-indicator views in level order, so index i belongs to level i + 1; the loop below
        // paints these for earned stars.
        ArrayList<TextView> list = new ArrayList<TextView>();
        list.add(txt_1);
        list.add(txt_2);
        list.add(txt_3);
        list.add(txt_4);
        list.add(txt_5);
        list.add(txt_6);
        list.add(txt_7);
        list.add(txt_8);
        list.add(txt_9);
        list.add(txt_10);
        list.add(txt_11);
        list.add(txt_12);
        list.add(txt_13);


        // Level-number views in the same order as the star list; these get the label, the enabled
        // state and the lock or circle background.
        ArrayList<TextView> list1 = new ArrayList<TextView>();
        list1.add(txt1);
        list1.add(txt2);
        list1.add(txt3);
        list1.add(txt4);
        list1.add(txt5);
        list1.add(txt6);
        list1.add(txt7);
        list1.add(txt8);
        list1.add(txt9);
        list1.add(txt10);
        list1.add(txt11);
        list1.add(txt12);
        list1.add(txt13);

        // When the "thir" flag is 1, level 13's star view gets the three-star fill. The loop below
        // repaints that view only for star values 1 to 3, so for 0 or -1 this fill stays.
        int thirteenSolved = LoginPreferenceManager.GetIntData(getActivity(), "thir");
        if (thirteenSolved == 1) {
            txt_13.setBackgroundResource(R.drawable.fill_three);
        }


        // Must run before SendData, which reads PACKAGE_NAME into the request.
        PACKAGE_NAME = getActivity().getPackageName();


        current_level = LoginPreferenceManager.GetIntData(getActivity(), "level_no");

        // The report is sent only when the saved level is exactly 3; any other value skips the
        // network call.
        if (current_level == 3) {

            SendData();
            System.out.println("=====>>>>> call");
        }

        // Gson type for decoding the stored JSON array of level strings.
        Type type1 = new TypeToken<List<String>>() {
        }.getType();

        // A non-empty stored string is decoded. An empty one means no list was saved, so the
        // default list is built and persisted, and later calls take the decode branch.
        if (!PrefUtils.getTotalLevels(getActivity()).equals("")) {
            totalLevels = gson.fromJson(PrefUtils.getTotalLevels(getActivity()), type1);
            if (!PrefUtils.getLevel(getActivity()).equals("")) {
                levels = gson.fromJson(PrefUtils.getLevel(getActivity()), type1);
            }
        } else {
            totalLevels = new ArrayList<>();
            // Builds "1", "2", ... "530", which Gson writes as a JSON array of strings.
            for (int i = 1; i <= 530; i++) {
                totalLevels.add(String.valueOf(i));
            }
            PrefUtils.setTotalLevels(getActivity(), gson.toJson(totalLevels));
        }

        // Gson type for the star map, whose keys are "level0" to "level12" and whose values are
        // star codes.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        // The map is decoded from the "level" preference string; the loop reads thirteen entries
        // from it by key.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        Log.e("----->", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // star values: 1-3 stars earned, 0 locked, -1 unlocked without stars
        for (int i = 0; i < 13; i++) {

            // The key is 0-based: i = 4 looks up "level4" and drives the view labelled "5".
            // toString and then parseInt turn the boxed value back into an int.
            int star = Integer.parseInt(levelStars.get("level" + i).toString());
            System.out.print("=====-----> " + i);

            // Values 3, 2 and 1 differ only in the fill drawable on the star view; each one also
            // labels the number view with i + 1 and enables it.
            if (star == 3) {

                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list1.get(i).setText("" + (i + 1));
                list1.get(i).setEnabled(true);

            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list1.get(i).setText("" + (i + 1));
                list1.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list1.get(i).setText("" + (i + 1));
                list1.get(i).setEnabled(true);
            } else if (star == 0) {
                // A locked level only gets the lock background on its number view; its text and
                // enabled state are left as the layout defines them.
                list1.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list1.size());
            } else if (star == -1) {
                list1.get(i).setText("" + (i + 1));
                list1.get(i).setBackgroundResource(R.drawable.circle);
                list1.get(i).setEnabled(true);
            }
            // the first level is always unlocked
            if (i == 0) {
                // Runs after the star branches, so for level 1 a lock set by a 0 value is replaced
                // by the circle, and the view is enabled and labelled "1".
                list1.get(i).setBackgroundResource(R.drawable.circle);
                list1.get(i).setEnabled(true);
                list1.get(i).setText("" + (i + 1));
            }
        }


        // Each listener follows the same order: start FourPicActivity with "question_level" set to
        // the level shown on that view, finish the host activity, then play the click sound.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "1");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "2");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "3");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });

        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "4");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "5");
                startActivity(i);


                System.out.println("=====> click");

                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "6");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "7");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "8");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });

        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "9");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });

        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "10");
                startActivity(i);
                System.out.println("=====> click");

                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "11");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "12");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // Only level 13 saves "special_thirteen" = 1 before its launch, so the next screen
                // can see how it was opened.
                LoginPreferenceManager.SaveIntgData(getActivity(), "special_thirteen", 1);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "13");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());
            }
        });


        return v;
    }

    /**
     * Stores the text under "msg" in the fragment arguments; onCreateView does not read that
     * argument.
     */
    public static Frist_Fragment newInstance(String text) {
        Frist_Fragment f = new Frist_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Reads the leaderboard username and token from preferences and posts them with PACKAGE_NAME
     * and current_level as form parameters. The call returns at once, and the reply goes to a new
     * newData1 instance.
     */
    public void SendData() {
        name = LoginPreferenceManager.GetStringData(getActivity(), "lb_user_Name");
        token = LoginPreferenceManager.GetStringData(getActivity(), "token");

        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // The timeout is in milliseconds, so 60000 allows 60 seconds.
        client.setTimeout(60000);
        params.put("package_name", PACKAGE_NAME);
        params.put("username", name);
        // When called from onCreateView this is always 3, because of the check before the call.
        params.put("level", current_level);
        params.put("token", token);
        Log.e("===>>>", "package_name=" + PACKAGE_NAME + "&username=" + name + "&level=" + current_level);

        client.post(URL_Send, params, new newData1());
    }

    /**
     * Response handler for SendData. Its start callback resets a list, and its success and failure
     * callbacks are empty, so the reply and any error have no effect on the fragment.
     */
    class newData1 extends AsyncHttpResponseHandler {
        ArrayList<String> installedpkglist = null;

        @Override
        public void onStart() {
            super.onStart();
            // A new empty list is made each time a request starts, replacing the null set when the
            // handler was created.
            installedpkglist = new ArrayList<String>();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }


    }
}
