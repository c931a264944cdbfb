/*
 * Stand-in for the photo-filter library's filter, which no registry here serves: a list of
 * subfilters applied in the order they were added.
 */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    /** Adds a subfilter. */
    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /**
     * Applies every subfilter in order to each pixel of the mutable bitmap, keeping alpha and
     * clamping the channels to 0..255 after each step, and returns the bitmap.
     */
    public Bitmap processFilter(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = (p >> 16) & 0xFF;
            rgb[1] = (p >> 8) & 0xFF;
            rgb[2] = p & 0xFF;
            for (SubFilter subFilter : subFilters) {
                subFilter.map(rgb, i % width, i / width, width, height);
                for (int c = 0; c < 3; c++) {
                    rgb[c] = Math.max(0, Math.min(255, Math.round(rgb[c])));
                }
            }
            pixels[i] = (p & 0xFF000000) | ((int) rgb[0] << 16) | ((int) rgb[1] << 8) | (int) rgb[2];
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
