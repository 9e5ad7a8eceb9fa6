/*
 * Builds a level-select grid for levels 53 through 65. It inflates a layout with thirteen number
 * views and thirteen matching star views, applies one asset font to every text view, then reads a
 * JSON map of per-level star values from stored preferences. Each level's value picks the star
 * image, the number text and whether the number view is enabled. Tapping a number starts
 * FourPicActivity with that level as a string extra and finishes the hosting activity. All state
 * lives in local views and lists built during onCreateView, and nothing is kept in fields.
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
 * Holds no fields, so each call to onCreateView rebuilds the grid from whatever the "level"
 * preference holds at that moment.
 */
public class Fifth_Fragment extends Fragment {
    /**
     * Returns the inflated view after fonts, star states and click listeners are applied. The
     * stored "level" JSON must hold a key for each of level53 to level65, because a missing key
     * makes get return null and the toString call then throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would give the view two parents.
        View v = inflater.inflate(R.layout.frag_five, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Fonts are applied before any text is set; setTypeface and setText change different
        // properties, so the number text written later keeps this font.
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        overrideFonts(getActivity(), main);
        // Number views, one per level in order: the first is level 53 and the last is level 65.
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

        // Star views, kept in the same order as the number views, so index i in both refers to
        // level 53 + i.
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
        // list holds star views and list2 holds number views. The loop below indexes both with the
        // same i, so the add order here decides which level each view shows.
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

        // The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
        // runtime, which Gson needs to build a map with Integer values instead of its default
        // number type.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        Gson gson = new Gson();

        // This expects a JSON object that maps "levelN" to a star value, for example
        // {"level53":3,"level54":-1}. If the stored string is null or empty, Gson returns null,
        // and the loop throws on levelStars.get.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // star value: 1-3 earned stars, 0 locked, -1 unlocked without stars
        for (int i = 0; i < 13; i++) {
            // The key is "level" plus i + 53, so i = 0 reads "level53" and i = 12 reads "level65".
            // The Integer is turned into text and parsed back to an int. A value outside -1 to 3
            // matches no branch and leaves both views as inflated.
            int star = Integer.parseInt(levelStars.get("level" + (i + 53)).toString());
            // Values 3, 2 and 1 set the star image, write the level number and enable the view.
            // For {"level53":3}, the first star view gets fill_three and the first number view
            // shows "53".
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((i + 53) + "");
                list2.get(i).setEnabled(true);

            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((i + 53) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((i + 53) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                // A locked level gets the lock image on its number view rather than its star view.
                // It gets no text and keeps whatever enabled state the layout gave it.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {

                // An unlocked level with no stars shows its number over the circle image and is
                // enabled, while its star view keeps the layout background.
                list2.get(i).setText((i + 53) + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }


        }
        // Listeners are set on all thirteen number views whatever their state. A view that stays
        // disabled does not deliver taps, so a locked level opens only if the layout itself
        // enables its view.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener passes its level as a String extra under "question_level". The
                // value is written out by hand and must match the i + 53 offset used in the loop;
                // here it is "53" for txt1.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "53");
                startActivity(i);

                // The hosting activity is finished only after the new activity is started, and
                // App.play_click then receives that same activity as its context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "54");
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
                i.putExtra("question_level", "55");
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
                i.putExtra("question_level", "56");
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
                i.putExtra("question_level", "57");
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
                i.putExtra("question_level", "58");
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
                i.putExtra("question_level", "59");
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
                i.putExtra("question_level", "60");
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
                i.putExtra("question_level", "61");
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
                i.putExtra("question_level", "62");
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
                i.putExtra("question_level", "63");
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
                i.putExtra("question_level", "64");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Last listener, for level 65, which matches index 12 in the star loop.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "65");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // The same view is returned whether or not any level is unlocked.
        return v;
    }

    /**
     * Stores text under "msg" in the arguments Bundle, which the framework restores when it
     * re-creates the fragment through its no-argument constructor. onCreateView here reads only
     * the stored preference, not this argument.
     */
    public static Fifth_Fragment newInstance(String text) {
        Fifth_Fragment f = new Fifth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Only defers to Fragment and does not refresh the grid, so star changes appear only when
     * onCreateView runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Walks the view tree depth first and sets the Montserrat-Regular.otf asset font on every
     * TextView it reaches, loading a fresh Typeface from assets for each one.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so a font load that fails for one TextView is
        // swallowed there and the parent's loop goes on with the next child. A null view matches
        // neither instanceof test and does nothing.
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
