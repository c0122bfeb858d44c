package firstopen.splash

/**
 * Builds SplashAdLauncher's lazy instance on first use.
 */
class SplashLazyInitializer(val kind: Int) : () -> SplashAdLauncher {
    override fun invoke(): SplashAdLauncher = SplashAdLauncher
}
