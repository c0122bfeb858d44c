// Stand-in: a renamed outside cancellation base class (cancellation.CancelableBase) that
// tasks/CancelHandler extends; nothing serves it. Only the hook that CancelHandler overrides.
package cancellation;

public abstract class CancelableBase {
    public abstract void onCancelled();
}
