package cn.lornelor.international.m_video_tv;

import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.lornelor.international.R;
import cn.lornelor.international.m_video.TelevisionFragment;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

/**
 * 看电视：上面播放选中的直播频道，下面是全部频道，点一个换台。
 * Arguments: "EXTRA" the channel id to start with (-1 or none: the first channel) and
 * "EXTRA_TYPE" 2 to play a channel's radio stream instead of its video.
 * The channel grid and its request come from TelevisionFragment.
 */
public class TvFragment extends TelevisionFragment {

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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // the channel request answers on the main thread later, so the player is found before it
        videoView = view.findViewById(R.id.myVideoView);
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

    /**
     * The first load plays the channel of the arguments, or the first channel.
     */
    @Override
    protected void onChannelsLoaded(List<HenanBean> channels) {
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

    @Override
    protected void open(HenanBean channel) {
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
}
