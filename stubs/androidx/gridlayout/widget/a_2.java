// Stand-in for a renamed outlined helper that merged code calls (an outside library's class under an
// obfuscated name): one step of a data class's hashCode, adding a field's hash and multiplying.
package androidx.gridlayout.widget;

public final class a_2 {
  /** (acc + value) * multiplier, as each field of a hashCode adds its hash. */
  public static int a(int value, int acc, int multiplier) {
    return (acc + value) * multiplier;
  }
}
