/*
 * Pairs a title with a Fragment. The fields are public, so they can be set directly as well as
 * through the two-argument constructor.
 */
package cn.lornelor.international.bean;

import androidx.fragment.app.Fragment;

public class NavigationBean {
    public Fragment fragment;
    public String title;

    public NavigationBean() {
    }

    public NavigationBean(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
