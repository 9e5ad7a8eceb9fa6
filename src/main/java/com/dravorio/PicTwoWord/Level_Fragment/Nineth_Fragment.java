/*
 * Shows a page of thirteen level buttons numbered 105 to 117, each with a star badge, styled from
 * a JSON map stored under the "level" preference. onCreateView inflates the layout, applies one
 * font to every text view under the root, and pairs each number view with its star view by list
 * index. It then styles both views from the stored status for that level. Each number view gets a
 * click handler that opens FourPicActivity with its level number as a string extra, finishes the
 * host activity and plays a click sound. newInstance puts a "msg" string into the arguments
 * bundle.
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

public class Nineth_Fragment extends Fragment {
    /**
     * Builds the fragment and stores the given text under the key "msg". setArguments has to run
     * before the fragment is attached, so it is done here at construction.
     */
    public static Nineth_Fragment newInstance(String text) {

        Nineth_Fragment f = new Nineth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        v = inflater.inflate(R.layout.frag_nine, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the current display size in pixels. This needs the fragment to
        // be attached, because getActivity() is dereferenced here.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;


        final RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Runs before the views are looked up and styled, and walks the whole tree under main.
        // Every TextView in it gets the Montserrat face, including the level and star views.
        overrideFonts(getActivity(),main);

        // Number views for levels 105 through 117, in order; txt1 is level 105 and txt13 is level
        // 117.
        final TextView txt1 = (TextView) v.findViewById(R.id.txt_onee);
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

        // Star badge views in the same order as the number views, so star_one belongs to level
        // 105.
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


        // Star views; the add order fixes the mapping, so index i here is the badge for level 105
        // + i.
        ArrayList<TextView> list=new ArrayList<>();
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


        // Number views in the same index order as list, so list.get(i) and list2.get(i) both
        // describe level 105 + i.
        final ArrayList<TextView> list2=new ArrayList<>();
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

        // Writes the raw stored JSON to the error log with an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(),"level"));
        // The TypeToken keeps the generic HashMap<String, Integer> type at runtime, so Gson builds
        // the map with Integer values instead of its default number type.
        Type type = new TypeToken<HashMap<String, Integer>>() {}.getType();
        Gson gson=new Gson();
        // The "level" preference holds a JSON object mapping level name to an integer status,
        // parsed here into levelStars.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1-3 earned stars, 0 locked, -1 unlocked without stars
        for (int i=0;i<13;i++){
            // The key is built from the loop index, for example i = 0 gives "level105" and i = 12
            // gives "level117". The value goes through toString and parseInt to become a plain
            // int.
            int star = Integer.parseInt(levelStars.get("level" + (105 + i)).toString());
            // Only the five values 3, 2, 1, 0 and -1 are handled. For any other value no branch
            // runs, and both views keep their inflated appearance.
            if (star==3){
                // Three stars: the badge shows fill_three, and the number view shows its level and
                // is enabled.
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (105+i));
                list2.get(i).setEnabled(true);
            }else if (star==2){
                // Two stars: same as the three-star case except the badge uses fill_two.
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (105+i));
                list2.get(i).setEnabled(true);
            }else if (star==1){
                // One star: badge uses fill_one, and the number is shown and enabled.
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (105+i));
                list2.get(i).setEnabled(true);
            }else if (star==0){
                // Locked: only the number view changes, to the lock background. No text is set on
                // it, and the star badge keeps its layout background.
                list2.get(i).setBackgroundResource(R.drawable.lock);

                // Prints a fixed marker and the size of list2, which is 13, to standard output.
                System.out.print("=====----->"+1+" "+list2.size());
            }else if (star==-1){
                // Unlocked with no stars: the number is shown on a circle background and enabled,
                // and the star badge is left untouched.
                list2.get(i).setText("" + (105 + i));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // Each of the thirteen listeners below has the same body, with its level hard-coded as 105
        // plus the view's index in list2. This one opens level 105.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the game screen start as a new task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String under "question_level", not as an int, so the
                // receiver has to read it as a string extra.
                i.putExtra("question_level", ""+(105));
                startActivity(i);
                // Finishing the host activity takes this selection screen off the back stack once
                // the game starts.
                getActivity().finish();
                // The sound call still gets a non-null activity, because finish only schedules
                // destruction and the fragment stays attached until that runs.
                App.play_click("click",getActivity());
            }
        });

        // Index 1 in list2, so level 105 + 1 = 106.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(106));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });

        // Index 2, level 107.
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(107));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        // Index 3, level 108.
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(108));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });


        // Index 4, level 109.
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(109));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });

        // Index 5, level 110.
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(110));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        // Index 6, level 111.
        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(111));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });

        // Index 7, level 112.
        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(112));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });


        // Index 8, level 113.
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(113));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });

        // Index 9, level 114.
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(114));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        // Index 10, level 115.
        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(115));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });

        // Index 11, level 116.
        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(116));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        // Index 12, level 117, the last view in list2.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", ""+(117));
                startActivity(i);
                getActivity().finish();
                App.play_click("click",getActivity());

            }
        });
        // The fully styled and wired view goes back to the framework for display.
        return v;
    }

    /**
     * Only delegates to the superclass, so nothing on this page is refreshed when the fragment
     * resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depth-first walk: a ViewGroup recurses into each child in index order, and a leaf TextView
     * gets a Typeface loaded from the asset each time. Every call has its own try, so an exception
     * at one leaf is caught inside that leaf's call and the parent's loop goes on with the next
     * sibling.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroup is tested first, so containers are always walked into and never given a
            // typeface themselves.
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
