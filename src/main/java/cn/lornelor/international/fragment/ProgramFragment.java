/*
 * Declares an empty subclass of the platform android.app.Fragment, not the AndroidX Fragment.
 */
package cn.lornelor.international.fragment;

import android.app.Fragment;

public class ProgramFragment extends Fragment {
}
