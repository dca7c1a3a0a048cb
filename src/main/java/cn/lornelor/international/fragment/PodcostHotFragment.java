/*
 * Declares an empty AndroidX Fragment subclass that adds no views or behaviour.
 */
package cn.lornelor.international.fragment;

import androidx.fragment.app.Fragment;

public class PodcostHotFragment extends Fragment {
}
