package free.makeup.youcam;

import android.graphics.Color;
import android.view.View;

/**
 * Turns the crop view's fixed aspect ratio on (square by default) and highlights the square button.
 */
class SquareClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    SquareClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        this.activity.cropView.setFixedAspectRatio(true);
        // White marks the selected button; the other one gets the dim translucent colour.
        activity.findViewById(R.id.square).setBackgroundColor(Color.parseColor("#FFFFFF"));
        activity.findViewById(R.id.free_size).setBackgroundColor(Color.parseColor("#a5212121"));
    }
}
