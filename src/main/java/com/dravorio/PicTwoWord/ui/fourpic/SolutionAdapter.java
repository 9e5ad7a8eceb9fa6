package com.dravorio.PicTwoWord.ui.fourpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dravorio.PicTwoWord.R;
import com.dravorio.PicTwoWord.model.Solution;

/**
 * The answer slots, one per letter of the answer. A slot is empty (null) or holds a Solution; a
 * revealed slot holds the right letter and no grid position (tag -1).
 */
public class SolutionAdapter extends BaseAdapter {
    private final Context context;
    private final String answer;
    private final Solution[] slots;
    private final boolean[] revealed;

    public SolutionAdapter(Context context, String answer) {
        this.context = context;
        this.answer = answer;
        slots = new Solution[answer.length()];
        revealed = new boolean[answer.length()];
    }

    /** Puts the letter from grid position tag into the first empty slot. */
    public void add(char letter, int tag) {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                slots[i] = new Solution(String.valueOf(letter), tag);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        slots[position] = null;
        notifyDataSetChanged();
    }

    public boolean isFull() {
        for (Solution slot : slots) {
            if (slot == null) {
                return false;
            }
        }
        return true;
    }

    public boolean isMatch() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null || !slots[i].getQue_ans().equals(String.valueOf(answer.charAt(i)))) {
                return false;
            }
        }
        return true;
    }

    public boolean isRevealed(int position) {
        return revealed[position];
    }

    /** Reveals the first empty slot and returns its letter. */
    public String autoInsert() {
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == null) {
                return reveal(i);
            }
        }
        return null;
    }

    /**
     * In a full row, reveals the first wrong slot. Returns the grid position of the letter taken
     * out (tag) with the right letter put in (que_ans).
     */
    public Solution autoReplace() {
        for (int i = 0; i < slots.length; i++) {
            if (!revealed[i] && !slots[i].getQue_ans().equals(String.valueOf(answer.charAt(i)))) {
                int tag = slots[i].getTag();
                return new Solution(reveal(i), tag);
            }
        }
        return null;
    }

    private String reveal(int position) {
        String letter = String.valueOf(answer.charAt(position));
        slots[position] = new Solution(letter, -1);
        revealed[position] = true;
        notifyDataSetChanged();
        return letter;
    }

    @Override
    public int getCount() {
        return slots.length;
    }

    @Override
    public Solution getItem(int position) {
        return slots[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_solution, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_solution))
                .setText(slots[position] == null ? "" : slots[position].getQue_ans());
        return convertView;
    }
}
