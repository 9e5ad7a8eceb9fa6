/*
 * Builds one page of a level-selection grid covering levels 352 to 364. When the view is created,
 * it applies a bundled font to every text view under the root layout. It then reads per-level star
 * counts from a JSON string saved in preferences under "level" and styles thirteen pairs of number
 * and star views from those counts. Each number view gets a click listener that launches the
 * puzzle activity for its level and closes the hosting activity. All state lives in local
 * variables of onCreateView, apart from the recursive font helper.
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

public class T_Eight_Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_t_eight, container, false);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		RelativeLayout main=(RelativeLayout)v.findViewById(R.id.main);
		// Fonts are applied before any text or backgrounds are set. The helper only changes
		// typefaces, so the order does not affect the styling done by the loop below.
		overrideFonts(getActivity(), main);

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

		// Star views, in level order. Index i here must match index i in list2, because the loop
		// styles both lists with the same index.
		final ArrayList<TextView> list = new ArrayList<>();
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

		// Number views, in the same order as the star views: txt1 is level 352 and txt13 is level
		// 364.
		final ArrayList<TextView> list2 = new ArrayList<>();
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

		Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));
		// The anonymous TypeToken subclass keeps the generic type HashMap<String, Integer>, so
		// Gson builds a map with those key and value types rather than a raw map.
		Type type = new TypeToken<HashMap<String, Integer>>() {
		}.getType();
		Gson gson = new Gson();
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
		int star = 0;
		// Stored value per level: 1-3 stars earned, 0 locked, -1 open but not yet played
		for (int i = 0; i < 13; i++) {
			// Each key is "level" plus the level number, for example i = 0 gives "level352" and i
			// = 12 gives "level364". Every one of these thirteen keys must be in the map: if one
			// is missing, get returns null and toString throws, which stops the view from being
			// built.
			star = Integer.parseInt(levelStars.get("level" + (i + 352)).toString());
			if (star == 3) {

				// Earned stars are shown on the star view, while the number view gets its label
				// and is enabled.
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText("" + (i + 352));
				list2.get(i).setEnabled(true);
			} else if (star == 2) {
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText("" + (i + 352));
				list2.get(i).setEnabled(true);
			} else if (star == 1) {
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText("" + (i + 352));
				list2.get(i).setEnabled(true);
			} else if (star == 0) {
				// A locked level gets the lock image on the number view itself, with no label and
				// no setEnabled call. It keeps whatever enabled state the layout inflates it with,
				// and a disabled view does not deliver clicks.
				list2.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 " + list2.size());
			} else if (star == -1) {
				// An open but unplayed level shows its number on a plain circle and has no star
				// background. Any value outside -1 to 3 matches no branch, and the pair is left as
				// inflated.
				list2.get(i).setText("" + (i + 352));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}
		// Listeners are attached to all thirteen number views, whatever their stored state. Each
		// one hard-codes its own level string, which must stay in step with the offset 352 used in
		// the loop above. For example, txt5 is index 4 in the loop and sends "356".
		txt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// The level goes to FourPicActivity as a String extra named "question_level", so
				// the receiver has to read it as a string, not an int.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "352");
				startActivity(i);
				// Finishing the host activity removes the level grid, so returning from the puzzle
				// does not land back on this screen. The click sound is played after the finish
				// call and uses the same activity as its context.
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "353");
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
				i.putExtra("question_level", "354");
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
				i.putExtra("question_level", "355");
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
				i.putExtra("question_level", "356");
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
				i.putExtra("question_level", "357");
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
				i.putExtra("question_level", "358");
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
				i.putExtra("question_level", "359");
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
				i.putExtra("question_level", "360");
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
				i.putExtra("question_level", "361");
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
				i.putExtra("question_level", "362");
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
				i.putExtra("question_level", "363");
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
				i.putExtra("question_level", "364");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		return v;
	}

	/**
	 * Stores the given text in the arguments under "msg". onCreateView never reads the arguments;
	 * the level range comes only from the fixed numbers in this class.
	 */
	public static T_Eight_Fragment newInstance(String text) {
		T_Eight_Fragment f = new T_Eight_Fragment();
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
	 * Walks the view tree depth-first. Containers recurse into each child, and leaf TextViews,
	 * including subclasses such as buttons, get the bundled typeface. A new Typeface is created
	 * from the asset for each TextView it reaches. Any exception is caught inside the call where
	 * it happens, so one failing child is skipped and the parent's loop goes on to its siblings.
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
