/*
 * Closes the given dialog when tapped; the two activity fields only hold the ChooseOption passed
 * in.
 */
package free.makeup.youcam;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ChooseOption activity2;
    final Dialog dialog;
    final ChooseOption activity;
    DialogCancelListener(final ChooseOption chooseOption, final Dialog dialog) {
        activity2 = chooseOption;
        this.dialog = dialog;
        activity= activity2;
    }

    @Override
    public void onClick(View v) {
        // Using cancel() rather than dismiss() also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
