/*
 * Plain holder for one level's answer, level, id, creation value and picture, all as strings.
 */
package com.dravorio.PicTwoWord.model;

/** One level: its answer, level and id, and its picture as a resource id string. */
public class Level_quention {
    /**
     * que_created and que_id have setters but no getters here, so this class never hands them
     * back.
     */
    private String que_ans, que_level, que_created, que_id, que_img1;

    public String getQue_ans() {
        return que_ans;
    }

    public void setQue_ans(String que_ans) {
        this.que_ans = que_ans;
    }

    public String getQue_level() {
        return que_level;
    }

    public void setQue_level(String que_level) {
        this.que_level = que_level;
    }

    public void setQue_created(String que_created) {
        this.que_created = que_created;
    }

    public void setQue_id(String que_id) {
        this.que_id = que_id;
    }

    public String getQue_img1() {
        return que_img1;
    }

    public void setQue_img1(String que_img1) {
        this.que_img1 = que_img1;
    }
}
