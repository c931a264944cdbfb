/*
 * Stand-in for the photo-filter library's vignette subfilter, which no registry here serves:
 * darkens each pixel by alpha/255 times the square of its distance from the centre, measured so
 * that the corners are at 1.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class VignetteSubfilter implements SubFilter {
    private final float strength;

    public VignetteSubfilter(Context context, int alpha) {
        strength = alpha / 255f;
    }

    @Override
    public void map(float[] rgb, int x, int y, int width, int height) {
        float dx = (x + 0.5f) / width - 0.5f;
        float dy = (y + 0.5f) / height - 0.5f;
        float darken = strength * (dx * dx + dy * dy) / 0.5f;
        for (int c = 0; c < 3; c++) {
            rgb[c] *= 1f - darken;
        }
    }
}
