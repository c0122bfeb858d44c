package consent

/** A consent callback that is also told when the consent information has updated, before any form shows. */
interface ConsentFormCallback {
    fun onConsentInfoUpdated()
}
