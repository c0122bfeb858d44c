// Stand-in: a renamed outside marker type (common.NamedItem) that app/coroutines/NamedValue
// implements; nothing serves it and no member of it is called.
package common;

public interface NamedItem {}
