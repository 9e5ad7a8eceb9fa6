/*
 * Shows one page of thirteen level buttons, numbered 40 to 52, and sets each button's look from a
 * map of star counts saved in preferences; tapping a button opens the puzzle screen for that
 * level. onCreateView inflates the layout and applies a bundled font to every text view under the
 * root layout. It then pairs each number view with a star view by list index, decodes the stored
 * JSON map and styles both views of each pair. Each click listener passes its level number as a
 * string extra, finishes the host activity and plays a click sound. newInstance packs a text value
 * under "msg" into the fragment arguments.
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
 * Holds no fields, so everything it shows is rebuilt from preferences each time the view is
 * created.
 */
public class Forth_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here as well would give the view a parent twice.
        View v = inflater.inflate(R.layout.frag_four, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout)v.findViewById(R.id.main);
        // Runs before any text is set, but setTypeface and setText do not interact, so the order
        // does not matter. Only views inside R.id.main get the font.
        overrideFonts(getActivity(),main);
        TextView txt1 = (TextView)v.findViewById(R.id.txt_onee);
        TextView txt2 = (TextView)v.findViewById(R.id.txt_twoo);
        TextView txt3 = (TextView)v.findViewById(R.id.txt_threee);
        TextView txt4 = (TextView)v.findViewById(R.id.txt_fourr);
        TextView txt5 = (TextView)v.findViewById(R.id.txt_fivee);
        TextView txt6 = (TextView)v.findViewById(R.id.txt_sixx);
        TextView txt7 = (TextView)v.findViewById(R.id.txt_sevenn);
        TextView txt8 = (TextView)v.findViewById(R.id.txt_eightt);
        TextView txt9 = (TextView)v.findViewById(R.id.txt_ninee);
        TextView txt10 = (TextView)v.findViewById(R.id.txt_tenn);
        TextView txt11 = (TextView)v.findViewById(R.id.txt_elevenn);
        TextView txt12 = (TextView)v.findViewById(R.id.txt_twell);
        TextView txt13 = (TextView)v.findViewById(R.id.txt_thirtenn);

        TextView txt_1 = (TextView)v.findViewById(R.id.star_one);
        TextView txt_2 = (TextView)v.findViewById(R.id.star_two);
        TextView txt_3 = (TextView)v.findViewById(R.id.star_three);
        TextView txt_4 = (TextView)v.findViewById(R.id.star_four);
        TextView txt_5 = (TextView)v.findViewById(R.id.star_five);
        TextView txt_6 = (TextView)v.findViewById(R.id.star_six);
        TextView txt_7 = (TextView)v.findViewById(R.id.star_seven);
        TextView txt_8 = (TextView)v.findViewById(R.id.star_eight);
        TextView txt_9 = (TextView)v.findViewById(R.id.star_nine);
        TextView txt_10 = (TextView)v.findViewById(R.id.star_ten);
        TextView txt_11 = (TextView)v.findViewById(R.id.star_eleven);
        TextView txt_12 = (TextView)v.findViewById(R.id.star_twel);
        TextView txt_13 = (TextView)v.findViewById(R.id.star_thirteen);

        // Star views, where index i belongs to level i+40. Because each add is at the current end
        // of an empty list, the indices follow the order of the calls.
        ArrayList<TextView> list = new ArrayList<>();
        list.add(0, txt_1);
        list.add(1, txt_2);
        list.add(2, txt_3);
        list.add(3, txt_4);
        list.add(4, txt_5);
        list.add(5, txt_6);
        list.add(6, txt_7);
        list.add(7, txt_8);
        list.add(8, txt_9);
        list.add(9, txt_10);
        list.add(10, txt_11);
        list.add(11, txt_12);
        list.add(12, txt_13);

        // Number views in the same order as the star list. The loop and the listeners depend on
        // txtN sitting at index N-1 in both lists.
        ArrayList<TextView> list2 = new ArrayList<>();
        list2.add(0,txt1);
        list2.add(1,txt2);
        list2.add(2,txt3);
        list2.add(3,txt4);
        list2.add(4,txt5);
        list2.add(5,txt6);
        list2.add(6,txt7);
        list2.add(7,txt8);
        list2.add(8,txt9);
        list2.add(9,txt10);
        list2.add(10,txt11);
        list2.add(11,txt12);
        list2.add(12,txt13);

        // Reads the raw JSON only to log it. The map used below is read and parsed again from the
        // same key.
        String levels = LoginPreferenceManager.GetStringData(getActivity(), "level");
        Log.e("", levels);

        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        Gson gson = new Gson();
        // The TypeToken keeps the generic map type so Gson builds Integer values instead of its
        // default number type. If nothing is stored under "level", Gson returns null and the loop
        // below throws; SplashActivity stores it on every launch, before this page can open.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Levels 40-52: stars for played levels, lock for 0, open circle for -1
        for(int i = 0; i < 13; i++){
            // Builds the key from the index, so i=0 reads "level40" and i=12 reads "level52".
            // Every one of these thirteen keys must be in the map; a missing key gives null, and
            // toString then throws a NullPointerException. The value is an Integer, turned to a
            // string and parsed back to an int.
            int star = Integer.parseInt(levelStars.get("level"+(i+40)).toString());
            // Ratings 3, 2 and 1 each put the matching star graphic on the star view, show the
            // level number and enable the number view. For example, i=5 with 2 stars shows "45"
            // over the two-star graphic.
            if(star == 3){
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i+40));
                list2.get(i).setEnabled(true);
            } else if(star == 2){
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i+40));
                list2.get(i).setEnabled(true);
            } else if(star == 1){
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i+40));
                list2.get(i).setEnabled(true);
            } else if(star == 0){
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->" + 1 + " " + list2.size());
            } else if(star == -1){
                list2.get(i).setText("" + (i+40));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // Clicks reach this listener only while the view is enabled. The loop above enables every
        // level except locked ones, which keep the enabled state from the layout.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // Lets the puzzle activity start even when the context that sends the intent is
                // not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Passes the level as a string, so the extra must be read with getStringExtra. The
                // value must match the i+40 the loop showed for index 0.
                i.putExtra("question_level", "40");
                startActivity(i);
                // Finishing the host takes the level picker off the back stack, so Back from the
                // puzzle does not return to this page.
                getActivity().finish();
                // getActivity() is still non-null here, because finish() only schedules the
                // activity's destruction and this callback has already started.
                App.play_click("click", getActivity());
            }
        });

        // Works the same way as the listener above. Each txtN sends level N+39, so txt2 sends
        // "41".
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "41");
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
                i.putExtra("question_level", "42");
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
                i.putExtra("question_level", "43");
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
                i.putExtra("question_level", "44");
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
                i.putExtra("question_level", "45");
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
                i.putExtra("question_level", "46");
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
                i.putExtra("question_level", "47");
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
                i.putExtra("question_level", "48");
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
                i.putExtra("question_level", "49");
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
                i.putExtra("question_level", "50");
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
                i.putExtra("question_level", "51");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The last button, at index 12, opens level 52, the top of this page's range.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "52");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        return v;
    }

    /**
     * Fragments are built through this factory so the arguments Bundle survives when the system
     * recreates the fragment.
     */
    public static Forth_Fragment newInstance(String text) {

        Forth_Fragment f = new Forth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);
        return f;
    }
    /**
     * Only calls the superclass; the page is not refreshed on resume, so star changes show only
     * after the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Walks the view tree depth first. Each ViewGroup passes the call to its children, and each
     * TextView leaf gets the font, which includes subclasses such as Button and EditText. A new
     * Typeface is loaded from assets for every TextView it reaches.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each call in the recursion has its own try block. If the font asset cannot be loaded,
        // each TextView's failure is caught in its own call, the parent loop goes on, and every
        // text view keeps its default font with no error shown.
        try {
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
