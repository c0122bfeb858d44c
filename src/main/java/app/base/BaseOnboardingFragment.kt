package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A page of the single-activity onboarding: inflates getLayoutId(), sets its views up in initView
 * once they exist, and reports the page as seen (trackView) each time it comes on screen.
 */
abstract class BaseOnboardingFragment : Fragment() {

    abstract fun getLayoutId(): Int

    abstract fun trackView()

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onResume() {
        super.onResume()
        trackView()
    }
}
