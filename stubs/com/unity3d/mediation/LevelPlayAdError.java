// Stand-in for Unity LevelPlay's ad error (an ad service, not rebuilt here), the type
// app/session/DispatchRunnable carries; no member is called.
package com.unity3d.mediation;

public final class LevelPlayAdError {
}
