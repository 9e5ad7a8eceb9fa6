package com.dravorio.PicTwoWord.model;

import android.graphics.Bitmap;

/** A level picture waiting to be written to the cache folder. */
public class RowItem {
    private Bitmap bitmapImage;

    public RowItem(Bitmap bitmapImage) {
        this.bitmapImage = bitmapImage;
    }

    public Bitmap getBitmapImage() {
        return bitmapImage;
    }
}
