/*
 * Links a sticky row of tabs to a grouped list whose data adapter is a TabsNewsAdapter. Every
 * scroll event first calls updateTabPlace. That method moves the tab content between its slot
 * inside a header and a floating container once the slot passes the list's top edge. Then, unless
 * a tab tap started the scroll, selectTabByScroll picks the tab of the group at the top. A tab tap
 * goes the other way, through scrollToTab, and two flags stop the two paths from triggering each
 * other. Nothing tab-related happens until setTabParams has supplied the views and the tab strip.
 */
package cn.lornelor.international.widgets.recylerlinktablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;

import cn.lornelor.international.m_news.TabsNewsAdapter;
import cn.lornelor.international.model.mybeans.SpecialDTOBean;

/**
 * 专题列表和一排tab联动：tab放在头部里的tabcontainer中，头部滑出顶部后tab挪到顶部的
 * 悬浮容器里，滑回来再放回去。滑动时选中当前所在分组的tab，点tab滚到该分组的第一行。
 * 分组靠TabsNewsAdapter的getCurNewsTabIndex和getCurTabStartPosition来找。
 */
public class HeaderRecyclerViewWithTablayout extends HeaderRecyclerView {

    private FrameLayout tabContainer;
    private FrameLayout tabContainerTop;
    private View tabContent;
    private TabLayout tabLayout;
    // 点tab引起的滚动期间不再反过来改选中的tab
    private boolean isTabClickScroll;
    // 代码里选tab时不触发滚动
    private boolean isSelectBySelf;

    public HeaderRecyclerViewWithTablayout(Context context) {
        super(context);
        init();
    }

    public HeaderRecyclerViewWithTablayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeaderRecyclerViewWithTablayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // A layout manager may already come from XML attributes; otherwise a vertical linear one
        // is set so the position lookups below have one to use.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) {
                    // Only a user drag clears the flag. After a tab tap the selected tab therefore
                    // stays fixed through that scroll, and through any later programmatic scroll,
                    // until the finger moves the list again.
                    isTabClickScroll = false;
                }
            }

            @Override
            public void onScrolled(@NonNull androidx.recyclerview.widget.RecyclerView recyclerView, int dx, int dy) {
                // Runs before tab selection so placement is updated on every scroll, including
                // scrolls started by a tap.
                updateTabPlace();
                if (!isTabClickScroll) {
                    selectTabByScroll();
                }
            }
        });
    }

    /**
     * @param tabcontainer     头部里放tab的容器
     * @param tabcontainerTop  列表上方悬浮的容器
     * @param tabcontent       要挪来挪去的tab整体
     * @param tablayout        tabcontent里的TabLayout
     */
    public void setTabParams(FrameLayout tabcontainer, FrameLayout tabcontainerTop, View tabcontent, TabLayout tablayout) {
        this.tabContainer = tabcontainer;
        this.tabContainerTop = tabcontainerTop;
        this.tabContent = tabcontent;
        this.tabLayout = tablayout;
        // Both selection and reselection jump to the tab's group, so tapping the current tab
        // scrolls back to its first row. Selections made by this class set isSelectBySelf and are
        // ignored.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (!isSelectBySelf) {
                    scrollToTab(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (!isSelectBySelf) {
                    scrollToTab(tab.getPosition());
                }
            }
        });
    }

    public void removeAllTabs() {
        if (tabLayout != null) {
            // Set around the removal so any selection callback it fires does not start a scroll.
            isSelectBySelf = true;
            tabLayout.removeAllTabs();
            isSelectBySelf = false;
        }
    }

    public void initTabs(List<SpecialDTOBean.ListBean> list) {
        if (tabLayout == null || list == null) {
            return;
        }
        // TabLayout selects the first tab added to an empty strip. Without the flag that would
        // fire onTabSelected and scroll the list to the first group.
        isSelectBySelf = true;
        for (SpecialDTOBean.ListBean bean : list) {
            tabLayout.addTab(tabLayout.newTab().setText(bean.getTag()));
        }
        isSelectBySelf = false;
    }

    private void scrollToTab(int tabIndex) {
        if (!(getAdapter() instanceof HeaderViewAdapter)) {
            return;
        }
        Adapter inner = ((HeaderViewAdapter) getAdapter()).getAdapter();
        if (!(inner instanceof TabsNewsAdapter)) {
            return;
        }
        // This is a data position in the TabsNewsAdapter; a negative value means there is no group
        // to jump to, and nothing happens.
        int start = ((TabsNewsAdapter) inner).getCurTabStartPosition(tabIndex);
        if (start < 0) {
            return;
        }
        isTabClickScroll = true;
        // Cancels any running fling so it does not carry the list away after the jump.
        stopScroll();
        LayoutManager lm = getLayoutManager();
        // Worked case: 2 headers, a group starting at data position 10, and a 120 px tab bar.
        // Adapter position 12 is placed 120 px below the list top, just under the floating tabs.
        if (lm instanceof LinearLayoutManager) {
            // 悬浮的tab会盖住分组第一行，让出它的高度
            int offset = tabContent == null ? 0 : tabContent.getHeight();
            ((LinearLayoutManager) lm).scrollToPositionWithOffset(start + getHeadersCount(), offset);
        } else {
            scrollToPosition(start + getHeadersCount());
        }
        // Placement is checked again on a later main-thread turn after the jump is requested, in
        // addition to the scroll listener's checks.
        post(new Runnable() {
            @Override
            public void run() {
                updateTabPlace();
            }
        });
    }

    /**
     * 头部里的tab容器滑出列表顶部时把tab挪到悬浮容器，否则放回头部。
     */
    private void updateTabPlace() {
        if (tabContainer == null || tabContainerTop == null || tabContent == null) {
            return;
        }
        // While the header holding the slot is attached and visible, its real window position
        // decides.
        boolean containerShown = tabContainer.isAttachedToWindow() && tabContainer.getVisibility() == VISIBLE;
        boolean stick;
        if (containerShown) {
            int[] listLoc = new int[2];
            int[] containerLoc = new int[2];
            getLocationInWindow(listLoc);
            tabContainer.getLocationInWindow(containerLoc);
            // Worked case: with the list top at y 200 and the slot top at y 150, 150 < 200, so the
            // tabs float; with the slot at y 260 they go back into the header.
            stick = containerLoc[1] < listLoc[1];
        } else {
            // 头部已经被回收，说明滑得更远了；头部没加上或藏起来时tab不悬浮
            stick = tabContainer.getVisibility() == VISIBLE && tabContainer.getParent() != null
                    && getHeadersCount() > 0 && !isHeaderOnScreen();
        }
        // Reparents only when the target differs, so repeated scroll events do no view work once
        // the tabs are in place.
        ViewGroup target = stick ? tabContainerTop : tabContainer;
        if (tabContent.getParent() != target) {
            if (tabContent.getHeight() > 0) {
                // 挪走后头部里保留tab的高度，避免列表跳动
                tabContainer.setMinimumHeight(tabContent.getHeight());
            }
            // A view may have only one parent, and addView throws if it still has one, so the tab
            // content is detached first.
            if (tabContent.getParent() instanceof ViewGroup) {
                ((ViewGroup) tabContent.getParent()).removeView(tabContent);
            }
            target.addView(tabContent);
        }
        // The floating container is shown only while it is the one holding the tabs.
        tabContainerTop.setVisibility(stick ? VISIBLE : GONE);
    }

    private boolean isHeaderOnScreen() {
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            // With a linear manager, a header is on screen while the first visible adapter
            // position is still below the header count. Other managers are always treated as
            // showing it, so the tabs never float from the fallback branch.
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition() < getHeadersCount();
        }
        return true;
    }

    /**
     * 按顶部第一条可见数据所在分组选中tab。
     */
    private void selectTabByScroll() {
        if (tabLayout == null || !(getLayoutManager() instanceof LinearLayoutManager)
                || !(getAdapter() instanceof HeaderViewAdapter)) {
            return;
        }
        Adapter inner = ((HeaderViewAdapter) getAdapter()).getAdapter();
        if (!(inner instanceof TabsNewsAdapter)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        if (first == NO_POSITION) {
            return;
        }
        // Turns the adapter position into a data position. With 1 header and first visible
        // position 5, the group of data position 4 is requested. While a header is at the top the
        // value is negative and is passed to TabsNewsAdapter as is.
        int tabIndex = ((TabsNewsAdapter) inner).getCurNewsTabIndex(first - getHeadersCount());
        // Out-of-range results and the already selected tab are skipped, so scrolling within one
        // group makes no tab calls.
        if (tabIndex < 0 || tabIndex >= tabLayout.getTabCount() || tabIndex == tabLayout.getSelectedTabPosition()) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(tabIndex);
        if (tab != null) {
            // The flag keeps onTabSelected from scrolling the list back to the start of the group
            // the user is reading.
            isSelectBySelf = true;
            tab.select();
            isSelectBySelf = false;
        }
    }
}
