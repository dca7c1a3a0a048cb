/*
 * Empty subclass of the platform android.app.Fragment, adding no behavior.
 */
package cn.lornelor.international.fragment;

import android.app.Fragment;

public class CommentFragment extends Fragment {
}
