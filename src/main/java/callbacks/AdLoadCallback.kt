package callbacks

import consent.ConsentCallback

/** The callback the ads library's consent check hands its result to before it starts the ad SDKs. */
interface AdLoadCallback : ConsentCallback
