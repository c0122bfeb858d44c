/*
 * Stores a mode and two untyped values, and on run casts them to whatever types that mode needs
 * before making one helper call. This lets any of five different calls be posted as a plain
 * Runnable. Callers must pair each mode with matching argument types, or run throws
 * ClassCastException.
 */
package com.galsavel.chatai.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.TextView;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public final class DeferredTask implements Runnable {
    public final Object first;
    public final Object second;
    public final int mode;

    public DeferredTask(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 2 and 3 both call onError on the callback held in first, casting second to
        // IOException and to Exception respectively. Every other value passes a Context and a
        // Function1 to UtilsKotlin.runWithContext.
        switch (this.mode) {
            case 0:
                GradientUtils.applyGradient((Context) this.first, (TextView) this.second);
                return;
            case 1:
                ImageDownloadHelper.onBitmapLoaded((Activity) this.first, (Bitmap) this.second);
                return;
            case 2:
                ((ResponseCallback) this.first).onError((IOException) this.second);
                return;
            case 3:
                ((ResponseCallback) this.first).onError((Exception) this.second);
                return;
            default:
                UtilsKotlin.runWithContext((Context) this.first, (Function1) this.second);
                return;
        }
    }
}
