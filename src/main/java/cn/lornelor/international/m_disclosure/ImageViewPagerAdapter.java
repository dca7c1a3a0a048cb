/*
 * Pages a ViewPager through a list of ready-made views supplied by the caller. Each position's
 * page object is the View itself, so isViewFromObject is an identity check. instantiateItem
 * attaches that view to the container, and destroyItem detaches it again.
 */
package cn.lornelor.international.m_disclosure;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ImageViewPagerAdapter extends PagerAdapter {
    List<View> list;

    public ImageViewPagerAdapter(List<View> list) {
        this.list = list;

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject( View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        container.removeView(list.get(position));
    }
}
