package ads.model;

import com.applovin.mediation.MaxError;
import com.google.android.gms.ads.AdError;

/**
 * An ad load or show failure from any network, or one the app raises itself with a message.
 */
public class AdErrorWrapper {
    private final AdError adError;
    private final String message;

    public AdErrorWrapper(AdError adError) {
        this.adError = adError;
        this.message = adError != null ? adError.getMessage() : null;
    }

    public AdErrorWrapper(String message) {
        this.adError = null;
        this.message = message;
    }

    /** A MAX failure, kept as a Google AdError with the MAX code. */
    public AdErrorWrapper(MaxError maxError) {
        this(new AdError(maxError.getCode(), maxError.getMessage(), "com.applovin.mediation"));
    }

    public AdError getAdError() {
        return adError;
    }

    public String getMessage() {
        return message;
    }

    /** The message with the network's error code when there is one. */
    public String describe() {
        return adError != null ? "(" + adError.getCode() + ") " + message : String.valueOf(message);
    }

    @Override
    public String toString() {
        return describe();
    }
}
