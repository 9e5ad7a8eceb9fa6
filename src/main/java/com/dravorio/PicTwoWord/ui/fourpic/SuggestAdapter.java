package com.dravorio.PicTwoWord.ui.fourpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravorio.PicTwoWord.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * The letter grid: the answer's letters plus random filler letters, shuffled, in rows of 7. A
 * letter placed in a slot or removed by the hint is hidden and shows empty text.
 */
public class SuggestAdapter extends BaseAdapter {
    private final Context context;
    private final String answer;
    private final ArrayList<String> letters = new ArrayList<>();
    private final boolean[] hidden;

    public SuggestAdapter(Context context, String answer) {
        this.context = context;
        this.answer = answer;
        for (int i = 0; i < answer.length(); i++) {
            letters.add(String.valueOf(answer.charAt(i)));
        }
        Random random = new Random();
        int size = Math.max(14, (answer.length() + 4 + 6) / 7 * 7);
        while (letters.size() < size) {
            letters.add(String.valueOf((char) ('A' + random.nextInt(26))));
        }
        Collections.shuffle(letters, random);
        hidden = new boolean[size];
    }

    public void show(int position) {
        hidden[position] = false;
        notifyDataSetChanged();
    }

    public void hidden(int position) {
        hidden[position] = true;
        notifyDataSetChanged();
    }

    /** Hides one shown cell holding the letter, if any. */
    public void hidden(String letter) {
        for (int i = 0; i < letters.size(); i++) {
            if (!hidden[i] && letters.get(i).equals(letter)) {
                hidden(i);
                return;
            }
        }
    }

    /** True while a shown cell holds a letter that is not in the answer. */
    public boolean removable() {
        for (int i = 0; i < letters.size(); i++) {
            if (!hidden[i] && !answer.contains(letters.get(i))) {
                return true;
            }
        }
        return false;
    }

    /** Hides every cell whose letter is not in the answer. */
    public void remove() {
        for (int i = 0; i < letters.size(); i++) {
            if (!answer.contains(letters.get(i))) {
                hidden[i] = true;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return letters.size();
    }

    @Override
    public String getItem(int position) {
        return letters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_suggest, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_suggest)).setText(hidden[position] ? "" : letters.get(position));
        return convertView;
    }
}
