/*
 * Builds a level-select page for levels 222 through 234, each with a number button and a separate
 * star view. onCreateView inflates the layout, applies one asset font to every text view under the
 * main layout, then reads a JSON map of per-level star counts saved under the "level" preference
 * key. Each count picks the backgrounds, label and enabled state of that level's pair of views.
 * Tapping a number button opens FourPicActivity with that level number as a string extra and
 * finishes the hosting activity.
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
 * Fragment whose views are built entirely in onCreateView, with no fields, so each call rebuilds
 * the page from the stored preference.
 */
public class Eighteen_Fragment extends Fragment
	{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.frag_eighteen, container, false);

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;

		RelativeLayout main = (RelativeLayout) v.findViewById(R.id.main);

		// Fonts are applied before any text or background is set below, and the walk starts at the
		// main layout, so only views under it are changed.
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


	 	// Star views; star_one through star_thirteen belong to levels 222 through 234 in that
	 	// order.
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



		// list holds the star views and list2 the number buttons, filled in matching order, so
		// index i in both lists refers to level 222 + i.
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



		Log.e("", LoginPreferenceManager.GetStringData(getActivity(), "level"));

		Type type = new TypeToken<HashMap<String, Integer>>()
			{}.getType();
		Gson gson = new Gson();
		// The stored JSON is expected to map keys "level222" through "level234" to integers; a
		// missing key makes get return null, and the toString call in the loop then throws a
		// NullPointerException.
		HashMap<String, Integer> levelStars = gson.fromJson(LoginPreferenceManager.GetStringData(getActivity(), "level"), type);

		// Thirteen passes, one per level; for example i = 5 reads key "level227" and labels the
		// button "227".
		for (int i = 0; i < 13; i++)
			{
			// The Integer is turned into a String and parsed back, giving the same int value.
			int star = Integer.parseInt(levelStars.get("level" + (i + 222)).toString());

			// Counts 3, 2 and 1 set the star view to fill_three, fill_two or fill_one, show the
			// level number and enable the button.
			if (star == 3)
				{
				list.get(i).setBackgroundResource(R.drawable.fill_three);
				list2.get(i).setText("" + (i + 222));
				list2.get(i).setEnabled(true);

				}
			else if (star == 2)
				{
				list.get(i).setBackgroundResource(R.drawable.fill_two);
				list2.get(i).setText("" + (i + 222));
				list2.get(i).setEnabled(true);


				}
			else if (star == 1)
				{
				list.get(i).setBackgroundResource(R.drawable.fill_one);
				list2.get(i).setText("" + (i + 222));
				list2.get(i).setEnabled(true);

				}
			else if (star == 0)
				{
				// A count of 0 puts the lock image on the number button and sets no text; enabled
				// is not changed here, so the layout's own setting stays in force.
				list2.get(i).setBackgroundResource(R.drawable.lock);
				System.out.print("=====----->1 " + list2.size());
				}
			else if (star == -1)
				{

				// A count of -1 shows the number on a circle background and enables the button,
				// leaving the star view as the layout defined it; any count outside -1 to 3
				// changes nothing.
				list2.get(i).setText("" + (i + 222));
				list2.get(i).setBackgroundResource(R.drawable.circle);
				list2.get(i).setEnabled(true);
				}

			}

		// The thirteen listeners are identical except for the extra, which is always 222 plus the
		// button's position, matching the label set in the loop.
		txt1.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{
				Intent i = new Intent(getActivity(), FourPicActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is added to the intent that opens the level screen.
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// FourPicActivity receives the level as a String under "question_level", not as an
				// int.
				i.putExtra("question_level", "222");
				startActivity(i);
				// Finishing the host activity removes this level list once the game screen starts.
				getActivity().finish();
				// getActivity still returns the host here because finish only schedules its
				// teardown; the click sound plays through that context.
				App.play_click("click", getActivity());
				}
			});

		txt2.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "223");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt3.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "224");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt4.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "225");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt5.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "226");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt6.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "227");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt7.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "228");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt8.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "229");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt9.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "230");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt10.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "231");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt11.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "232");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt12.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "233");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		txt13.setOnClickListener(new View.OnClickListener()
			{
			@Override
			public void onClick(View v)
				{

				Intent i = new Intent(getActivity(), FourPicActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("question_level", "234");
				startActivity(i);
				getActivity().finish();
				App.play_click("click", getActivity());
				}
			});

		return v;
		}

	/**
	 * Arguments go in a Bundle rather than a constructor so the framework can restore them when it
	 * recreates the fragment with its no-argument constructor.
	 */
	public static Eighteen_Fragment newInstance(String text)
		{

		Eighteen_Fragment f = new Eighteen_Fragment();
		Bundle b = new Bundle();
		// The text is stored under "msg".
		b.putString("msg", text);

		f.setArguments(b);

		return f;
		}

	@Override
	public void onResume()
		{
		// Only forwards to the base class; nothing on the page is refreshed on resume, so star
		// data is read only when the view is created.
		super.onResume();
		}

	/**
	 * Walks the view tree depth-first: groups recurse into every child, and plain TextViews,
	 * including subclasses such as Button, get the Montserrat-Regular.otf typeface loaded from
	 * assets.
	 */
	private void overrideFonts(final Context context, final View v)
		{
		// Each recursive call has its own try, so an exception while setting one view's font skips
		// only that view and its siblings are still visited.
		try
			{
			if (v instanceof ViewGroup)
				{
				ViewGroup vg = (ViewGroup) v;
				for (int i = 0; i < vg.getChildCount(); i++)
					{
					View child = vg.getChildAt(i);
					overrideFonts(context, child);
					}
				}
			else if (v instanceof TextView)
				{
				((TextView) v).setTypeface(Typeface.createFromAsset(context.getAssets(), "Montserrat-Regular.otf"));
				}
			}
		catch (Exception e)
			{
			// font loading failures are ignored
			}
		}
	}
