/*
 * Backs the album grid with one cell per image path; each cell is a recycled layout whose
 * thumbnail Glide loads center-cropped. The item and the id are both just the position.
 */
package free.makeup.youcam.Album;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import free.makeup.youcam.R;

import java.util.ArrayList;

public class GalleryAdapter
        extends BaseAdapter
{
    private static LayoutInflater inflater;
    private Activity activity;
    ArrayList<String> imagePaths = new ArrayList<String>();
    SparseBooleanArray selectedItems;

    public GalleryAdapter(Activity activity, ArrayList<String> imagePaths)
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
        inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        this.selectedItems = new SparseBooleanArray(this.imagePaths.size());
    }

    public int getCount()
    {
        return this.imagePaths.size();
    }

    public Object getItem(int position)
    {
        // Returns the boxed position, not the path, so callers that need the path index imagePaths
        // themselves.
        return Integer.valueOf(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Reuses convertView when the grid passes one and reads its ViewHolder from the tag, so
     * findViewById runs only for newly inflated cells.
     */
    public View getView(int position, View convertView, ViewGroup parent)
    {
        DisplayMetrics displayMetrics = this.activity.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        ViewHolder viewHolder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.activity).inflate(R.layout.list_gallary, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.thumbnail = ((ImageView)convertView.findViewById(R.id.imgSaved));
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Loads on every bind, including recycled cells, so a reused thumbnail is pointed at its
        // new path; Glide replaces any earlier load on the same view.
        Glide.with(this.activity).load(this.imagePaths.get(position)).centerCrop().into(viewHolder.thumbnail);
        System.gc();
        return convertView;
    }
}
