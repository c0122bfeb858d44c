package firstopen.splash

import ads.AdCallback

/**
 * The interstitial-native screen's callback in SplashAdLauncher.launchOrNext: when the screen moves
 * on, the flow's next step runs. kind tells the two calls apart (0: the ad loads on the screen,
 * 1: a cached ad is shown); both move on the same way.
 */
class NextActionCallback(val next: Function0<*>, val kind: Int) : AdCallback() {
    override fun onNextAction() {
        super.onNextAction()
        next.invoke()
    }
}
