/*
 * Forwards every click to host.selectTab(1); the other tab listeners differ only in the index they
 * pass.
 */
package free.makeup.youcam;

import android.view.View;

class Tab1ClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    Tab1ClickListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        host.selectTab(1);
    }
}
