/*
 * Stand-in for the photo-filter library, which no registry here serves: one step of a filter,
 * which maps a pixel's red, green and blue.
 */
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    /** Maps the pixel at (x, y) of a width by height image, given as {r, g, b} from 0 to 255, in place. */
    void map(float[] rgb, int x, int y, int width, int height);
}
