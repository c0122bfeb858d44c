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
import providers.DefaultProvider;
import providers.ShapeHolder;
import providers.MotionHolder;
import providers.ShadowHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*
 * The cases of ServiceFactory.invoke for indexes 2, 9, 10, 12 to 21 and 25 to 27, moved here unchanged:
 * renamed coroutine and androidx internals, InterAdsManager's and the ad shower's empty
 * callbacks, and Material's providers. Nothing in the app builds a ServiceFactory with these indexes, and
 * the members they call are not in this build, so this file stays out of it.
 */
final class ServiceFactorySdkBranches {
  static Object invoke(int index) {
    switch (index) {
      case 2:
        return K_2.a(c0_2.c);
      case 9:
        return ViewModelLazy.a();
      case 10:
        return SavedStateRegistryImpl.b();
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
      case 25:
        return ShapeHolder.INSTANCE;
      case 26:
        return ShadowHolder.INSTANCE;
      case 27:
        return MotionHolder.INSTANCE;
    }
    return null;
  }
}
