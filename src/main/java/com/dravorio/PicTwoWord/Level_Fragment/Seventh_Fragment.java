/*
 * Builds a level-select page for levels 79 to 91. It inflates thirteen number buttons and thirteen
 * matching star badges. It then reads a JSON map of per-level star counts from stored preferences
 * and styles each button-and-badge pair by that count. A click on a number button starts the
 * puzzle activity with that level number as a string extra, finishes the hosting activity and
 * plays a click sound. Before any per-level styling, a recursive walk sets the font on every text
 * view in the layout.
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

public class Seventh_Fragment extends Fragment {

	/**
	 * Public no-argument constructor that the framework uses when it recreates the fragment, which
	 * is why newInstance hands data over through the arguments bundle rather than through
	 * constructor parameters.
	 */
	public Seventh_Fragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching it here as well would add it twice.
        View v = inflater.inflate(R.layout.frag_seven, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Walks the whole tree under the root layout, so the twenty-six text views looked up below
        // get the custom typeface too.
        overrideFonts(getActivity(), main);
        // The txt views are the tappable level numbers, and the star_ views next to them are the
        // badges that show how many stars each level earned.
        TextView txt1 = (TextView)v.findViewById(R.id.txt_onee);
        TextView txt2 = (TextView)v.findViewById(R.id.txt_twoo);
        TextView txt3 = (TextView)v.findViewById(R.id.txt_threee);
        TextView txt4 = (TextView)v.findViewById(R.id.txt_fourr);
        TextView txt5 = (TextView)v.findViewById(R.id.txt_fivee);
        TextView txt6 = (TextView)v.findViewById(R.id.txt_sixx);
        TextView txt7 = (TextView)v.findViewById(R.id.txt_sevenn);
        TextView txt8 = (TextView)v.findViewById(R.id.txt_eightt);
        TextView txt9 = (TextView)v.findViewById(R.id.txt_ninee);
        TextView txt10 = (TextView)v.findViewById(R.id.txt_tenn);
        TextView txt11 = (TextView)v.findViewById(R.id.txt_elevenn);
        TextView txt12 = (TextView)v.findViewById(R.id.txt_twell);
        TextView txt13 = (TextView)v.findViewById(R.id.txt_thirtenn);
        TextView txt_1 = (TextView)v.findViewById(R.id.star_one);
        TextView txt_2 = (TextView)v.findViewById(R.id.star_two);
        TextView txt_3 = (TextView)v.findViewById(R.id.star_three);
        TextView txt_4 = (TextView)v.findViewById(R.id.star_four);
        TextView txt_5 = (TextView)v.findViewById(R.id.star_five);
        TextView txt_6 = (TextView)v.findViewById(R.id.star_six);
        TextView txt_7 = (TextView)v.findViewById(R.id.star_seven);
        TextView txt_8 = (TextView)v.findViewById(R.id.star_eight);
        TextView txt_9 = (TextView)v.findViewById(R.id.star_nine);
        TextView txt_10 = (TextView)v.findViewById(R.id.star_ten);
        TextView txt_11 = (TextView)v.findViewById(R.id.star_eleven);
        TextView txt_12 = (TextView)v.findViewById(R.id.star_twel);
        TextView txt_13 = (TextView)v.findViewById(R.id.star_thirteen);

        // Badges are added in level order, so index i belongs to level i + 79: index 0 is level 79
        // and index 12 is level 91.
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

        // Number buttons are added in the same order as the badges, so list.get(i) and
        // list2.get(i) always describe the same level.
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

        Log.e("", LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, which
        // erasure would otherwise drop, so Gson builds Integer values instead of its default
        // number type.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        Gson gson = new Gson();
        // The whole progress map is stored as one JSON string under the preference key "level",
        // with one entry per level named like "level79".
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(),"level"), type);
        // Thirteen passes, one for each level on this page, matching the thirteen entries in each
        // list.
        for(int i=0;i<13;i++)
        {
            // The map key is built from the index: with i = 5 the key is "level84". The Integer is
            // turned into text and parsed back into an int star count.
            int star = Integer.parseInt(levelStars.get("level"+(i+79)).toString());
            // Star counts 3, 2 and 1 each pick their own filled badge drawable, show the level
            // number on the button and enable it.
            if(star == 3)
            {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i+79));
                list2.get(i).setEnabled(true);
            }
            else if (star == 2)
            {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i+79));
                list2.get(i).setEnabled(true);
            }
            else if(star == 1)
            {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText(""+(i+79));
                list2.get(i).setEnabled(true);
            }
            else if(star == 0)
            {
                // A count of zero puts the lock drawable on the number button itself, sets no
                // number text and leaves the button's enabled state as the layout defines it.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 "+list2.size());
            }
            else if(star == -1)
            {
                // A count of -1 shows the number on a plain circle and enables the button, but
                // sets no badge drawable. Any count outside -1 to 3 leaves both views exactly as
                // inflated.
                list2.get(i).setText(""+(i+79));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }



            // Listeners are attached to all thirteen buttons whatever their star count. A click
            // only arrives while the view is enabled, and the loop enables it for counts 3, 2, 1
            // and -1.
            txt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The level travels as a String extra. Button n carries n + 78, so txt1 sends
                    // "79", which agrees with the loop's i + 79 where i = n - 1.
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","79");
                    startActivity(i);
                    // Finishing the host activity after starting the puzzle removes this selection
                    // screen from the back stack.
                    getActivity().finish();
                    // The sound is requested after finish(). finish() takes effect asynchronously,
                    // so the fragment is still attached and getActivity() still returns the
                    // activity inside this callback.
                    App.play_click("click", getActivity());
                }
            });
            txt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","80");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","81");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","82");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","83");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","84");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","85");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","86");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","87");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","88");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
            txt11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(getActivity(), FourPicActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("question_level","89");
                    startActivity(i);
                    getActivity().finish();
                    App.play_click("click", getActivity());
                }
            });
        // Same pattern as the buttons above: txt12 opens level 90 and txt13 opens level 91.
        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","90");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level","91");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        // The fragment manager attaches this view to the container passed in.
        return v ;
    }

    /**
     * Factory that stores text under the "msg" key in the arguments bundle. Arguments set before
     * the fragment is attached are kept across recreation, unlike fields set on the instance.
     */
    public static Seventh_Fragment newInstance(String text) {
        Seventh_Fragment f = new Seventh_Fragment();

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
     * Depth-first walk. A ViewGroup is checked first so its children are visited, and any TextView
     * leaf, including its subclasses, gets the typeface. Each recursive call has its own try, so
     * an exception on one leaf, such as a missing asset, skips only that view and the parent loop
     * moves on to the next child. The font is loaded from assets again for every text view it
     * reaches.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order, and each child is handled completely before
                // the next one starts.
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
