/*
 * Stores the seven event listeners and the looping flag for a PlayerController. Each setter simply
 * replaces its field, so passing null clears that listener. MediaPlayerEventRelay reads these
 * public fields when the platform player raises events.
 */
package mediaplayer;

public abstract class MediaPlayerBase implements PlayerController {
    public PreparedListener preparedListener;
    /**
     * Looping is only recorded here, and nothing in this class passes it on to a media player.
     */
    public boolean looping;
    public CompletionListener completionListener;
    public BufferingListener bufferingListener;
    public SeekCompleteListener seekCompleteListener;
    public InfoListener infoListener;
    /**
     * The relay returns this listener's boolean result to the platform player's error callback.
     */
    public ErrorListener errorListener;
    public VideoSizeListener videoSizeListener;

    @Override
    public final void setOnInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    @Override
    public final void setOnBufferingUpdateListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public final void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public final void setOnSeekCompleteListener(SeekCompleteListener seekCompleteListener) {
        this.seekCompleteListener = seekCompleteListener;
    }

    @Override
    public final void setOnPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public final void setOnVideoSizeChangedListener(VideoSizeListener videoSizeListener) {
        this.videoSizeListener = videoSizeListener;
    }

    @Override
    public final void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final void setLooping(boolean z) {
        this.looping = z;
    }
}
