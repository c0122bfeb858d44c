// Stand-in: the ad SDK's (Pangle) platform-player wrapper; it hands each call on to android.media.MediaPlayer,
// whose events reach this wrapper's listeners through MediaPlayerEventRelay. The SDK's own media-source
// types are not played.
package mediaplayer;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

import media.MediaSourceConfig;

/**
 * Wraps one android.media.MediaPlayer. The constructor registers a single MediaPlayerEventRelay as
 * all seven of its listeners. start applies the inherited looping flag before each start, and
 * resume only calls start. Muting sets both channels' volume to 0, unmuting to 1. The SDK's source
 * types and the buffered position throw UnsupportedOperationException.
 */
public class MediaPlayerImpl extends MediaPlayerBase {
    private final MediaPlayer player = new MediaPlayer();

    public MediaPlayerImpl() {
        MediaPlayerEventRelay relay = new MediaPlayerEventRelay(this);
        player.setOnPreparedListener(relay);
        player.setOnCompletionListener(relay);
        player.setOnErrorListener(relay);
        player.setOnBufferingUpdateListener(relay);
        player.setOnSeekCompleteListener(relay);
        player.setOnInfoListener(relay);
        player.setOnVideoSizeChangedListener(relay);
    }

    @Override
    public void resume() {
        start();
    }

    @Override
    public PlaybackParams getPlaybackParams() {
        return player.getPlaybackParams();
    }

    @Override
    public void setDataSource(MediaSourceConfig config) {
        throw new UnsupportedOperationException("the ad SDK's media sources are not played");
    }

    @Override
    public void setDataSourceFd(FileDescriptor fd) throws IOException {
        player.setDataSource(fd);
    }

    @Override
    public void setDataSourcePath(String path) throws IOException {
        player.setDataSource(path);
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    @Override
    public void prepare() {
        try {
            player.prepare();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareAsync() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.setLooping(looping);
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void seekToWithMode(long position, int mode) {
        player.seekTo(position, mode);
    }

    @Override
    public void setMediaSource(com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2 source) {
        throw new UnsupportedOperationException("the ad SDK's media sources are not played");
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public long getBufferedPosition() {
        throw new UnsupportedOperationException("the platform player does not report a buffered position");
    }

    @Override
    public void setMuted(boolean muted) {
        float volume = muted ? 0f : 1f;
        player.setVolume(volume, volume);
    }
}
