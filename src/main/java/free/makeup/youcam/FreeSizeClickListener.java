package free.makeup.youcam;

import android.graphics.Color;
import android.view.View;

/**
 * Turns the crop view's fixed aspect ratio off, so the crop is free, and highlights the free size button.
 */
class FreeSizeClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    FreeSizeClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropView.setFixedAspectRatio(false);
       	activity.findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#FFFFFF"));
        activity.findViewById(R.id.square).setBackgroundColor(Color.parseColor("#a5212121"));
    }
}
