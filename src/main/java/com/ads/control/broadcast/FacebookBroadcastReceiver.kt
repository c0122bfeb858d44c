package com.ads.control.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Passes each broadcast it receives to its listener as an app activation.
 */
class FacebookBroadcastReceiver(val listener: Listener) : BroadcastReceiver() {
    interface Listener {
        fun logAppActivation()
    }

    override fun onReceive(context: Context, intent: Intent) {
        listener.logAppActivation()
    }
}
