package cn.lornelor.international.bean;

import androidx.fragment.app.Fragment;

public class NavigationBean {
    public Fragment fragment;
    public String title;

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
