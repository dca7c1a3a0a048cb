/*
 * Adapts a ViewPager to fragments, one per page, and batches all fragment changes of one pager
 * update into a single transaction. The pager calls startUpdate first, then instantiateItem and
 * destroyItem for pages entering and leaving its range, and setPrimaryItem for the current page.
 * It ends with finishUpdate, which commits the pending transaction at once. Fragments are tagged
 * by container id and item id, so a page seen before is reattached rather than rebuilt. saveState
 * keeps nothing.
 */
package cn.lornelor.international;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

/**
 * 每页一个 Fragment 的 ViewPager 适配器。页面离开缓存范围时只 detach，Fragment 留在
 * FragmentManager 中，回来时按 getItemId 找回并重新 attach，getItem 只在第一次需要该页时调用。
 */
public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;

    public FragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    /**
     * 该位置的页面
     */
    public abstract Fragment getItem(int position);

    /**
     * 页面的唯一 id，默认为位置
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            // Fragment tags and add calls both use the container id, so a pager without an id
            // could neither host nor find its pages.
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Opened lazily and shared by every instantiate and destroy call until finishUpdate
        // commits it.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        long itemId = getItemId(position);
        // Container id 2131 and item id 3 give android:switcher:2131:3; stable item ids let a page
        // keep its fragment even if its position changes.
        String name = makeFragmentName(container.getId(), itemId);
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        // New and reattached pages start hidden; only setPrimaryItem turns on their menu and
        // visible hint.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Detach destroys the view but keeps the fragment and its state in the FragmentManager, so
        // every page visited stays in memory.
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // The previous primary fragment is hidden before the new one is shown, so at most one page
        // has its menu and visible hint on.
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // commitNow applies the add, attach and detach steps immediately, so the views exist
            // when the pager lays them out; allowing state loss avoids an exception if this runs
            // after the activity has saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A fragment has no view until the transaction commits, so this can only match after
        // finishUpdate.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved here; after recreation the fragments are found again by tag in the
        // restored FragmentManager.
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
