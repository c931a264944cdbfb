/*
 * Forwards a tap on the gallery button to ChooseOption.openGallery, passing the tapped view
 * through unchanged.
 */
package free.makeup.youcam;

import android.view.View;

class GalleryClickListener implements View.OnClickListener {
    final ChooseOption outer;
    final ChooseOption activity;

    GalleryClickListener(ChooseOption chooseOption, ChooseOption chooseOption2) {
        this.outer = chooseOption;
        this.activity = chooseOption2;
    }

    @Override
    public void onClick(View view) {
        this.activity.openGallery(view);
    }
}
