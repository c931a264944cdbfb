/*
 * Routes a tap on the camera button to one of two camera entry points on ChooseOption, chosen by
 * the activity's stored apiLevel.
 */
package free.makeup.youcam;

import android.os.Build;
import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;


    CameraClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        // KitKat (API 19) and below use Camera(view); any higher apiLevel uses openCamera(view).
        if (this.activity.apiLevel <= Build.VERSION_CODES.KITKAT) {
            this.activity.Camera(view);
        } else {
            this.activity.openCamera(view);
        }
    }
}
