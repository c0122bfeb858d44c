package app.ads.loader

/** The failure of an ad load that took longer than its timeout. */
object AdLoadTimeoutException : Exception("Ad load timed out")
