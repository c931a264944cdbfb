/*
 * Rotate button: asks the crop view to rotate by the stored rotation plus 90 degrees, then logs
 * the preview view's width and height.
 */
package free.makeup.youcam;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    RotateClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        // With rotation 0 the request is 90; the sum is taken before the 360 check, so a rotation
        // of 360 still sends 450, and rotation itself only changes when it is reset from 360 to 0.
        int temprotation = this.activity.rotation + 90;
        if (this.activity.rotation == 360) {
            this.activity.rotation = 0;
        }
        this.activity.cropView.rotateImage(temprotation);
        System.out.println("###################" + this.activity.previewView.getWidth() + " ### &&&&&&&&& " + this.activity.previewView.getHeight());
    }
}
