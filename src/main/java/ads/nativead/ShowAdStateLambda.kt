/*
 * Sets the owner's adState to Loading, which shows the shimmer only when no ad is held.
 */
package ads.nativead

import ads.nativeload.Loading
import kotlinx.coroutines.CoroutineScope

class ShowAdStateLambda(private val owner: NativeAdController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        owner.adState.value = Loading
    }
}
