/*
 * Toggles the overlay between originalBitmap and transformBitmap(originalBitmap, 2), swapping the
 * button icon between flip_2 and flip_1. The flipped flag picks the branch, and each branch starts
 * from originalBitmap, so repeated flips never compound.
 */
package free.makeup.youcam;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class FlipClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    FlipClickListener(Imageselection imageselection, Imageselection host)
    {
        hostCopy = imageselection;
        this.host = host;
    }

    @Override
    public void onClick(View view)
    {
        // With no drawable set, it only prints a marker and leaves flipped and the image as they
        // were.
        if (host.imageView.getDrawable() == null)
        {
            System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        } else
        if (((BitmapDrawable)host.imageView.getDrawable()).getBitmap() != null)
        {
            // This point is reached only after the drawable is cast to BitmapDrawable and found to
            // hold a bitmap; any other drawable type throws ClassCastException.
            if (host.flipped)
            {
                host.flipped = false;
                host.imageView.setImageBitmap(Imageselection.transformBitmap(host.originalBitmap, 2));
                host.flipButton.setImageResource(R.drawable.flip_2);
            } else
            {
                host.flipped = true;
                host.imageView.setImageBitmap(host.originalBitmap);
                host.flipButton.setImageResource(R.drawable.flip_1);
            }
        }
    }


}
