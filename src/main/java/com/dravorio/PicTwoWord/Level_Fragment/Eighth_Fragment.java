/*
 * Builds a level-select page for thirteen consecutive levels starting at 92. It first applies a
 * custom font to the layout, then decodes a JSON map of level keys to star counts from preferences
 * with Gson. Each level's number view and star badge are styled by that count. Every number view
 * gets a click listener that starts FourPicActivity with its level as a string extra and then
 * finishes the host activity. The star list, the number list and the level offset must stay
 * aligned by index for the styling loop to touch the right views.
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
 * Fragment for one page of levels; the static factory creates it and onCreateView does all setup,
 * with no state kept in fields.
 */
public class Eighth_Fragment extends Fragment {

    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_eight, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        RelativeLayout main = v.findViewById(R.id.main);
        // Runs before any text is set, so every TextView under main, including the level and star
        // views found below, gets the Montserrat typeface.
        overrideFonts(getActivity(), main);
        // Number views for the page's levels; txtN stands for level 91 + N and is the view whose
        // text, background and enabled state change.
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


        // Star badge views; only their background is changed, and only for levels with one to
        // three stars.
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

        // Index i of this list and of list2 both refer to level i + 92, so the add order here must
        // match the add order below.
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
        // Logs the raw stored JSON under an empty tag.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, which
        // erasure would drop from a plain class literal.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();

        // The stored string is expected to hold keys such as "level92" mapped to star counts.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // this page shows levels 92 to 104
        for (int i = 0; i < 13; i++) {
            // For i = 0 this reads key "level92" and for i = 12 key "level104". Every such key
            // must be present, because a missing one returns null and the toString call throws
            // before any later level is styled.
            int star = Integer.parseInt(levelStars.get("level" + (i + 92)).toString());

            // For one to three stars, the badge gets the matching fill drawable and the number
            // view shows the level and is enabled. For example, star 2 at i = 3 shows "95" next to
            // fill_two.
            if (star == 3) {


                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 92));




                list2.get(i).setEnabled(true);
            } else {
                if (star == 2) {
                    list.get(i).setBackgroundResource(R.drawable.fill_two);
                    list2.get(i).setText("" + (i + 92));
                    list2.get(i).setEnabled(true);
                } else {
                    if (star == 1) {
                        list.get(i).setBackgroundResource(R.drawable.fill_one);
                        list2.get(i).setText("" + (i + 92));
                        list2.get(i).setEnabled(true);
                    } else {
                        // Zero stars puts the lock drawable on the number view itself and sets no
                        // text. setEnabled is not called, so the view keeps its enabled state from
                        // the layout.
                        if (star == 0) {
                            list2.get(i).setBackgroundResource(R.drawable.lock);

                            System.out.print("=====----->1 " + list2.size());
                        } else {
                            // -1 shows the level number on a circle background with the star badge
                            // left as inflated. Any value outside -1..3 leaves both views
                            // untouched.
                            if (star == -1) {
                                list2.get(i).setText("" + (i + 92));
                                list2.get(i).setBackgroundResource(R.drawable.circle);
                                list2.get(i).setEnabled(true);
                            }
                        }
                    }
                }
            }
        }


        // The thirteen listeners differ only in the level string. Each starts the puzzle, plays
        // the click sound while getActivity() is still attached, then finishes the host activity
        // so back does not return to this page.
        txt1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The level is sent as a String under "question_level", so the receiver must read
                // it as a string extra.
                i.putExtra("question_level", "92");
                startActivity(i);
                App.play_click("click", getActivity());
                getActivity().finish();
            }
        });

        txt2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Second view, level 93; same start, sound, finish order as the first listener.
                i.putExtra("question_level", "93");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 94 for txt3; the value must equal the loop's i + 92 for index 2.
                i.putExtra("question_level", "94");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "95");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 96 for txt5, matching list2 index 4.
                i.putExtra("question_level", "96");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "97");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 98 for txt7, matching list2 index 6.
                i.putExtra("question_level", "98");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });


        txt8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "99");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });


        txt9.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // First three-digit level on this page; it is still passed as plain text.
                i.putExtra("question_level", "100");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });
        txt10.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 101 for txt10, index 9 in both lists.
                i.putExtra("question_level", "101");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });
        txt11.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "102");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });
        txt12.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Level 103 for txt12, index 11.
                i.putExtra("question_level", "103");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        txt13.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Last level here, matching the loop's final index 12 (12 + 92 = 104).
                i.putExtra("question_level", "104");
                startActivity(i);
                App.play_click("click", getActivity());

                getActivity().finish();
            }
        });

        // The inflated root is returned with fonts, styling and listeners already applied.
        return v;
    }

    /**
     * Stores the text under "msg" in the arguments. onCreateView never reads it, so it does not
     * affect what the page shows.
     */
    public static Eighth_Fragment newInstance(String text) {
        Eighth_Fragment f = new Eighth_Fragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        f.setArguments(b);

        return f;
    }

    /**
     * Only delegates to the superclass; the page is not refreshed on resume, so star changes show
     * only when the view is created again.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first. Each TextView gets a new Typeface loaded from the asset
     * file. Each recursive call has its own try/catch, so an exception on one view is swallowed
     * there and its siblings are still processed.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // The ViewGroup check comes first, so containers are only recursed into; only leaf
            // views that are TextViews (or subclasses such as Button) get the font.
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
