/*
 * Keeps a grid cell's thumbnail view in the cell's tag so that GalleryAdapter can skip
 * findViewById when the cell is reused.
 */
package free.makeup.youcam.Album;

import android.widget.ImageView;

class ViewHolder
{
    ImageView thumbnail;
}
