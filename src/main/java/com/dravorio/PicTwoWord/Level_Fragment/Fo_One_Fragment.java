/*
 * Builds a level-select grid for levels 521 through 530. It inflates a layout with ten number
 * views and ten star views, sets an asset font on every text view, and reads per-level star values
 * from a JSON map in stored preferences. Each value decides a level's star image, its number text
 * and whether its number view is enabled. A tap on a number opens FourPicActivity for that level
 * and finishes the hosting activity. Nothing is stored in fields; the views and lists exist only
 * within onCreateView.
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
 * Has no fields, so the grid always reflects the "level" preference as read during the latest
 * onCreateView.
 */
public class Fo_One_Fragment extends Fragment {
    /**
     * Builds and returns the grid view. The stored JSON needs keys level521 to level530, because
     * get returns null for an absent key and the following toString throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, since the fragment manager adds the returned view to
        // container itself.
        View v = inflater.inflate(R.layout.frag_fo_one, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // The font is set before the loop writes numbers; setText leaves the typeface alone, so
        // the numbers keep it.
        overrideFonts(getActivity(), main);
        // Number views in level order, from 521 for txt1 to 530 for txt10.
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

        // Star views in the same order, so position i refers to level 521 + i.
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
        // Both lists are read with one index in the loop below; changing the add order of either
        // list moves star images or numbers onto the wrong level.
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


        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The TypeToken subclass captures HashMap<String, Integer> so that Gson produces Integer
        // values for the map.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        Gson gson = new Gson();

        // This expects a JSON object that maps "levelN" to a star value, for example
        // {"level521":2}. If the stored string is null or empty, Gson returns null, and the loop
        // throws on levelStars.get.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // star value: 1-3 earned stars, 0 locked, -1 unlocked without stars
        for (int i = 0; i < 10; i++) {
            // With an offset of 521, i = 0 reads "level521" and i = 9 reads "level530". A value
            // not in -1 to 3 matches no branch and leaves both views untouched.
            int star = Integer.parseInt(levelStars.get("level" + (i + 521)).toString());
            // For {"level521":2}, the first star view gets fill_two and the first number view
            // shows "521" and is enabled; values 3 and 1 work the same with their own image.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText((i + 521) + "");
                list2.get(i).setEnabled(true);

            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText((i + 521) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText((i + 521) + "");
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                // A locked level shows the lock image on the number view, gets no number, and
                // keeps its enabled state from the layout.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {

                // Value -1 shows the number on the circle image and enables the view, leaving the
                // star view's background as inflated.
                list2.get(i).setText((i + 521) + "");
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }
        // Every number view gets a listener. Only views that are enabled receive taps, so locked
        // levels open only if the layout enables them.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level string is written out by hand and must equal i + 521 for the matching
                // view; here it is "521" for txt1.
                i.putExtra("question_level", "521");
                startActivity(i);

                // finish runs after startActivity, and App.play_click still gets this activity as
                // context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "522");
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
                i.putExtra("question_level", "523");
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
                i.putExtra("question_level", "524");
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
                i.putExtra("question_level", "525");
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
                i.putExtra("question_level", "526");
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
                i.putExtra("question_level", "527");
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
                i.putExtra("question_level", "528");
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
                i.putExtra("question_level", "529");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Final listener, for level 530, which is index 9 in the loop.
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "530");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        return v;
    }

    /**
     * Puts text into the arguments Bundle under "msg", which survives framework re-creation of the
     * fragment; the code shown here never reads it back.
     */
    public static Fo_One_Fragment newInstance(String text) {
        Fo_One_Fragment f = new Fo_One_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    /**
     * Adds nothing to Fragment, so returning to this screen does not redraw the stars.
     */
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Recursively visits every child and gives each TextView the Montserrat-Regular.otf font,
     * creating a new Typeface from assets per view.
     */
    private void overrideFonts(final Context context, final View v) {
        // A failure inside one call is caught by that call's own try, so the other children still
        // get the font. A null view fails both type tests and is skipped.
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
