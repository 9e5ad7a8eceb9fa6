/*
 * Builds a level-select page for thirteen levels numbered 508 to 520, one button and one star
 * indicator per level. The view is inflated and given a custom font. Then a JSON map of per-level
 * star counts is read from preferences and used to style and enable each button. Each button gets
 * a click listener that opens FourPicActivity with its level number as a string extra, then closes
 * the host activity. The star loop and the listeners share one mapping: position i in the button
 * and star lists stands for level 508 + i, and each listener hardcodes that same number.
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

public class Fourty_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; passing true would attach it twice.
        final View v = inflater.inflate(R.layout.frag_fourty, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Walks the whole tree under R.id.main and sets the asset font on every TextView leaf
        // found there, including the level buttons and star views looked up below.
        overrideFonts(getActivity(), main);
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
        // Star indicators in level order; list.get(i) belongs to level 508 + i, the same index
        // used for list2.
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
        // Level buttons in the same order as the star list, so one loop index styles both views of
        // a level.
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
        Log.e("",LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, so Gson can build a map with Integer values instead of its default numeric
        // type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The stored string must be a JSON object holding keys "level508" to "level520"; if a key
        // is absent, get returns null and the toString call in the loop throws.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // The bound 13 matches the thirteen entries in each list; a larger bound would overrun
        // them with an IndexOutOfBoundsException.
        for (int i = 0; i < 13; i++) {
            // The key is built from the offset: i = 0 reads "level508", i = 12 reads "level520".
            // The value goes through toString and parseInt, and the result is compared with ==
            // against int literals, which unboxes it.
            Integer star = Integer.parseInt(levelStars.get("level" + (i + 508)).toString());
            // Counts 3, 2 and 1 differ only in the drawable set on the star view; all three show
            // the level number on the button and enable it.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                // The empty string prefix turns the int into text, e.g. i = 4 shows "512".
                list2.get(i).setText("" + (i + 508));
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 508));
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 508));
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                list2.get(i).setText("" + (i + 508));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }
        // Each of the thirteen listeners is the same apart from its hardcoded level string, which
        // must equal 508 plus the button's list index so a tap opens the level the loop labelled.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added to an intent that is started from the fragment's
                // own activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level travels as a String under "question_level", not as an int.
                i.putExtra("question_level", "508");
                startActivity(i);
                // finish() runs right after startActivity, so this page's activity is closed once
                // the puzzle screen is launched. The click sound is played afterwards with the
                // same, now finishing, activity as context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Second button, list index 1, opens level 509.
                i.putExtra("question_level", "509");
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
                // Third button, index 2, opens level 510.
                i.putExtra("question_level", "510");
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
                // Index 3 maps to level 511.
                i.putExtra("question_level", "511");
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
                // Index 4 maps to level 512.
                i.putExtra("question_level", "512");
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
                // Index 5 maps to level 513.
                i.putExtra("question_level", "513");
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
                // Index 6 maps to level 514.
                i.putExtra("question_level", "514");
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
                // Index 7 maps to level 515.
                i.putExtra("question_level", "515");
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
                // Index 8 maps to level 516.
                i.putExtra("question_level", "516");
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
                // Index 9 maps to level 517.
                i.putExtra("question_level", "517");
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
                // Index 10 maps to level 518.
                i.putExtra("question_level", "518");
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
                // Index 11 maps to level 519.
                i.putExtra("question_level", "519");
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
                // Last button, index 12, opens level 520, the top of the 508 + i range used by the
                // loop.
                i.putExtra("question_level", "520");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return v;
    }

    /**
     * Static factory that returns a new fragment whose arguments Bundle holds the given text under
     * the key "msg".
     */
    public static Fourty_Fragment newInstance(String text) {
        Fourty_Fragment f = new Fourty_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk that recurses into each ViewGroup's children in order and sets the asset
     * typeface on each TextView leaf. The ViewGroup test runs first, so a container is always
     * descended into, never given a font itself. A new Typeface is loaded from assets for every
     * TextView reached. Any exception thrown during the walk is caught here and not rethrown, so
     * views not yet visited keep their current font.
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
