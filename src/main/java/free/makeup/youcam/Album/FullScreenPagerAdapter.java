package free.makeup.youcam.Album;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import free.makeup.youcam.R;

import java.util.ArrayList;

/**
 * Pager adapter that shows one image path per page. Its count follows the shared list passed in.
 */
public class FullScreenPagerAdapter
        extends PagerAdapter
{
    private Activity activity;
    private ArrayList imagePaths;
    private LayoutInflater inflater;

    public FullScreenPagerAdapter(Activity paramActivity, ArrayList paramArrayList)
    {
        this.activity = paramActivity;
        this.imagePaths = paramArrayList;
    }

    public int getCount()
    {
        return this.imagePaths.size();
    }

    // Inflates one full-screen page and loads the image at the given position into it.
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
    {
        // The inflater is fetched again on every page creation.
        this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
        View localView = this.inflater.inflate(R.layout.layout_fullscreen_image, paramViewGroup, false);
        // Loads the file path asynchronously into the page's ImageView.
        Glide.with(this.activity).load((String)this.imagePaths.get(paramInt)).fitCenter().into((ImageView)localView.findViewById(R.id.imgDisplay));
        ((ViewPager)paramViewGroup).addView(localView);
        return localView;
    }

    public void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
        ((ViewPager)paramViewGroup).removeView((RelativeLayout)paramObject);
    }

    public boolean isViewFromObject(View paramView, Object paramObject)
    {
        // A view belongs to a page only when it is the exact object returned when the page was
        // created.
        return paramView == (RelativeLayout)paramObject;
    }
}
