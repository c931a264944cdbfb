package free.makeup.youcam;

import android.os.Handler;
import android.view.View;

class ShareClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    ShareClickListener(Imageselection imageselection)
    {
        hostCopy = imageselection;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.selectedTab = 2;
        host.bottomBar.setVisibility(View.VISIBLE);
        // Shows the main controls and the progress view at once, so the one second wait before saving
        // is visible to the user.
        host.setControlsVisible(true);
        host.progressView.setVisibility(View.VISIBLE);
        (new Handler()).postDelayed(new ShareDelayRunnable(this), 1000L);
    }


}
