// Stand-in: Meta's app-events SDK (an analytics service, not rebuilt) tag of the billing client's
// version, which its purchase auto-logging (app/remoteconfig/RunnableDispatcher's kind 1) hands on to
// the step after a query; no member of it is called.
package billing

class BillingClientVersion
