/*
 * Emits one Unit into the view model's events flow; the coroutine scope argument is not used.
 */
package app.onboarding2

import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleViewModel
import kotlinx.coroutines.CoroutineScope

class ModelCollectLambda(
    val model: FOOnboardingSingleViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        model.events.emit(Unit)
    }
}
