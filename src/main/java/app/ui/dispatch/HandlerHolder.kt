package app.ui.dispatch

import android.os.Handler

/** Carries the main-thread [Handler] that [MainThreadHandler] builds and dispatch code posts to. */
class HandlerHolder(val handler: Handler)
