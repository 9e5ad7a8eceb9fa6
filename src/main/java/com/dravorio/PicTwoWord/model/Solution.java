package com.dravorio.PicTwoWord.model;

/** A letter in an answer slot, with the position (tag) in the letter grid it came from. */
public class Solution {
    private final String que_ans;
    private final int tag;

    public Solution(String que_ans, int tag) {
        this.que_ans = que_ans;
        this.tag = tag;
    }

    public String getQue_ans() {
        return que_ans;
    }

    public int getTag() {
        return tag;
    }
}
