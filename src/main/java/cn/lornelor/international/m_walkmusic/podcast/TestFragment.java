/*
 * Fragment that inflates a layout with one text view and shows the string given to its
 * constructor. The inflated view is cached and returned again whenever the fragment's view is
 * recreated.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lornelor.international.ModuleFragment;
import cn.lornelor.international.R;

public class TestFragment extends ModuleFragment {
    /**
     * Root view cached from the first onCreateView call and returned on later calls.
     */
    private View view;
    String s;
    public TestFragment() {
    }
    /**
     * s is kept in a plain field, not in the arguments bundle, so a fragment built with the no-arg
     * constructor shows null text.
     */
    public TestFragment(String s) {
        this.s = s;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is detached from its old parent first, because a view
        // that still has a parent cannot be added to another container.
        if ( view != null ){
            ViewGroup parent = (ViewGroup) view.getParent();
            if ( parent != null ){
                parent.removeView(view);
            }
            return view;
        }
        // Inflated with a null root, so the layout's root parameters are not resolved against the
        // container.
        view = inflater.inflate(R.layout.fragment_test, null);
        TextView tv_test =  view.findViewById(R.id.tv_test);
        tv_test.setText(s);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
