/*
 * One-shot pre-draw hook. It measures host.baseImageView, sizes the passed layout to match and
 * requests layout, then sets both image views to fitWidth by fitHeight and, if fit is true, calls
 * fitLayout. Unlike FitPreDrawListener, it does not set layoutReady, and its requestLayout comes
 * before the image views are resized.
 */
package free.makeup.youcam;

import android.widget.RelativeLayout;

class LayoutPreDrawListener
    implements android.view.ViewTreeObserver.OnPreDrawListener
{

    final Imageselection hostCopy;
    final RelativeLayout layout;
    final boolean fit;
    final Imageselection host;

    LayoutPreDrawListener(Imageselection imageselection, RelativeLayout layout, boolean fit)
    {
        hostCopy = imageselection;
        this.layout = layout;
        this.fit = fit;
        host = hostCopy;
    }

    @Override
    public boolean onPreDraw()
    {
        // Removing itself first keeps this from running on every frame.
        host.baseImageView.getViewTreeObserver().removeOnPreDrawListener(this);
        host.layoutHeight = host.baseImageView.getMeasuredHeight();
        host.layoutWidth = host.baseImageView.getMeasuredWidth();
        layout.getLayoutParams().width = host.layoutWidth;
        layout.getLayoutParams().height = host.layoutHeight;
        layout.requestLayout();
        host.baseImageView.getLayoutParams().width = host.fitWidth;
        host.baseImageView.getLayoutParams().height = host.fitHeight;
        host.imageView.getLayoutParams().width = host.fitWidth;
        host.imageView.getLayoutParams().height = host.fitHeight;
        if (fit)
        {
            host.fitLayout(host.layoutWidth, host.layoutHeight);
        }
        // Returning true lets the pending draw go ahead.
        return true;
    }

}
