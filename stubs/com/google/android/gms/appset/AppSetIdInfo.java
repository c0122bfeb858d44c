// Stand-in for Google Play services' app-set id record (not served here), the value Vungle's
// platform helper is handed; nothing in the build reads from it.
package com.google.android.gms.appset;

public final class AppSetIdInfo {}
