/*
 * Shows a fragment whose whole screen is the static zhibohuifang_layout, with no data loading or
 * listeners.
 */
package cn.lornelor.international.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;

public class ZhiboHuifangFragment extends Fragment {
    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with a null parent, so the layout_ attributes on the layout's root
        // element are not applied.
        view=inflater.inflate(R.layout.zhibohuifang_layout,null);

        return view;
    }


}
