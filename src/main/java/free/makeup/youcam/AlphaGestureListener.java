/*
 * Maps a vertical shove to the overlay's alpha: each Y delta is added to host.alpha, which is then
 * clamped to 0 to 255, the range the seek-bar listeners pass to imageView.setAlpha.
 */
package free.makeup.youcam;

class AlphaGestureListener extends ShoveListenerAdapter
{

    final Imageselection hostCopy;
    final Imageselection host;

    AlphaGestureListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public boolean onShove(ShoveGestureDetector shoveGestureDetector)
    {
        // The sum is cast to int, so the fraction is dropped; for example 200 + 70.6 gives 270,
        // which the next check caps at 255.
        host.alpha = (int)(host.alpha + shoveGestureDetector.getYDelta());
        if (host.alpha > 255)
        {
            host.alpha = 255;
        } else
        if (host.alpha < 0)
        {
            host.alpha = 0;
        }
        return true;
    }
}
