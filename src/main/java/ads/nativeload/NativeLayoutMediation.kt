package ads.nativeload

// The mediation type is always Facebook, so only the layout id takes part in equality.
internal data class NativeLayoutMediation(
    val layoutId: Int,
) {

    /**
     * Equal layout ids always give equal hashes, matching equality on layoutId alone.
     */
    override fun hashCode(): Int {
        return MediationType.FACEBOOK.hashCode() * 31 + layoutId.hashCode()
    }

    override fun toString(): String {
        return "NativeLayoutMediation(mediationType=${MediationType.FACEBOOK}, layoutId=$layoutId)"
    }
}
