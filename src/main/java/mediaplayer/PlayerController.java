/*
 * Describes a media player: data sources, preparation, playback control, seeking, surfaces, mute
 * and looping. It also declares seven single-method listener interfaces for its events. Each
 * listener is handed the PlayerController itself rather than the underlying platform player.
 */
package mediaplayer;

import android.media.PlaybackParams;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

import media.MediaSourceConfig;

public interface PlayerController {

    void resume();

    PlaybackParams getPlaybackParams();

    void setDataSource(MediaSourceConfig config);

    void setDataSourceFd(FileDescriptor fd) throws IOException;

    void setDataSourcePath(String path) throws IOException;

    long getDuration();

    void setSurface(Surface surface);

    void setDisplay(SurfaceHolder holder);

    /**
     * FlagTask calls this for every kind other than 0.
     */
    void setLooping(boolean looping);

    void setOnPreparedListener(PreparedListener listener);

    void setOnBufferingUpdateListener(BufferingListener listener);

    void setOnErrorListener(ErrorListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnVideoSizeChangedListener(VideoSizeListener listener);

    void prepare();

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void reset();

    void seekToWithMode(long position, int mode);

    void setMediaSource(com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2 source);

    int getVideoHeight();

    int getVideoWidth();

    void release();

    long getBufferedPosition();

    /**
     * FlagTask calls this for kind 0, after updating the host's own muted flag.
     */
    void setMuted(boolean muted);

    public interface CompletionListener {

        void onCompletion(PlayerController player);
    }

    public interface VideoSizeListener {

        /**
         * Width and height come from the source. MediaPlayerEventRelay always passes 1 for both
         * sarNum and sarDen.
         */
        void onVideoSize(PlayerController player, int width, int height, int sarNum, int sarDen);
    }

    public interface SeekCompleteListener {

        void onSeekComplete(PlayerController player);
    }

    public interface PreparedListener {

        void onPrepared(PlayerController player);
    }

    public interface InfoListener {

        /**
         * Returning true marks the event as handled, and MediaPlayerEventRelay passes that result
         * back to the platform player.
         */
        boolean onInfo(PlayerController player, int what, int extra);
    }

    public interface ErrorListener {

        /**
         * Returning false lets the platform treat the error as unhandled, because the relay
         * returns this value unchanged.
         */
        boolean onError(PlayerController player, int what, int extra);
    }

    public interface BufferingListener {

        /**
         * percent is forwarded unchanged from the platform's buffering callback.
         */
        void onBufferingUpdate(PlayerController player, int percent);
    }
}
