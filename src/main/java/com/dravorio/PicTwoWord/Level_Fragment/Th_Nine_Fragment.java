/*
 * Builds a level-selection page for levels 495 to 507. It inflates a layout, applies an asset font
 * to every text view, and parses a JSON map of star counts from a stored preference. Each level's
 * number button and star badge are then styled by that level's count. Each button's click listener
 * opens FourPicActivity with its level number as a string extra and finishes the hosting activity.
 * The only shared state is the preference string, which is parsed afresh each time the view is
 * created.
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
 * One page of thirteen consecutive levels, built entirely in onCreateView with no fields kept
 * between calls.
 */
public class Th_Nine_Fragment extends Fragment {


	/**
	 * Returns the inflated view after fonts, level styling and click listeners are applied, in
	 * that order.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View v = inflater.inflate(R.layout.frag_th_nine, container, false);
		
		
		// Screen size in pixels, read from the default display of the hosting activity's window
		// manager.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
		// Replaces the typeface on every TextView under the root layout before any text is set;
		// setText later does not change the typeface.
		overrideFonts(getActivity(), main);
		
		// The thirteen tappable level buttons; each listener below hard-codes one level string to
		// its button.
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
		
	
		// The thirteen star badges, one per level, whose backgrounds show the earned star count.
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
		
		// Index i in this list and index i in list2 must belong to the same level, 495 + i. For
		// example, i = 0 pairs star_one with txt_onee for level 495.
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
		Log.e("",LoginPreferenceManager.GetStringData(getActivity(), "level"));
		// A TypeToken keeps the full generic type, so Gson builds a HashMap with Integer values.
		Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
		Gson gson = new Gson();
		// The stored string must be a JSON object holding every key from level495 to level507. A
		// null map or a missing key makes the loop below throw a NullPointerException.
		HashMap<String, Integer> levelStars=gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
		
		// star count per level: 1-3 stars earned, 0 locked, -1 unlocked but unplayed
		for (int i = 0; i < 13; i++) {
			// The key is built from the loop index: i = 12 gives "level507". The Integer is turned
			// into text and parsed back to an int.
			int star = Integer.parseInt(levelStars.get("level"+(i+495)).toString());
			// Counts 3, 2 and 1 differ only in the badge drawable. Each of them shows the level
			// number and enables the button.
			if(star==3)
			{
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText(""+(i+495));
				list2.get(i).setEnabled(true);
				
			}
			else if (star==2) {
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText(""+(i+495));
				list2.get(i).setEnabled(true);
				
			}
			else if (star==1) {
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText(""+(i+495));
				list2.get(i).setEnabled(true);
			}
			else if (star==0) {
				// Locked levels get the lock image on the button itself, not on the badge. They
				// get no number and no setEnabled call, so the button keeps whatever enabled state
				// the layout gives it.
				list2.get(i).setBackgroundResource(R.drawable.lock);
				// Prints the button-list size, always 13, to standard output.
				System.out.print("=====----->1 "+list2.size());
			}
			else if (star==-1) {
				list2.get(i).setText(""+(i+495));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}
		
		
		
		
		
		
		
		
		// Every listener follows the same order: start FourPicActivity with the level as a string,
		// finish the hosting activity, then play the click sound. getActivity still returns the
		// activity after finish, because finish only schedules teardown.
		txt1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// FLAG_ACTIVITY_NEW_TASK is added to every one of these intents.
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// The level travels as a String, not an int, so the receiver must read it as a
				// string extra.
				i.putExtra("question_level", "495");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "496");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "497");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "498");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "499");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "500");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "501");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				
			}
		});
		
		txt8.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "502");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt9.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "503");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "504");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "505");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		txt12.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "506");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		// The last button maps to 495 + 12 = 507, matching the last key read by the styling loop.
		txt13.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(),FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "507");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		
		
		
		return v;
	}

	/**
	 * Stores the given text under "msg" in the fragment arguments. Nothing in this class reads it
	 * back.
	 */
	public static Th_Nine_Fragment newInstance(String text) {

		Th_Nine_Fragment f = new Th_Nine_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}

	/**
	 * Does nothing beyond the superclass. Styling is not refreshed here, so star counts change
	 * only when the view is created again.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
	}
	

	/**
	 * Walks the view tree depth first, giving each TextView, or subclass such as Button, a new
	 * Typeface loaded from the named asset file. ViewGroups are recursed into rather than styled.
	 */
	private void overrideFonts(final Context context, final View v) {
		// Every recursive call has its own try/catch. An exception while styling one child, such
		// as a missing asset, is swallowed inside that call, and its siblings are still visited.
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
			// ignore
		}
	}
}
