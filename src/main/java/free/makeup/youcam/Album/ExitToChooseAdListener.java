package free.makeup.youcam.Album;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

import free.makeup.youcam.ChooseOption;

class ExitToChooseAdListener extends a_2
{
    final MyWorkActivity owner;

    ExitToChooseAdListener(MyWorkActivity paramMyWorkActivity)
    {
        owner = paramMyWorkActivity;
    }

    public void a()
    {
        super.a();
        // Replaces the used interstitial before leaving for ChooseOption.
        owner.loadInterstitialAd();
        owner.startActivity(new Intent(owner.getApplicationContext(), ChooseOption.class));
        owner.finish();
    }
}
