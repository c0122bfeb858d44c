package app.ads.loader

/** An ad load that did not finish within its unit's timeout. */
object AdLoadTimeoutException : Exception("Ad load timed out")
