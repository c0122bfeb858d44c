package ads.render

import ads.RemoteConfig
import android.widget.FrameLayout

/**
 * Where a loaded banner is shown: its container, a gravity (-1 for none) and the alignment used
 * when no gravity is given.
 */
class AdPopulateConfig(val view: FrameLayout, val gravity: Int, val alignment: RemoteConfig)
