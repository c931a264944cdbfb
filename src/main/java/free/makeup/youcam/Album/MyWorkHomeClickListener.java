/*
 * Home icon of the album grid; unlike the activity's own onClick for the home id, this path sets
 * no task flags and no ToHome extra.
 */
package free.makeup.youcam.Album;

import android.content.Intent;
import android.view.View;

import free.makeup.youcam.ChooseOption;

class MyWorkHomeClickListener
        implements View.OnClickListener
{
    final MyWorkActivity owner;

    MyWorkHomeClickListener(MyWorkActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        // If isLoaded() returns true, MyWorkHomeAdListener navigates after show().
        if (owner.interstitialAd.isLoaded())
        {
            owner.interstitialAd.setAdListener(new MyWorkHomeAdListener(this));
            owner.interstitialAd.show();
            return;
        }
        // This is the immediate path when no ad has loaded.
        owner.startActivity(new Intent(owner, ChooseOption.class));
        owner.finish();
    }
}
