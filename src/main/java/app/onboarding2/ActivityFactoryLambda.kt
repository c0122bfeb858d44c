/*
 * Supplies the activity's default ViewModel factory on demand, as a no-argument function for lazy
 * ViewModel creation.
 */
package app.onboarding2

import androidx.lifecycle.ViewModelProvider
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity

class ActivityFactoryLambda(
    val activity: FOOnboardingSingleActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
