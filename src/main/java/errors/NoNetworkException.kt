package errors

/** An ad load given up before any request because the device has no network. */
object NoNetworkException : Exception("No network connection")
