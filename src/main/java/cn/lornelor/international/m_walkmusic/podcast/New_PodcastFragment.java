/*
 * Lists radio channels using the television channel grid. Its open override starts
 * New_RadioActivity and puts the chosen HenanBean under "EXTRA", the key ChatRoomFrag reads its
 * channel from.
 */
package cn.lornelor.international.m_walkmusic.podcast;

import android.content.Intent;

import cn.lornelor.international.m_video.TelevisionFragment;
import cn.lornelor.international.m_walkmusic.New_RadioActivity;
import cn.lornelor.international.model.HenanBean;

/**
 * 听广播：广播电台的直播频道，点一个频道打开广播页。
 */
public class New_PodcastFragment extends TelevisionFragment {

    @Override
    protected void open(HenanBean channel) {
        Intent intent = new Intent(getActivity(), New_RadioActivity.class);
        intent.putExtra("EXTRA", channel);
        startActivity(intent);
    }
}
