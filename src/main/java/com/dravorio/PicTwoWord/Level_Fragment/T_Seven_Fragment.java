/*
 * Builds a screen of thirteen level buttons for levels 339 to 351 and shows each level's saved
 * progress on it. onCreateView reads a JSON map of level keys to star counts from
 * LoginPreferenceManager and decodes it with Gson. It then walks the badges and labels in step,
 * giving each label a number, a background and an enabled state according to that level's stored
 * value. Tapping a label opens FourPicActivity for that level and finishes the host activity.
 * overrideFonts runs first so that every TextView in the layout gets the bundled Montserrat face.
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
 * Support-library fragment that shows one page of level buttons; all of its work happens in
 * onCreateView, and it keeps no state in fields.
 */
public class T_Seven_Fragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor because the framework recreates them by
     * reflection; newInstance builds on it.
     */
    public T_Seven_Fragment() {

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        final View v = inflater.inflate(R.layout.frag_t_seven, parent, false);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);


        int h = displaymetrics.heightPixels;
        int w = displaymetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Fonts are swapped before any text is set; setText later keeps the typeface already on
        // each TextView.
        overrideFonts(getActivity(), main);
        // The txt views are the tappable labels that show the level number and take clicks.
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

        // The star_ views are the badges that show how many stars each level has earned.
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
        // Both lists are filled in the same order, so index i in the badge list and the label list
        // always refers to the same level, 339 + i.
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


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at run
        // time, which a plain HashMap.class would lose to erasure.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The stored JSON must hold every key from level339 to level351; a missing key makes get
        // return null, and toString on it throws before the screen is built.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1-3 stars earned, 0 locked, -1 open without stars
        for (int i = 0; i < 13; i++) {


            // The key comes from the loop index: i = 0 reads "level339" and i = 12 reads
            // "level351". The Integer is turned to text and parsed back to an int.
            int star = Integer.parseInt(levelStars.get("level" + (i + 339)).toString());

            // Values 1 to 3 choose fill_one, fill_two or fill_three for the badge, and all three
            // also show the number and enable the label.
            if (star == 3) {

                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 339));
                list2.get(i).setEnabled(true);


            } else if (star == 2) {


                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 339));
                list2.get(i).setEnabled(true);


            } else if (star == 1) {


                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 339));
                list2.get(i).setEnabled(true);

            } else if (star == 0) {
                // A locked level only gets the lock background; its label text and enabled state
                // stay as the layout defines them.
                list2.get(i).setBackgroundResource(R.drawable.lock);

                System.out.print("=====----->1 " + list2.size());

            } else if (star == -1) {


                // An open level with no stars gets a circle background and the number, and its
                // badge is left unchanged. Any value outside -1 to 3 leaves both views untouched.
                list2.get(i).setText("" + (i + 339));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // Each label passes its level to FourPicActivity as the string extra "question_level",
        // adds FLAG_ACTIVITY_NEW_TASK and finishes the host activity, then plays the click sound.
        // The hard-coded numbers follow the same 339 + i mapping the loop uses, so txt1 is 339.
        txt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "339");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });


        // Level 340 matches index 1 of the lists and the key "level340".
        txt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "340");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });


        txt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "341");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        // Same pattern for level 342; if a label's number changes here, the offset in the loop
        // must change with it, or the badge and the opened level will disagree.
        txt4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "342");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });


        txt5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "343");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "344");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "345");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "346");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "347");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "348");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });


        txt11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "349");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "350");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        // The last label, level 351, ends the range of thirteen that the loop reads.
        txt13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "351");
                startActivity(i);
                getActivity().finish();

                App.play_click("click", getActivity());

            }
        });

        // The returned view is the one the fragment manager attaches to the parent.
        return v;
    }

    /**
     * Factory that puts the given text under "msg" in the arguments bundle, which the framework
     * keeps when it recreates the fragment.
     */
    public static T_Seven_Fragment newInstance(String text) {

        T_Seven_Fragment f = new T_Seven_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first: a ViewGroup recurses into each child in index order, and a
     * TextView gets the Montserrat-Regular.otf asset face. A new Typeface is loaded from assets
     * for each TextView it finds. Any exception, such as a missing asset, is caught and ignored,
     * so the views keep their default font and the screen still loads.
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
