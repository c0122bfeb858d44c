/*
 * Shows contentView for true and sets it GONE for false; a null contentView is ignored.
 */
package app.onboarding

import android.view.View

fun visibilityCoroutine(visible: Boolean, fragment: OnboardingFragment) {
    fragment.contentView?.run {
        visibility = when (visible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }
}
