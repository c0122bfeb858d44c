package app.factory;

import N5.K_2;
import N5.c0_2;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelLazy;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import app.ads.dispatch.AdCallbackDispatcher;

import com.galsavel.chatai.ad.InterAdsManager;
import com.galsavel.chatai.ad.InterstitialAdShower;
import com.galsavel.chatai.fragment.ImageGenerator;

import providers.DefaultProvider;
import providers.ShapeHolder;
import providers.MotionHolder;
import providers.ShadowHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One Function0 class serving many suppliers. The index fixed at construction picks the value that
 * every invoke call returns.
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
      case 2:
        return K_2.a(c0_2.c);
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
      case 9:
        return ViewModelLazy.a();
      case 10:
        return SavedStateRegistryImpl.b();
      case 11:
        // Read at call time, not at construction, and returned boxed as a Long.
        return System.currentTimeMillis();
      case 12:
        return InterAdsManager.emptySkipPopupFailCallback();
      case 13:
        return InterAdsManager.emptySkipPopupCallback();
      case 14:
        return InterAdsManager.emptyImageGenFailCallback();
      case 15:
        return InterAdsManager.emptyImageGenCallback();
      case 16:
        return InterAdsManager.emptyShowInterstitialAdCallback();
      case 17:
        return InterAdsManager.emptyShowInterstitialAdFailCallback();
      case 18:
        return InterstitialAdShower.getPrimaryCallback();
      case 19:
        return InterstitialAdShower.getSecondaryCallback();
      case 20:
        return InterstitialAdShower.getTertiaryCallback();
      case 21:
        return InterstitialAdShower.getQuaternaryCallback();
      case 22:
        return ImageGenerator.getWhenShowInterTryConfig();
      case 23:
        return ImageGenerator.isInterTryHfEnabled();
      case 24:
        return ImageGenerator.isInterTryAPEnabled();
      case 25:
        return ShapeHolder.INSTANCE;
      case 26:
        return ShadowHolder.INSTANCE;
      case 27:
        return MotionHolder.INSTANCE;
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
