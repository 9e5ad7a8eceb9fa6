/*
 * Shows a level-select page for levels 326 through 338, reading each level's star count from a
 * JSON map in preferences and styling one level button and one star badge per level from it.
 * onCreateView inflates the layout and applies a font to every text view under the root layout. It
 * then decodes the map and walks thirteen index-aligned pairs of buttons and badges. Each button
 * gets a click listener that opens FourPicActivity with its level number and finishes the hosting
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

public class T_Six_Fragement extends Fragment {

    /**
     * Builds the whole page in one pass: font override, then star-based styling, then click
     * listeners, so all styling is done before the view is returned to the fragment manager.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.frag_t_six, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Runs on the inflated tree before any per-level styling, so every text view under the
        // main layout, including the level buttons and badges, starts with the asset font.
        overrideFonts(getActivity(), main);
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
        // Star badges, in level order; index i holds the badge for level i + 326.
        ArrayList<TextView> list = new ArrayList<>();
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
        // Level buttons, in the same order as the badges, so list.get(i) and list2.get(i) always
        // describe the same level.
        ArrayList<TextView> list2 = new ArrayList<>();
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
        // Logs the raw stored JSON string under an empty tag, which shows the exact text that the
        // next lines decode.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass captures the generic HashMap<String, Integer> type at
        // runtime, so Gson builds Integer values instead of its default numeric type for untyped
        // maps.
        final Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // Expects the stored map to hold an entry for each key from "level326" to "level338"; the
        // same preference key is read here and in the log line above.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Fixed count of 13 matches both lists; for example, i = 0 reads key "level326" and labels
        // the first button "326", while i = 12 reads "level338" and labels the last button "338".
        for (int i = 0; i < 13; i++) {
            // Turns the stored Integer into text and parses it back to an int, so the comparisons
            // below use plain int equality.
            int star = Integer.parseInt(levelStars.get("level" + (i + 326)).toString());
            // Three, two and one stars each set the matching filled badge, show the level number
            // on the button and enable it.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 326));
                list2.get(i).setEnabled(true);

            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 326));
                list2.get(i).setEnabled(true);

            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 326));
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                list2.get(i).setText("" + (i + 326));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // All thirteen listeners follow the same steps and differ only in the level string, which
        // runs from "326" for txt1 up to "338" for txt13.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // The new-task flag is added before launch; the chosen level reaches
                // FourPicActivity as the string extra "question_level".
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "326");
                startActivity(i);
                // Finishes the host activity right after starting the game screen, so back
                // navigation from FourPicActivity does not return to this list.
                getActivity().finish();
                // The click sound is requested after finish(), using the same activity reference
                // that was just finished.
                App.play_click("click",getActivity());
            }
        });

        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "327");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "328");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "329");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "330");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "331");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "332");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "333");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "334");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "335");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "336");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "337");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "338");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        return v;
    }

    /**
     * Stores text under the "msg" key of the arguments bundle before returning the new fragment.
     * Arguments set this way are kept by the framework when the fragment is re-created.
     */
    public static T_Six_Fragement newInstance(String text) {

        T_Six_Fragement f = new T_Six_Fragement();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Adds nothing beyond the superclass call; all page state is set in onCreateView, so returning
     * to this fragment does not re-read the star map.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first: a ViewGroup recurses into each child in index order, and a
     * TextView leaf, which includes subclasses such as Button, gets the typeface loaded from the
     * app's assets.
     */
    private void overrideFonts(final Context context, final View v) {
        // Any exception during the walk is caught and dropped, so the walk stops at that point and
        // views not yet reached keep their layout font.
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
