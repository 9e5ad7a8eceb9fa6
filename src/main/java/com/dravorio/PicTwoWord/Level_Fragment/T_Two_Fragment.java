/*
 * Shows a page of thirteen level buttons, for levels 274 to 286, with star ratings read from a
 * JSON map in preferences, and opens the puzzle screen for the level that is tapped. onCreateView
 * inflates the layout and applies a font to the whole view tree through the recursive
 * overrideFonts. It then pairs each star view with a number view by index in two parallel lists
 * and styles each pair from its stored star value. Last, it attaches one click listener per number
 * view, which sends the level as a string extra, finishes the host activity and plays a click
 * sound. newInstance builds the fragment with a "msg" string argument.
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

public class T_Two_Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_t_two, container, false);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);
		// The font is applied once to the root, before any text is set, so every TextView under
		// the main layout gets the typeface, including star and number views.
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
		// The star views go in list and the number views in list2, in the same level order,
		// because the loop below uses one index i to address both; reordering one list would put
		// stars on the wrong level.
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

		// Logs the raw JSON string stored under the "level" key, with an empty tag.
		Log.e("",
				LoginPreferenceManager.GetStringData(getActivity(), "level"));
		// getting data from shared preferances

		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		// The TypeToken keeps the generic map type at runtime, so Gson builds a HashMap whose
		// values are Integer rather than its default numeric type.
		HashMap<String, Integer> levelStars = gson
				.fromJson(LoginPreferenceManager.GetStringData(getActivity(),
						"level"), type);
		// star value per level: 1-3 stars earned, 0 locked, -1 open but unplayed
		for (int i = 0; i < 13; i++) {
			// Index i maps to level i + 274, so i = 0 reads "level274" and i = 12 reads
			// "level286". If a key is missing, get returns null and toString throws. If the stored
			// string is null or empty, Gson returns a null map and levelStars.get throws.
			int star = Integer.parseInt(levelStars.get("level" + (i + 274)).toString());
			// For example, if "level280" maps to 3, then i is 6: star view 6 gets fill_three, and
			// number view 6 shows "280" and is enabled.
			if (star == 3) {

				list.get(i).setBackgroundResource(R.drawable.fill_three);

				list2.get(i).setText("" + (i + 274));
				list2.get(i).setEnabled(true);

			} else if (star == 2) {

				list.get(i).setBackgroundResource(R.drawable.fill_two);

				list2.get(i).setText("" + (i + 274));
				list2.get(i).setEnabled(true);

			} else if (star == 1) {

				list.get(i).setBackgroundResource(R.drawable.fill_one);

				list2.get(i).setText("" + (i + 274));
				list2.get(i).setEnabled(true);

			} else if (star == 0) {

				// For a locked level, only the number view changes: it gets the lock background,
				// no text is set and setEnabled is not called. Its enabled state is left as
				// inflated from the layout, which decides whether the listener attached below can
				// fire.
				list2.get(i).setBackgroundResource(R.drawable.lock);

				// Prints the list size (always 13) to standard output, not to the Android log.
				System.out.print("=====----->1 " + list2.size());

			} else if (star == -1) {

				// For an open but unplayed level, the star view keeps its layout background, and
				// the number view shows the level on a circle background. Star values outside -1
				// to 3 match no branch and leave both views as inflated.
				list2.get(i).setText("" + (i + 274));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);

			}
		}
		// Each listener hard-codes its level string. This one sends "274", and the listeners below
		// send "275" through "286", matching the i + 274 numbering used for the stored keys and
		// labels.
		txt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is added to the puzzle screen intent before it is
				// started.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "274");
				startActivity(i);
				// The host activity is finished right after the new screen is started, so the
				// level list is not left on the back stack. finish only schedules the teardown, so
				// getActivity still returns the activity for the sound call on the next line.
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "275");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "276");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "277");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "278");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "279");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "280");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "281");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "282");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "283");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "284");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "285");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "286");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		return v;
	}

	/**
	 * Wraps the given text in a Bundle under "msg" and attaches it as the fragment's arguments,
	 * which the framework keeps when it recreates the fragment.
	 */
	public static T_Two_Fragment newInstance(String text) {
		T_Two_Fragment f = new T_Two_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);
		f.setArguments(b);
		return f;
	}

	/**
	 * Adds nothing beyond the superclass behaviour. The star display is built only in
	 * onCreateView, so it is refreshed only when the view is recreated.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Walks the view tree depth first: a ViewGroup recurses into each child in order, and a plain
	 * TextView, or a subclass such as a button, gets a Typeface loaded from the asset file. A new
	 * Typeface is created for every text view. Any exception is caught inside the call for that
	 * one view, so a failure on one child does not stop its siblings from being processed.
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
