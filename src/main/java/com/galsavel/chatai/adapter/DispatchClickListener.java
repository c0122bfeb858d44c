/*
 * Forwards a click to one of two static handlers, picked by the int kind fixed at construction, so
 * one listener class serves two adapters. Kind 0 casts target, secondary and payload to a
 * BottomNavAdapter, its ViewHolder and a BottomNavItem. Any other kind reads them as a
 * ReasonViewHolder, a ReasonAdapter and a String.
 */
package com.galsavel.chatai.adapter;

import android.view.View;

import com.galsavel.chatai.model.BottomNavItem;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final Object secondary;
    public final Object target;

    public DispatchClickListener(Object target, int kind, Object secondary, Object payload) {
        this.kind = kind;
        this.target = target;
        this.secondary = secondary;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The casts hold only when the objects were passed in the order this kind expects; a
        // mismatch throws ClassCastException at click time, not when the listener is built.
        switch (this.kind) {
            case 0:
                BottomNavAdapter.onItemClick((BottomNavAdapter) this.target, (BottomNavAdapter.ViewHolder) this.secondary, (BottomNavItem) this.payload, view);
                return;
            default:
                ReasonAdapter.ReasonViewHolder.onItemClick((ReasonAdapter.ReasonViewHolder) this.target, (ReasonAdapter) this.secondary, (String) this.payload, view);
                return;
        }
    }
}
