/*
 * Forwards every click to host.selectTab(5); the other tab listeners differ only in the index they
 * pass.
 */
package free.makeup.youcam;

import android.view.View;

class Tab5ClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    Tab5ClickListener(Imageselection imageselection)
    {
        hostCopy = imageselection;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.selectTab(5);
    }
}
