/*
 * Forwards every click to host.selectTab(4); the other tab listeners differ only in the index they
 * pass.
 */
package free.makeup.youcam;

import android.view.View;

class Tab4ClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    Tab4ClickListener(Imageselection imageselection)
    {
        hostCopy = imageselection;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.selectTab(4);
    }
}
