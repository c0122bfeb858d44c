package consent

/** Told when the consent information has updated, before any consent form shows. */
interface ConsentFormCallback {
    fun onConsentInfoUpdated()
}
