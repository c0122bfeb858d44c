// Stand-in: the renamed Meta receiver-service interface (b2.c_2), an analytics service's AIDL that
// nothing serves: a() sends a bundle of events and returns the service's code.
package b2;

import android.os.Bundle;
import android.os.RemoteException;

public interface c_2 {
    int a(Bundle events) throws RemoteException;
}
