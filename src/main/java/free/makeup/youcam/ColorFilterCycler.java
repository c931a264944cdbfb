/*
 * On each run, a random index picks one entry from a fixed list of colors, which is applied to the
 * eraser's adNativeButton as a MULTIPLY color filter. The button is then redrawn, and the runnable
 * posts itself back onto the same Handler. owner and target are the same ImageEraser. The cycle
 * goes on for as long as the handler keeps running the posted callback.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;

// Tints the eraser's button with a random color and reschedules itself every two seconds.
class ColorFilterCycler
        implements Runnable
{
    /**
     * This is the handler that the runnable re-posts itself to after each run.
     */
    final Handler handler;
    final ImageEraser owner;
    final ImageEraser target;

    ColorFilterCycler(ImageEraser eraser, Handler handler)
    {
        owner = eraser;
        this.handler = handler;
        target = owner;
    }

    public void run()
    {
        // Math.random() is in [0, 1), so the index runs from 0 to 19; for example, 0.37 gives 7.4,
        // which truncates to 7 and selects case 7.
        switch ((int)(20.0D * Math.random()))
        {

            // Index 0 lands here and leaves the previous tint in place.
            default:
                break;
            case 1:
            // MULTIPLY multiplies each of the button's pixels by this color, so white areas take
            // on the color and dark areas stay dark.
            target.adNativeButton.setColorFilter(Color.parseColor("#EF5350"), PorterDuff.Mode.MULTIPLY);
            break;
            case 2:
            target.adNativeButton.setColorFilter(Color.parseColor("#EC407A"), PorterDuff.Mode.MULTIPLY);
            break;
            case 3:
            target.adNativeButton.setColorFilter(Color.parseColor("#AB47BC"), PorterDuff.Mode.MULTIPLY);
            break;
            case 4:
            target.adNativeButton.setColorFilter(Color.parseColor("#7E57C2"), PorterDuff.Mode.MULTIPLY);
            break;
            case 5:
            target.adNativeButton.setColorFilter(Color.parseColor("#5C6BC0"), PorterDuff.Mode.MULTIPLY);
            break;
            case 6:
            target.adNativeButton.setColorFilter(Color.parseColor("#42A5F5"), PorterDuff.Mode.MULTIPLY);
            break;
            case 7:
            target.adNativeButton.setColorFilter(Color.parseColor("#29B6F6"), PorterDuff.Mode.MULTIPLY);
            break;
            case 8:
            target.adNativeButton.setColorFilter(Color.parseColor("#26C6DA"), PorterDuff.Mode.MULTIPLY);
            break;
            case 9:
            target.adNativeButton.setColorFilter(Color.parseColor("#26A69A"), PorterDuff.Mode.MULTIPLY);
            break;
            case 10:
            target.adNativeButton.setColorFilter(Color.parseColor("#66BB6A"), PorterDuff.Mode.MULTIPLY);
            break;
            case 11:
            target.adNativeButton.setColorFilter(Color.parseColor("#9CCC65"), PorterDuff.Mode.MULTIPLY);
            break;
            case 12:
            target.adNativeButton.setColorFilter(Color.parseColor("#D4E157"), PorterDuff.Mode.MULTIPLY);
            break;
            case 13:
            target.adNativeButton.setColorFilter(Color.parseColor("#FFEE58"), PorterDuff.Mode.MULTIPLY);
            break;
            case 14:
            target.adNativeButton.setColorFilter(Color.parseColor("#FFCA28"), PorterDuff.Mode.MULTIPLY);
            break;
            case 15:
            target.adNativeButton.setColorFilter(Color.parseColor("#FFA726"), PorterDuff.Mode.MULTIPLY);
            break;
            case 16:
            target.adNativeButton.setColorFilter(Color.parseColor("#FF7043"), PorterDuff.Mode.MULTIPLY);
            break;
            case 17:
            target.adNativeButton.setColorFilter(Color.parseColor("#8D6E63"), PorterDuff.Mode.MULTIPLY);
            break;
            case 18:
            target.adNativeButton.setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.MULTIPLY);
            break;
            case 19:
            target.adNativeButton.setColorFilter(Color.parseColor("#78909C"), PorterDuff.Mode.MULTIPLY);
            break;
            case 20:
            target.adNativeButton.setColorFilter(Color.parseColor("#7D9EC0"), PorterDuff.Mode.MULTIPLY);
            break;
        }
        // Forces the button to redraw with the new filter.
        target.adNativeButton.invalidate();
        // Re-posting this same instance repeats the cycle every 2000 ms; to stop it, call
        // removeCallbacks with this instance on the same handler.
        handler.postDelayed(this, 2000L);
    }
}
