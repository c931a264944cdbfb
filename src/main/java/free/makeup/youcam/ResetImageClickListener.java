/*
 * On each click, it stores 4 in host.pendingAction and then calls host.resetImage, so the value is
 * already set when the reset runs.
 */
package free.makeup.youcam;

import android.view.View;

class ResetImageClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    ResetImageClickListener(Imageselection imageselection)
    {
        hostCopy = imageselection;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.pendingAction = 4;
        host.resetImage();
    }
}
