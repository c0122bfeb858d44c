/*
 * Lets a caller wait on connectedLatch until a bound service connects or reports a null binding,
 * then read binder, which stays null in the null-binding case.
 */
package analytics.events

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class ServiceLatchConnection : ServiceConnection {
    val connectedLatch = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) = Unit

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }
}
