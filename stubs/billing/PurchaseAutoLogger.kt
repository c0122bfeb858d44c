// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) purchase auto-logger; the crash
// guard of app/remoteconfig/RunnableDispatcher's kind 1 is keyed on its class, so no member is called.
package billing

class PurchaseAutoLogger
