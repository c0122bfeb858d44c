/*
 * Adapts a Cancellable to CancelableBase: when onCancelled fires, it calls cancel() on the wrapped
 * task.
 */
package tasks;

import cancellation.CancelableBase;

public final class CancelHandler extends CancelableBase {

    public final Cancellable task;

    public CancelHandler(Cancellable cancellable) {
        this.task = cancellable;
    }

    @Override
    public final void onCancelled() {
        this.task.cancel();
    }

}
