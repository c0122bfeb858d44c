package app.factory;


import android.os.Handler;
import android.os.Looper;


import app.ads.dispatch.AdCallbackDispatcher;
import com.galsavel.chatai.fragment.ImageGenerator;


import providers.DefaultProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serving many suppliers. The index fixed at construction picks the value that
 * every invoke call returns. Indexes 2, 9, 10, 12 to 21 and 25 to 27 (library internals,
 * InterAdsManager's and the ad shower's empty callbacks, Material's providers) stand in ServiceFactorySdkBranches.java, outside the build.
 */
public final class ServiceFactory implements Function0 {

  @Override
  public final Object invoke() {
    // Cases that use new build a fresh object on each call, so indexes 0 and 3 never share a
    // dispatcher instance.
    switch (this.index) {
      case 0:
        return new AdCallbackDispatcher();
      case 1:
        // Bound to the main looper, so posted work runs on the UI thread whichever thread calls
        // invoke.
        return new Handler(Looper.getMainLooper());
      case 3:
        return new AdCallbackDispatcher();
      // Indexes 4 to 8 act as no-op suppliers that only yield Unit.
      case 4:
        return Unit.INSTANCE;
      case 5:
        return Unit.INSTANCE;
      case 6:
        return Unit.INSTANCE;
      case 7:
        return Unit.INSTANCE;
      case 8:
        return Unit.INSTANCE;
      case 11:
        // Read at call time, not at construction, and returned boxed as a Long.
        return System.currentTimeMillis();
      case 22:
        return ImageGenerator.getWhenShowInterTryConfig();
      case 23:
        return ImageGenerator.isInterTryHfEnabled();
      case 24:
        return ImageGenerator.isInterTryAPEnabled();
      // Any index outside 0 to 27, negatives included, yields the default provider instead of
      // throwing.
      default:
        return DefaultProvider.INSTANCE;
    }
  }

  public ServiceFactory(int i) {
    this.index = i;
  }

  public final int index;
}
