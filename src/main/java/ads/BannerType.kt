package ads

/** The kind of banner requested. */
enum class BannerType {
    DEFAULT,
}
