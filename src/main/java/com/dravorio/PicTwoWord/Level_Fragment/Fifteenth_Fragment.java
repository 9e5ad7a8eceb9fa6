/*
 * Builds the level-select page for levels 183 to 195. It inflates the layout, sets a font from
 * assets on every text view, and reads a JSON map of per-level star counts from preferences. Each
 * of thirteen level buttons, and the star indicator paired with it, is then styled from that
 * count. Each button's click handler starts FourPicActivity with its level number as a string
 * extra, finishes the hosting activity and plays a click sound. The "msg" argument stored by
 * newInstance is never read back in this class.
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

public class Fifteenth_Fragment extends Fragment {
	/**
	 * Puts text in the arguments bundle under "msg". The framework keeps that bundle when it
	 * recreates the fragment, unlike constructor parameters.
	 */
	public static Fifteenth_Fragment newInstance(String text) {

		Fifteenth_Fragment f = new Fifteenth_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		// Arguments must be set before the fragment is attached, which is why this happens inside
		// the factory rather than later.
		f.setArguments(b);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot lets the fragment manager add the returned view to the
		// container itself; passing true would attach it here as well.
		View v = inflater.inflate(R.layout.frag_fifteen, container, false);


		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		RelativeLayout rel= (RelativeLayout)v.findViewById(R.id.main);
		// Fonts are applied to the whole tree under R.id.main before the loop below sets texts and
		// backgrounds; later setText calls keep the typeface set here.
		overrideFonts(getActivity(), rel);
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
		
		// Star indicators go in list and level buttons in list2. Index i in both lists stands for
		// level 183 + i, so the two add sequences must stay in the same order.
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

		
		Log.e("",LoginPreferenceManager.GetStringData(getActivity(), "level"));
		
		// The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
		// HashMap<String, Integer> instead of a map with untyped values.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// The preference under key "level" holds one JSON object covering all levels, with keys
		// such as "level183".
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
		// Thirteen positions map onto levels 183 to 195. For example, i = 0 reads "level183" and
		// labels button 0 "183", and i = 12 reads "level195".
		for(int i = 0;i < 13; i++) {


			// The boxed Integer is turned back into an int through its string form. If the key is
			// absent, get returns null and the toString call throws before any later level is
			// styled.
			int star = Integer.parseInt(levelStars.get("level"+(183 + i)).toString());
			// One, two or three stars each pick their own fill drawable for the indicator, show
			// the level number on the button and enable it.
			if (star == 3) {
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText(""+(183+i));
				list2.get(i).setEnabled(true);
			} else if (star == 2) {
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText(""+(183+i));
				list2.get(i).setEnabled(true);
			} else if (star == 1) {
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText(""+(183+i));
				list2.get(i).setEnabled(true);
			}
			else if(star == 0){
				list2.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 "+list2.size());
			}
			else if (star == -1) {
				list2.get(i).setText(""+(183+i));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}

		
		// Each handler hard-codes its level string, and that string must equal 183 plus the
		// button's index. Changing the level range means editing both these literals and the
		// offset in the loop above.
		txt1.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// FLAG_ACTIVITY_NEW_TASK is added to the intent. Finishing the host
						// afterwards removes it from the back stack, so pressing back from the
						// puzzle does not return to this page.
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "183");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		// The remaining handlers repeat the first one, for levels 184 to 195.
		txt2.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "184");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt3.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "185");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt4.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "186");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt5.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "187");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt6.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "188");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt7.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "189");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt8.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "190");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt9.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "191");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt10.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "192");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt11.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "193");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt12.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "194");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		txt13.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent i = new Intent(getActivity(), FourPicActivity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("question_level", "195");
						startActivity(i);
						getActivity().finish();
						App.play_click("click", getActivity());
					}
				}
				);
		
		
		

		// The root view is returned without being added to the container; the fragment manager
		// attaches it.
		return v;
	}

	/**
	 * Only delegates to the superclass; nothing is refreshed on resume, so star states show what
	 * was read when the view was created.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Walks the view tree depth-first: each ViewGroup recurses into its children, and each
	 * non-group TextView, including subclasses such as Button, gets the asset typeface. A new
	 * Typeface is built from the asset for every TextView reached. Each recursive call has its own
	 * try, so a failure on one view, such as a missing font asset, is swallowed there. The
	 * parent's loop then carries on with that view's siblings.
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
