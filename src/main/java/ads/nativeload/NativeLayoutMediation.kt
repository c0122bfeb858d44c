package ads.nativeload

// The mediation type is always Facebook, so only the layout id takes part in equality.
data class NativeLayoutMediation(
    val layoutId: Int,
) {

    /**
     * Equal layout ids always give equal hashes, matching equality on layoutId alone.
     */
    override fun hashCode(): Int {
        return AdNetwork.FACEBOOK.hashCode() * 31 + layoutId.hashCode()
    }

    override fun toString(): String {
        return "NativeLayoutMediation(mediationType=${AdNetwork.FACEBOOK}, layoutId=$layoutId)"
    }
}
