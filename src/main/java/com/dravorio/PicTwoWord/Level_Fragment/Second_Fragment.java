/*
 * Builds one page of a level picker, covering levels 14 through 26, from progress stored as JSON
 * in preferences. onCreateView inflates the layout and pairs thirteen level labels with thirteen
 * star views by index. It then decodes the saved map of level key to star count and styles each
 * label from its value. Each label gets a click handler that opens FourPicActivity for its level
 * and finishes the host activity. newInstance packs a text argument into the fragment's Bundle
 * before it is attached.
 */
package com.dravorio.PicTwoWord.Level_Fragment;

import android.content.Intent;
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
 * Keeps no fields, so each onCreateView call builds the page again from the current preference.
 */
public class Second_Fragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.frag_second, container, false);
		// Reads the screen size through the host activity, so getActivity() must be non-null,
		// which holds while the fragment is attached during onCreateView.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		this.getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.main);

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

		// Both lists are filled in the same order, so index i names the star view and the label of
		// level i+14. Reordering either list would put stars under the wrong number.
		ArrayList<TextView> stars = new ArrayList<TextView>();
		stars.add(txt_1);
		stars.add(txt_2);
		stars.add(txt_3);
		stars.add(txt_4);
		stars.add(txt_5);
		stars.add(txt_6);
		stars.add(txt_7);
		stars.add(txt_8);
		stars.add(txt_9);
		stars.add(txt_10);
		stars.add(txt_11);
		stars.add(txt_12);
		stars.add(txt_13);

		ArrayList<TextView> levels = new ArrayList<TextView>();
		levels.add(txt1);
		levels.add(txt2);
		levels.add(txt3);
		levels.add(txt4);
		levels.add(txt5);
		levels.add(txt6);
		levels.add(txt7);
		levels.add(txt8);
		levels.add(txt9);
		levels.add(txt10);
		levels.add(txt11);
		levels.add(txt12);
		levels.add(txt13);
		// Logs the raw JSON string before it is parsed, so the stored progress can be checked when
		// a level shows the wrong state.
		Log.e("",
				LoginPreferenceManager
						.GetStringData(getActivity(), "level"));

		// The anonymous TypeToken subclass keeps the HashMap<String, Integer> generic type at
		// runtime, so Gson decodes the values as Integer.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// Expects the "level" preference to hold a JSON object with a key for each of level14 to
		// level26. A null preference makes fromJson return null, and a missing key makes get
		// return null. Either one stops the loop below with a NullPointerException.
		HashMap<String, Integer> levelStars = gson
				.fromJson(LoginPreferenceManager
						.GetStringData(getActivity(),
								"level"), type);
		// This page shows levels 14 to 26; stored value is 1-3 stars,
		// 0 for locked, -1 for unlocked but not yet played
		for (int i = 0; i < 13; i++) {

			// The Integer is turned into text and parsed back, giving the same int. For example, i
			// = 0 reads key "level14", and a stored 2 gives star = 2.
			int star = Integer.parseInt(levelStars
					.get("level" + (i + 14)).toString());

			// Only the values 3, 2 and 1 set a star image. Labels with 0 or -1 leave their star
			// view as the layout draws it, and any other value changes nothing for that level.
			if (star == 3) {
				stars.get(i).setBackgroundResource(R.drawable.fill_three);
				// The label text is the index plus the page offset, so i = 12 shows "26".
				levels.get(i).setText("" + (i + 14));
				// Android delivers clicks only to enabled views, so this call is what lets the
				// listener set below start the level.
				levels.get(i).setEnabled(true);
			} else if (star == 2) {
				stars.get(i).setBackgroundResource(R.drawable.fill_two);
				levels.get(i).setText("" + (i + 14));
				levels.get(i).setEnabled(true);
			} else if (star == 1) {
				stars.get(i).setBackgroundResource(R.drawable.fill_one);
				levels.get(i).setText("" + (i + 14));

				levels.get(i).setEnabled(true);
			} else if (star == 0) {

				// Locked levels get the lock image but no number and no setEnabled call, so
				// whether they take clicks depends on the state set in the layout.
				levels.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 " + levels.size());

			} else if (star == -1) {

				levels.get(i).setText("" + (i + 14));
				// An open but unplayed level shows its number on the circle background, with no
				// star image.
				levels.get(i).setBackgroundResource(R.drawable.circle);
				levels.get(i).setEnabled(true);

			}

		}

		// All thirteen listeners differ only in the level string, which is the label's index plus
		// 14. txt1 starts "14" and txt13 starts "26".
		txt1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The level travels as a String extra named "question_level", so the receiving
				// activity must read it with that key and type.
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "14");
				startActivity(i);
				// Finishing the picker right after the launch keeps it off the back stack behind
				// the game.
				getActivity().finish();
				// The click sound is requested after finish(), using the activity reference
				// returned by getActivity().
				App.play_click("click", getActivity());
			}
		});

		txt2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "15");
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
				i.putExtra("question_level", "16");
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
				i.putExtra("question_level", "17");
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
				i.putExtra("question_level", "18");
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
				i.putExtra("question_level", "19");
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
				i.putExtra("question_level", "20");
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
				i.putExtra("question_level", "21");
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
				i.putExtra("question_level", "22");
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
				i.putExtra("question_level", "23");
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
				i.putExtra("question_level", "24");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt12.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "25");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt13.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Level 26 closes the range that starts at 14 in txt1's handler. A page with a
				// different level range would need each of these strings and the loop offset
				// changed together.
				i.putExtra("question_level", "26");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		// Returns the view with all styling and listeners set. Because nothing is cached, a
		// recreated view rereads the preference and shows new progress.
		return v;
	}

	/**
	 * Stores text under the "msg" argument key. onCreateView does not read it, so the value only
	 * reaches code that calls getArguments().
	 */
	public static Second_Fragment newInstance(String text) {
		Second_Fragment f = new Second_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		// Arguments are attached to the new instance before any fragment manager holds it, which
		// is when the framework allows them to be set.
		f.setArguments(b);

		return f;
	}

}// End of fragment
