package ads

/** Why a banner slot asks for an ad. */
sealed class RequestReason

/** A request that may take a banner preloaded for the slot. */
object RequestReasonRetry : RequestReason()

/** A request made when the screen resumes. */
object RequestReasonResume : RequestReason()
