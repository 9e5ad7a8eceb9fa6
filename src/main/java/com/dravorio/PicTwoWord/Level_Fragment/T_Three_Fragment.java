/*
 * Shows a page of thirteen level buttons for levels 287 to 299, each paired with a star indicator
 * view. Star counts are read from a JSON string stored under the preference key "level", which
 * Gson decodes into a map keyed "level" plus the number. Each count picks the look of its button
 * and star view. Tapping a button opens FourPicActivity with that level number as a string extra,
 * then closes the host activity. A custom font is applied to every text view in the layout before
 * the buttons are filled in.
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
 * Holds no fields: all state lives in local views and in the stored preference string, so
 * everything is rebuilt each time the view is created.
 */
public class T_Three_Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_t_three, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main=(RelativeLayout) v.findViewById(R.id.main);
        // Walks the whole tree under the root layout, so both the level buttons and the star views
        // get the font before any text is set.
        overrideFonts(getActivity(),main);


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

        // Index i of this list and index i of the button list below must refer to the same level,
        // because the loop styles both through a single index.
        final ArrayList<TextView> list_st = new ArrayList<TextView>();
        list_st.add(txt_1);
        list_st.add(txt_2);
        list_st.add(txt_3);
        list_st.add(txt_4);
        list_st.add(txt_5);
        list_st.add(txt_6);
        list_st.add(txt_7);
        list_st.add(txt_8);
        list_st.add(txt_9);
        list_st.add(txt_10);
        list_st.add(txt_11);
        list_st.add(txt_12);
        list_st.add(txt_13);

        final ArrayList<TextView> list = new ArrayList<TextView>();
        list.add(txt1);
        list.add(txt2);
        list.add(txt3);
        list.add(txt4);
        list.add(txt5);
        list.add(txt6);
        list.add(txt7);
        list.add(txt8);
        list.add(txt9);
        list.add(txt10);
        list.add(txt11);
        list.add(txt12);
        list.add(txt13);



        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, so Gson builds a map with typed values instead of its default types.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson= new Gson();
        // The stored string must hold an entry for each key from level287 to level299. A missing
        // key makes get return null, and the toString call in the loop then throws.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"),type);

        // Position i maps to level i + 287. For example, i = 0 reads key "level287" and labels its
        // button "287", while i = 12 reads "level299" and labels it "299".
        for (int i = 0; i < 13; i++) {

            // The boxed value goes through toString and parseInt, giving a plain int to compare. A
            // count of 3, 2 or 1 sets the matching filled drawable on the star view, shows the
            // number and enables the button.
            int star = Integer.parseInt(levelStars.get("level" + (i + 287)).toString());
            if (star == 3) {
                list_st.get(i).setBackgroundResource(R.drawable.fill_three);
                list.get(i).setText("" + (i + 287));
                list.get(i).setEnabled(true);
            } else if (star == 2) {
                list_st.get(i).setBackgroundResource(R.drawable.fill_two);
                list.get(i).setText("" + (i + 287));
                list.get(i).setEnabled(true);
            } else if (star == 1) {
                list_st.get(i).setBackgroundResource(R.drawable.fill_one);
                list.get(i).setText("" + (i + 287));
                list.get(i).setEnabled(true);
            } else if (star == 0) {
                // A count of 0 puts the lock drawable on the button itself and sets no number. The
                // enabled state is left as the layout defines it, and the star view keeps its
                // layout background.
                list.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 "+list.size());
            } else if(star == -1){

                // A count of -1 shows the number on a plain circle background and enables the
                // button, leaving the star view unchanged. Any count outside -1 to 3 leaves both
                // views exactly as the layout defines them.
                list.get(i).setText("" + (i + 287));
                list.get(i).setBackgroundResource(R.drawable.circle);
                list.get(i).setEnabled(true);

            }

        }


        // Each of the thirteen listeners hard-codes its level string, and that string must agree
        // with the i + 287 numbering in the loop above. This one sends "287", matching position 0.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // The puzzle screen is started with FLAG_ACTIVITY_NEW_TASK, and the level travels
                // as a String under "question_level", not as an int.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "287");
                startActivity(i);
                // Finishing the host activity right after the launch means the level page is not
                // kept beneath the puzzle screen.
                getActivity().finish();
                // The click sound is played after finish, still using the finishing activity as
                // its context.
                App.play_click("click",getActivity());

            }

        });

        // Same launch, finish and sound sequence as the first button, for level 288 (position 1).
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "288");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });


        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "289");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "290");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });


        // Level 291, position 4 in the loop numbering.
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "291");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }

        });

        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "292");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "293");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "294");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        // Level 295, position 8.
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "295");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "296");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "297");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "298");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        // The last button, level 299, matches position 12 in the loop and the key "level299".
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "299");
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }

        });

        return v;
    }

    /**
     * Stores the given text under the argument key "msg" and attaches it with setArguments. This
     * must happen before the fragment is added to an activity.
     */
    public static T_Three_Fragment newInstance(String text) {

        T_Three_Fragment f = new T_Three_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    /**
     * Only calls the superclass, so nothing is refreshed on resume. The star states shown are
     * those read when the view was created.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Recursive depth-first walk: a ViewGroup passes the call on to each child, and a TextView
     * leaf gets a typeface loaded from the asset "Montserrat-Regular.otf". Each call has its own
     * try block, so an exception in one leaf, such as a missing asset, is swallowed there. That
     * view keeps its default font, and the parent's loop goes on to its remaining siblings.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order, and nested groups are handled by the same
                // recursion, so text views at any depth are covered.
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
