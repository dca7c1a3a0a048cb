package cn.lornelor.international.widgets.viewpager2.adapter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Interface to observe arbitrary {@link Lifecycle.Event}s
 */
public interface LifecycleEventObserver extends LifecycleObserver {

    /**
     * Called when a state transition event happens.
     *
     * @param source lifecycle owner whose state has changed
     * @param event  event that happened.
     */
    void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event);
}
