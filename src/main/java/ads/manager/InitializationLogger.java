/*
 * Receives the Mobile Ads initialisation status once setup finishes and walks the adapter status
 * map. For each adapter it formats a line with the adapter name, description and latency.
 */
package ads.manager;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class InitializationLogger implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        for (String adapterClass : statusMap.keySet()) {
            // Each key comes from the same map, so get returns that adapter's status.
            AdapterStatus status = statusMap.get(adapterClass);
            String.format("Adapter name: %s, Description: %s, Latency: %d", adapterClass,
                status.getDescription(), status.getLatency());
        }
    }
}
