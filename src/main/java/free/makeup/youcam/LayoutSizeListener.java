/*
 * Runs once before the layout's next draw: it records the layout's measured size, then forces the
 * layout to the given width and height.
 */
package free.makeup.youcam;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutSizeListener
        implements ViewTreeObserver.OnPreDrawListener
{
    final int height;
    final RelativeLayout layout;
    int measuredHeight;
    int measuredWidth;
    final ImageEraser owner;
    final ImageEraser target;
    final int width;

    LayoutSizeListener(ImageEraser eraser, RelativeLayout layout, int width, int height)
    {
        owner = eraser;
        this.layout = layout;
        this.width = width;
        this.height = height;
        target = owner;
    }

    public boolean onPreDraw()
    {
        // Unregisters first so that the resize and requestLayout below do not trigger this
        // listener again.
        layout.getViewTreeObserver().removeOnPreDrawListener(this);
        measuredHeight = layout.getMeasuredHeight();
        measuredWidth = layout.getMeasuredWidth();
        layout.getLayoutParams().width = width;
        layout.getLayoutParams().height = height;
        layout.requestLayout();
        // Returning true lets the current draw go ahead.
        return true;
    }
}
