/*
 * Builds one page of a level-select grid covering levels 417 to 429. onCreateView inflates the
 * layout, applies one font to every text view under the root layout, then reads a JSON map of star
 * counts saved under the "level" preference key. Each count sets the level's star image and
 * decides whether its button shows a number and is enabled. Each of the thirteen buttons starts
 * FourPicActivity with its level number as a string extra and then finishes the hosting activity.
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
 * Holds no fields: every view reference is a local inside onCreateView, and the click listeners
 * capture those final locals.
 */
public class Th_Three_Fragment extends Fragment {


    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay
     * public and empty; data goes through newInstance and the arguments bundle instead.
     */
    public Th_Three_Fragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_th_three, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = v.findViewById(R.id.main);
        // Sets the typeface on every TextView nested anywhere under the root layout before any
        // text is set, so the level numbers written below render in that font.
        overrideFonts(getActivity(), main);
        final TextView txt1 = v.findViewById(R.id.txt_onee);
        final TextView txt2 = v.findViewById(R.id.txt_twoo);
        final TextView txt3 = v.findViewById(R.id.txt_threee);
        final TextView txt4 = v.findViewById(R.id.txt_fourr);
        final TextView txt5 = v.findViewById(R.id.txt_fivee);
        final TextView txt6 = v.findViewById(R.id.txt_sixx);
        final TextView txt7 = v.findViewById(R.id.txt_sevenn);
        final TextView txt8 = v.findViewById(R.id.txt_eightt);
        final TextView txt9 = v.findViewById(R.id.txt_ninee);
        final TextView txt10 = v.findViewById(R.id.txt_tenn);
        final TextView txt11 = v.findViewById(R.id.txt_elevenn);
        final TextView txt12 = v.findViewById(R.id.txt_twell);
        final TextView txt13 = v.findViewById(R.id.txt_thirtenn);
        // The star_ views show how many stars a level earned, and the txt_ views above are the
        // tappable level buttons.
        final TextView txt_1 = v.findViewById(R.id.star_one);
        final TextView txt_2 = v.findViewById(R.id.star_two);
        final TextView txt_3 = v.findViewById(R.id.star_three);
        final TextView txt_4 = v.findViewById(R.id.star_four);
        final TextView txt_5 = v.findViewById(R.id.star_five);
        final TextView txt_6 = v.findViewById(R.id.star_six);
        final TextView txt_7 = v.findViewById(R.id.star_seven);
        final TextView txt_8 = v.findViewById(R.id.star_eight);
        final TextView txt_9 = v.findViewById(R.id.star_nine);
        final TextView txt_10 = v.findViewById(R.id.star_ten);
        final TextView txt_11 = v.findViewById(R.id.star_eleven);
        final TextView txt_12 = v.findViewById(R.id.star_twel);
        final TextView txt_13 = v.findViewById(R.id.star_thirteen);

        // Both lists are filled in the same order, so index i in each refers to the same level,
        // 417 + i; the loop below relies on this pairing.
        final ArrayList<TextView> list = new ArrayList<>();
        ArrayList<TextView> list2 = new ArrayList<>();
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


        // Logs the raw stored JSON under an empty tag, which helps when the parse below fails.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
        // HashMap of String to Integer instead of a map of untyped values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // Every key from level417 to level429 must be present: get returns null for a missing key,
        // and the toString call in the loop then throws NullPointerException.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Saved star count per level decides the star image and whether the level button is usable
        for (int i = 0; i < 13; i++) {

            // The key is built from the index, so i = 0 reads "level417" and i = 12 reads
            // "level429". The Integer goes through a String round trip and comes back as the same
            // int.
            int star = Integer.parseInt(levelStars.get("level" + (i + 417)).toString());
            // Counts of 3, 2 and 1 pick the star image with that many filled stars, label the
            // button with its level number and enable it.
            if (star == 3) {

                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((i + 417) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((i + 417) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((i + 417) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                list2.get(i).setBackgroundResource(R.drawable.lock);
                // Writes to standard output rather than the Android log; the size printed is
                // always 13.
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                list2.get(i).setText((i + 417) + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }

        }


        // Opens level 417. Because finish() does not destroy the activity immediately,
        // getActivity() still returns it when the click sound is played after the finish call.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts the game screen as the start of a new task. The
                // host activity is then finished, so back navigation does not return to this grid.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level goes as a String extra, not an int, so FourPicActivity has to read it
                // with getStringExtra under the key "question_level".
                i.putExtra("question_level", "417");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Each button from here on repeats the first listener, with the extra one higher per
        // button, so txt2 sends "418".
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "418");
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
                i.putExtra("question_level", "419");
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
                i.putExtra("question_level", "420");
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
                i.putExtra("question_level", "421");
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
                i.putExtra("question_level", "422");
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
                i.putExtra("question_level", "423");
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
                i.putExtra("question_level", "424");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // txt9 sends "425", which matches the key level425 read for index 8 in the loop.
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "425");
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
                i.putExtra("question_level", "426");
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
                i.putExtra("question_level", "427");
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
                i.putExtra("question_level", "428");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The last button sends "429", the top of the 417 to 429 range covered by the star loop.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "429");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The listeners stay attached to views inside this inflated hierarchy for as long as the
        // hierarchy lives.
        return v;
    }

    /**
     * Puts the given text into the arguments bundle under "msg"; setArguments keeps it with the
     * fragment, so it is restored when the system recreates the fragment.
     */
    public static Th_Three_Fragment newInstance(String text) {

        Th_Three_Fragment f = new Th_Three_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only defers to the superclass. The grid is built in onCreateView, so star counts saved while
     * this view exists are shown only after the view is recreated.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child, and a TextView leaf,
     * which includes Button subclasses, gets the asset font. Each call has its own try, so a
     * failure such as a missing asset is swallowed for that single view while the parent's loop
     * goes on to the next child. createFromAsset runs once per TextView and loads a new Typeface
     * each time.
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
