package cn.lornelor.international.widgets.viewpager2.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An additional interface that {@link RecyclerView.Adapter}s can implement in order to support
 * restoration of their state after a config change. This will also support restoration after
 * process death IF the item IDs are consistent (i.e. work across process boundaries).
 *
 */
public interface StatefulAdapter {

    /**
     * Called whenever the container wishes to save the state of this adapter. If your state
     * does not change, or you use the {@link RecyclerView.Adapter#setHasStableIds(boolean)} flag to
     * control restoration through {@link Bundle}s, returning null is acceptable.
     *
     * <p> Together with {@link #restoreState(Parcelable)}, this allows you to retain state
     * that can persist across process boundaries if:  <ol> <li>You use
     * {@link RecyclerView.Adapter#setHasStableIds(boolean)} (i.e. you do not implement
     * {@link RecyclerView.Adapter#getItemId(int)} that returns {@link
     * RecyclerView#NO_ID} for all positions.  <li>You contribute that state through the returned
     * {@link Parcelable}. </ol>
     *
     * A {@link RecyclerView.Adapter} with {@link RecyclerView.Adapter#setHasStableIds(boolean)}
     * can ensure that from one run of an app to the next, the same item ID always represents the
     * same data, persisting IDs to the {@link Bundle} returned by a call to {@link #saveState()}.
     *
     * @return A {@link Parcelable} representing the state of the adapter, or null to indicate
     * that the state does not need to persist.
     */
    @Nullable
    Parcelable saveState();

    /**
     * Called whenever the container offers a previously saved state to the adapter.
     *
     * @param savedState The previously saved state.
     * @see #saveState()
     */
    void restoreState(@NonNull Parcelable savedState);
}
