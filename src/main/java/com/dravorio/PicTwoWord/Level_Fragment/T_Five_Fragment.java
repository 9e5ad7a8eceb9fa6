/*
 * Builds one page of a level-selection grid that covers levels 313 through 325. It reads a JSON
 * map of per-level values from the preference store under "level" and styles thirteen star views
 * and thirteen number views from each level's value. Each number view gets a click handler that
 * opens FourPicActivity for its level and finishes the host activity. Star views and number views
 * are paired by list index, so index i always means level 313 + i. The font override runs over the
 * root layout before any per-level styling.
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
 * Fragment that does all its work in onCreateView, so the grid is rebuilt from stored progress
 * each time the view is created.
 */
public class T_Five_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View v = inflater.inflate(R.layout.frag_t_five, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = v.findViewById(R.id.main);

        // Fonts are set before the loop below sets any text; a typeface stays on a TextView when
        // its text changes later, so the numbers still show in the custom font.
        overrideFonts(getActivity(), main);

        TextView txt1 = v.findViewById(R.id.txt_onee);
        TextView txt2 = v.findViewById(R.id.txt_twoo);
        TextView txt3 = v.findViewById(R.id.txt_threee);
        TextView txt4 = v.findViewById(R.id.txt_fourr);
        TextView txt5 = v.findViewById(R.id.txt_fivee);
        TextView txt6 = v.findViewById(R.id.txt_sixx);
        TextView txt7 = v.findViewById(R.id.txt_sevenn);
        TextView txt8 = v.findViewById(R.id.txt_eightt);
        TextView txt9 = v.findViewById(R.id.txt_ninee);
        TextView txt10 = v.findViewById(R.id.txt_tenn);
        TextView txt11 = v.findViewById(R.id.txt_elevenn);
        TextView txt12 = v.findViewById(R.id.txt_twell);
        TextView txt13 = v.findViewById(R.id.txt_thirtenn);

        TextView txt_1 = v.findViewById(R.id.star_one);
        TextView txt_2 = v.findViewById(R.id.star_two);
        TextView txt_3 = v.findViewById(R.id.star_three);
        TextView txt_4 = v.findViewById(R.id.star_four);
        TextView txt_5 = v.findViewById(R.id.star_five);
        TextView txt_6 = v.findViewById(R.id.star_six);
        TextView txt_7 = v.findViewById(R.id.star_seven);
        TextView txt_8 = v.findViewById(R.id.star_eight);
        TextView txt_9 = v.findViewById(R.id.star_nine);
        TextView txt_10 = v.findViewById(R.id.star_ten);
        TextView txt_11 = v.findViewById(R.id.star_eleven);
        TextView txt_12 = v.findViewById(R.id.star_twel);
        TextView txt_13 = v.findViewById(R.id.star_thirteen);


        // Star indicator views in level order. Index 0 holds star_one for level 313, and index 12
        // holds star_thirteen for level 325.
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



        // Number views in the same order as the star list, so list.get(i) and list2.get(i) always
        // belong to the same level.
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


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, which
        // erasure would otherwise drop, so Gson reads each value as an Integer.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();

        // This parses the whole level-progress map from the JSON string stored under "level". The
        // loop below only uses it through levelStars.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1-3 = stars earned, 0 = locked, -1 = unlocked but not yet played
        for (int i = 0; i < 13; i++) {
            // The key is built from the loop index. For example, i = 0 gives "level313" and i = 12
            // gives "level325". The Integer is turned into a string and parsed back to an int
            // before the branches compare it.
            int star = Integer.parseInt(levelStars.get("level" + (i + 313)).toString());

            // Each star count picks its own fill drawable for the star view. The number view gets
            // the level number as text and is enabled either way.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 313));
                list2.get(i).setEnabled(true);


            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 313));
                list2.get(i).setEnabled(true);

            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 313));
                list2.get(i).setEnabled(true);

            } else if (star == 0) {

                // A locked level changes only the number view, by giving it the lock drawable. Its
                // text and enabled state are left as the layout set them, and the star view is not
                // touched.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());


            } else if (star == -1) {

                // An unlocked but unplayed level shows its number on a circle background, with no
                // star drawable applied.
                list2.get(i).setText("" + (i + 313));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);


            }


        }


        // Each handler hardcodes its level as a string equal to 313 plus the view's position. txt1
        // sends "313" and txt13 sends "325", which matches the numbers the loop above writes.
        txt1.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {


                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "313");
                startActivity(i);
                // finish() only schedules the host activity's destruction, so getActivity() on the
                // next line still returns it as the context for the click sound.
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        // Same steps as the first handler, for level 314.
        txt2.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "314");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "315");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "316");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt5.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "317");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "318");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Same steps again for level 319. Any new level added here needs both its list entries and
        // a handler with the matching number.
        txt7.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "319");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt8.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "320");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt9.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "321");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt10.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "322");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "323");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        txt12.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "324");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Last handler, for level 325. It is the final entry of the 313 to 325 range that the loop
        // covers with i from 0 to 12.
        txt13.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "325");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });
        return v;
    }

    /**
     * Factory that stores the given text in the arguments bundle under "msg" before handing back
     * the new fragment. Arguments set this way are kept when the system re-creates the fragment.
     */
    public static T_Five_Fragment newInstance(String text) {
        T_Five_Fragment f = new T_Five_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }


    /**
     * Only calls the base class, so returning to this fragment does not restyle the grid. The star
     * states are refreshed only when onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth-first and gives every TextView, including subclasses such as
     * Button, the Montserrat typeface loaded from the assets folder. A new Typeface is created for
     * each TextView it finds.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try block. If loading the asset fails for one TextView,
        // only that call's exception is swallowed, and the parent loop goes on to the remaining
        // siblings.
        try {
            if (v instanceof ViewGroup) {

                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order, and each nested ViewGroup is fully styled
                // before its next sibling.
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
