package adconfig

/** The size a banner is requested in. */
enum class BannerSize {
    ADAPTIVE
}

/** A banner request made when its screen opens. */
object BannerRequest
