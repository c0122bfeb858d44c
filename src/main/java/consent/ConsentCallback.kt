package consent

/** Told once whether the user consented to ads, when the consent check completes. */
interface ConsentCallback {
    fun onConsentResult(consented: Boolean)
}
