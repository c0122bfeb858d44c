/*
 * Unchecked exception that can carry an optional message, which is passed straight to
 * RuntimeException.
 */
package com.google.android.gms.internal.stats;

import app.annotations.meta.GeneratedApiMarker;

public final class zzi extends RuntimeException {
    public zzi() {
    }

    public zzi(@GeneratedApiMarker String str) {
        super(str);
    }
}
