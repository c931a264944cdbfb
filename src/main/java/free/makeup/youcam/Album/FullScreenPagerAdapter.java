/*
 * Supplies ViewPager pages, one per path in the given list, each an inflated layout whose image
 * view Glide fills scaled to fit. The list is held by reference, so the page count is always its
 * current size.
 */
package free.makeup.youcam.Album;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import free.makeup.youcam.R;

import java.util.ArrayList;

public class FullScreenPagerAdapter
        extends PagerAdapter
{
    private Activity activity;
    private ArrayList<String> imagePaths;
    private LayoutInflater inflater;

    public FullScreenPagerAdapter(Activity activity, ArrayList<String> imagePaths)
    {
        this.activity = activity;
        this.imagePaths = imagePaths;
    }

    public int getCount()
    {
        return this.imagePaths.size();
    }

    // Inflates one full-screen page and loads the image at the given position into it.
    public Object instantiateItem(ViewGroup container, int position)
    {
        // The inflater is looked up again on every call; attachToRoot is false, so the page is
        // added to the container explicitly below.
        this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
        View page = this.inflater.inflate(R.layout.layout_fullscreen_image, container, false);
        Glide.with(this.activity).load(this.imagePaths.get(position)).fitCenter().into((ImageView)page.findViewById(R.id.imgDisplay));
        container.addView(page);
        return page;
    }

    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // The cast assumes the root of the inflated page is a RelativeLayout.
        container.removeView((RelativeLayout)object);
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // The page view itself is the key object that instantiateItem returns, so identity is the
        // right test.
        return view == object;
    }
}
