/*
 * Registered with an android.media.MediaPlayer, this turns each of the platform's seven callbacks
 * into a call on the matching listener stored in a MediaPlayerImpl. It holds that owner only
 * through a WeakReference, so the relay does not keep the wrapper alive, and once the owner is
 * collected every event is dropped. Each handler swallows any Throwable thrown by the lookup or by
 * the listener. The two boolean callbacks report false unless a listener returns true.
 */
package mediaplayer;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public final class MediaPlayerEventRelay implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * This is a raw WeakReference. Each handler casts its referent to MediaPlayerImpl and reads
     * the listener fields through MediaPlayerBase.
     */
    public final WeakReference ownerRef;

    public MediaPlayerEventRelay(MediaPlayerImpl mediaPlayerImpl) {
        this.ownerRef = new WeakReference(mediaPlayerImpl);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        MediaPlayerBase base;
        try {
            // The catch covers the cast. get() returns null once the owner is collected, and the
            // null check below turns that into a silent return.
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return;
        }

        if (base != null) {
            try {
                PlayerController.BufferingListener bufferingListener = base.bufferingListener;
                if (bufferingListener != null) {
                    // Listeners receive the wrapper rather than the platform MediaPlayer, and the
                    // buffering value i is passed through unchanged.
                    bufferingListener.onBufferingUpdate(base, i);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return;
        }

        if (base != null) {
            try {
                PlayerController.CompletionListener completionListener = base.completionListener;
                if (completionListener != null) {
                    completionListener.onCompletion(base);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return false;
        }

        // Returning false tells MediaPlayer the error was not handled, and the platform then goes
        // on to call onCompletion.
        if (base == null) {
            return false;
        }

        boolean result = false;
        try {
            PlayerController.ErrorListener errorListener = base.errorListener;
            // The result is true only when a listener exists and returns true. A listener that
            // throws counts as false.
            if (errorListener != null && errorListener.onError(base, i, i2)) {
                result = true;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int i, int i2) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return false;
        }

        if (base == null) {
            return false;
        }

        boolean result = false;
        try {
            PlayerController.InfoListener infoListener = base.infoListener;
            // As in onError, true goes back to the platform only when the listener claims the
            // event.
            if (infoListener != null && infoListener.onInfo(base, i, i2)) {
                result = true;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return;
        }

        if (base != null) {
            try {
                PlayerController.PreparedListener preparedListener = base.preparedListener;
                if (preparedListener != null) {
                    preparedListener.onPrepared(base);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return;
        }

        if (base != null) {
            try {
                PlayerController.SeekCompleteListener seekCompleteListener = base.seekCompleteListener;
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(base);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i2) {
        MediaPlayerBase base;
        try {
            base = (MediaPlayerImpl)this.ownerRef.get();
        } catch (Throwable e) {
            return;
        }

        if (base != null) {
            try {
                PlayerController.VideoSizeListener videoSizeListener = base.videoSizeListener;
                if (videoSizeListener != null) {
                    // The platform supplies only width and height, so sarNum and sarDen are fixed
                    // at 1. For example, a 1920 by 1080 video reaches the listener as (1920, 1080,
                    // 1, 1).
                    videoSizeListener.onVideoSize(base, i, i2, 1, 1);
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
