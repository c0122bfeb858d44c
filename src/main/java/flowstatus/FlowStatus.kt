package flowstatus

/**
 * The screens of the first-open flow, reported to AppFlow.flowStatusCallback as each one is viewed.
 */
enum class FlowStatus {
    VIEW_LANGUAGE_1,
    VIEW_LANGUAGE_2,
    VIEW_LANGUAGE_3,
    VIEW_ONBOARDING_1,
    VIEW_ONBOARDING_2,
    VIEW_ONBOARDING_3,
    VIEW_NATIVE_FULL_1,
    VIEW_NATIVE_FULL_2
}
