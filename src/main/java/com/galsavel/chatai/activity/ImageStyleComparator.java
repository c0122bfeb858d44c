/*
 * Comparator whose order comes from static methods of ChatActivity$8 or MainActivity$2. It
 * compares ImageStyle pairs for selector 0 and Category pairs otherwise. Mixing element type and
 * selector throws ClassCastException.
 */
package com.galsavel.chatai.activity;

import com.galsavel.chatai.model.Category;
import com.galsavel.chatai.model.ImageStyle;

import java.util.Comparator;

public final class ImageStyleComparator implements Comparator {
    // 0 compares image styles, any other value compares categories.
    public final int selector;

    public ImageStyleComparator(int i) {
        this.selector = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (this.selector) {
            case 0:
                return ChatActivity$8.showImageStyleDialog$lambda$25((ImageStyle) left, (ImageStyle) right);
            default:
                return MainActivity$2.setupCharacters$lambda$0((Category) left, (Category) right);
        }
    }
}
