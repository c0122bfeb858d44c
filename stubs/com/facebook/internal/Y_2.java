// Stand-in: a renamed Meta SDK callback (com.facebook.internal.Y_2), an analytics service's
// internal that nothing serves: told whether a feature is on.
package com.facebook.internal;

public interface Y_2 {
    void a(boolean enabled);
}
