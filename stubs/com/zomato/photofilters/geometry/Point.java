/*
 * Stand-in for the photo-filter library's point, which no registry here serves: one point of a
 * tone curve, input x to output y, both from 0 to 255.
 */
package com.zomato.photofilters.geometry;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
