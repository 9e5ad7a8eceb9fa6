/*
 * Builds a level-select page for levels 170 to 182. It inflates the layout, applies one font to
 * every text view, and reads a JSON map of per-level star counts from stored preferences. Each
 * level button and its star indicator are then styled from that count. Button and indicator views
 * are paired by position in two parallel lists, where index i stands for level 170+i, so the order
 * in which they are added matters. Clicking a button opens FourPicActivity with that level number
 * as a string extra, finishes the hosting activity and plays a click sound.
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

public class Fourteenth_Fragment extends Fragment
{
	/**
	 * The framework re-creates fragments through a public no-argument constructor, so this must
	 * stay public and empty of required setup.
	 */
	public Fourteenth_Fragment()
	{
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.frag_fourteen, container, false);

		DisplayMetrics displaymetrics = new DisplayMetrics();
	    // Fills the metrics from the hosting activity's default display, so the fragment must
	    // already be attached when this runs.
	    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

	    int heightPixels = displaymetrics.heightPixels;
	    int widthPixels = displaymetrics.widthPixels;
	    
		RelativeLayout main=(RelativeLayout)v.findViewById(R.id.main);
		// Recursively restyles every TextView under the root before any text is set below, so
		// level numbers are drawn in the new font.
		overrideFonts(getActivity(), main);
		
		// The thirteen level buttons, in level order from 170 to 182, each given its own click
		// listener further down.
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
		// The thirteen star indicators that sit beside the buttons, in the same level order.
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
			
		// Indicator list, where index i belongs to level 170+i; it must stay aligned with list2.
		final ArrayList<TextView> list=new ArrayList<TextView>();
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

		// Button list in the same order as list, so list.get(i) and list2.get(i) describe the same
		// level.
		final ArrayList<TextView> list2=new ArrayList<TextView>();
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
		// The TypeToken keeps the generic type, so Gson builds a HashMap<String, Integer> and not
		// a raw map.
		Type type = new TypeToken<HashMap<String, Integer>>(){}.getType();
		final Gson gson = new Gson();
		// Keys have the form "level" plus the level number, and values are star counts.
		final HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);
		
	
		// Show the star rating or lock state for levels 170-182
		for(int i=0;i<13;i++)
		{
			// For i = 3 the key is "level173". Every key from level170 to level182 must be
			// present, because a missing key gives null and the toString call then throws.
			int star=Integer.parseInt(levelStars.get("level"+(i+170)).toString());
			// Counts 3, 2 and 1 each pick a matching fill drawable for the indicator, show the
			// level number on the button and enable it.
			if(star==3)
			{
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText(""+(i+170));
				list2.get(i).setEnabled(true);
			}
			else if(star==2)
			{
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText(""+(i+170));
				list2.get(i).setEnabled(true);
				
			}
			else if(star==1)
			{
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText(""+(i+170));
				list2.get(i).setEnabled(true);
			}
			else if(star==0)
			{
				
				// A count of 0 puts the lock drawable on the button itself. Its text, its enabled
				// state and the indicator are left as the layout defines them.
				list2.get(i).setBackgroundResource(R.drawable.lock);
				// Writes the button count, 13, to standard output.
				System.out.print("=====----->1 "+list2.size());
				
			}
			else if(star==-1)
			{
				// A count of -1 shows the number on a circle background and enables the button,
				// leaving the indicator untouched. Any count outside -1 to 3 changes neither view.
				list2.get(i).setText(""+(i+170));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
			}
			
		}
	
		// The thirteen listeners differ only in the level they send: txt1 sends "170" and txt13
		// sends "182". The number is converted to a string by appending an empty string.
		txt1.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// Starts the activity as a new task.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 170+"");
				startActivity(i);
				// Finishes the hosting activity after the level screen is launched, so it is
				// removed from the back stack.
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 171+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt3.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 172+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt4.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 173+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt5.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 174+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt6.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 175+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt7.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 176+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt8.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 177+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt9.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 178+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt10.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 179+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt11.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 180+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});
		txt12.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 181+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
			
		});
		txt13.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", 182+"");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
			}
		});

		return v;
	}

	/**
	 * Factory that stores text under the key "msg" in the fragment arguments, which the framework
	 * keeps across re-creation.
	 */
	public static Fourteenth_Fragment newInstance(String text)
	{

		Fourteenth_Fragment f = new Fourteenth_Fragment();
		Bundle b = new Bundle();
		b.putString("msg", text);

		f.setArguments(b);

		return f;
	}
	
	/**
	 * Only calls the superclass; the page is not refreshed on resume, since star states are read
	 * in onCreateView.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
	}
	/**
	 * Walks the view tree depth first, recursing into every ViewGroup child and setting the asset
	 * font on each leaf TextView, which includes Button because it extends TextView. A new
	 * Typeface is loaded from assets for every TextView. Each recursive call has its own try, so
	 * an exception at one leaf, such as a missing asset, is swallowed there and the parent loop
	 * goes on to the next child.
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
