package cn.lornelor.international.m_video_tv;

import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.lornelor.international.R;
import cn.lornelor.international.databinding.ItemGridfunctionsBinding;
import cn.lornelor.international.m_common.GlideConfigs;
import cn.lornelor.international.m_news.NewsChildFragBase;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.network.BaseUrlList;
import cn.lornelor.international.pysh.GSON;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 看电视：上面播放选中的直播频道，下面是全部频道，点一个换台。
 * Arguments: "EXTRA" the channel id to start with (-1 or none: the first channel) and
 * "EXTRA_TYPE" 2 to play a channel's radio stream instead of its video.
 */
public class TvFragment extends NewsChildFragBase {

    private View view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private List<HenanBean> channels = new ArrayList<>();
    private ChannelAdapter adapter;
    private MyYSNYVideo videoView;
    private int cid = -1;
    private int type = 1;
    private HenanBean curChannel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getInt("EXTRA", -1);
            type = getArguments().getInt("EXTRA_TYPE", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.fragment_tv, container, false);
        videoView = view.findViewById(R.id.myVideoView);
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
        getChannels();
        return view;
    }

    @Override
    public void refresh() {
        super.refresh();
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
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        swipeRefreshLayout.setRefreshing(false);
                        List<HenanBean> list = null;
                        try {
                            list = GSON.toList(response, new TypeToken<List<HenanBean>>() {
                            }.getType());
                        } catch (Exception e) {
                        }
                        if (list != null) {
                            channels.clear();
                            channels.addAll(list);
                            adapter.notifyDataSetChanged();
                            if (curChannel == null && !channels.isEmpty()) {
                                HenanBean first = channels.get(0);
                                for (HenanBean channel : channels) {
                                    if (channel.getCid() == cid) {
                                        first = channel;
                                        break;
                                    }
                                }
                                open(first);
                            }
                        }
                    }
                });
    }

    private void open(HenanBean channel) {
        curChannel = channel;
        String url = type == 2 ? channel.getLiveRadioUrl() : channel.getLiveVideoUrl();
        if (TextUtils.isEmpty(url)) {
            showToast("该频道暂无直播");
            return;
        }
        videoView.setUp(VideoUtils.getP2pUrl(url), false, channel.getName());
        videoView.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onTextSizeChanged() {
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
