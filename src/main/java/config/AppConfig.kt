package config

/** The ads library's on/off switch as its consent code reads it: the isEnabled of AdsManager's config, null before one is set. */
object AppConfig {
    @JvmField
    var enabled: Boolean? = null
}
