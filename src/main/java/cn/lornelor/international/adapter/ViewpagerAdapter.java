/*
 * Pager adapter that cycles a fixed list of views endlessly: getCount reports Integer.MAX_VALUE
 * and each page position maps to list index position % size. instantiateItem removes the chosen
 * view from the container before adding it, since several positions map to the same view and a
 * View can have only one parent.
 */
package cn.lornelor.international.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewpagerAdapter extends PagerAdapter {
    List<View> list;
    int currentIndex;

    public ViewpagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        if (list.size()!=0){
            // e.g. with 3 views, position 7 gives index 1; an empty list returns null instead.
            currentIndex = position%(list.size());
            Log.e("得到","pp"+list.size());
            container.removeView(list.get(currentIndex));
            container.addView(list.get(currentIndex));
            return list.get(currentIndex);
        }else {
            return null;
        }

    }
}
