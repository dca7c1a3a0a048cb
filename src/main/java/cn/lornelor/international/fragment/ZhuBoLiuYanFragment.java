/*
 * Shows one Video, passed in as JSON under the "item" argument, in a ListView through
 * ZhuboliuyanAdapter. The inflated view is cached in a field, so a later onCreateView returns the
 * same view instead of building a new one.
 */
package cn.lornelor.international.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ZhuboliuyanAdapter;
import cn.lornelor.international.bean.Video;
import cn.lornelor.international.pysh.GSON;

import java.util.ArrayList;
import java.util.List;

public class ZhuBoLiuYanFragment extends Fragment {
    private ListView listview;
    private List<Video> list;
    private Video video;
    private View view;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is detached from its old parent so it can be attached
        // again; the arguments are not read again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }

        Bundle bundle = getArguments();
        // The arguments Bundle must carry an "item" string, or getString yields null before
        // parsing.
        video = GSON.toObject(bundle.getString("item"), Video.class);
        context = container.getContext();
        view = inflater.inflate(R.layout.zhubo_liu_layout, null);
        iniview();
        return view;
    }

    private void iniview() {
        listview = (ListView) view.findViewById(R.id.listview);
        list = new ArrayList<>();
        // The adapter's list always holds exactly this one Video.
        list.add(video);
        ZhuboliuyanAdapter zhu = new ZhuboliuyanAdapter(list);
        listview.setAdapter(zhu);
    }
}
