/*
 * Presents a list of views as an endlessly scrolling ViewPager by reporting a huge page count and
 * mapping each position onto the list with a modulo.
 */
package cn.lornelor.international.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class PostCastViewpagerAdapter extends PagerAdapter {

    int i;
    List<View> list;

    public PostCastViewpagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (list.size() != 0) {
            // Example: with 3 views, position 7 shows view 1. The view is detached first because
            // the same view may still be attached for another position.
            i = position % list.size();
            container.removeView(list.get(i));
            container.addView(list.get(i));
            return list.get(i);
        } else {
            return null;
        }

    }

    /**
     * Nothing is removed here; views are detached only when instantiateItem reuses them.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

}
