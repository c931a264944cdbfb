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

/**
 * Grid adapter for saved-image thumbnails. Item and id are both just the position.
 */
public class GalleryAdapter
        extends BaseAdapter
{
    private static LayoutInflater inflater;
    private Activity activity;
    ArrayList imagePaths = new ArrayList();
    SparseBooleanArray selectedItems;

    public GalleryAdapter(Activity paramActivity, ArrayList paramArrayList)
    {
        this.activity = paramActivity;
        this.imagePaths = paramArrayList;
        // The inflater is stored in a static field, so every instance overwrites it.
        inflater = (LayoutInflater)this.activity.getSystemService("layout_inflater");
        // The initial capacity is the number of paths at construction time.
        this.selectedItems = new SparseBooleanArray(this.imagePaths.size());
    }

    public int getCount()
    {
        return this.imagePaths.size();
    }

    public Object getItem(int paramInt)
    {
        return Integer.valueOf(paramInt);
    }

    public long getItemId(int paramInt)
    {
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        DisplayMetrics localDisplayMetrics = this.activity.getResources().getDisplayMetrics();
        int i = localDisplayMetrics.widthPixels;
        int j = localDisplayMetrics.heightPixels;
        ViewHolder localViewHolder;
        // Recycled cells reuse their holder. Only new cells inflate a layout and look up the
        // ImageView.
        if (paramView == null)
        {
            paramView = LayoutInflater.from(this.activity).inflate(R.layout.list_gallary, paramViewGroup, false);
            localViewHolder = new ViewHolder();
            localViewHolder.thumbnail = ((ImageView)paramView.findViewById(R.id.imgSaved));
            paramView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (ViewHolder)paramView.getTag();
        }
        // Loading by position into the holder's view means a recycled cell gets its new image.
        Glide.with(this.activity).load((String)this.imagePaths.get(paramInt)).centerCrop().into(localViewHolder.thumbnail);
        // Asks the VM to collect garbage on every cell bind.
        System.gc();
        return paramView;
    }
}
