// Stand-in for PictureSelector 2.2's RxPermissions (com.luck.picture.lib), over RxJava 2: asks for
// runtime permissions through a headless fragment and emits true when all are granted.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits once: true when every permission is granted, after asking for the missing ones. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (permission != null && !isGranted(permission)) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                PublishSubject<Boolean> subject = PublishSubject.create();
                getFragment().requestPermissions(missing.toArray(new String[0]), subject);
                return subject.take(1);
            }
        });
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || mActivity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }
}
