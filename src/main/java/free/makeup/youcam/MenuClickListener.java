/*
 * Opens a popup menu anchored to the clicked view, inflated from home_menu, with item clicks sent
 * to ShareMenuClickListener, built from this listener.
 */
package free.makeup.youcam;

import android.view.View;
import android.widget.PopupMenu;

class MenuClickListener
    implements android.view.View.OnClickListener
{

    final ChooseOption activity;

    MenuClickListener(ChooseOption chooseoption)
    {
        activity = chooseoption;
    }

    @Override
    public void onClick(View view)
    {
        // The popup is given the application context, not the activity itself.
        PopupMenu popupmenu = new PopupMenu(activity.getApplicationContext(), view);
        popupmenu.getMenuInflater().inflate(R.menu.home_menu, popupmenu.getMenu());
        popupmenu.setOnMenuItemClickListener(new ShareMenuClickListener(this));
        popupmenu.show();
    }
}
