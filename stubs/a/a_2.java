// Stand-in: a renamed outside class (a.a_2) whose simple name app/coroutines/CoroutineNames puts
// into a stack frame's class name; nothing serves it and no member of it is called.
package a;

public final class a_2 {}
