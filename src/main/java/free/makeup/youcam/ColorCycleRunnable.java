/*
 * Tints host.colorOverlay with a color picked at random, using MULTIPLY, once every two seconds.
 * Each run chooses one case, requests a redraw of the overlay and then reposts itself on the same
 * handler 2000 ms later, so one post starts a loop that keeps going until the runnable is removed
 * from that handler. The handler must belong to the main thread, because run changes a view.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.os.Handler;

class ColorCycleRunnable
    implements Runnable
{

    final Imageselection hostCopy;
    /**
     * The handler that run reposts itself to; the loop lives on its queue.
     */
    final Handler handler;
    final Imageselection host;

    ColorCycleRunnable(Imageselection imageselection, Handler handler1)
    {
        hostCopy = imageselection;
        handler = handler1;
        host = hostCopy;
    }

    @Override
    public void run()
    {
        // (int)(20 * random) gives 0 to 19, so 0 falls into default and keeps the last filter for
        // one more tick; for example a random value of 0.43 gives 8.6, which truncates to case 8.
        switch ((int)(20D * Math.random()))
        {
        default:
            break;

        case 1:
            // parseColor turns the hex string into an ARGB int, and MULTIPLY multiplies it with
            // the overlay's own pixels, so each case replaces the previous filter rather than
            // stacking on it.
            host.colorOverlay.setColorFilter(Color.parseColor("#EF5350"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 2:
            host.colorOverlay.setColorFilter(Color.parseColor("#EC407A"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 3:
            host.colorOverlay.setColorFilter(Color.parseColor("#AB47BC"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 4:
            host.colorOverlay.setColorFilter(Color.parseColor("#7E57C2"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 5:
            host.colorOverlay.setColorFilter(Color.parseColor("#5C6BC0"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 6:
            host.colorOverlay.setColorFilter(Color.parseColor("#42A5F5"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 7:
            host.colorOverlay.setColorFilter(Color.parseColor("#29B6F6"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 8:
            host.colorOverlay.setColorFilter(Color.parseColor("#26C6DA"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 9:
            host.colorOverlay.setColorFilter(Color.parseColor("#26A69A"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 10:
            host.colorOverlay.setColorFilter(Color.parseColor("#66BB6A"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 11:
            host.colorOverlay.setColorFilter(Color.parseColor("#9CCC65"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 12:
            host.colorOverlay.setColorFilter(Color.parseColor("#D4E157"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 13:
            host.colorOverlay.setColorFilter(Color.parseColor("#FFEE58"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 14:
            host.colorOverlay.setColorFilter(Color.parseColor("#FFCA28"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 15:
            host.colorOverlay.setColorFilter(Color.parseColor("#FFA726"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 16:
            host.colorOverlay.setColorFilter(Color.parseColor("#FF7043"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 17:
            host.colorOverlay.setColorFilter(Color.parseColor("#8D6E63"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 18:
            host.colorOverlay.setColorFilter(Color.parseColor("#BDBDBD"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 19:
            host.colorOverlay.setColorFilter(Color.parseColor("#78909C"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;

        case 20:
            host.colorOverlay.setColorFilter(Color.parseColor("#7D9EC0"), android.graphics.PorterDuff.Mode.MULTIPLY);
            break;
        }
        // A redraw is requested on every tick, including the default case where the filter did not
        // change.
        host.colorOverlay.invalidate();
        // Reposting from inside run makes the cycle periodic; posting the same instance again from
        // elsewhere would add a second, interleaved timer.
        handler.postDelayed(this, 2000L);
    }
}
