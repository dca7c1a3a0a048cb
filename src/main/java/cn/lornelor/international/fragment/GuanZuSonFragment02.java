/*
 * Single-list variant: it GETs a JSON array of ZhongDaohangBean from the link of the bean passed
 * as JSON under the "item" argument and shows it in one ListView. The click listener is set right
 * after the request starts and reads itemlist, which the response fills. A click opens
 * OriginPageActivityB with the clicked bean as JSON.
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
import cn.lornelor.international.adapter.GuanzhuItem02Adapter;
import cn.lornelor.international.m_news.publicorigins.OriginPageActivityB;
import cn.lornelor.international.model.ZhongDaohangBean;
import cn.lornelor.international.pysh.GSON;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class GuanZuSonFragment02 extends Fragment {
    private View view;
    private Context context;
    private ListView listview_02;
    private List<ZhongDaohangBean> itemlist;
    private GuanzhuItem02Adapter guanzhuItemAdapter;
    private ZhongDaohangBean zhongdaohangbean;
    private List<ZhongDaohangBean> zlist;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, so the request is made only on the first creation.
        if (view != null) {
            ViewGroup vg = (ViewGroup) view.getParent();
            if (vg != null) {//复用已加载的View，先从原父布局中移除
                vg.removeView(view);
            }
            return view;
        }
        context = container.getContext();
        view=inflater.inflate(R.layout.guanzusonfragment02_layout,null);
        Bundle arguments = getArguments();
        // Requires arguments holding the "item" JSON string; the parsed bean's link is the request
        // URL.
        zhongdaohangbean = GSON.toObject(arguments.getString("item"), ZhongDaohangBean.class);


        iniview();
        setdata();

        return view;
    }



    private void setdata() {


        okhttp1();

        listview_02.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, OriginPageActivityB.class);
                // The clicked bean goes out as JSON under the same "item" key this fragment reads
                // from its own arguments.
                String item = GSON.toJson(itemlist.get(position));
                intent.putExtra("item",item);
                startActivity(intent);
            }
        });
    }

    /**
     * onError is empty, and parse or binding exceptions are caught and dropped, leaving the list
     * without an adapter.
     */
    private void okhttp1() {
        OkHttpUtils.get().url(zhongdaohangbean.getLink()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The response must be a JSON array of ZhongDaohangBean; each parsed bean is a
                    // row here and can be passed on to OriginPageActivityB.
                    itemlist = GSON.toList(response, new TypeToken<List<ZhongDaohangBean>>() {
                    }.getType());


                     guanzhuItemAdapter = new GuanzhuItem02Adapter(itemlist);
                    listview_02.setAdapter(guanzhuItemAdapter);


                }catch (Exception e){


                }




            }
        });


    }

    private void iniview() {
        listview_02 = view.findViewById(R.id.listview_02);

    }

}
