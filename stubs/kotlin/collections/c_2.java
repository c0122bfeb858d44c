// Stand-in for a renamed outside helper (a library internal under an obfuscated name, not
// rebuilt here) that builds event parameters: c makes a Bundle holding one string.
package kotlin.collections;

import android.os.Bundle;

public final class c_2 {
  public static Bundle c(String key, String value) {
    Bundle bundle = new Bundle();
    bundle.putString(key, value);
    return bundle;
  }
}
