/*
 * Builds one page of a level-select grid for levels 482 to 494, made of thirteen numbered circles,
 * each paired with a star indicator. onCreateView inflates the layout and applies a font to every
 * text view. It then reads a JSON map of per-level star counts stored in preferences under the key
 * "level" and styles each circle and indicator from it. Each circle gets a click listener that
 * opens FourPicActivity with its level number and finishes the host activity. newInstance builds
 * the fragment with a string argument, and overrideFonts walks the view tree recursively.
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
 * Holds no fields: all state lives in the views and in the stored JSON, so every call to
 * onCreateView rebuilds the grid from the preference store.
 */
public class Th_Eight_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_th_eight, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        int width = dm.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

        // Runs before any text is set; later setText calls keep the typeface chosen here.
        overrideFonts(getActivity(),main);
        final TextView txt1  =(TextView)v.findViewById(R.id.txt_onee);
        final TextView txt2  =(TextView)v.findViewById(R.id.txt_twoo);
        final TextView txt3  =(TextView)v.findViewById(R.id.txt_threee);
        final TextView txt4  =(TextView)v.findViewById(R.id.txt_fourr);
        final TextView txt5  =(TextView)v.findViewById(R.id.txt_fivee);
        final TextView txt6  =(TextView)v.findViewById(R.id.txt_sixx);
        final TextView txt7  =(TextView)v.findViewById(R.id.txt_sevenn);
        final TextView txt8  =(TextView)v.findViewById(R.id.txt_eightt);
        final TextView txt9  =(TextView)v.findViewById(R.id.txt_ninee);
        final TextView txt10  =(TextView)v.findViewById(R.id.txt_tenn);
        final TextView txt11  =(TextView)v.findViewById(R.id.txt_elevenn);
        final TextView txt12  =(TextView)v.findViewById(R.id.txt_twell);
        final TextView txt13  =(TextView)v.findViewById(R.id.txt_thirtenn);
        TextView txt_1=(TextView)v.findViewById(R.id.star_one);
        TextView txt_2=(TextView)v.findViewById(R.id.star_two);
        TextView txt_3=(TextView)v.findViewById(R.id.star_three);
        TextView txt_4=(TextView)v.findViewById(R.id.star_four);
        TextView txt_5=(TextView)v.findViewById(R.id.star_five);
        TextView txt_6=(TextView)v.findViewById(R.id.star_six);
        TextView txt_7=(TextView)v.findViewById(R.id.star_seven);
        TextView txt_8=(TextView)v.findViewById(R.id.star_eight);
        TextView txt_9=(TextView)v.findViewById(R.id.star_nine);
        TextView txt_10=(TextView)v.findViewById(R.id.star_ten);
        TextView txt_11=(TextView)v.findViewById(R.id.star_eleven);
        TextView txt_12=(TextView)v.findViewById(R.id.star_twel);

        TextView txt_13=(TextView)v.findViewById(R.id.star_thirteen);
        // Star indicators in level order. Index i here must match index i of list2 and level 482 +
        // i, because the loop below uses one index for all three.
        final ArrayList<TextView>list=new ArrayList<>();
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
        // Numbered circles, which receive the number text, the lock or circle background and the
        // enabled state.
        final ArrayList<TextView>list2=new ArrayList<>();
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

        Log.e("",	LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // The anonymous TypeToken subclass captures the full generic type, so Gson builds a
        // HashMap of String to Integer instead of a raw map.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing preference leaves levelStars null and
        // the first map lookup below throws.
        HashMap<String, Integer> levelStars = gson.fromJson(	LoginPreferenceManager.GetStringData(getActivity(),"level"), type);
        // Loop index i maps to the key "level" + (482 + i), so i = 0 reads level482 and i = 12
        // reads level494. Every one of these thirteen keys must be present, since a missing key
        // yields null and calling toString on it throws.
        for(int i=0;i<13;i++){
            int star =  Integer.parseInt(levelStars.get("level"+(i+482)+"").toString());
            // Star values 1 to 3 mark a played level: the indicator gets the matching fill
            // drawable, and the circle shows its number and is enabled. A value outside -1 to 3
            // leaves both views exactly as the layout made them.
            if(star == 3){
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText(""+(i+482));
                list2.get(i).setEnabled(true);
            }else if(star == 2){
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText(""+(i+482));
                list2.get(i).setEnabled(true);
            }else if(star == 1){
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText(""+(i+482));
                list2.get(i).setEnabled(true);
            }else if(star == 0) {
                // 0 marks a locked level. Only the circle's background changes to the lock
                // drawable; it gets no number, its enabled state is not touched, and its star
                // indicator is left as laid out.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->"+"1 "+list2.size());
            }else if(star==-1){
                // -1 marks an open level with no stars yet: the circle shows its number on the
                // plain circle background and is enabled, while the star indicator keeps its
                // layout look.
                list2.get(i).setText(""+(i+482));
                list2.get(i).setBackgroundResource(R.drawable.circle);list2.get(i).setEnabled(true);
            }
        }

        // set click listener to circle one by one
        txt1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each handler builds an intent for FourPicActivity carrying the level number as
                // the string extra "question_level", here 482. The other twelve handlers differ
                // only in that value, which runs up to 494 for txt13.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "482");
                startActivity(i);
                // The host activity is finished right after the launch, so it is removed rather
                // than left beneath the puzzle; the click sound is then requested with that same
                // activity as context.
                getActivity().finish();
                App.play_click("click", getActivity());
            }

        });

        // Listeners are attached to all thirteen circles whatever their star value. The loop above
        // only ever enables circles, so whether a locked circle responds to a click depends on the
        // enabled state set in the layout.
        txt2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "483");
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
                i.putExtra("question_level", "484");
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
                i.putExtra("question_level", "485");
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
                i.putExtra("question_level", "486");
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
                i.putExtra("question_level", "487");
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
                i.putExtra("question_level", "488");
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
                i.putExtra("question_level", "489");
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
                i.putExtra("question_level", "490");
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
                i.putExtra("question_level", "491");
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
                i.putExtra("question_level", "492");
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
                i.putExtra("question_level", "493");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt13.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Last level of this page. Changing the page's range means updating this value,
                // the twelve values before it and the 482 offset used twice in the loop, all
                // together.
                i.putExtra("question_level", "494");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Returns the fully styled view with listeners in place, for the fragment manager to
        // attach.
        return v;
    }
    /**
     * Creates the fragment and stores the given text in its arguments under "msg". Using
     * arguments, instead of a constructor parameter, lets the value survive when the system
     * recreates the fragment.
     */
    public static Th_Eight_Fragment newInstance(String text) {



        Th_Eight_Fragment f = new Th_Eight_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }


    /**
     * Adds nothing beyond the superclass behaviour; the grid is refreshed only when the view is
     * recreated, not on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }




    /**
     * Depth-first walk: ViewGroups are checked first and recursed into child by child, and only
     * leaf TextViews receive the typeface. Each TextView loads its own Typeface from the asset
     * file.
     */
    private void overrideFonts(final Context context, final View v) {
        // Every recursive call has its own try, so a failure to load the font for one TextView is
        // swallowed there. The parent loop then continues with the next child, and that view keeps
        // its layout font.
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
