// Stand-in: a renamed configuration type of the Pangle mediation adapter (adapter.AdRequestConfig), an ad
// network's adapter that nothing serves. The adapter only passes it along; no member of it is called.
package adapter;

public final class AdRequestConfig {}
