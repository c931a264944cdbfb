/*
 * Sends a tap on the back button through outer.onBackPressed, so it goes through the same path as
 * the system back key.
 */
package free.makeup.youcam;

import android.view.View;

class EffectBackClickListener implements View.OnClickListener {
	final Effect_Activity outer;
	final Effect_Activity activity;

	EffectBackClickListener(Effect_Activity effect_activity, Effect_Activity effect_activity1) {
		this.outer = effect_activity;
		this.activity = effect_activity1;
	}

	@Override
	public void onClick(View view) {
		this.outer.onBackPressed();
	}
}
