/*
 * Moves the viewer's pager one page back and refreshes which arrows are shown.
 */
package free.makeup.youcam.Album;

import android.view.View;

class PreviousPageClickListener
        implements View.OnClickListener
{
    final FullScreenImageActivity owner;

    PreviousPageClickListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        // Reads the pager's real page first, since the user may have swiped since the last arrow
        // tap.
        owner.currentPosition = owner.viewPager.getCurrentItem();
        owner.currentPosition = (-1 + owner.currentPosition);
        owner.viewPager.setCurrentItem(owner.currentPosition);
        // For example, moving from page 1 to page 0 hides the back arrow and shows the next arrow,
        // because 0 is below lastPosition in that case.
        if (owner.currentPosition == 0) {
            owner.backButton.setVisibility(View.GONE);
        } else {
            owner.backButton.setVisibility(View.VISIBLE);
        }
        if (owner.currentPosition == owner.lastPosition) {
            owner.nextButton.setVisibility(View.GONE);
        } else {
            owner.nextButton.setVisibility(View.VISIBLE);
        }
    }
}
