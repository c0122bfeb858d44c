package ads.model;

/**
 * Holder that a load callback fills with the ad it loaded.
 */
public abstract class AdWrapper {
    /** 3 once an ad is held and ready to show. */
    public int status;

    public boolean isReady() {
        return status == 3;
    }
}
