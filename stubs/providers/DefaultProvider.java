// Stand-in for a renamed outside provider singleton (a Material library internal under an
// obfuscated package, not rebuilt here) that ServiceFactory hands out for indexes it does not know.
package providers;

public final class DefaultProvider {
  public static final DefaultProvider INSTANCE = new DefaultProvider();

  private DefaultProvider() {}
}
