/*
 * Pairs a title with a Fragment, both private with getters and no setters.
 */
package cn.lornelor.international.bean;

import androidx.fragment.app.Fragment;

public class PodcastClassifyBean {
    private Fragment fragment;
    private String title;

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
