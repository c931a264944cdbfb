/*
 * Toggles the effects scroll between shown and hidden, tinting the effect button red while it is
 * shown and dark gray while it is hidden.
 */
package free.makeup.youcam;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;

class ToggleClickListener implements View.OnClickListener {
	final Effect_Activity outer;
	final Effect_Activity activity;

	ToggleClickListener(Effect_Activity effect_activity, Effect_Activity effect_activity1) {
		this.outer = effect_activity;
		this.activity = effect_activity1;
	}

	@Override
	public void onClick(View v) {
		// Only INVISIBLE counts as hidden, so a scroll that is GONE is treated as shown and is set
		// to INVISIBLE.
		if (this.activity.effectsScroll.getVisibility() == View.INVISIBLE) {
			this.activity.effectsScroll.setVisibility(View.VISIBLE);
			this.activity.effectButton.setColorFilter(Color.RED, PorterDuff.Mode.MULTIPLY);
		} else {
			this.activity.effectsScroll.setVisibility(View.INVISIBLE);
			this.activity.effectButton.setColorFilter(Color.parseColor("#212121"), PorterDuff.Mode.MULTIPLY);
		}
	}
}
