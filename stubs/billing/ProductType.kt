// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) names of the billing client's
// product types, for its purchase auto-logging in app/remoteconfig/RunnableDispatcher: the value is
// the type's name as the billing client takes it.
package billing

enum class ProductType(@JvmField val value: String) {
    SUBS("subs"),
}
