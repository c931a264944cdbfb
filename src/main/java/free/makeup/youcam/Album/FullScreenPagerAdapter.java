package free.makeup.youcam.Album;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bk;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.h_2;

import free.makeup.youcam.R;

import java.util.ArrayList;

/**
 * Pager adapter that shows one image path per page. Its count follows the shared list passed in.
 */
public class FullScreenPagerAdapter
        extends bk
{
    private Activity activity;
    private ArrayList imagePaths;
    private LayoutInflater inflater;

    public FullScreenPagerAdapter(Activity paramActivity, ArrayList paramArrayList)
    {
        this.activity = paramActivity;
        this.imagePaths = paramArrayList;
    }

    public int a()
    {
        return this.imagePaths.size();
    }

    // Inflates one full-screen page and loads the image at the given position into it.
    public Object a(ViewGroup paramViewGroup, int paramInt)
    {
        // The inflater is fetched again on every page creation.
        this.inflater = ((LayoutInflater)this.activity.getSystemService("layout_inflater"));
        View localView = this.inflater.inflate(R.layout.layout_fullscreen_image, paramViewGroup, false);
        // Loads the file path asynchronously into the page's ImageView.
        h_2.a(this.activity).a((String)this.imagePaths.get(paramInt)).h().a((ImageView)localView.findViewById(R.id.imgDisplay));
        ((ViewPager)paramViewGroup).addView(localView);
        return localView;
    }

    public void a(ViewGroup paramViewGroup, int paramInt, Object paramObject)
    {
        ((ViewPager)paramViewGroup).removeView((RelativeLayout)paramObject);
    }

    public boolean a(View paramView, Object paramObject)
    {
        // A view belongs to a page only when it is the exact object returned when the page was
        // created.
        return paramView == (RelativeLayout)paramObject;
    }
}
