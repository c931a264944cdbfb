/*
 * Binds a fixed index to a click listener: every click passes the clicked view and that index to
 * host.onTabClicked.
 */
package free.makeup.youcam;

import android.view.View;

class IndexedClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final int index;
    final Imageselection host;

    IndexedClickListener(Imageselection imageselection, int i)
    {
        hostCopy = imageselection;
        index = i;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.onTabClicked(view, index);
    }
}
