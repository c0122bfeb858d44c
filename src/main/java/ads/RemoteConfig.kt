package ads

import android.view.Gravity

/** Where a banner sits in its container when no gravity is given. */
enum class RemoteConfig(val gravity: Int) {
    TOP(Gravity.TOP or Gravity.CENTER_HORIZONTAL),
}
