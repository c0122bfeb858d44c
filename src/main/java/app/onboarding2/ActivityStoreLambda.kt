/*
 * Returns either the activity's ViewModel store or its default creation extras, depending on kind.
 */
package app.onboarding2

import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity

class ActivityStoreLambda(
    val activity: FOOnboardingSingleActivity,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Kind 0 gives the store; every other value, including negatives, gives the creation
        // extras.
        return when (kind) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
