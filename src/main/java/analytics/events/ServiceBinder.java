/*
 * Locates a receiver service in one of two fixed packages and sends it a batch of app events.
 * findServiceIntent tries the first package, then the second, and returns the first intent whose
 * service resolves and which A_2.a accepts. invokeService binds that intent and waits up to five
 * seconds for ServiceLatchConnection to deliver a binder. It wraps the binder with b2.b_2.e and
 * passes it a Bundle built by AppEventParams.buildParameters. After a successful bind, it unbinds
 * on every path. availability caches whether an intent was found and is filled in by
 * ImplicitEventGate.
 */
package analytics.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.facebook.internal.A_2;
import com.facebook.y_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import V1.b_2;

public final class ServiceBinder {

   public static final ServiceBinder INSTANCE = new ServiceBinder();
   public static Boolean availability;

   public final Intent findServiceIntent(Context context){
      // When b_2.b reports true for this instance, no lookup happens and null is returned.
      if (b_2.b(this)) {
         return null;
      } else {
         try {


            PackageManager packageManager  = context.getPackageManager();
            // Without a PackageManager neither package can be checked, so the method falls through
            // to null.
            if (packageManager != null) {
               Intent katanaIntent = new Intent("ReceiverService");
               katanaIntent.setPackage("com.facebook.katana");
               // A package counts only if its service resolves and A_2.a accepts it; when both
               // packages qualify, the first one wins.
               if (packageManager.resolveService(katanaIntent, 0) != null && A_2.a(context, "com.facebook.katana")) {
                  return katanaIntent;
               }

               Intent wakizashiIntent = new Intent("ReceiverService");
               wakizashiIntent.setPackage("com.facebook.wakizashi");
               if (packageManager.resolveService(wakizashiIntent, 0) != null && A_2.a(context, "com.facebook.wakizashi")) {
                  return wakizashiIntent;
               }
            }

            return null;
         } catch (Throwable e) {
            // Any failure is reported through b_2.a and treated as "no service".
            b_2.a(this, e);
            return null;
         }
      }

   }


   /**
    * Besides the codes listed below, it returns 0 when b_2.b reports true for this instance or
    * when a throwable escapes. For example, no intent gives 2, a refused bind gives 3, and a
    * delivered call gives 1.
    */
   public final int invokeService(AppEventType type, String name, List events) {
      if (b_2.b(this)) {
         return 0;
      } else {
         try {
            Context context = y_2.a();
            Intent svcIntent = findServiceIntent(context);
            // 1 = success, 2 = service not available, 3 = service error
            int result = 2;
            if (svcIntent != null) {
               ServiceLatchConnection connection = new ServiceLatchConnection();
               // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, nothing is
               // unbound and the result becomes 3.
               if (context.bindService(svcIntent, connection, 1)) {
                  serviceCall: {
                     try {
                        try {
                           // The boolean from await is ignored. If the five seconds pass with no
                           // binder, result stays 2 and is returned after unbinding.
                           connection.getConnectedLatch().await(5L, TimeUnit.SECONDS);
                           IBinder serviceBinder = connection.getBinder();
                           if (serviceBinder != null) {
                              b2.c_2 server = b2.b_2.e(serviceBinder);
                              Bundle params = AppEventParams.buildParameters(type, name, events);
                              // A null Bundle skips the remote call, but the result is still set
                              // to 1.
                              if (params != null) {
                                 server.a(params);
                                 params.toString();
                              }
                              result = 1;
                           }
                        } catch (InterruptedException e) {
                           // Interruption and RemoteException leave the labelled block, so the
                           // connection is unbound after it and the result becomes 3.
                           y_2 sdk = y_2.a;
                           break serviceCall;
                        } catch (RemoteException e) {
                           y_2 sdk = y_2.a;
                           break serviceCall;
                        }
                     } catch (Throwable e) {
                        // Any other throwable unbinds first and then propagates to the outer
                        // catch, which reports it and returns 0.
                        context.unbindService(connection);
                        y_2 sdk = y_2.a;
                        throw e;
                     }
                     context.unbindService(connection);
                     return result;
                  }
                  context.unbindService(connection);
               }
               result = 3;
            }

            return result;
         } catch (Throwable e) {
            // Reported through b_2.a; 0 distinguishes this case from the three status codes.
            b_2.a(this, e);
            return 0;
         }
      }
   }

}
