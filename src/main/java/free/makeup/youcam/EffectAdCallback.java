package free.makeup.youcam;

import android.os.Handler;

import com.google.android.gms.ads.a_2;

class EffectAdCallback extends a_2
{

    final EffectClickListener owner;

    EffectAdCallback(EffectClickListener effectclicklistener)
    {
        super();
        owner = effectclicklistener;
    }

    @Override
    public void a()
    {
        super.a();
        // Dismisses the ad and then repeats the non-ad path of EffectClickListener.
        owner.hostCopy.dismissAd();
        owner.hostCopy.selectedTab = 3;
        owner.hostCopy.effectLabel.setTextColor(-65536);
        owner.hostCopy.progressView.setVisibility(0);
        (new Handler()).postDelayed(new EffectDelayRunnable(owner), 1000L);
    }
}
