/*
 * Builds a level-select page for levels 235 to 247 from thirteen number views and thirteen star
 * views, all found by id in the inflated layout. It reads a JSON map of star counts stored under
 * the "level" preference and styles each number and star pair according to the count for its
 * level. Each number view gets a click listener that opens FourPicActivity for its level and
 * finishes the host activity. The custom font is applied to the whole layout first, by walking the
 * view tree down from the root layout.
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

public class Ninteenth_Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.frag_nineteen, container, false);

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);

		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
		// Applies the Montserrat font from assets to every TextView under main, recursing through
		// nested groups, so the number and star views below are covered too.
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
		// list holds the star views and list2 holds the number views, in the same order, so index
		// j in both refers to level j+235; the styling loop depends on the two orders matching.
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

		// Logs the raw preference string at error level with an empty tag before it is parsed.
		Log.e("", LoginPreferenceManager.GetStringData(getActivity(),
				"level"));
		// The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
		// runtime, so Gson builds Integer values rather than guessing a number type.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// The "level" preference must hold a JSON object of level keys to integers. Gson returns
		// null for null or empty input, and the loop below then fails on levelStars.get.
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(),
				"level"), type);

		// this page shows levels 235 to 247
		for (int j = 0; j < 13; j++) {

			// The key is built from the level number, for example j=0 gives "level235" and j=12
			// gives "level247". A missing key makes get return null, and toString then throws. The
			// Integer goes through a String back to an int.
			int star = Integer.parseInt(levelStars.get("level" + (j + 235)).toString());
			
			// Counts 1 to 3 put the matching filled drawable on the star view, show the level
			// number and enable the number view. For example, a stored 2 for level 240 (j=5) gives
			// star_six the fill_two background and txt6 the text "240".
			if (star == 3) {
				list.get(j).setBackgroundResource(R.drawable.fill_three);
				list2.get(j).setText(""+(j+235));
				 
				list2.get(j).setEnabled(true);
			} else if (star == 2) {
				list.get(j).setBackgroundResource(R.drawable.fill_two);
				list2.get(j).setText(""+(j+235));
				list2.get(j).setEnabled(true);
			} else if (star == 1) {
				list.get(j).setBackgroundResource(R.drawable.fill_one);
				list2.get(j).setText(""+(j+235));
				list2.get(j).setEnabled(true);
			} else if (star == 0) {
				// A count of 0 marks the level locked: the number view gets the lock background
				// and no text, and its enabled state is left as the layout sets it. The star view
				// is not changed. Values outside -1 to 3 change neither view.
				list2.get(j).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 " + list2.size());
			} else if (star == -1) {
				// A count of -1 shows the number on a circle background and enables it, but leaves
				// the star view untouched: the level can be played but has no stars shown.
				list2.get(j).setText(""+(j+235));
				list2.get(j).setBackgroundResource(R.drawable.circle);
				list2.get(j).setEnabled(true);
			}
		}

		// Each button passes its level as a String extra under "question_level", starts
		// FourPicActivity in a new task, finishes the host activity, then plays the click sound.
		// The listener is attached whatever the stored count, so a locked level is blocked only if
		// its view is disabled.
		txt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "235");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());
			}
		});

		// Same sequence as the first button, for level 236; each level string must equal j+235 for
		// the view's index in list2.
		txt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "236");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "237");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "238");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "239");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "240");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "241");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "242");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "243");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "244");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "245");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		txt12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "246");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		// Last button, level 247, matching index 12 in the styling loop.
		txt13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "247");
				startActivity(i);
				getActivity().finish();
				App.play_click("click",getActivity());

			}
		});

		return v;

	}

	/**
	 * Stores text in the arguments bundle under "msg"; nothing shown in this class reads that key
	 * back.
	 */
	public static Ninteenth_Fragment newInstance(String text) {

		Ninteenth_Fragment f = new Ninteenth_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}

	/**
	 * Adds nothing beyond the superclass behaviour; the page is styled only in onCreateView, so
	 * stars are not refreshed on resume.
	 */
	@Override
	public void onResume() {

		super.onResume();

	}

	/**
	 * Walks the tree depth-first: a ViewGroup recurses into each child, and a plain TextView gets
	 * the font. Each call loads the Typeface from assets again. Each call has its own try, so a
	 * failure on one child is swallowed there and its siblings are still processed.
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
				((TextView) v).setTypeface(Typeface.createFromAsset(
						context.getAssets(), "Montserrat-Regular.otf"));
			}
		} catch (Exception e) {
		}
	}

}
