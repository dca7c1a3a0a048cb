// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player): the native core is not here; see AbstractMediaPlayer.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer extends AbstractMediaPlayer {
}
