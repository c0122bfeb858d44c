/*
 * Resets the owner's adState to Idle, so NativeAdStateBinder hides both content and shimmer.
 */
package ads.nativead

import ads.nativeload.Idle
import kotlinx.coroutines.CoroutineScope

class ResetAdStateLambda(private val owner: NativeAdController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        owner.adState.value = Idle
    }
}
