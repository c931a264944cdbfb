/*
 * Posted by ScaleGestureListener to copy host.seekValue into the seek bar from the view's queue;
 * it reads seekValue only when it runs, so the latest value is the one applied.
 */
package free.makeup.youcam;

class SeekProgressRunnable
    implements Runnable
{

    final ScaleGestureListener outer;
    final ScaleGestureListener host;

    SeekProgressRunnable(ScaleGestureListener scalegesturelistener, ScaleGestureListener scalegesturelistener1)
    {
        outer = scalegesturelistener;
        host = scalegesturelistener1;
    }

    @Override
    public void run()
    {
        host.host.seekBar.setProgress(host.host.seekValue);
    }


}
