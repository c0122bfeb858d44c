/*
 * One-argument Kotlin function bound to an ExoPlayer-backed video player. The caller's result goes
 * to the player's handler for its type: type 0 expects a String, and every other value expects a
 * Boolean.
 */
package com.galsavel.chatai.dialog;

import kotlin.jvm.functions.Function1;

public final class ExoPlayerCallback implements Function1 {
    public final int type;
    public final DialogVideoPlayer.ExoPlayerVideoPlayer player;

    public ExoPlayerCallback(DialogVideoPlayer.ExoPlayerVideoPlayer player, int type) {
        this.type = type;
        this.player = player;
    }

    @Override
    public final Object invoke(Object result) {
        Object obj;
        switch(type){
            case 0:{
                // A non-String result throws ClassCastException, while null passes through as
                // null.
                String it = (String)result;
                DialogVideoPlayer.ExoPlayerVideoPlayer player = this.player;
                obj = DialogVideoPlayer.ExoPlayerVideoPlayer.handleStringResult(player, it);
                break;
            }
            default:{
                // Unboxing throws NullPointerException on a null result and ClassCastException on
                // a non-Boolean one.
                boolean it = ((Boolean)result).booleanValue();
                DialogVideoPlayer.ExoPlayerVideoPlayer player = this.player;
                obj = DialogVideoPlayer.ExoPlayerVideoPlayer.handleBooleanResult(player, it);
                break;
            }

        }

        return obj;
    }
}
