/*
 * Builds one page of a level-select grid for thirteen consecutive levels, 144 through 156.
 * onCreateView inflates the layout and applies one asset font to the text views under the root
 * layout through the recursive overrideFonts. It then reads a JSON map of level keys to star
 * counts from LoginPreferenceManager and styles each level's number cell and star cell from that
 * count. Each number cell gets a click listener that starts FourPicActivity with its level as a
 * string extra and then finishes the hosting activity. newInstance puts a string argument into the
 * fragment's arguments bundle.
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
 * Holds no fields; all view references are locals inside onCreateView, so the stored progress is
 * read again each time the view is inflated.
 */
public class Twelth_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // False for attachToRoot keeps the view out of container here, because the fragment
        // framework adds the returned view itself.
        View v = inflater.inflate(R.layout.frag_twel, container, false);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

        // Fonts are set before any level text; only views nested under main receive the asset
        // font, and any view outside it keeps its layout font.
        overrideFonts(getActivity(), main);

        // Number cells in page order: txt1 stands for level 144 and txt13 for level 156.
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

        // Star cells, paired by position with the number cells above.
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

        // list holds the star cells and list2 the number cells in the same order, so index i in
        // both lists refers to level 144 + i; the loop below relies on this pairing.
        final ArrayList<TextView> list = new ArrayList<>();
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
        final ArrayList<TextView> list2 = new ArrayList<>();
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

        // The TypeToken carries the full generic type HashMap<String, Integer> into Gson, so each
        // stored value is converted to an Integer rather than left as a generic number.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The stored JSON must hold every key from level144 to level156; a key missing from the
        // map makes get return null, and the toString call in the loop then throws before the page
        // is built.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // This page shows levels 144 to 156; the stored value is the star count, 0 for locked, -1 for open but unplayed
        for (int i = 0; i < 13; i++) {
            // The Integer is turned into text and parsed back into an int; for example, key
            // level149 with value 2 gives star = 2 at i = 5. A value outside -1 to 3 matches no
            // branch, so both cells keep whatever the layout defines.
            int star = Integer.parseInt(levelStars.get("level" + (i + 144)).toString());

            // For one to three stars, the star cell gets the matching filled drawable, and the
            // number cell shows its level and is enabled; i = 0 with 3 stars shows 144 above
            // fill_three.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((i + 144) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((i + 144) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((i + 144) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                // A locked level gets the lock background on its number cell, shows no number and
                // is never enabled here. Its listener below fires only if the layout itself leaves
                // the cell enabled, because a disabled view delivers no clicks.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                // An open but unplayed level shows its number on the circle background, and its
                // star cell is left unchanged.
                list2.get(i).setText((i + 144) + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }

        }

        // Each listener hard-codes its level as a string equal to 144 plus its position, so these
        // extras must stay in step with the offset used in the loop.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                // The new-task flag is added before launch. The hosting activity is finished right
                // after, so it does not stay on the back stack beneath the level screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "144");
                startActivity(intent);
                getActivity().finish();
                // The click sound plays after finish(); getActivity() still returns the activity
                // at this point, because finish only schedules the teardown.
                App.play_click("click", getActivity());
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 145, position 1; the same launch, finish and sound order as the first
                // listener.
                intent.putExtra("question_level", "145");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "146");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "147");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "148");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 149, position 5: the sixth cell, matching i = 5 in the loop above.
                intent.putExtra("question_level", "149");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "150");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "151");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "152");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 153, position 9.
                intent.putExtra("question_level", "153");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "154");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("question_level", "155");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FourPicActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The last cell on the page, level 156, position 12. This matches the loop bound
                // of 13 cells.
                intent.putExtra("question_level", "156");
                startActivity(intent);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The returned view already has its fonts, backgrounds, enabled states and listeners set,
        // so nothing else has to run before it is shown.
        return v;
    }

    /**
     * Factory for a page of this type; the argument is stored in a Bundle rather than passed to a
     * constructor, so the framework can restore it when it re-creates the fragment.
     */
    public static Twelth_Fragment newInstance(String text) {

        Twelth_Fragment f = new Twelth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        // setArguments must be called before the fragment is attached to an activity; here that
        // holds because the fragment was just built.
        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the superclass, so the grid is not refreshed on resume; stars earned elsewhere
     * appear only when onCreateView runs again.
     */
    @Override
    public void onResume() {

        super.onResume();

    }


    /**
     * Walks the view tree depth-first and gives every TextView leaf a typeface newly created from
     * the asset. Each recursive call has its own try, so a failure in one leaf, such as a missing
     * asset, is caught inside that call. The parent loop then moves on to the next child, and the
     * failed view keeps its layout font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroup is tested first, so containers are only descended into and never get a
            // typeface themselves; Button and EditText extend TextView and therefore receive the
            // font too.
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
