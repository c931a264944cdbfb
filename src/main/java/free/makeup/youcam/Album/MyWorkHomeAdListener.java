package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

import free.makeup.youcam.ChooseOption;

class MyWorkHomeAdListener extends a_2
{
    final MyWorkHomeClickListener owner;

    MyWorkHomeAdListener(MyWorkHomeClickListener paramMyWorkHomeClickListener)
    {
        owner = paramMyWorkHomeClickListener;
    }

    public void a()
    {
        super.a();
        // Replaces the used interstitial, then leaves the grid for ChooseOption.
        owner.owner.loadInterstitialAd();
        owner.owner.startActivity(new Intent(owner.owner, ChooseOption.class));
        owner.owner.finish();
    }
}
