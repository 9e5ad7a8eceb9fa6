/*
 * Builds a level-selection page for levels 248 through 260 by inflating a layout, applying one
 * font to every text view under its root, and then painting thirteen number views and thirteen
 * star views from stored progress. The progress is a JSON map read from LoginPreferenceManager
 * under the key "level" and parsed with Gson into level names and integer star values. Each number
 * view gets a click listener that opens FourPicActivity with that view's level number as a string
 * extra, then finishes the hosting activity. The map is read only inside onCreateView, so the page
 * shows the progress stored when its view was created.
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

public class Twenty_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_twenty, container, false);
        // Reads the display size in pixels through the host activity's window manager, so the
        // fragment must already be attached when this runs because getActivity() is dereferenced.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
        // The font walk starts at the layout root and runs before any text is set, so the number
        // and star views fetched below already carry the font.
        overrideFonts(getActivity(), main);

        // Number views in on-screen order, where the view at position n (starting at 1) stands for
        // level 247 + n, so txt1 is 248 and txt13 is 260.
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

        // Star views, where each one pairs with the number view of the same position and shows the
        // earned-star drawable for that level.
        final TextView txt_1 = (TextView) v.findViewById(R.id.star_one);
        final TextView txt_2 = (TextView) v.findViewById(R.id.star_two);
        final TextView txt_3 = (TextView) v.findViewById(R.id.star_three);
        final TextView txt_4 = (TextView) v.findViewById(R.id.star_four);
        final TextView txt_5 = (TextView) v.findViewById(R.id.star_five);
        final TextView txt_6 = (TextView) v.findViewById(R.id.star_six);
        final TextView txt_7 = (TextView) v.findViewById(R.id.star_seven);
        final TextView txt_8 = (TextView) v.findViewById(R.id.star_eight);
        final TextView txt_9 = (TextView) v.findViewById(R.id.star_nine);
        final TextView txt_10 = (TextView) v.findViewById(R.id.star_ten);
        final TextView txt_11 = (TextView) v.findViewById(R.id.star_eleven);
        final TextView txt_12 = (TextView) v.findViewById(R.id.star_twel);
        final TextView txt_13 = (TextView) v.findViewById(R.id.star_thirteen);

        // Index i of this list must line up with index i of list2 and with level 248 + i, because
        // the loop below indexes both lists with the same i.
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

        // Holds the number views in the same order as the star list, and both lists hold exactly
        // thirteen entries, matching the loop bound.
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

        // Logs the raw stored JSON string at error level with an empty tag before it is parsed.
        Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
        // The anonymous TypeToken subclass keeps the generic type, so Gson builds a HashMap with
        // String keys and Integer values instead of guessing value types.
        Type type = new TypeToken<HashMap<String, Integer>>() {
        }.getType();
        Gson gson = new Gson();
        // The loop below needs this map to be non-null and to hold every key from level248 to
        // level260.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

        // Stored value per level: 1-3 = stars earned, 0 = locked, -1 = unlocked but not yet played
        for (int i = 0; i < 13; i++) {
            // Builds the key from the index, so i = 0 reads "level248" and i = 12 reads
            // "level260". Converting the Integer to a string and back yields the int, and a
            // missing key makes get return null, which throws here.
            int star = Integer.parseInt(levelStars.get("level" + (i + 248)).toString());
            // For 1 to 3 stars, the star view gets the matching fill drawable, and the number view
            // shows its level and is enabled.
            if (star == 3) {
                list.get(i).setBackgroundResource(R.drawable.fill_three);
                list2.get(i).setText("" + (i + 248));
                list2.get(i).setEnabled(true);
            } else if (star == 2) {
                list.get(i).setBackgroundResource(R.drawable.fill_two);
                list2.get(i).setText("" + (i + 248));
                list2.get(i).setEnabled(true);
            } else if (star == 1) {
                list.get(i).setBackgroundResource(R.drawable.fill_one);
                list2.get(i).setText("" + (i + 248));
                list2.get(i).setEnabled(true);
            } else if (star == 0) {
                list2.get(i).setBackgroundResource(R.drawable.lock);
                // Prints to standard output the size of the number list, which is always 13 here.
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                list2.get(i).setText("" + (i + 248));
                list2.get(i).setBackgroundResource(R.drawable.circle);
                list2.get(i).setEnabled(true);
            }
        }

        // Every listener repeats the same steps with a hardcoded level string equal to 247 plus
        // the view's position, so this one sends "248".
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                // Adds FLAG_ACTIVITY_NEW_TASK to the launch intent.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FourPicActivity receives the level as a String extra under "question_level", not
                // as an int.
                i.putExtra("question_level", "248");
                startActivity(i);
                // Finishing the host activity after the launch takes the level picker off the back
                // stack, so going back from the game does not return to this page.
                getActivity().finish();
                // The click sound is requested after finish() has been called, using the same host
                // activity as its context.
                App.play_click("click", getActivity());
            }
        });
        // Same steps as the first listener, sending "249".
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "249");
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
                i.putExtra("question_level", "250");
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
                i.putExtra("question_level", "251");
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
                i.putExtra("question_level", "252");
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
                i.putExtra("question_level", "253");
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
                i.putExtra("question_level", "254");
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
                i.putExtra("question_level", "255");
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
                i.putExtra("question_level", "256");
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
                i.putExtra("question_level", "257");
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
                i.putExtra("question_level", "258");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Same steps as the first listener, sending "259".
        txt12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "259");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        // Sends "260", the last level on this page, matching i = 12 in the loop above.
        txt13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), FourPicActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("question_level", "260");
                startActivity(i);
                getActivity().finish();
                App.play_click("click", getActivity());
            }
        });
        return v;
    }

    /**
     * Stores the given text under "msg" in the arguments Bundle, which is how a fragment receives
     * values that survive being recreated by the system.
     */
    public static Twenty_Fragment newInstance(String text) {

        Twenty_Fragment f = new Twenty_Fragment();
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
     * Walks the view tree depth first and sets the Montserrat-Regular.otf asset on every TextView
     * it reaches. Each call has its own try block, so an exception while handling one view is
     * caught in that call, and its siblings still get the font.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // ViewGroups are checked first so their children are visited, while leaf views that
            // are not TextViews are skipped.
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
