package ads.mediation;

/**
 * What a Pangle load listener fills once its ad loads: the RewardedAdAdapter or NativeAdMapper
 * that target holds.
 */
public final class AdLoaderState {
    public final Object target;

    public AdLoaderState(Object target) {
        this.target = target;
    }
}
