/*
 * Builds the level-picker page for levels 378 to 390. It inflates frag_thirty and gives every
 * TextView under the main layout a font from the assets. It then reads the stored "level" string
 * as JSON into a map of star counts, and uses it to style thirteen number buttons and thirteen
 * star views. Each number button opens FourPicActivity for its own level and closes the host
 * activity. The layout must define all twenty-six ids, and the stored JSON must hold keys level378
 * to level390.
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
 * Holds no fields; every view this page uses is a local in onCreateView, kept alive by the click
 * listeners that capture it.
 */
public class Thirty_Fragment extends Fragment {

    /**
     * Fragments need a public no-argument constructor because the system re-creates them by
     * reflection, for example after a configuration change.
     */
    public Thirty_Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_thirty, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Runs before any text is set, so the numbers written below appear in the replaced font
        // when these views sit under main.
        overrideFonts(getActivity(), main);

        // Number buttons in level order: txt1 is level 378 and txt13 is level 390.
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

        // Star views in the same order as the buttons, so star_one belongs to level 378.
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

        // list holds the star views and list2 the buttons. Index i in both lists is level i + 378,
        // so adding them out of order would style the wrong level.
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

        // Empty tag; this writes the raw stored JSON to the error log on every view creation.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, so
        // Gson builds Integer values instead of its default Double for JSON numbers.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The map is expected to come from JSON such as {"level378":3,"level379":-1,...}, with one
        // key for each level shown here.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // This page shows levels 378 to 390
        for (int i = 0; i < 13; i++) {
            // For i = 0 the key is "level378" and for i = 12 it is "level390". A missing key gives
            // null, and calling toString on it throws a NullPointerException, which stops the
            // whole view from being built.
            int star = Integer.parseInt(levelStars.get("level" + (i + 378)).toString());
            // Values 3, 2 and 1 take the same path with a different fill drawable: the star view
            // gets the fill, and the button shows its number and is enabled.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 378));
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 378));
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 378));
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                // Zero sets only the lock background on the button. Its text and enabled state
                // stay as the layout defines them, and its click listener is still attached below.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                // Prints the button count, 13, to standard output.
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                // Minus one shows the number on a circle background and enables the button,
                // leaving the star view's background unchanged. Any value other than -1 to 3
                // leaves both views as the layout defines them.
                list2.get(i).setText("" + (i + 378));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }


        // Every listener uses the same order: build the intent, start the puzzle, finish this host
        // activity, then play the click sound.
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // Lets the puzzle start even if the context behind the intent is not an activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level goes in as a String, so FourPicActivity must read it with
                // getStringExtra; getIntExtra would return its default.
                i.putExtra("question_level", "378");
                startActivity(i);
                // Closing the host means back navigation from the puzzle does not return to this
                // picker.
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        // Second button, level 379; same steps as the first.
        txt2.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "379");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt3.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Third button passes "380"; each literal here must match the number written on
                // the button in the loop above.
                i.putExtra("question_level", "380");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt4.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 381.
                i.putExtra("question_level", "381");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt5.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 382.
                i.putExtra("question_level", "382");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt6.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 383.
                i.putExtra("question_level", "383");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt7.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 384.
                i.putExtra("question_level", "384");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt8.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 385.
                i.putExtra("question_level", "385");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt9.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 386.
                i.putExtra("question_level", "386");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt10.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 387.
                i.putExtra("question_level", "387");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt11.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 388.
                i.putExtra("question_level", "388");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt12.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 389.
                i.putExtra("question_level", "389");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt13.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View arg0) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Last button, level 390, the top of the 378 + i range.
                i.putExtra("question_level", "390");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });
        // Returning the inflated root lets the FragmentManager attach it to the container.
        return v;
    }

    /**
     * The text is passed through the arguments Bundle under "msg", so it comes back when the
     * system re-creates the fragment with the no-argument constructor.
     */
    public static Thirty_Fragment newInstance(String text) {

        Thirty_Fragment f = new Thirty_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the parent; the Fragment base class throws if onResume does not call super.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first and sets the asset font on each TextView.
     * Typeface.createFromAsset runs once per TextView. Each recursive call has its own try block,
     * so an exception on one leaf, such as a missing asset, is swallowed there and the loop goes
     * on to its siblings.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // With one child layout holding three TextViews, this loop recurses into the
                // child, which in turn sets three typefaces.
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
