/*
 * Opens MyWorkActivity when tapped; the intent is built with the application context and started
 * from ChooseOption.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.view.View;

import free.makeup.youcam.Album.MyWorkActivity;

class MyWorkClickListener implements View.OnClickListener {
    final ChooseOption activity;

    MyWorkClickListener(ChooseOption chooseOption) {
        this.activity = chooseOption;
    }

    @Override
    public void onClick(View view) {
        Intent in = new Intent(this.activity.getApplicationContext(),MyWorkActivity.class);
		this.activity.startActivity(in);
    }
}
