/*
 * Builds a level-select page for the thirteen levels numbered 300 to 312. It reads a JSON map of
 * per-level star counts from preferences and styles a pair of views for each level. Each pair is a
 * number view and a star view, chosen by index so that position i in both lists means level 300 +
 * i. It then wires each number view to open FourPicActivity for its level and close the host
 * activity. Fonts are swapped over the whole layout before any of this, through a recursive walk.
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
 * Fragment shown as one page of level buttons; it keeps no fields, so all state lives in the
 * inflated views and the preference string read on each view creation.
 */
public class T_Four_Fragment extends Fragment {

    /**
     * Android recreates fragments through this no-argument constructor, so any setup data must
     * travel in the arguments bundle rather than constructor parameters.
     */
    public T_Four_Fragment() {
        // Required empty public constructor
    }

    /**
     * Runs each time the view is (re)built, so star and lock styling always reflects the
     * preference string as it is at that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_t_four, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The font walk starts at the root RelativeLayout, so every TextView nested under it gets
        // the custom typeface before the per-level styling below.
        RelativeLayout main = (RelativeLayout)v.findViewById(R.id.main);
        overrideFonts(getActivity(),main);
        // Number views for levels 300 to 312, in level order; these carry the text and the click
        // handlers.
        final TextView txt1 = (TextView) v.findViewById(R.id.txt_onee);
        final TextView txt2 = (TextView) v.findViewById(R.id.txt_twoo);
        final TextView txt3 = (TextView) v.findViewById(R.id.txt_threee);
        final TextView txt4 = (TextView) v.findViewById(R.id.txt_fourr);
        final TextView txt5 = (TextView) v.findViewById(R.id.txt_fivee);
        final TextView txt6 = (TextView) v.findViewById(R.id.txt_sixx);
        final TextView txt7 = (TextView) v.findViewById(R.id.txt_sevenn);
        final TextView txt8 = (TextView) v.findViewById(R.id.txt_eightt);
        final TextView txt9 = (TextView) v.findViewById(R.id.txt_ninee);
        final TextView txt10 = (TextView) v.findViewById(R.id.txt_tenn);
        final TextView txt11 = (TextView) v.findViewById(R.id.txt_elevenn);
        final TextView txt12 = (TextView) v.findViewById(R.id.txt_twell);
        final TextView txt13 = (TextView) v.findViewById(R.id.txt_thirtenn);


        // Star views for the same thirteen levels, in the same order; only their background
        // changes, to show 1, 2 or 3 stars.
        final TextView txt_1 = (TextView) v.findViewById(R.id.star_one);
        final TextView txt_2 = (TextView) v.findViewById(R.id.star_two);
        final TextView txt_3 = (TextView) v.findViewById(R.id.star_three);
        final TextView txt_4 = (TextView) v.findViewById(R.id.star_four);
        final TextView txt_5 = (TextView) v.findViewById(R.id.star_five);
        final TextView txt_6 = (TextView) v.findViewById(R.id.star_six);
        final TextView txt_7 = (TextView) v.findViewById(R.id.star_seven);
        final TextView txt_8 = (TextView) v.findViewById(R.id.star_eight);
        final TextView txt_9 = (TextView) v.findViewById(R.id.star_nine);
        final TextView txt_10 = (TextView) v.findViewById(R.id.star_ten);
        final TextView txt_11 = (TextView) v.findViewById(R.id.star_eleven);
        final TextView txt_12 = (TextView) v.findViewById(R.id.star_twel);
        final TextView txt_13 = (TextView) v.findViewById(R.id.star_thirteen);

        // Insertion order matters: index i here must be the star view for level 300 + i, matching
        // list2 at the same index.
        ArrayList<TextView> list =new ArrayList<>();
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

        // Number views in the same level order as list, so both lists can be indexed together in
        // the styling loop.
        final ArrayList<TextView> list2 =new ArrayList<>();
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

        Log.e("", LoginPreferenceManager.GetStringData(getActivity(),"level"));

        // A TypeToken keeps the generic map type at runtime, which plain HashMap.class would lose
        // to erasure, so Gson builds Integer values under String keys.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        Gson gson = new Gson();
        // Expected JSON looks like {"level300":3,"level301":-1,...}, one entry per level, with the
        // count of stars earned as the value.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);

        // Thirteen passes, one per level; the bound must match the number of views added to each
        // list.
        for(int i = 0; i < 13; i++)
        {
            // Key is built from the index, e.g. i = 4 gives "level304"; the Integer goes through
            // toString and parseInt to become a plain int.
            int star = Integer.parseInt(levelStars.get("level"+(300 + i)).toString());

            // Three to one stars: the star view gets the matching fill drawable, and the number
            // view shows its level and is enabled so it can be tapped.
            if(star == 3){
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText(""+(300 + i));
                list2.get(i).setEnabled(true);
            }
            else if(star == 2){
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText(""+(300 + i));
                list2.get(i).setEnabled(true);
            }
            else if(star == 1){
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText(""+(300 + i));
                list2.get(i).setEnabled(true);
            }
            else if(star == 0){
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->"+1+" "+list2.size());
            }
            else if(star == -1){
                list2.get(i).setText(""+(300 + i));
                list2.get(i).setBackgroundResource(R.drawable.circle);

                list2.get(i).setEnabled(true);
            }
        }

        // Every handler below differs only in the level string it sends, which is 300 plus the
        // view's index, so txt1 sends "300" and txt13 sends "312".
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // The intent is started from the fragment's activity with FLAG_ACTIVITY_NEW_TASK
                // added.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level travels as a String extra under "question_level", so FourPicActivity
                // must read it with getStringExtra.
                i.putExtra("question_level", "300");
                startActivity(i);
                // The host activity is finished after the launch, so pressing back from the game
                // does not return to this page.
                getActivity().finish();
                // Plays the click feedback after the launch and finish calls, passing the same
                // activity.
                App.play_click("click", getActivity());
            }
        });

        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "301");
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
                i.putExtra("question_level", "302");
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
                i.putExtra("question_level", "303");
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
                i.putExtra("question_level", "304");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "305");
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
                i.putExtra("question_level", "306");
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
                i.putExtra("question_level", "307");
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
                i.putExtra("question_level", "308");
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
                i.putExtra("question_level", "309");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "310");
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
                i.putExtra("question_level", "311");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "312");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Returned with all thirteen listeners attached, regardless of which levels were styled as
        // playable.
        return v;
    }

    /**
     * Factory that stores text in the arguments bundle under "msg"; arguments set this way survive
     * the fragment being recreated by the framework.
     */
    public static T_Four_Fragment newInstance(String text) {
        T_Four_Fragment f = new T_Four_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the superclass, so coming back to this page does not restyle the levels; that
     * happens only when the view is recreated.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Walks the view tree depth-first: a ViewGroup recurses into each child in order, and a
     * TextView leaf (including subclasses such as Button) gets a typeface loaded from the app's
     * assets. Each TextView gets its own newly created Typeface. Any exception anywhere ends the
     * whole walk and is ignored, so views not yet reached keep their existing font and view
     * creation continues.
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
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),"Montserrat-Regular.otf"));
            }
        } catch (Exception e) {
        }
    }
}
