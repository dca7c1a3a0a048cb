// Stand-in for GSYVideoPlayer's exo2 media player (tv.danmaku.ijk.media.exo2): keeps the ExoPlayer 2
// settings it is given; decodes nothing (see AbstractMediaPlayer).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;

import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

/**
 * Unlike the library class, no ExoPlayer is built, so these settings are only stored and read
 * back.
 */
public class IjkExo2MediaPlayer extends AbstractMediaPlayer {
    protected Context mAppContext;
    protected MappingTrackSelector mTrackSelector;
    protected LoadControl mLoadControl;
    protected SeekParameters mSeekParameter;

    public IjkExo2MediaPlayer(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public void setTrackSelector(MappingTrackSelector trackSelector) {
        mTrackSelector = trackSelector;
    }

    public MappingTrackSelector getTrackSelector() {
        return mTrackSelector;
    }

    public void setLoadControl(LoadControl loadControl) {
        mLoadControl = loadControl;
    }

    public LoadControl getLoadControl() {
        return mLoadControl;
    }

    public void setSeekParameter(SeekParameters seekParameters) {
        mSeekParameter = seekParameters;
    }

    public SeekParameters getSeekParameter() {
        return mSeekParameter;
    }
}
