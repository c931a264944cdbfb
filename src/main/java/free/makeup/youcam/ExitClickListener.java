/*
 * Exit button: if an interstitial is loaded, it shows the ad and leaves closing to ExitAdListener;
 * otherwise it calls finishAffinity at once, which finishes ChooseOption and the activities below
 * it in the task that share its affinity.
 */
package free.makeup.youcam;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    ExitClickListener(ChooseOption chooseOption) {
        this.outer = chooseOption;
        activity = outer;
    }

    @Override
    public void onClick(View view) {
        if (this.outer.interstitialAd.isLoaded())
        {
        	this.outer.interstitialAd.setAdListener(new ExitAdListener(this));
        	this.outer.interstitialAd.show();
        }
        else
        {
        	this.outer.finishAffinity();
        }
    }
}
