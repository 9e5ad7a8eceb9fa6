/*
 * Builds one page of a level-select screen: thirteen numbered buttons for levels 157 to 169, each
 * paired with a star badge. The star counts come from a JSON map stored under the preference key
 * "level". The map is read once in onCreateView, and each level's count picks the drawables, text
 * and enabled state for its pair. Each button's click handler starts FourPicActivity with that
 * button's level as a string extra, finishes the host activity and plays a click sound. Before any
 * of this, overrideFonts walks the inflated tree and sets the Montserrat typeface on every
 * TextView it finds.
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
 * Fragment for the page covering levels 157 to 169; the level numbers are hard-coded both in the
 * display loop and in each click handler, so the two must be changed together.
 */
public class Thirteenth_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // to the container itself.
        View v = inflater.inflate(R.layout.frag_thirteen, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the pixel size of the default display of the host activity.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

        // Runs on the root layout before any badges or text are set, so every TextView below main
        // gets the custom font, including the thirteen buttons and badges.
        overrideFonts(getActivity(), main);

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


        // Star badges in level order; index i here is paired with index i of list2 and with level
        // 157 + i in the loop below, so the insertion order must match the button order.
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

        // Number buttons in the same order as the badges; list2.get(0) is txt1 (level 157) and
        // list2.get(12) is txt13 (level 169).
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



        // Logs the raw stored JSON under an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic type HashMap<String,Integer>, so Gson
        // builds Integer values instead of its default numeric type.
        Type type = new TypeToken<HashMap<String,Integer>>(){}.getType();
        Gson gson = new Gson();
        // Keys are expected to look like "level157"; each value is a star count for that level.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // level tracks the level shown at loop index i, starting at 157; for example i = 4 reads
        // key "level161" and labels txt5 with 161.
        int level= 157;
        Integer star = 0;

        for (int i=0;i<13;i++){

            // The map value goes through toString and back through parseInt. If the key is absent,
            // get returns null and the toString call throws, ending onCreateView.
            star = Integer.parseInt(levelStars.get("level" + level).toString());

            // Values 3, 2 and 1 differ only in the badge drawable; each also writes the level
            // number on the button and enables it.
            if (star==3){


                list.get(i).setBackgroundResource(R.drawable.fill_three);

                list2.get(i).setText(""+level);
                list2.get(i).setEnabled(true);

            }else if (star==2){

                list.get(i).setBackgroundResource(R.drawable.fill_two);

                list2.get(i).setText(""+level);
                list2.get(i).setEnabled(true);

            } else if (star==1){

                list.get(i).setBackgroundResource(R.drawable.fill_one);

                list2.get(i).setText(""+level);
                list2.get(i).setEnabled(true);

            } else if (star==0){

                // A star value of 0 marks a locked level. The lock drawable goes on the button
                // itself, not the badge, and the button gets no text and no setEnabled call.
                list2.get(i).setBackgroundResource(R.drawable.lock);

                // Prints the button list size, which is 13.
                System.out.print("=====----->1 "+list2.size());

            } else if (star==-1){

                // A value of -1 shows the number on a circle background and enables the button,
                // but leaves the badge untouched.
                list2.get(i).setText(""+level);
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);

            }

            // Incremented after the branch chain, so every branch advances level, including values
            // that match no branch.
            level = level+1;

        }


        //===============click for level==========//

        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The target activity reads the level from the "question_level" extra.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added to every launch from this page.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "157" matches loop index 0, the level drawn on txt1; each handler below passes
                // the level of its own button.
                i.putExtra("question_level", "157");
                startActivity(i);

                // Finishing the host right after the launch removes this level list from the back
                // stack, so backing out of the puzzle does not return to this activity instance.
                getActivity().finish();

                // The click sound is requested after finish; it still receives the activity from
                // getActivity.
                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 158, loop index 1.
                i.putExtra("question_level", "158");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 159, loop index 2.
                i.putExtra("question_level", "159");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 160, loop index 3.
                i.putExtra("question_level", "160");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 161, loop index 4.
                i.putExtra("question_level", "161");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 162, loop index 5.
                i.putExtra("question_level", "162");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 163, loop index 6.
                i.putExtra("question_level", "163");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 164, loop index 7.
                i.putExtra("question_level", "164");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 165, loop index 8.
                i.putExtra("question_level", "165");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 166, loop index 9.
                i.putExtra("question_level", "166");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 167, loop index 10.
                i.putExtra("question_level", "167");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 168, loop index 11.
                i.putExtra("question_level", "168");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        //===============click for level==========//

        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 169, loop index 12, the last key the display loop reads.
                i.putExtra("question_level", "169");
                startActivity(i);

                getActivity().finish();

                App.play_click("click",getActivity());
            }
        });


        // Returned to the fragment manager, which places it in the container.
        return v;

    }



    /**
     * Factory that puts text into the argument bundle under "msg". Setting the arguments before
     * the fragment is attached lets the system restore them when it recreates the fragment.
     */
    public static Thirteenth_Fragment newInstance(String text){
        Thirteenth_Fragment f = new Thirteenth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg",text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onResume() {
        // Only defers to the base class; the page state is built in onCreateView, not refreshed on
        // resume.
        super.onResume();
    }

    /**
     * Recursive depth-first walk. ViewGroups are checked first and only their children are
     * visited; leaf TextViews, including subclasses such as Button, get the typeface. Each call
     * has its own try block, so a failure on one child, such as a missing asset, is caught inside
     * that child's call and its siblings are still processed. A new Typeface is loaded from assets
     * for every TextView visited.
     */
    private void overrideFonts(final Context context, final View v) {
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
