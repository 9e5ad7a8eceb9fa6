/*
 * Builds a level-select page for levels 131 to 143 of the picture-word game. When the view is
 * created, it inflates the layout and applies one asset font to every text view in it. It then
 * reads a JSON map of level keys to star counts from the "level" preference. From that map it
 * picks, for each of the 13 slots, a star image, a number label, a lock or an open circle. Two
 * parallel lists hold the star views and the number buttons so that index x in both refers to
 * level x + 131, and each number button, when clicked, opens FourPicActivity for its level and
 * closes the current activity.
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
 * A support-library fragment with no fields; all state it uses lives in the views it inflates and
 * in the stored "level" preference.
 */
public class Eleventh_Fragment extends Fragment {
    /**
     * Empty public no-argument constructor, which the framework calls when it recreates the
     * fragment; newInstance also goes through it.
     */
    public Eleventh_Fragment() {
    }
    /**
     * Does all setup in one pass and returns the inflated view; the layout must contain the main
     * root and the 26 ids looked up below, one star view and one number view per level.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_eleven, container, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        RelativeLayout main=v.findViewById(R.id.main);
        // Runs before any star or label is set and only changes typefaces, so text assigned later
        // keeps the Montserrat font.
        overrideFonts(getActivity(),main);

        // Number buttons, looked up here in no particular order; the order that matters is the one
        // they are added to list2 in.
        TextView txt_fivee = (TextView) v.findViewById(R.id.txt_fivee);
        TextView txt_sixx = (TextView) v.findViewById(R.id.txt_sixx);
        TextView txt_sevenn = (TextView) v.findViewById(R.id.txt_sevenn);
        TextView txt_eightt = (TextView) v.findViewById(R.id.txt_eightt);
        TextView txt_ninee = (TextView) v.findViewById(R.id.txt_ninee);
        TextView txt_tenn = (TextView) v.findViewById(R.id.txt_tenn);
        TextView txt_twell = (TextView) v.findViewById(R.id.txt_twell);
        TextView txt_thirtenn = (TextView) v.findViewById(R.id.txt_thirtenn);
        TextView txt_elevenn = (TextView) v.findViewById(R.id.txt_elevenn);
        TextView txt_twoo = (TextView) v.findViewById(R.id.txt_twoo);
        TextView txt_threee = (TextView) v.findViewById(R.id.txt_threee);
        TextView txt_fourr = (TextView) v.findViewById(R.id.txt_fourr);
        TextView txt_onee=(TextView) v.findViewById(R.id.txt_onee);

        // Star indicator views; star_twel is bound to txt_two_ and fills the twelfth slot, level
        // 142.
        TextView txt_one=(TextView) v.findViewById(R.id.star_one);
        TextView txt_two=(TextView) v.findViewById(R.id.star_two);
        TextView txt_three=(TextView) v.findViewById(R.id.star_three);
        TextView txt_four=(TextView) v.findViewById(R.id.star_four);
        TextView txt_five=(TextView) v.findViewById(R.id.star_five);
        TextView txt_six=(TextView) v.findViewById(R.id.star_six);
        TextView txt_seven=(TextView) v.findViewById(R.id.star_seven);
        TextView txt_eight=(TextView) v.findViewById(R.id.star_eight);
        TextView txt_nine=(TextView) v.findViewById(R.id.star_nine);
        TextView txt_ten=(TextView) v.findViewById(R.id.star_ten);
        TextView txt_eleven=(TextView) v.findViewById(R.id.star_eleven);
        TextView txt_two_=(TextView) v.findViewById(R.id.star_twel);
        TextView txt_thirteen=(TextView) v.findViewById(R.id.star_thirteen);


        // Star views in level order: index 0 is level 131 and index 12 is level 143.
        final ArrayList<TextView> list = new ArrayList<TextView>();
        list.add(txt_one);
        list.add(txt_two);
        list.add(txt_three);
        list.add(txt_four);
        list.add(txt_five);
        list.add(txt_six);
        list.add(txt_seven);
        list.add(txt_eight);
        list.add(txt_nine);
        list.add(txt_ten);
        list.add(txt_eleven);
        list.add(txt_two_);
        list.add(txt_thirteen);

        // Number buttons in the same level order as list, so list.get(x) and list2.get(x) always
        // describe the same level.
        final ArrayList<TextView> list2 = new ArrayList<TextView>();
        list2.add(txt_onee);
        list2.add(txt_twoo);
        list2.add(txt_threee);
        list2.add(txt_fourr);
        list2.add(txt_fivee);
        list2.add(txt_sixx);
        list2.add(txt_sevenn);
        list2.add(txt_eightt);
        list2.add(txt_ninee);
        list2.add(txt_tenn);
        list2.add(txt_elevenn);
        list2.add(txt_twell);
        list2.add(txt_thirtenn);

        String levels = LoginPreferenceManager.GetStringData(getActivity(), "level");
        Log.e("",levels);

        // The TypeToken carries the generic types to Gson; a plain class literal would lose them,
        // and Gson would not know to build a map of String to Integer.
        Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
        Gson gson = new Gson();
        // Expects JSON such as {"level131":3,"level132":-1}, where each key is "level" followed by
        // the absolute level number and each value is a star state.
        HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
        // Show star rating and lock state for levels 131-143
        for (int x = 0; x < 13; x++) {

            // For x = 4 this looks up "level135"; the stored Integer goes through toString and
            // parseInt and comes back as the same int.
            int star = Integer.parseInt(levelStars.get("level" + (x + 131)).toString());
            // Values 1 to 3 are earned stars: the star view gets the matching fill image, and the
            // button shows its level number and is enabled. A value outside -1..3 matches no
            // branch and leaves both views as the layout defined them.
            if (star == 3) {
                list.get(x).setBackgroundResource(R.drawable.fill_three);
                list2.get(x).setText("" + (x + 131));
                list2.get(x).setEnabled(true);
            } else if (star == 2) {
                list.get(x).setBackgroundResource(R.drawable.fill_two);
                list2.get(x).setText("" + (x + 131));
                list2.get(x).setEnabled(true);
            } else if (star == 1) {
                list.get(x).setBackgroundResource(R.drawable.fill_one);
                list2.get(x).setText("" + (x + 131));
                list2.get(x).setEnabled(true);
            } else if (star == 0) {
                // Zero means locked: only the button's background changes to a lock, it gets no
                // number, and this code does not enable it, so its clickability comes from the
                // layout.
                list2.get(x).setBackgroundResource(R.drawable.lock);
                System.out.print("=====----->1 " + list2.size());
            } else if (star == -1) {
                // Minus one marks a level that is open but not yet scored: the button shows its
                // number on a circle background, and the star view keeps its layout image.
                list2.get(x).setText("" + (x + 131));
                list2.get(x).setBackgroundResource(R.drawable.circle);
                list2.get(x).setEnabled(true);
            }
        }

        // Each of the 13 listeners below differs only in the level it passes, which goes as a
        // String, not an int, so the receiving activity must read it as a string extra.
        txt_onee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // "131" matches list index 0, the first slot filled in the loop above.
                in.putExtra("question_level", "131");
                startActivity(in);
                // Finishing the host right after startActivity removes this page from the back
                // stack, so Back from the puzzle does not return here.
                getActivity().finish();
                // Plays the shared click sound through App, with the host activity as context.
                App.play_click("click",getActivity());
            }
        });

        // Level 132, index 1 in both lists; the launch sequence is the same as for level 131.
        txt_twoo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "132");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_threee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "133");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_fourr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "134");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_fivee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "135");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_sixx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "136");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_sevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "137");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_eightt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "138");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_ninee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "139");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        txt_tenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "140");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // Level 141 belongs to txt_elevenn, which sits at list2 index 10.
        txt_elevenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "141");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // Level 142 belongs to txt_twell at index 11, paired with the star view held in txt_two_.
        txt_twell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "142");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // Last slot, level 143, at index 12 in both lists.
        txt_thirtenn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in=new Intent(getActivity(),FourPicActivity.class);
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("question_level", "143");
                startActivity(in);
                getActivity().finish();
                App.play_click("click",getActivity());
            }
        });
        // Returns the fully configured view; the level states are read only here, so they refresh
        // only when the view is recreated.
        return v;
    }
    /**
     * Builds a fragment with the given text in its arguments bundle; arguments survive recreation
     * by the framework, unlike constructor parameters.
     */
    public static Eleventh_Fragment newInstance(String text) {


        Eleventh_Fragment f = new Eleventh_Fragment();
        Bundle b = new Bundle();
        // Stored under the key "msg"; anything reading it must use the same key.
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }
    /**
     * Adds nothing to the base behaviour; a resume alone does not re-read the level map.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Walks the view tree depth first. A ViewGroup recurses into each child in index order, a
     * non-group TextView gets the Montserrat-Regular.otf typeface from the assets folder, and
     * other views are left alone.
     */
    private void overrideFonts(final Context context, final View v) {
        try {
            // Testing ViewGroup first means a view that is both a group and a TextView is treated
            // as a group and only its children are restyled.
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
