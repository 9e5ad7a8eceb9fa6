/*
 * Holds one page of Level_quention items along with the page number and status code, both as
 * strings.
 */
package com.dravorio.PicTwoWord.model;

import java.util.ArrayList;

/** A page of levels with its status. */
public class ResponseQuestion {
    /**
     * Null until set; nothing here creates an empty list.
     */
    private ArrayList<Level_quention> level_quention;
    /**
     * Kept as strings, so a caller checking a status must compare text, e.g. "1", or parse it.
     */
    private String page_no, status_code;

    public ArrayList<Level_quention> getLevel_quention() {
        return level_quention;
    }

    public void setLevel_quention(ArrayList<Level_quention> level_quention) {
        this.level_quention = level_quention;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }
}
