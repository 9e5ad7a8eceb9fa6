/*
 * Builds a level-select grid for levels 66 to 78, pairing each of thirteen number cells with a
 * star cell by index. onCreateView parses per-level star counts from the "level" preference with
 * Gson, styles each pair according to its count, and wires every number cell to open
 * FourPicActivity with its level number as an extra. The host activity is finished after launch. A
 * custom font is applied recursively across the main layout before the cells are styled.
 * newInstance stores a title argument under "msg", which the shown code never reads back.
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
 * One page of the level-select screen, covering thirteen consecutive levels; all of its state
 * lives in the views built by onCreateView.
 */
public class Sixth_Fragment extends Fragment {

    /**
     * Rebuilds the whole grid from the stored preference each time the view is created. Cell
     * styling therefore reflects the star counts saved at that moment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_six, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Recurses through every descendant of main, so the 26 cells looked up below get the font
        // only if they sit somewhere inside that layout.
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

        // Star cells in level order, so index i belongs to level 66 + i. list2 holds the number
        // cells in the same order; both lists must stay aligned with each other and with the loop
        // bound of 13.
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
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime. Gson can then build Integer values rather than guessing a number type for the
        // map entries.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The "level" preference must hold a JSON object mapping "level66" to "level78" to
        // integers. If a key is missing, levelStars.get returns null and the toString call below
        // throws. If the preference is empty, Gson returns null for levelStars.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Maps index to level key and label, for example i = 0 gives key "level66" and text "66",
        // and i = 12 gives "level78" and "78". Counts of 1 to 3 pick a fill drawable for the star
        // cell and enable the labelled number cell. A count of 0 shows a lock, and -1 shows a
        // circle. Any other value leaves both cells as the layout defined them.
        for (int i = 0; i < 13; i++) {
            // Going through toString and parseInt yields the same int as plain unboxing of the
            // stored Integer.
            int star = Integer.parseInt(levelStars.get("level" + (i + 66)).toString());
            if (star == 3) {
                // Only the star cell changes drawable for a starred level; the number cell keeps
                // its layout background and just gains its label and the enabled state.
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 66));
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 66));
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 66));
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                // For a count of 0 the lock goes on the number cell itself, not the star cell. Its
                // text and enabled state are not touched here, so they stay as the layout set
                // them.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                // For a count of -1 the number cell gets its label, a circle background and is
                // enabled. The star cell gets no drawable from this code.
                list2.get(i).setText("" + (i + 66));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // The thirteen listeners differ only in the level string. Each string equals 66 plus the
        // cell's index, so the extra always matches the label text the loop wrote into that cell.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is set on every launch; the intent is started from the
                // fragment, which delegates to its host activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String, not an int, under the key "question_level". The
                // receiving activity must read it with the matching key and type.
                i.putExtra("question_level", "66");
                startActivity(i);
                // Finishing the host removes it from the back stack once FourPicActivity starts,
                // so this grid is not resumed from there.
                getActivity().finish();
                // finish() only schedules teardown, so getActivity() still returns the host during
                // this callback and can be passed to play_click.
                App.play_click("click", getActivity());
            }
        });
        // Same launch sequence as the first cell, for level 67.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "67");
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
                i.putExtra("question_level", "68");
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
                i.putExtra("question_level", "69");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Same launch sequence, for level 70; the value must stay in step with index 4 of the
        // styling loop.
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "70");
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
                i.putExtra("question_level", "71");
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
                i.putExtra("question_level", "72");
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
                i.putExtra("question_level", "73");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Same launch sequence, for level 74.
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "74");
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
                i.putExtra("question_level", "75");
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
                i.putExtra("question_level", "76");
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
                i.putExtra("question_level", "77");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Last cell of the page: level 78, matching index 12 and the loop's upper bound.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "78");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // Returns the inflated view with every cell styled and every listener attached. Nothing
        // here is held in fields, so the next onCreateView repeats all of this work.
        return v;
    }

    /**
     * Factory that puts the title into the arguments Bundle under "msg". Arguments set this way
     * are restored by the framework when it recreates the fragment, unlike values passed through a
     * constructor.
     */
    public static Sixth_Fragment newInstance(String title) {
        Sixth_Fragment f = new Sixth_Fragment();

        // Supply the title as an argument.
        Bundle args = new Bundle();
        args.putString("msg", title);

        // setArguments is called before the fragment is returned, so it runs before the fragment
        // is attached.
        f.setArguments(args);
        return f;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Walks the view tree depth-first. Every ViewGroup recurses into its children, and every
     * TextView leaf, including subclasses such as Button, gets the Montserrat typeface. A fresh
     * Typeface is loaded from assets for each text view found.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so an exception while styling one leaf is caught at
        // that leaf. Its siblings and the rest of the tree are still processed.
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ( (TextView)v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
            }
        } catch (Exception e) {
        }
    }

}
