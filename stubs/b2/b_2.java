// Stand-in: the renamed Meta receiver-service stub (b2.b_2): e() wraps a bound service's binder in a
// c_2 that makes the send call over it.
package b2;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class b_2 {
    private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

    public static c_2 e(IBinder binder) {
        return events -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeInt(1);
                events.writeToParcel(data, 0);
                binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }
        };
    }
}
