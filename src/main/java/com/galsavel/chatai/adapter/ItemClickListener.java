/*
 * Routes a list-item click to one of four static handlers, chosen by the int kind, passing the
 * stored target, payload and position plus the clicked view. Kinds 0, 1 and 2 serve the category,
 * horizontal image-generator and language adapters. Any other kind serves the onboarding holder.
 * The three-argument constructor always sets kind 2.
 */
package com.galsavel.chatai.adapter;

import android.view.View;

import com.galsavel.chatai.model.Category;
import com.galsavel.chatai.model.ImageGeneratorItem;
import com.galsavel.chatai.model.Language;
import com.galsavel.chatai.model.Onboarding2Model;

public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;
    public final int position;
    public final Object target;

    /**
     * Language shortcut: it fixes kind to 2, so callers cannot pair a language payload with the
     * wrong handler.
     */
    public ItemClickListener(LanguageAdapter adapter, int position, Language language) {
        this.kind = 2;
        this.target = adapter;
        this.position = position;
        this.payload = language;
    }

    public ItemClickListener(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CategoryAdapter.onItemClick((CategoryAdapter) this.target, (Category) this.payload, this.position, view);
                return;
            case 1:
                HorizontalAdapter.bindItemClick((HorizontalAdapter) this.target, (ImageGeneratorItem) this.payload, this.position, view);
                return;
            case 2:
                LanguageAdapter.LanguageViewHolder.onItemClick((LanguageAdapter) this.target, this.position, (Language) this.payload, view);
                return;
            default:
                // In this branch the roles swap: target holds the Onboarding2Model and payload
                // holds the adapter, the reverse of the other kinds.
                Onboarding2Adapter.WelcomeViewHolder.onItemClick((Onboarding2Model) this.target, (Onboarding2Adapter) this.payload, this.position, view);
                return;
        }
    }
}
