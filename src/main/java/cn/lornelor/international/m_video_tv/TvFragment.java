/*
 * Plays video in the top player and fills the lower area with either the channel grid or one day's
 * programme list. onCreate reads the arguments into cid, index and type. When type is not 1,
 * onCreateView then swaps the grid for a programme list and requests that day's programmes for
 * cid. When the channels arrive, onChannelsLoaded picks the current channel and, except on type 2,
 * plays its live stream through open. Picking a channel or a programme ends in the three-argument
 * play, which passes the address through VideoUtils.getP2pUrl to videoView.
 */
package cn.lornelor.international.m_video_tv;

import android.text.TextUtils;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lornelor.international.R;
import cn.lornelor.international.adapter.ProgramListviewAdapter;
import cn.lornelor.international.m_video.TelevisionFragment;
import cn.lornelor.international.model.FMVodProgramBean;
import cn.lornelor.international.model.HenanBean;
import cn.lornelor.international.model.RecentyBusiness;
import cn.lornelor.international.network.SAASRetrofitFactory;
import cn.lornelor.international.utils.VideoUtils;
import cn.lornelor.international.video.MyYSNYVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 看电视：上面是播放器。"EXTRA_TYPE" 1（频道）：下面是全部频道，播放 "EXTRA" 的直播频道（-1 或没有：
 * 第一个），点一个换台；3（全部节目）：下面是 "EXTRA" 频道当天的节目单，点一个播放它；2（一个节目）：
 * 同 3，开始就播放第 "EXTRA_1" 个节目。
 * The channel grid and its request come from TelevisionFragment.
 */
public class TvFragment extends TelevisionFragment {

    private MyYSNYVideo videoView;
    /**
     * Stays -1 without arguments; onChannelsLoaded then falls back to the first channel unless
     * some channel has this id.
     */
    private int cid = -1;
    private int type = 1;
    /**
     * Position of the programme to start on a type 2 page; getPrograms checks it against the list
     * size before using it.
     */
    private int index;
    /**
     * Set by the first load that returns channels; once non-null, later loads leave the channel as
     * it is.
     */
    private HenanBean curChannel;
    /**
     * Created only when type is not 1, together with the only callers of play(Programs), so it
     * stays null on channel pages without being used there.
     */
    private ProgramListviewAdapter programAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            cid = getArguments().getInt("EXTRA", -1);
            index = getArguments().getInt("EXTRA_1", 0);
            type = getArguments().getInt("EXTRA_TYPE", 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // the channel request answers on the main thread later, so the player is found before it
        videoView = view.findViewById(R.id.myVideoView);
        // Testing programAdapter means the list is built and the request sent once per fragment
        // instance, not once per view.
        if (type != 1 && programAdapter == null) {
            view.findViewById(R.id.swp).setVisibility(View.GONE);
            ListView programList = view.findViewById(R.id.lv_program);
            programList.setVisibility(View.VISIBLE);
            // Start of the first day returned by recentlyDays(1). It is used both as the adapter's
            // range and as the day requested from the API.
            int today = RecentyBusiness.getInstance().recentlyDays(1).get(0).getDayBeginTime();
            programAdapter = new ProgramListviewAdapter(today, today);
            programList.setAdapter(programAdapter);
            programList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    play(programAdapter.getItem(position));
                }
            });
            getPrograms(today);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tv;
    }

    /**
     * The first load plays the channel of the arguments, or the first channel; a programme page
     * (type 2) plays its programme instead.
     */
    @Override
    protected void onChannelsLoaded(List<HenanBean> channels) {
        // Example: with cid 5 and channel ids 3, 5, 7 the loop picks id 5. With cid -1 and no
        // channel of that id it keeps the first one, id 3. An empty list chooses nothing.
        if (curChannel == null && !channels.isEmpty()) {
            HenanBean first = channels.get(0);
            for (HenanBean channel : channels) {
                if (channel.getCid() == cid) {
                    first = channel;
                    break;
                }
            }
            // Type 2 keeps the channel without starting its live stream, so the programme chosen
            // in getPrograms is what plays. Types 1 and 3 start the live stream.
            if (type == 2) {
                curChannel = first;
            } else {
                open(first);
            }
        }
    }

    @Override
    protected void open(HenanBean channel) {
        curChannel = channel;
        // An empty live address shows the toast instead of playing.
        play(channel.getLiveVideoUrl(), channel.getName(), "该频道暂无直播");
    }

    /**
     * The channel's programmes of the day; type 2 then plays the one at "EXTRA_1".
     */
    private void getPrograms(final int today) {
        SAASRetrofitFactory.createTvApi().getPrograms(cid, today).enqueue(new Callback<FMVodProgramBean>() {
            @Override
            public void onResponse(Call<FMVodProgramBean> call, Response<FMVodProgramBean> response) {
                // A missing body or list leaves the list unchanged, and onFailure ignores errors,
                // so a failed request just shows an empty list.
                if (response.body() == null || response.body().getPrograms() == null) {
                    return;
                }
                List<FMVodProgramBean.Programs> programs = response.body().getPrograms();
                programAdapter.refresh(today, programs);
                programAdapter.notifyDataSetChanged();
                // Example: index 2 with 5 programmes plays the third. Index 5 with 5 programmes
                // plays nothing.
                if (type == 2 && index >= 0 && index < programs.size()) {
                    play(programs.get(index));
                }
            }

            @Override
            public void onFailure(Call<FMVodProgramBean> call, Throwable t) {
            }
        });
    }

    /**
     * Plays the programme's first address and marks it in the list.
     */
    private void play(FMVodProgramBean.Programs program) {
        // A null or empty address list gives null, which the three-argument play turns into the
        // no-replay toast.
        String url = program.getPlayUrl() == null || program.getPlayUrl().isEmpty() ? null : program.getPlayUrl().get(0);
        // The adapter gets the address even when it is null, before the play attempt.
        programAdapter.setPlayingUrl(url);
        programAdapter.notifyDataSetChanged();
        play(url, program.getTitle(), "该节目暂无回看");
    }

    private void play(String url, String title, String none) {
        // TextUtils.isEmpty treats null and "" alike, so both show the toast.
        if (TextUtils.isEmpty(url)) {
            showToast(none);
            return;
        }
        videoView.setUp(VideoUtils.getP2pUrl(url), false, title);
        videoView.startPlayLogic();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSY player only when it reports playing.
        if (GSYVideoManager.instance().isPlaying()) {
            GSYVideoManager.instance().pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the videos held by the shared GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
