/*
 * Stand-in for the photo-filter library's tone curve subfilter, which no registry here serves:
 * maps the channels through straight lines joining the given points, first all three through the
 * rgb curve, then each through its own; a null curve leaves its channels unchanged.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.SubFilter;

import java.util.Arrays;

public class ToneCurveSubFilter implements SubFilter {
    private final int[] rgbCurve;
    private final int[][] channelCurves;

    public ToneCurveSubFilter(Point[] rgb, Point[] red, Point[] green, Point[] blue) {
        rgbCurve = table(rgb);
        channelCurves = new int[][]{table(red), table(green), table(blue)};
    }

    private static int[] table(Point[] points) {
        if (points == null) {
            return null;
        }
        Point[] sorted = points.clone();
        Arrays.sort(sorted, (p, q) -> Float.compare(p.x, q.x));
        int[] table = new int[256];
        for (int v = 0; v < 256; v++) {
            int k = 0;
            while (k < sorted.length - 2 && v > sorted[k + 1].x) {
                k++;
            }
            Point from = sorted[k];
            Point to = sorted[Math.min(k + 1, sorted.length - 1)];
            float y = to.x == from.x ? from.y : from.y + (to.y - from.y) * (v - from.x) / (to.x - from.x);
            table[v] = Math.max(0, Math.min(255, Math.round(y)));
        }
        return table;
    }

    @Override
    public void map(float[] rgb, int x, int y, int width, int height) {
        for (int c = 0; c < 3; c++) {
            int v = Math.round(rgb[c]);
            if (rgbCurve != null) {
                v = rgbCurve[v];
            }
            if (channelCurves[c] != null) {
                v = channelCurves[c][v];
            }
            rgb[c] = v;
        }
    }
}
