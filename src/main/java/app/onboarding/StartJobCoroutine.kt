/*
 * Starts the fragment's loadJob if one exists; a job that is already running is unaffected.
 */
package app.onboarding

fun startJobCoroutine(fragment: OnboardingFragment) {
    fragment.loadJob?.start()
}
