/*
 * Builds the level-select page for levels 261 to 273. It inflates the layout and applies a bundled
 * font to every text view. It then reads a JSON map of per-level star counts through
 * LoginPreferenceManager and styles each level's number button and star badge by that count. Each
 * of the thirteen buttons, when tapped, starts FourPicActivity with its level number as a string
 * extra, finishes the hosting activity and plays a click sound. The star map must be saved before
 * this view is created.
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
import android.view.View.OnClickListener;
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
 * One page of levels. The level numbers 261 to 273 are fixed in the loop and in every listener, so
 * shifting the range means changing both places.
 */
public class T_One_Fragment extends Fragment {

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_t_one, container, false);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

		// Runs before the views below are looked up. It walks the whole tree under main and sets
		// the font on each TextView, the level buttons and star badges included.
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

		// The star badges in level order, so index i belongs to level 261 + i.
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

		// The level buttons in the same order as list, so list.get(i) and list2.get(i) always
		// describe the same level.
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

		// Writes the raw stored JSON to the error log before it is parsed.
		Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// The stored string must be a JSON object with integer values. If the preference holds no
		// JSON, Gson returns null and the lookup in the loop throws.
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(
				getActivity(), "level"), type);
		// Saved star count per level: 0 is locked, -1 is open without stars
		for (int i = 0; i < 13; i++) {
			// For i = 0 the key is "level261" and for i = 12 it is "level273". All thirteen keys
			// must exist, because a missing key makes get return null and toString then throws.
			int star = Integer.parseInt(levelStars.get("level" + (261 + i)).toString());

			// Values 1 to 3 each pick the badge drawable with that many stars. They also show the
			// level number on the button and enable it. A value outside -1 to 3 leaves both views
			// as inflated.
			if (star == 3) {
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText("" + (261 + i));
				list2.get(i).setEnabled(true);
			} else if (star == 2) {
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText("" + (261 + i));
				list2.get(i).setEnabled(true);
			} else if (star == 1) {
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText("" + (261 + i));
				list2.get(i).setEnabled(true);
			} else if (star == 0) {
				list2.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 " + list2.size());
			} else if (star == -1) {
				list2.get(i).setText("" + (261 + i));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}
		// A listener is attached to every button whatever its star state. A tap reaches it only
		// while the button is enabled.
		txt1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// FourPicActivity reads the level from the "question_level" extra, which is passed
				// as a string and not an int.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "261");
				startActivity(i);
				// Finishing removes this selection screen from the back stack once the puzzle
				// screen has been started.
				getActivity().finish();
				// getActivity still returns the activity here, because finish only schedules its
				// destruction and the sound call can use it as a context.
				App.play_click("click", getActivity());
				}
		});

		// Same flow as the listener above. Each later listener differs only in its level string,
		// which equals 261 plus the button's position in list2.
		txt2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "262");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "263");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "264");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "265");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "266");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "267");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "268");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "269");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "270");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});
		txt11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "271");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "272");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});

		txt13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The last level on this page. Its button sits at index 12 of list2.
				i.putExtra("question_level", "273");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
		});
		return v;
	}

	/**
	 * Creates the fragment and puts the text under "msg" in its arguments bundle. A bundle set
	 * this way is restored by the framework when the fragment is recreated.
	 */
	public static T_One_Fragment newInstance(String text) {
		T_One_Fragment f = new T_One_Fragment();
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
	 * Walks the view tree depth first. Each ViewGroup recurses into its children in order, and
	 * each leaf TextView gets the font from assets.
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
				((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(),
						"Montserrat-Regular.otf"));
			}
		} catch (Exception e) {
		}
	}
}
