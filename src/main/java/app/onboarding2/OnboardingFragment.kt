/*
 * One onboarding page: it shares the onboarding view model with its host activity, reads its
 * layout and page index from lazily loaded arguments, logs a view event for pages 1 to 3 and
 * attaches a click listener to the next button. Layout lookup and view tracking both read the lazy
 * arguments, so the arguments are loaded on first use and not at construction.
 */
package app.onboarding2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.createViewModelLazy
import app.base.BaseOnboardingFragment
import flow.AppFlow
import flowstatus.FlowStatus
import com.elrino.firstopen.R
import com.elrino.firstopen.template1.FOOnboarding
import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import firstopen.language.flow.OnboardingClickListener
import registry.Analytics

open class OnboardingFragment : BaseOnboardingFragment() {

    /**
     * The store, the extras and the factory all come from requireActivity(), so this is the
     * activity's own view model, shared by every page; reading it before the fragment is attached
     * throws.
     */
    val viewModelLazy = createViewModelLazy(
        FOOnboardingSingleViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory }
    )

    /**
     * Both lazies are initialised by ArgumentLoader, with 0 and 1 as its selector, when their
     * value is first read.
     */
    val configLazy = lazy(ArgumentLoader(this, 0))
    val pageIndexLazy = lazy(ArgumentLoader(this, 1))

    override fun getLayoutId(): Int {
        // The cast throws ClassCastException if the loaded config is any other content type.
        val config = configLazy.value as FOOnboarding.Ui.Content.OnboardingSingle
        return config.layoutId
    }

    override fun trackView() {
        val pageIndex = pageIndexLazy.value
        val index = pageIndexLazy.value
        try {
            // Only pages 1, 2 and 3 are tracked; any other index logs nothing and reports no
            // status.
            when (index) {
                1 -> {
                    Analytics.logEvent("onboarding_1_view")
                    val status = AppFlow.flowStatusCallback
                    // The status callback may be null, and then only the analytics event is sent.
                    status?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_1)
                }
                2 -> {
                    val status = AppFlow.flowStatusCallback
                    status?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_2)
                    Analytics.logEvent("onboarding_2_view")
                }
                3 -> {
                    val status = AppFlow.flowStatusCallback
                    status?.onFlowStatusFOListener(FlowStatus.VIEW_ONBOARDING_3)
                    Analytics.logEvent("onboarding_3_view")
                }
            }
        } catch (e: Exception) {
            // An exception from logging or from the callback is printed and recorded in
            // Crashlytics, and the app flow then continues from the activity's intent, so the page
            // does not fail.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            AppFlow.continueFlow(requireActivity(), requireActivity().intent)
        }
    }

    override fun initView() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nextButton = view.findViewById<View>(R.id.btnNextOnboarding)
        // If the layout has no btnNextOnboarding view, findViewById returns null and no listener
        // is set.
        nextButton?.setOnClickListener(OnboardingClickListener(this, 4))
    }
}
