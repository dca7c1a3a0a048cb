/*
 * Loads the station's live TV channels with one GET, parses the JSON array into HenanBean objects
 * and shows them in a four-column grid. A click on a channel opens TvActivity on that channel's
 * cid. The view is cached across onCreateView calls, and the list reloads on first creation, on a
 * pull and on refresh. getLayoutId, onChannelsLoaded and open are the points a subclass can
 * override: the layout must hold "swp" and "rcy", onChannelsLoaded runs after each successful
 * load, and open decides what a click does.
 */
package cn.lornelor.international.m_video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.activity.TvActivity;
import cn.lornelor.international.R;
import cn.lornelor.international.databinding.ItemGridfunctionsBinding;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 电视：电视台的直播频道，点一个频道打开电视播放页。
 */
public class TelevisionFragment extends NewsChildFragBase {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The adapter reads this list directly, so it is only changed in place and followed by a
     * notify.
     */
    private List<HenanBean> channels = new ArrayList<>();
    private ChannelAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A re-created view reuses the cached one after detaching it from its old parent; a view
        // can have only one parent.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(getLayoutId(), container, false);
        swipeRefreshLayout = view.findViewById(R.id.swp);
        RecyclerView recyclerView = view.findViewById(R.id.rcy);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getChannels();
            }
        });
        // First load while the view is built; a later re-creation returns the cached view without
        // reloading.
        getChannels();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
        // refresh can arrive before any view exists; with no swipe layout for the callbacks to
        // stop, it then does nothing.
        if (view != null) {
            getChannels();
        }
    }

    /**
     * The live channels of the station.
     */
    private void getChannels() {
        OkHttpUtils.get().url(BaseUrlList.TvUrl + "program/getAuth/live/class/program/11")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request keeps the shown channels and only stops the spinner.
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        List<HenanBean> list = null;
                        // A body that fails to parse leaves list null, so the shown channels stay
                        // as they were.
                        try {
                            list = GSON.toList(response, new TypeToken<List<HenanBean>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        if (list != null) {
                            channels.clear();
                            channels.addAll(list);
                            adapter.notifyDataSetChanged();
                            // Receives the same list the adapter shows, after the grid has already
                            // been notified.
                            onChannelsLoaded(channels);
                        }
                    }
                });
    }

    /**
     * The page layout; it holds the list "rcy" inside the refresh layout "swp".
     */
    protected int getLayoutId() {
        return R.layout.fragment_hotline_list;
    }

    /**
     * Called after each load of the channel list has been shown.
     */
    protected void onChannelsLoaded(List<HenanBean> channels) {
    }

    /**
     * A channel was clicked: opens the TV player page on it.
     */
    protected void open(HenanBean channel) {
        Intent intent = new Intent(getActivity(), TvActivity.class);
        // The player page gets the channel id under "EXTRA" and a type of 1 under "EXTRA_TYPE".
        intent.putExtra("EXTRA", channel.getCid());
        intent.putExtra("EXTRA_TYPE", 1);
        startActivity(intent);
    }

    @Override
    public void onTextSizeChanged() {
        // Rebinds every row; adapter is null until onCreateView has run, hence the check.
        super.onTextSizeChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ChannelAdapter extends RecyclerView.Adapter<ChannelHolder> {

        @NonNull
        @Override
        public ChannelHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChannelHolder(ItemGridfunctionsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelHolder holder, int position) {
            // The listener captures this row's channel, so it is set again on every bind to follow
            // recycled rows.
            final HenanBean channel = channels.get(position);
            holder.binding.text.setText(channel.getName());
            Glide.with(holder.itemView).load(channel.getImage()).apply(GlideConfigs.piccircle).into(holder.binding.img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(channel);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Sized from channels, the same list onBindViewHolder indexes, so positions always
            // stay in range.
            return channels.size();
        }
    }

    private static class ChannelHolder extends RecyclerView.ViewHolder {
        ItemGridfunctionsBinding binding;

        ChannelHolder(ItemGridfunctionsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
