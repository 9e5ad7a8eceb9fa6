/*
 * Builds a grid of thirteen level buttons for levels 443 through 455, then opens the puzzle screen
 * for the level that is tapped. onCreateView inflates the layout and applies the asset font to
 * each text view through the recursive overrideFonts. It then reads the "level" preference with
 * Gson and styles each button and its star view by that level's star count. Each button's click
 * listener passes its level number as a string extra to FourPicActivity and finishes the hosting
 * activity. newInstance is a factory that attaches a "msg" argument.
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

public class Th_Five_Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The view is inflated with attachToRoot false because the fragment manager attaches the
		// returned view to the container itself.
		View v = inflater.inflate(R.layout.frag_th_five, container, false);
		int w;

		int h;

		// Getting Device Screen Size
		DisplayMetrics displayMetrics = new DisplayMetrics();
		// getMetrics fills displayMetrics in place with the default display's size in pixels.
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		h = displayMetrics.heightPixels;
		w = displayMetrics.widthPixels;

		RelativeLayout lay = (RelativeLayout) v.findViewById(R.id.main);

		// This runs before the loop below, so every TextView inside R.id.main already has the
		// asset font when texts are set; later setText calls keep that typeface.
		overrideFonts(getActivity(), lay);

		// These are the level number views, one per level from 443 to 455 in order.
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

		// These are the star views, paired by position with the level views above.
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

		// Both lists are filled in the same order, so index i refers to level 443 + i in each.
		// Reordering one add breaks the pairing with the other list and with the keys read in the
		// loop.
		final ArrayList<TextView> list = new ArrayList<TextView>();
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

		final ArrayList<TextView> list2 = new ArrayList<TextView>();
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

		// Writes the raw stored JSON to the error log with an empty tag before it is parsed.
		Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
		// The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer> at
		// runtime, so Gson builds that exact map.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// The preference must hold a JSON object whose values are whole numbers, keyed as "level"
		// plus the level number.
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

		// For i from 0 to 12 the key is "level" + (443 + i). For example, i = 2 reads "level445"
		// and labels the third view "445", which matches the extra sent by txt3's listener. A
		// missing key makes get return null and toString then throws, so the map must hold all
		// thirteen keys.
		for (int i = 0; i < 13; i++) {
			int star = Integer.parseInt(levelStars.get("level" + (i + 443)).toString());
			// Values 3, 2 and 1 each set the matching fill drawable on the star view, and the
			// level view shows its number and is enabled.
			if (star == 3) {
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText("" + (i + 443));
				list2.get(i).setEnabled(true);
			} else if (star == 2) {
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText("" + (i + 443));
				list2.get(i).setEnabled(true);
			} else if (star == 1) {
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText("" + (i + 443));
				list2.get(i).setEnabled(true);
			} else if (star == 0) {

				// For 0 only the lock background is set on the level view. Its text and enabled
				// state stay as the layout defined them, and the star view is untouched.
				list2.get(i).setBackgroundResource(R.drawable.lock);

				System.out.print("=====----->1 " + list2.size());

			} else if (star == -1) {
				// A value of -1 shows the number on a circle background and enables the view, with
				// no star drawable set. Any other value leaves both views as inflated.
				list2.get(i).setText("" + (i + 443));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}

		// The listeners differ only in the level string they send, which must equal the number
		// shown on their view: 443 for txt1 up to 455 for txt13.
		txt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// FourPicActivity receives the level as a string extra under "question_level", and
				// the host activity is finished after the launch so it leaves the back stack.
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "443");
				startActivity(intent);
				getActivity().finish();
				// The click sound is requested after finish(). getActivity() still supplies the
				// context here because finishing does not detach the fragment synchronously.
				App.play_click("click", getActivity());
			}
		});
		txt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "444");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "445");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "446");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "447");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "448");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "449");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "450");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt9.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "451");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt10.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "452");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt11.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "453");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "454");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), FourPicActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("question_level", "455");
				startActivity(intent);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		return v;
	}

	/**
	 * Stores text under "msg" in the arguments bundle, which the framework keeps when it recreates
	 * the fragment.
	 */
	@SuppressWarnings("unused")
	public static Th_Five_Fragment newInstance(String text) {

		Th_Five_Fragment f = new Th_Five_Fragment();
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
	 * Walks the view tree depth first. Containers recurse into each child, and leaf TextView
	 * instances, which include subclasses such as Button and EditText, each get a freshly created
	 * Typeface from the Montserrat-Regular.otf asset.
	 */
	private void overrideFonts(final Context context, final View v) {
		// Each recursive call has its own catch, so a failure on one view ends only that call. The
		// parent's loop then moves on to the next sibling, and the failing view keeps its current
		// typeface.
		try {
			// ViewGroup is tested first, so a container is only recursed into and is never given a
			// typeface itself.
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView) {
				((TextView) v).setTypeface(
						Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
			}
		} catch (Exception e) {
		}
	}

}
