/*
 * Builds the level-select page for levels 430 to 442. It inflates a layout, applies one font to
 * every text view in it, and reads a JSON map of star counts from preferences. It then styles
 * thirteen number buttons and their star badges from that map. Each number button opens the puzzle
 * activity with its level passed as a string extra, finishes the host activity and plays a click
 * sound. A static factory attaches a text argument under the key "msg".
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
 * Keeps no fields, so all page state comes from the layout and the preference string read each
 * time onCreateView runs.
 */
public class Th_Four_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_th_four, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

        // Runs before the views are looked up, so every text view below already carries the custom
        // font when its text is set.
        this.overrideFonts(getActivity(), main);
        // The thirteen number buttons, in order: txt1 is level 430 and txt13 is level 442.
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

        // The thirteen star badges, one per number button and in the same order.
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


        // Badges by index, so list.get(i) belongs to level 430 + i.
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


        // Number buttons in the same index order as list, so list.get(i) and list2.get(i) always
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




        // Writes the raw preference JSON to the error log with an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // An anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type that
        // erasure would drop, so Gson builds Integer values and not doubles.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();

        // Expects keys of the form "level" plus a number, such as "level430", each mapped to a
        // star state.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // Levels 430-442: 1-3 shows stars earned, 0 shows a lock, -1 shows an open circle
        for (int i = 0; i < 13; i++) {
            // Each of the keys level430 through level442 must be present, because get returns null
            // for a missing key and toString on it would throw. For i = 0 the key is "level430".
            // The Integer goes through toString and back through parseInt.
            int star = Integer.parseInt(levelStars.get("level" + (i + 430)).toString());
            // Values 1 to 3 all do the same thing except for the badge image: show the level
            // number and enable the button.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                // Integer addition runs left to right before the string append, so for i = 0 this
                // gives 0 + 1 + 429 = 430 and the label "430".
                list2.get(i).setText(i + 1 + 429 + "");
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText(i + 1 + 429 + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText(i + 1 + 429 + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {

                list2.get(i).setBackgroundResource(R.drawable.lock);
                // Prints to standard output. list2.size() is always 13 here.
                System.out.print("=====----->1" + " " + list2.size());
            } else if (star == -1) {
                list2.get(i).setText(i + 1 + 429 + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }


        // The listener is set whatever the star state, so whether a tap does anything depends on
        // the enabled state set above or in the layout. The level travels as the string "430", not
        // as an int.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // Asks for the activity to start in a new task, which is needed when the starting
                // context is not an activity's own task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                i.putExtra("question_level", "430");


                startActivity(i);
                // Finishes the host right after starting the puzzle, so Back from the puzzle does
                // not return to this page.
                getActivity().finish();
                // Plays the click sound after finish(). getActivity() still returns the finishing
                // activity at this point, because the fragment has not yet been detached.
                App.play_click("click", getActivity());

            }
        });
        // Same sequence as txt1 for level 431. Each later button adds one to the level string,
        // ending at "442" for txt13.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                i.putExtra("question_level", "431");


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

                i.putExtra("question_level", "432");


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
                i.putExtra("question_level", "433");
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
                i.putExtra("question_level", "434");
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
                i.putExtra("question_level", "435");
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
                i.putExtra("question_level", "436");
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
                i.putExtra("question_level", "437");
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
                i.putExtra("question_level", "438");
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
                i.putExtra("question_level", "439");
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
                i.putExtra("question_level", "440");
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
                i.putExtra("question_level", "441");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The last button, level 442, matching index 12 in both lists.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "442");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The views hold all their listeners and styles by now, and the framework adds the
        // returned tree to the container.
        return v;
    }

    /**
     * Creates the fragment through setArguments rather than a constructor parameter, so the system
     * can rebuild it with the same bundle after the process is recreated.
     */
    public static Th_Four_Fragment newInstance(String text) {
        Th_Four_Fragment f = new Th_Four_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Only calls the superclass and adds no behaviour.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child, and any other
     * TextView gets the Montserrat asset font. Subclasses such as Button count as TextView. Each
     * call has its own try, so a failure loading the font for one view is swallowed there and the
     * parent's loop goes on to its siblings.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // The ViewGroup check comes first, so a layout is always searched and never given a
            // typeface itself.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    View child = vg.getChildAt(i);
                    // A new Typeface is created from the asset for each TextView reached, for
                    // example thirteen or more times on this page.
                    overrideFonts(context, child);
                }
            } else if (v instanceof TextView) {
                ((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
            }
        } catch (Exception e) {
        }
    }
}
