package ads.request

/**
 * Why a native ad slot asks for an ad: [ads.nativeload.AdLoadCallback] for a request that may take
 * a preloaded ad, [ads.nativeload.AdRequestTypeAlt] for a reload.
 */
interface AdLoadRequest
