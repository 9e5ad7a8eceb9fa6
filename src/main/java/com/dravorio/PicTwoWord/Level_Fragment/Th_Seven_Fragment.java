/*
 * Builds a level-selection page for thirteen levels, numbered 469 through 481. onCreateView
 * inflates the layout and applies a font asset to every TextView under the root RelativeLayout. It
 * then reads a JSON map of level keys to star counts, stored by LoginPreferenceManager under
 * "level", and decodes it with Gson. Each level's value sets the background of its star view and
 * of its number button, and decides whether the button shows its number and is enabled. Each
 * button's click listener starts FourPicActivity with the matching level number as a string extra,
 * finishes the host activity and plays a click sound through App.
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
 * Declares no fields: all view references live in locals of onCreateView, and the anonymous click
 * listeners capture them from there.
 */
public class Th_Seven_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_th_seven, container, false);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // Runs after inflation so the whole tree exists, and reaches the number buttons and star
        // views along with every other TextView under main.
        overrideFonts(getActivity(), main);
        // The thirteen number buttons are final so the anonymous listeners below could capture
        // them, though each listener only builds an Intent and does not touch its button.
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



        // Star views in level order; the loop below only changes their background drawable and
        // never their text or enabled state.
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


        // Index j in this list and in list2 both stand for level 469 + j, so index 0 is level 469
        // and index 12 is level 481; the loop relies on the two lists staying in the same order.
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


        // Logs the raw stored JSON under an empty tag at error level before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

        // The anonymous TypeToken subclass keeps the generic HashMap<String, Integer> type, which
        // erasure would otherwise hide, so Gson builds the map with String keys and Integer
        // values.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();

        Gson gson = new Gson();

        // The stored JSON must hold every key from level469 to level481, because the loop reads
        // each one and calls toString on the result.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);


        // Builds each key by adding the index to 469: for j = 4 the key is "level473". Going
        // through toString and parseInt gives back the same int value.
        for (int j = 0; j < 13; j++) {
            int star = Integer.parseInt(levelStars.get("level" + (j + 469)).toString());
            // Values 1, 2 and 3 each pick their own fill drawable for the star view, label the
            // button and enable it. 0 puts a lock background on the button and gives it no text.
            // -1 puts a circle background on the button, labels it and enables it, leaving the
            // star view as it was. Any other value changes neither view.
            if (star == 3) {
                list.get(j).setBackgroundResource(R.drawable.fill_three);
                // The sum is computed before the string is joined, so j = 0 gives "469" and not
                // "0469".
                list2.get(j).setText(j + 469 + "");
                list2.get(j).setEnabled(true);
            } else if (star == 2) {
                list.get(j).setBackgroundResource(R.drawable.fill_two);
                list2.get(j).setText(j + 469 + "");
                list2.get(j).setEnabled(true);
            } else if (star == 1) {
                list.get(j).setBackgroundResource(R.drawable.fill_one);
                list2.get(j).setText(j + 469 + "");
                list2.get(j).setEnabled(true);
            } else if (star == 0) {
                // A locked level gets no number text and no setEnabled call, so its enabled state
                // is whatever the layout defines.
                list2.get(j).setBackgroundResource(R.drawable.lock);
                // Writes to standard output rather than the Android log, and the size printed is
                // always 13.
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                list2.get(j).setText(j + 469 + "");
                list2.get(j).setBackgroundResource(R.drawable.circle);
                list2.get(j).setEnabled(true);
            }
        }


        // Listeners are attached to all thirteen buttons whatever their star value. Whether a tap
        // gets through depends on the enabled state the loop above set, or that the layout gave
        // the button.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The level travels as a String extra under "question_level", not as an int.
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "469");
                startActivity(i);
                // The host activity is finished right after the launch, so it is removed from the
                // back stack and backing out of the game screen does not return to this page.
                getActivity().finish();
                // getActivity() still returns the host here, because finish() only schedules its
                // destruction and does not detach this fragment at once.
                App.play_click("click", getActivity());
            }
        });

        // Each later listener differs only in its level string, which is 469 plus the button's
        // position minus one, so txt2 sends "470".
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "470");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "471");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "472");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "473");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "474");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "475");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "476");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "477");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        txt10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "478");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "479");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });

        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "480");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // The last button sends "481", the top of this page's range and the key level481 read by
        // the loop.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Th_Seven_Fragment.this.getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "481");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });


        return v;
    }

    /**
     * Stores the given text under "msg" in the argument bundle. The framework keeps a fragment's
     * arguments when it recreates the fragment, which is why values are passed this way and not
     * through a constructor.
     */
    public static Th_Seven_Fragment newInstance(String text) {

        Th_Seven_Fragment f = new Th_Seven_Fragment();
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
     * Walks the view tree depth first: a ViewGroup recurses into each child, and a TextView gets a
     * Typeface created from the asset file. A new Typeface is loaded from assets for every
     * TextView it reaches, so this page loads the file at least 26 times. The try block wraps each
     * call separately, so an exception on one view, such as a missing asset, is dropped there
     * while its siblings and later views are still visited.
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
