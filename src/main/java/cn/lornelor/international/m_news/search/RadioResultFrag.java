/*
 * Searches radio entries by name and lists each with its FM value and name. onCreateView sets up a
 * list with pull gestures disabled and an inner adapter. searchNewStr requests matches with the
 * query in the URL path and replaces the adapter's list with the parsed result. The adapter draws
 * one selected row in bold blue and dims rows that have no streams.
 */
package cn.lornelor.international.m_news.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.lornelor.international.Constant;
import cn.lornelor.international.MyApp;
import cn.lornelor.international.R;
import cn.lornelor.international.m_common.utils.AlertUtils;
import cn.lornelor.international.m_common.utils.LogUtils;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.widgets.pulltorefresh.RefreshBase;
import cn.lornelor.international.widgets.pulltorefresh.RefreshRecylerView;

import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RadioResultFrag extends SearchResultFrag {
    private RefreshRecylerView refreshRecylerView;
    private RadioResultAdap radioResultAdap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_searched_result_list, container, false);
        refreshRecylerView = (RefreshRecylerView) v.findViewById(R.id.pullrefreshList);
        refreshRecylerView.setMode(RefreshBase.Mode.DISABLED);
        refreshRecylerView.setOnRefreshListener(new RefreshBase.OnRefreshListener2<RefreshRecylerView.InternalRecyclerView>() {
            @Override
            public void onPullDownToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

            }
            @Override
            public void onPullUpToRefresh(RefreshBase<RefreshRecylerView.InternalRecyclerView> refreshView) {

            }
        });
        radioResultAdap = new RadioResultAdap(getActivity());
        refreshRecylerView.setAdapter(radioResultAdap);
        return v;
    }

    /**
     * Holds its own list; addAll replaces it wholesale without notifying, so callers call
     * notifyDataSetChanged afterwards, as searchNewStr does.
     */
    public class RadioResultAdap extends RecyclerView.Adapter<RadioResultAdap.ViewHolder> {
        /**
         * Starts at 0, so the first row is drawn as selected until setSelectedPosition changes it;
         * the setter does not redraw any rows.
         */
        private int selectedPosition = 0;
        List<HenanBean> list = new ArrayList<>();
        Activity activity;

        public RadioResultAdap(Activity activity) {
            this.activity = activity;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @NonNull
        @Override
        public RadioResultAdap.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), R.layout.livelistview_layout, null);
            return new RadioResultAdap.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RadioResultAdap.ViewHolder holder, int position) {
            HenanBean iBase = list.get(position);
            // An empty FM value is shown as is; otherwise it gets a prefix, so "97.6" is shown as
            // "FM97.6".
            if (iBase.getFM().equals("")) {
                holder.title_fm.setText(iBase.getFM());
            } else {
                holder.title_fm.setText("FM" + iBase.getFM());
            }
            holder.title_name.setText("" + iBase.getName());
            // The selected row is blue and bold whatever its streams; other rows use e6_color when
            // streams are null or empty and f55_ziti when there is at least one.
            if (selectedPosition == position) {
                holder.title_fm.setTextColor(holder.itemView.getResources().getColor(R.color.blue));
                holder.title_name.setTextColor(holder.itemView.getResources().getColor(R.color.blue));
                holder.title_fm.getPaint().setFakeBoldText(true);
                holder.title_name.getPaint().setFakeBoldText(true);
            } else {
                if (iBase.getStreams() == null || iBase.getStreams().size() == 0) {
                    holder.title_fm.setTextColor(holder.itemView.getResources().getColor(R.color.e6_color));
                    holder.title_name.setTextColor(holder.itemView.getResources().getColor(R.color.e6_color));
                } else {
                    holder.title_fm.setTextColor(holder.itemView.getResources().getColor(R.color.f55_ziti));
                    holder.title_name.setTextColor(holder.itemView.getResources().getColor(R.color.f55_ziti));
                }
                // Bold is reset explicitly because holders are recycled and may still carry the
                // paint of a previously selected row.
                holder.title_fm.getPaint().setFakeBoldText(false);
                holder.title_name.getPaint().setFakeBoldText(false);
            }
            // Text size is reapplied only when the current size differs from the app-wide normal
            // size, so rows follow a changed text size setting.
            if (!MyApp.myApp.textSizeStyle.equalTextNormal_14(holder.title_name.getTextSize())) {
                holder.title_fm.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
                holder.title_name.setTextSize(MyApp.myApp.textSizeStyle.getText_normal_14());
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void addAll(List<HenanBean> bases) {
            list.clear();
            list.addAll(bases);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }



        class ViewHolder extends RecyclerView.ViewHolder  {
            TextView title_fm, title_name;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                title_fm = (TextView) itemView.findViewById(R.id.title_fm);
                title_name = (TextView) itemView.findViewById(R.id.title_name);
            }

        }
    }

    @Override
    public void searchNewStr(String newStr) {
        lastSearchStr = newStr;
        // The URL is programUrl, then Ss_Radio, then ZuHu_ID, a slash, and the query appended
        // unchanged as the last path segment.
        OkHttpUtils.get().url(new StringBuffer().append(BaseUrlList.programUrl)
                .append(Constant.Ss_Radio)
                .append(Constant.ZuHu_ID).append("/").append(newStr).toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure is only logged; the list keeps its previous content.
                        LogUtils.i("jfdlksajld",e.getMessage());

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.e("jfdlksajld","66"+response);
                        // The response body is parsed as a JSON array of HenanBean.
                        List<HenanBean> henanBeans = GSON.toList(response,new TypeToken<List<HenanBean>>(){}.getType());
                        refreshRecylerView.setHasMoreData(false);
                        radioResultAdap.addAll(henanBeans);
                        radioResultAdap.notifyDataSetChanged();
                        // An empty result leaves the list cleared and shows a toast.
                        if(radioResultAdap.getItemCount() == 0){
                            AlertUtils.getsingleton().toast("无搜索信息");
                        }


                    }
                });


    }
}
