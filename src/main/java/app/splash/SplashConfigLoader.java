/*
 * Lazily calls one of three FOSplashActivity initialisers chosen by mode: 0 returns the template
 * UI config, 1 the template ad config, and any other value the splash ad config.
 */
package app.splash;

import com.elrino.firstopen.template1.splash.FOSplashActivity;

import kotlin.jvm.functions.Function0;

public final class SplashConfigLoader implements Function0 {
   public final int mode;
   public final FOSplashActivity activity;

   public SplashConfigLoader(FOSplashActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      FOSplashActivity activity = this.activity;
      switch (this.mode) {
         case 0: {
            return activity.initTemplateUiConfig();
         }
         case 1: {
            return activity.initTemplateAdConfig();
         }
         default: {
            return activity.initSplashAdConfig();
         }
      }
   }
}
