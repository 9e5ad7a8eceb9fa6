/*
 * Builds the level-select page for levels 391 to 403. It inflates a layout, applies a font asset
 * to every text view under the root, then reads a JSON map of level keys to star counts from
 * stored preferences and styles thirteen level buttons and star badges from it. Two parallel lists
 * tie index i to level 391 + i. Each button's click opens the puzzle activity with its level as a
 * string extra and closes the host activity. newInstance packs a text argument into the fragment's
 * bundle, which onCreateView never reads.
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

public class Th_One_Fragment extends Fragment {


    /**
     * Wires up the whole page in one pass: fonts first, then per-level styling from the saved star
     * map, then one click listener per level button.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_th_one, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Fonts are applied before any text is set below. setText keeps the view's typeface, so
        // the level numbers written later still use the asset font.
        overrideFonts(getActivity(), main);
        // Number buttons, one per level, in level order: txt1 is level 391 and txt13 is level 403.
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

        // Star badges, paired by position with the number buttons above.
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

        // The add order is the mapping: list.get(i) must be the badge for level 391 + i.
        // Reordering these lines would put stars on the wrong level.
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

        // Same index rule as list: list2.get(i) is the button for level 391 + i, and the loop
        // below relies on both lists having 13 entries.
        ArrayList<TextView> list2 = new ArrayList<TextView>();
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

        String level = LoginPreferenceManager.GetStringData(getActivity(), "level");
        Log.e("", level);
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
        // HashMap<String, Integer> rather than a map of untyped values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The loop needs this map to hold every key from level391 to level403. A missing key makes
        // get return null, and the toString call then throws.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Keys are built as "level" plus 391 + i. For example, i = 0 reads "level391" and i = 12
        // reads "level403".
        for (int i = 0; i < 13; i++) {
            // The Integer is turned into text and parsed back, which yields the same int value.
            int star = Integer.parseInt(levelStars.get("level" + (391 + i)).toString());
            // Star meaning as handled here: 3, 2 and 1 set a filled badge, show the number and
            // enable the button. 0 puts a lock on the button and shows no number. -1 shows the
            // number on a plain circle with no badge. Any other value leaves both views as the
            // layout defines them.
            if (star == 3) {
//                If 3 star

                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((i + 391) + "");
                list2.get(i).setEnabled(true);

            } else if (star == 2) {
//             If 2 Star

                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((i + 391) + "");
                list2.get(i).setEnabled(true);

            } else if (star == 1) {
//              If 1 star

                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((i + 391) + "");
                list2.get(i).setEnabled(true);

            } else if (star == 0) {
//               If locked
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());

            } else if (star == -1) {
                list2.get(i).setText((i + 391) + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
//               If unlocked

            }
        }


        // Each listener hard-codes its level. txt1 sends "391" and txt13 sends "403", matching the
        // 391 + i mapping used in the loop.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String, not an int, under the key "question_level".
                i.putExtra("question_level", "391");
                // The puzzle activity is started before the host is finished, so control passes
                // straight to it.
                startActivity(i);
                // finish only schedules the activity to close, so getActivity() on the next line
                // still returns it for the click sound.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Each listener below repeats the txt1 pattern, changing only the level string.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "392");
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
                i.putExtra("question_level", "393");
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
                i.putExtra("question_level", "394");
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
                i.putExtra("question_level", "395");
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
                i.putExtra("question_level", "396");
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
                i.putExtra("question_level", "397");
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
                i.putExtra("question_level", "398");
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
                i.putExtra("question_level", "399");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // txt10 moves into the 400s: level 391 + 9 is 400.
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "400");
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
                i.putExtra("question_level", "401");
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
                i.putExtra("question_level", "402");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Last button: 391 + 12 gives level 403, the end of this page's range.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "403");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The returned view already has all styling and listeners applied.
        return v;
    }

    /**
     * Builds the fragment with the given text stored under the "msg" argument key. The fragment
     * can be recreated with its arguments, but nothing in this class reads the value back.
     */
    public static Th_One_Fragment newInstance(String text) {

        Th_One_Fragment f = new Th_One_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Adds no behaviour; styling is done only in onCreateView, so star changes show up only when
     * the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Walks the view tree depth-first and gives every TextView, including subclasses such as
     * buttons, a typeface loaded from the asset. A new Typeface is created for each matching view.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try/catch. A failure on one child is swallowed inside
        // that call, and the parent's loop goes on to the next child.
        try {
            // Groups are checked first. A group is never given a typeface itself; only its
            // descendants are.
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
