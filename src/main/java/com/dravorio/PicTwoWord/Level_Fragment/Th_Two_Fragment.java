/*
 * Builds a page of thirteen level buttons, numbered 404 to 416, from saved progress and opens the
 * question screen for the level tapped. onCreateView inflates the layout and sets the font on
 * every text view under main. It then reads the "level" preference as JSON into a map from keys
 * such as "level404" to star counts. Each index from 0 to 12 pairs a star view with a number view
 * and takes their drawables, text and enabled state from that count. Each number view gets a click
 * handler that starts FourPicActivity with its level as a string extra and finishes the host
 * activity.
 */
package com.dravorio.PicTwoWord.Level_Fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravorio.PicTwoWord.App;
import com.dravorio.PicTwoWord.LoginPreferenceManager;
import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.ui.fourpic.FourPicActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Has no fields, so all state lives in the inflated views and in the locals of onCreateView, and
 * each new view rebuilds the grid from the preference.
 */
public class Th_Two_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_th_two, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The txt views carry the level numbers and take the clicks; the txt_ views show the star
        // drawable for the same position.
        final TextView txt1, txt2, txt3, txt4, txt5,
                txt6, txt7,txt8,txt9,txt10,txt11, txt12,txt13;

        final TextView txt_1, txt_2, txt_3, txt_4, txt_5,
                txt_6, txt_7,txt_8,txt_9,txt_10,txt_11, txt_12,txt_13;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Runs before the lookups below and walks the whole tree under main, so every TextView in
        // it gets the Montserrat typeface.
        overrideFonts(getActivity(), main);

        txt1 = (TextView) v.findViewById(R.id.txt_onee);
        txt2 = (TextView) v.findViewById(R.id.txt_twoo);
        txt3 = (TextView) v.findViewById(R.id.txt_threee);
        txt4 = (TextView) v.findViewById(R.id.txt_fourr);
        txt5 = (TextView) v.findViewById(R.id.txt_fivee);
        txt6 = (TextView) v.findViewById(R.id.txt_sixx);
        txt7 = (TextView) v.findViewById(R.id.txt_sevenn);
        txt8 = (TextView) v.findViewById(R.id.txt_eightt);
        txt9 = (TextView) v.findViewById(R.id.txt_ninee);
        txt10 = (TextView) v.findViewById(R.id.txt_tenn);
        txt11 = (TextView) v.findViewById(R.id.txt_elevenn);
        txt12 = (TextView) v.findViewById(R.id.txt_twell);
        txt13 = (TextView) v.findViewById(R.id.txt_thirtenn);

        txt_1 = (TextView) v.findViewById(R.id.star_one);
        txt_2 = (TextView) v.findViewById(R.id.star_two);
        txt_3 = (TextView) v.findViewById(R.id.star_three);
        txt_4 = (TextView) v.findViewById(R.id.star_four);
        txt_5 = (TextView) v.findViewById(R.id.star_five);
        txt_6 = (TextView) v.findViewById(R.id.star_six);
        txt_7 = (TextView) v.findViewById(R.id.star_seven);
        txt_8 = (TextView) v.findViewById(R.id.star_eight);
        txt_9 = (TextView) v.findViewById(R.id.star_nine);
        txt_10 = (TextView) v.findViewById(R.id.star_ten);
        txt_11 = (TextView) v.findViewById(R.id.star_eleven);
        txt_12 = (TextView) v.findViewById(R.id.star_twel);
        txt_13 = (TextView) v.findViewById(R.id.star_thirteen);


        // Star views in order; index i here and in list2 must refer to the same level, because the
        // loop below styles both through one index.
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

        // Number views in the same order, so index i stands for level 404 + i.
        final ArrayList<TextView> list2 = new ArrayList<TextView>();
        list2.add(txt1);
        list2.add(txt2);
        list2.add(txt3);
        list2.add(txt4);
        list2.add(txt5);
        list2.add(txt6);
        list2.add(txt7);
        list2.add(txt8);
        list2.add(txt9);
        list2.add(txt10);
        list2.add(txt11);
        list2.add(txt12);
        list2.add(txt13);


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type at run
        // time, so Gson builds that map with Integer values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        Gson gson = new Gson();

        // The "level" preference must hold a JSON object of level keys to integers. A null or
        // empty string makes fromJson return null, and the loop then throws on levelStars.get.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // For index i the key is "level" + (404 + i), so i = 0 reads "level404" and i = 12 reads
        // "level416". If any of these thirteen keys is missing, get returns null and toString
        // throws, so the map must hold all of them.
        for (int i = 0; i < 13; i++) {

            // toString and parseInt turn the Integer back into an int. A stored value that matches
            // no branch, for example 4, leaves both views as the layout inflated them.
            int star = Integer.parseInt(levelStars.get("level" + (i + 404)).toString());
            // Counts 3, 2 and 1 fill the star view with the matching drawable and show and enable
            // the number. Count -1 shows and enables the number on a circle background and leaves
            // the star view untouched. Count 0 only puts the lock on the number view and leaves
            // its text and enabled state as inflated.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                // i + 404 is added before the string join, so i = 5 shows "409", not "5404".
                list2.get(i).setText(i + 404 + "");
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText(i + 404 + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText(i + 404  + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());

            } else if (star == -1) {
                list2.get(i).setText(i + 404 + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // level Selection

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler hard-codes its level string, which must match the number shown at
                // that position: txt1 is index 0, so it sends "404". It starts the question
                // screen, then finishes the host activity so that activity leaves the back stack,
                // then plays the click sound through App.play_click.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "404");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The following handlers step the extra by one per view; txt2 is index 1, so it
                // sends "405".
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "405");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "406");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "407");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "408");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "409");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "410");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "411");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "412");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "413");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "414");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "415");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Index 12 gives 404 + 12 = 416, the highest level this page lists.
                i.putExtra("question_level", "416");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return v;
    }


    /**
     * Creates the fragment with text stored under "msg" in its argument bundle. The onCreateView
     * here never reads that argument, so the page looks the same for any text.
     */
    public static Th_Two_Fragment newInstance(String text) {

        Th_Two_Fragment f = new Th_Two_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;

    }

    /**
     * Does only the superclass work. The grid is not refreshed here, so changes to the saved
     * progress appear only when onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the tree depth first: a ViewGroup recurses into each child, a TextView gets the
     * typeface loaded from the app's assets, and any other view is left alone. Each call has its
     * own try, so a failure on one leaf, such as a missing font asset, is swallowed there and its
     * siblings are still visited. A new Typeface is created for every TextView reached.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
            }
        } catch (Exception e) {
        }
    }
}
