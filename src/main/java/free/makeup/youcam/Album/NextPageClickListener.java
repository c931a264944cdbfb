/*
 * Moves the viewer's pager one page forward and updates which arrows are visible.
 */
package free.makeup.youcam.Album;

import android.view.View;

class NextPageClickListener
        implements View.OnClickListener
{
    final FullScreenImageActivity owner;

    NextPageClickListener(FullScreenImageActivity activity)
    {
        owner = activity;
    }

    public void onClick(View view)
    {
        // Starts from the pager's actual page, so any swipes since the last click are taken into
        // account.
        owner.currentPosition = owner.viewPager.getCurrentItem();
        owner.currentPosition = (1 + owner.currentPosition);
        owner.viewPager.setCurrentItem(owner.currentPosition);
        if (owner.currentPosition == 0) {
            owner.backButton.setVisibility(View.GONE);
        } else {
            owner.backButton.setVisibility(View.VISIBLE);
        }
        // For example, with 5 images lastPosition is 4, so moving from 3 to 4 hides the next arrow
        // while the back arrow stays visible.
        if (owner.currentPosition == owner.lastPosition) {
            owner.nextButton.setVisibility(View.GONE);
        } else {
            owner.nextButton.setVisibility(View.VISIBLE);
        }
    }
}
