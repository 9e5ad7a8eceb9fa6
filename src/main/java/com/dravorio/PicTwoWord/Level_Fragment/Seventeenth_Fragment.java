/*
 * Builds one page of a level-select grid covering levels 209 to 221, reading each level's star
 * count from a JSON map held in login preferences. Two parallel lists pair each level's star
 * indicator with its number cell, and one loop styles both by the stored value: stars, locked, or
 * open but unsolved. Each number cell gets a click listener that opens FourPicActivity for its
 * level and finishes the host activity. A recursive helper applies one font from the app assets to
 * every TextView in the layout.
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
 * Page fragment whose thirteen cells are fixed to levels 209 through 221; cell position i always
 * stands for level 209 + i.
 */
public class Seventeenth_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view tree, styles the cells from saved progress, then attaches the click
        // handlers, all before returning the root view.
        View v = inflater.inflate(R.layout.frag_seventeen, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Walks the whole tree under the root RelativeLayout, so every TextView below it,
        // including the number and star views, gets the font.
        overrideFonts(getActivity(), main);

        // Number cells: txt1 to txt13 show and open levels 209 to 221 in order.
        TextView txt1 = (TextView) v.findViewById(R.id.txt_onee);
        TextView txt2 = (TextView) v.findViewById(R.id.txt_twoo);
        TextView txt3 = (TextView) v.findViewById(R.id.txt_threee);
        TextView txt4 = (TextView) v.findViewById(R.id.txt_fourr);
        TextView txt5 = (TextView) v.findViewById(R.id.txt_fivee);
        TextView txt6 = (TextView) v.findViewById(R.id.txt_sixx);
        TextView txt7 = (TextView) v.findViewById(R.id.txt_sevenn);
        TextView txt8 = (TextView) v.findViewById(R.id.txt_eightt);
        TextView txt9 = (TextView) v.findViewById(R.id.txt_ninee);
        TextView txt10 = (TextView) v.findViewById(R.id.txt_tenn);
        TextView txt11 = (TextView) v.findViewById(R.id.txt_elevenn);

        TextView txt12 = (TextView) v.findViewById(R.id.txt_twell);
        TextView txt13 = (TextView) v.findViewById(R.id.txt_thirtenn);

        // Star indicators, one per number cell; only their background changes, to show how many
        // stars were earned.
        TextView txt_1 =(TextView) v.findViewById(R.id.star_one);
        TextView txt_2 =(TextView) v.findViewById(R.id.star_two);
        TextView txt_3 =(TextView) v.findViewById(R.id.star_three);
        TextView txt_4 =(TextView) v.findViewById(R.id.star_four);
        TextView txt_5 =(TextView) v.findViewById(R.id.star_five);
        TextView txt_6 =(TextView) v.findViewById(R.id.star_six);
        TextView txt_7 =(TextView) v.findViewById(R.id.star_seven);
        TextView txt_8 =(TextView) v.findViewById(R.id.star_eight);
        TextView txt_9 =(TextView) v.findViewById(R.id.star_nine);
        TextView txt_10 =(TextView) v.findViewById(R.id.star_ten);
        TextView txt_11 =(TextView) v.findViewById(R.id.star_eleven);
        TextView txt_12 =(TextView) v.findViewById(R.id.star_twel);
        TextView txt_13 =(TextView) v.findViewById(R.id.star_thirteen);


        // Star views in level order; index i here must match index i in list2, because the loop
        // below addresses both lists with the same i.
        ArrayList<TextView> list =new ArrayList<TextView>();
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

        // Number cells in the same level order as list, so list.get(i) and list2.get(i) describe
        // the same level.
        ArrayList<TextView> list2 =new ArrayList<TextView>();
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

        // Logs the raw stored progress JSON before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // TypeToken keeps the full generic type, so Gson builds a HashMap<String, Integer> rather
        // than a map of untyped values.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        Gson gson = new Gson();
        // Expects a JSON object with keys of the form "level" followed by the level number.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);


        // Stored value per level: 1-3 = stars earned, 0 = locked, -1 = unlocked but not yet solved
        for (int i =0;i<13;i++)
        {
            // Builds the key from the loop index: i = 0 gives "level209" and i = 12 gives
            // "level221". All thirteen keys must be in the map; a missing key returns null and the
            // toString call throws.
            int star = Integer.parseInt(levelStars.get("level"+(209+i)).toString());

            if (star ==3)
            {
                // The 3, 2 and 1 branches differ only in the star drawable; each also shows the
                // level number and enables the cell.
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((209+i)+"");
                list2.get(i).setEnabled(true);
            }
            else if (star ==2)
            {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((209+i)+"");
                list2.get(i).setEnabled(true);
            }
            else if (star ==1)
            {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((209+i)+"");
                list2.get(i).setEnabled(true);
            }
            else if (star ==0)
            {
                // A locked level gets only the lock background: no number text, no setEnabled
                // call, and its star view keeps its layout default.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 "+list2.size());


            }
            else if (star ==-1)
            {
                // Open but unsolved: shows the number on a plain circle and leaves the star view
                // unchanged. Any stored value outside -1 to 3 matches no branch, so that cell
                // keeps its layout defaults.
                list2.get(i).setText((209+i)+"");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }





        // Each of the thirteen listeners follows the same steps and differs only in the level
        // string it sends.
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // NEW_TASK is added to the intent before launching the question screen.
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is sent as a String extra, not an int, so the receiving activity must
                // read it with a string getter.
                i.putExtra("question_level", "209");
                startActivity(i);
                // Finishes the host activity right after starting the question screen, so it is no
                // longer in the back stack; the click sound is requested after that.
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "210");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "211");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "212");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "213");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "214");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "215");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "216");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt9.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "217");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "218");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "219");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "220");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // Last cell, index 12, which opens level 221 and closes the range that began at 209.
        txt13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i= new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "221");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });


        // Returns the root with all cells styled and every listener attached.
        return v;
    }

    /**
     * Factory that puts the given text into the arguments bundle, which is the usual way to pass
     * data to a fragment so it is restored when the system recreates the fragment.
     */
    public static Seventeenth_Fragment newInstance(String text) {

        Seventeenth_Fragment f = new Seventeenth_Fragment();
        Bundle b = new Bundle();
        // The text is stored under the key "msg".
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only delegates to the superclass; styling happens once, in onCreateView.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk that sets the Montserrat typeface on each TextView leaf, including
     * subclasses such as Button. Each recursive call has its own try block, so if one leaf throws
     * while loading the font, that call catches it and the parent's loop moves on to the next
     * sibling.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Containers are checked first; a ViewGroup is never treated as a TextView, and only
            // its children are visited.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context
                        .getAssets(), "Montserrat-Regular.otf"));
            }
        } catch (Exception e) {
        }
    }

}
