// Stand-in: a renamed outside type (tasks.Cancellable), the task that tasks/CancelHandler cancels;
// nothing serves it.
package tasks;

public interface Cancellable {
    void cancel();
}
