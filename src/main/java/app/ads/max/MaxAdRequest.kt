package app.ads.max

/** A MAX banner request is the same request the Google banner adapter takes. */
typealias MaxAdRequest = request.AdRequestFactory
