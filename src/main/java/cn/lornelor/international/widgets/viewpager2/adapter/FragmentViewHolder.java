package cn.lornelor.international.widgets.viewpager2.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder provides easy access to the {@link android.view.View} representing the
 * {@link Fragment}.
 */
public final class FragmentViewHolder extends RecyclerView.ViewHolder {

    /**
     * Private so that create() is the only way to build one, which keeps itemView a FrameLayout.
     */
    private FragmentViewHolder(FrameLayout container) {
        super(container);
    }

    /**
     * @return the {@link FrameLayout container} element managed by the {@link FragmentViewHolder}.
     */
    FrameLayout getContainer() {
        // The cast always holds because the only constructor takes a FrameLayout.
        return (FrameLayout) itemView;
    }

    /**
     * Helper for {@link RecyclerView} creation time work.
     */
    static FragmentViewHolder create(ViewGroup parent) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Ensure that the view have IDs set as the Fragment's container since we look up the
        // Fragment by container id in conjunction with the attach/detach lifecycle.
        container.setId(ViewCompat.generateViewId());
        // The generated id can differ after recreation, so the container's own view state is not
        // saved or restored by id.
        container.setSaveEnabled(false);

        return new FragmentViewHolder(container);
    }
}
