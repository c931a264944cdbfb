/*
 * One-shot pre-draw hook. It measures host.baseImageView, gives the passed layout the same size,
 * sets layoutReady, and resizes both image views to fitWidth by fitHeight; if fit is true it also
 * calls fitLayout with the measured size. Unlike LayoutPreDrawListener, it requests layout only
 * after fitLayout.
 */
package free.makeup.youcam;

import android.widget.RelativeLayout;

class FitPreDrawListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    final Imageselection hostCopy;
    final RelativeLayout layout;
    final boolean fit;
    final Imageselection host;

    FitPreDrawListener(Imageselection imageselection, RelativeLayout layout, boolean fit)
    {
        hostCopy = imageselection;
        this.layout = layout;
        this.fit = fit;
        host = hostCopy;
    }

    @Override
    public boolean onPreDraw()
    {
        // It removes itself first, so it runs only once; later size changes are not measured
        // again.
        host.baseImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        // The size is read before the image view params change below, so layoutWidth and
        // layoutHeight hold the size at first draw, not fitWidth and fitHeight.
        host.layoutHeight = host.baseImageView.getMeasuredHeight();
        host.layoutWidth = host.baseImageView.getMeasuredWidth();
        layout.getLayoutParams().width = host.layoutWidth;
        layout.getLayoutParams().height = host.layoutHeight;
        host.layoutReady = true;
        host.baseImageView.getLayoutParams().width = host.fitWidth;
        host.baseImageView.getLayoutParams().height = host.fitHeight;
        host.imageView.getLayoutParams().width = host.fitWidth;
        host.imageView.getLayoutParams().height = host.fitHeight;
        if (fit)
        {
            host.fitLayout(host.layoutWidth, host.layoutHeight);
        }
        layout.requestLayout();
        // Returning true lets the pending draw go ahead.
        return true;
    }

}
