// Stand-in for GSYVideoPlayer's exo2 player manager (tv.danmaku.ijk.media.exo2).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.SeekParameters;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class Exo2PlayerManager extends BasePlayerManager {
    @Override
    protected IMediaPlayer createMediaPlayer(Context context) {
        return new IjkExo2MediaPlayer(context);
    }

    public void setSeekParameter(SeekParameters seekParameters) {
        if (mediaPlayer instanceof IjkExo2MediaPlayer) {
            ((IjkExo2MediaPlayer) mediaPlayer).setSeekParameter(seekParameters);
        }
    }
}
