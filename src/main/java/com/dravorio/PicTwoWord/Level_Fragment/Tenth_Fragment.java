/*
 * Builds a level-select page for levels 118 through 130: it inflates frag_ten, applies one asset
 * font to every text view, and marks each level from stored progress. The progress is one JSON
 * string under the "level" preference, which Gson turns into a map from names such as "level118"
 * to integer states. Two parallel lists, star badges and number labels, share the index i, so
 * index i always refers to level 118 + i. Each number label gets a click listener that opens
 * FourPicActivity for that level and finishes the host activity.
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
import java.util.List;
import java.util.Map;

public class Tenth_Fragment extends Fragment {

    /**
     * The public no-argument constructor is needed because the framework recreates fragments
     * reflectively after a configuration change or process death, then restores the arguments set
     * by newInstance.
     */
    public Tenth_Fragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing the container still lets the layout's params resolve against
        // it.
        View v = inflater.inflate(R.layout.frag_ten, container, false);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the screen size in pixels of the host's default display; getActivity() is non-null
        // here because the fragment is attached while its view is being created.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // The root with id main must be a RelativeLayout or this cast throws; the font pass below
        // covers its whole subtree, including the labels and badges fetched next.
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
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
        // Star badges in level order: position i here pairs with position i of list2, so adding
        // them out of order would draw one level's stars under another level's number.
        final List<TextView> list = new ArrayList<>();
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

        // Number labels, added in the same order as the badges above so both lists index the same
        // level.
        final List<TextView> list2 = new ArrayList<>();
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


        // Logs the raw JSON of the progress map with an empty tag before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The TypeToken carries the full generic map type, which a plain HashMap.class would lose
        // to erasure, so values come back as Integer rather than Gson's default Double.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();

        // The preference must hold a JSON object whose values are integers and that contains every
        // key from level118 to level130.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Stored value per level: 1..3 = stars earned, 0 = locked, -1 = unlocked but not yet played
        for (int i = 0; i < 13; i++) {

            // Offset i maps to level 118 + i, so i = 0 reads key "level118" and writes "118",
            // while i = 12 reads "level130". A value outside -1 to 3 matches no branch and leaves
            // both views as the layout drew them.
            int star = Integer.parseInt(levelStars.get("level" + (i + 118)).toString());

            // For 3, 2 and 1 only the badge drawable differs; in each case the label shows the
            // level number and is enabled.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 118));
                list2.get(i).setEnabled(true);

            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 118));
                list2.get(i).setEnabled(true);


            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 118));
                list2.get(i).setEnabled(true);


            } else if (star == 0) {

                // A locked level gets no number text: the lock drawable replaces the label
                // background, the badge is left untouched, and setEnabled is not called, so the
                // label keeps the enabled state from the layout.
                list2.get(i).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());

            } else if (star == -1) {
                // A level that is unlocked but not yet played shows its number on a plain circle
                // and gets no star drawable on its badge.
                list2.get(i).setText("" + (i + 118));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);

            }


        }


        // Listeners go on all 13 labels whatever state the loop chose; this code never disables a
        // label, so whether a locked label reacts to clicks depends only on its enabled state in
        // the layout.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // FLAG_ACTIVITY_NEW_TASK is added to the intent before it is started.
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is passed as a String under "question_level", here "118", which
                // matches offset 0 in the loop above; the receiver must read it as a String, not
                // an int.
                i.putExtra("question_level", "118");
                startActivity(i);
                // Finishing the host removes the level grid from the back stack; the click sound
                // that follows still uses the same activity as its context, since getActivity() is
                // resolved at click time.
                getActivity().finish();
                App.play_click("click", getActivity());

            }
        });

        // Same launch sequence as the first label; each later label passes a number one higher
        // than the one before it, up to "130" for txt13.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "119");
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
                i.putExtra("question_level", "120");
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
                i.putExtra("question_level", "121");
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
                i.putExtra("question_level", "122");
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
                i.putExtra("question_level", "123");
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
                i.putExtra("question_level", "124");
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
                i.putExtra("question_level", "125");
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
                i.putExtra("question_level", "126");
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
                i.putExtra("question_level", "127");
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
                i.putExtra("question_level", "128");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "129");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        // The last label, offset 12, opens level 130, the upper end of the range this page covers.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "130");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The returned view becomes the fragment's root, and the listeners only call getActivity()
        // when a click arrives, not while the view is being built.
        return v;

    }

    /**
     * Packs the text into the arguments Bundle under "msg"; arguments set before the fragment is
     * attached are kept by the framework across recreation, unlike constructor parameters.
     */
    public static Tenth_Fragment newInstance(String text) {

        Tenth_Fragment f = new Tenth_Fragment();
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
     * Walks the view tree depth first and sets the same asset typeface on every TextView it
     * reaches; it is called once on the root layout before any level text is filled in.
     */
    private void overrideFonts(final Context context, final View v) {
        // Each recursive call has its own try, so a failure on one child, such as a missing asset,
        // is swallowed there and its siblings are still processed; the typeface is loaded anew for
        // every TextView.
        try {
            // ViewGroups are checked first and only their children are visited, so a text view
            // gets the font only as a leaf; subclasses such as Button and EditText match the
            // TextView check and get it too.
            if (v instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) v;
                // Children are visited in index order, and an empty group ends the recursion at
                // once.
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
