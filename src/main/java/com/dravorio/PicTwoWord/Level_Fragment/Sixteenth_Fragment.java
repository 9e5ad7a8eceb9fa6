/*
 * Builds the level-select page for levels 196 to 208. It inflates the layout, applies a bundled
 * font to every text view, then reads a JSON map of per-level star values stored under the "level"
 * preference key. For each of the thirteen levels it chooses a badge, lock or circle background
 * and, except for locked levels, shows the level number and enables the button. Each button's
 * click listener opens FourPicActivity with its level number as a string extra, finishes the host
 * activity and plays a click sound.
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
 * Loop index i stands for level 196 + i, so index 0 is level 196 and index 12 is level 208. The
 * view lists and the listener strings must follow that same order.
 */
public class Sixteenth_Fragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view to
		// container itself.
		View v = inflater.inflate(R.layout.frag_sixteen, container, false);
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		RelativeLayout main =(RelativeLayout) v.findViewById(R.id.main);
		// Fonts are set before any text is assigned; setTypeface stays in effect when setText
		// later changes the text.
		overrideFonts(getActivity(),main);
		final TextView txt1 = (TextView) v.findViewById(R.id.txt_onee);
		final TextView txt2 = (TextView) v.findViewById(R.id.txt_twoo);
		final TextView txt3= (TextView) v.findViewById(R.id.txt_threee);
		final TextView txt4 = (TextView) v.findViewById(R.id.txt_fourr);
		final TextView txt5 = (TextView) v.findViewById(R.id.txt_fivee);
		final TextView txt6= (TextView) v.findViewById(R.id.txt_sixx);
		final TextView txt7= (TextView) v.findViewById(R.id.txt_sevenn);
		final TextView txt8= (TextView) v.findViewById(R.id.txt_eightt);
		final TextView txt9= (TextView) v.findViewById(R.id.txt_ninee);
		final TextView txt10= (TextView) v.findViewById(R.id.txt_tenn);
		final TextView txt11= (TextView) v.findViewById(R.id.txt_elevenn);
		final TextView txt12= (TextView) v.findViewById(R.id.txt_twell);
		final TextView txt13= (TextView) v.findViewById(R.id.txt_thirtenn);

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
		// Star badge views, index-aligned with list2 so that list.get(i) and list2.get(i) belong
		// to the same level.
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

		// Clickable level buttons, kept in the same order as the badges in list.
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
		String levels=LoginPreferenceManager.GetStringData(getActivity(), "level");
		Log.e("",levels);
		// The anonymous TypeToken subclass captures the full generic type, which erasure would
		// otherwise lose, so Gson builds Integer values rather than its default number type.
		Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
		Gson gson = new Gson();
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
		// 1-3 = stars earned, 0 = locked, -1 = unlocked without stars
		for(int i=0;i<13;i++)
		{
			// Keys are "level" plus the level number; for example, i = 4 reads "level200". Every
			// key from level196 to level208 must be present, because a missing one makes get
			// return null and the toString call throws.
			int star=Integer.parseInt(levelStars.get("level"+(i+196)).toString());
			// Stars 1 to 3 only change the badge background in list; the button keeps its layout
			// background but gets its number and is enabled.
			if (star==3){
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText(""+(i+196));
				list2.get(i).setEnabled(true);
			}else if (star == 2){
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText(""+(i+196));
				list2.get(i).setEnabled(true);
			}else if (star == 1){
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText(""+(i+196));
				list2.get(i).setEnabled(true);
			}else if (star == 0){
				list2.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 "+list2.size());
			}else if (star == -1){
				list2.get(i).setText(""+(i+196));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
		}
		// Each listener hard-codes its level string, which must equal 196 + i for the matching
		// index. finish() only schedules the activity's destruction, so getActivity() is still
		// available when play_click runs afterwards.
		txt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level","196");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level","197");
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
				i.putExtra("question_level","198");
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
				i.putExtra("question_level","199");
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
				i.putExtra("question_level","200");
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
				i.putExtra("question_level","201");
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
				i.putExtra("question_level","202");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		// Index 7 maps to level 203, the eighth key read in the loop.
		txt8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level","203");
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
				i.putExtra("question_level","204");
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
				i.putExtra("question_level","205");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		// Index 10 maps to level 206.
		txt11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level","206");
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
				i.putExtra("question_level","207");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		// The last button, index 12, maps to level 208, the highest level on this page.
		txt13.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level","208");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		return v;
	}
	/**
	 * The text goes into the arguments Bundle rather than a constructor parameter because the
	 * framework keeps arguments when it recreates the fragment with the no-argument constructor.
	 */
	public static Sixteenth_Fragment newInstance(String text){
		Sixteenth_Fragment f = new Sixteenth_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);
		f.setArguments(b);
		return f;
	}
	/**
	 * Only delegates to the superclass; nothing on this page is refreshed on resume, so star
	 * changes appear only after the view is created again.
	 */
	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * Walks the view tree depth-first. The ViewGroup test comes first, so containers are only
	 * searched, never restyled, while TextView subclasses such as buttons get the font.
	 * createFromAsset loads the font file again for each text view. Each recursive call has its
	 * own try, so a failure on one view is swallowed there and its siblings are still processed.
	 */
	private void overrideFonts(final Context context, final View v) {
		try {
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++) {
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
				}
			} else if (v instanceof TextView ) {
				((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
			}
		} catch (Exception e) {
		}
	}


}
