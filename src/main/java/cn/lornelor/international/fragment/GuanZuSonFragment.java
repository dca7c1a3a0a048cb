/*
 * Two-pane browser: the left list shows categories and the right list the children of the selected
 * category, both loaded by one GET of the link in a ZhongDaohangBean passed as JSON under the
 * "item" argument. onCreateView parses that argument, binds the list views, starts the request and
 * sets the click listeners. The response fills itemlist and zlist and preselects the first
 * category. A left click swaps in that category's children; a right click opens
 * OriginPageActivityB with the clicked child as JSON.
 */
package cn.lornelor.international.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.GuanzhuItemAdapter;
import cn.lornelor.international.adapter.Guanzuson01Adapter;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.model.GuanzhuItemBean;
import cn.lornelor.international.model.ZhongDaohangBean;
import cn.lornelor.international.pysh.GSON;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GuanZuSonFragment extends Fragment {
    private View view;
    private Context context;
    private ListView listview_01;
    private ListView listview_02;
    private List<String> list;
    private List<GuanzhuItemBean> itemlist;
    private GuanzhuItemAdapter guanzhuItemAdapter;
    private Guanzuson01Adapter guanzuson01adapter;
    /**
     * Parsed from the "item" argument; its link is the request URL.
     */
    private ZhongDaohangBean zhongdaohangbean;
    /**
     * Backing list of the right pane, created when the response arrives and refilled in place on
     * each category click.
     */
    private List<GuanzhuItemBean.ChildrenBean> zlist;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, so the request below runs only on the first creation.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {//复用已加载的View，先从原父布局中移除
                vg.removeView(view);
            }
            return view;
        }
        context = container.getContext();
        view=inflater.inflate(R.layout.guanzusonfragment_layout,null);
        Bundle arguments = getArguments();
        // Requires arguments holding the "item" JSON string.
        zhongdaohangbean = GSON.toObject(arguments.getString("item"), ZhongDaohangBean.class);


        iniview();
        setdata();
        onitem();
        return view;
    }

    private void onitem() {
        listview_01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
          // The right pane gets a new adapter over the refilled list. The left adapter's selected
          // position is updated and invalidated so its rows redraw the highlight.
          zlist.clear();
          zlist.addAll(itemlist.get(position).getChildren());
          guanzhuItemAdapter = new GuanzhuItemAdapter(zlist);
          listview_02.setAdapter(guanzhuItemAdapter);

          guanzuson01adapter.setSelectedPosition(position);
          guanzuson01adapter.notifyDataSetInvalidated();

            }
        });

        listview_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OriginPageActivityB.class);
                // The clicked child goes out as JSON under the same "item" key this fragment reads
                // from its own arguments.
                String item = GSON.toJson(zlist.get(position));
                intent.putExtra("item",item);
                startActivity(intent);
            }
        });



    }

    private void setdata() {


        okhttp1();

    }

    /**
     * onError is empty, and any exception while parsing or binding is caught and dropped. For
     * example, an empty JSON array sets an empty left adapter, then itemlist.get(0) throws,
     * leaving the right pane without an adapter.
     */
    private void okhttp1() {
        OkHttpUtils.get().url(zhongdaohangbean.getLink()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    zlist=new ArrayList<GuanzhuItemBean.ChildrenBean>();
                    itemlist = GSON.toList(response, new TypeToken<List<GuanzhuItemBean>>() {
                    }.getType());
                     guanzuson01adapter = new Guanzuson01Adapter(itemlist);
                    listview_01.setAdapter(guanzuson01adapter);
                    // Preselects the first category so the highlight matches the children loaded
                    // into the right pane.
                    guanzuson01adapter.setSelectedPosition(0);
                            guanzuson01adapter.notifyDataSetInvalidated();


                    zlist.addAll(itemlist.get(0).getChildren());
                     guanzhuItemAdapter = new GuanzhuItemAdapter(zlist);
                    listview_02.setAdapter(guanzhuItemAdapter);


                }catch (Exception e){


                }




            }
        });


    }

    private void iniview() {
        listview_01 = view.findViewById(R.id.listview_01);
        listview_02 = view.findViewById(R.id.listview_02);

    }

}
