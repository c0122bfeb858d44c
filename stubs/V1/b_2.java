// Stand-in: the renamed Meta SDK crash guard (V1.b_2), handing on to guard.ExceptionGuard: b() tells
// whether the owner is disabled, a() records its throwable.
package V1;

import guard.ExceptionGuard;

public final class b_2 {
    public static boolean b(Object owner) {
        return ExceptionGuard.isDisabled(owner);
    }

    public static void a(Object owner, Throwable thrown) {
        ExceptionGuard.report(owner, thrown);
    }
}
