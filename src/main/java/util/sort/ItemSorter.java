/*
 * Declares comparison and swapping of items, an open and a close character, and a count.
 */
package util.sort;

import elements.ArrayItem;
import items.ItemInfo;

public interface ItemSorter {
    int compareItems(ItemInfo adInfo, ItemInfo otherAdInfo);

    void swapItems(ArrayItem arrayItem, ArrayItem otherArrayItem, int itemCount);

    char getOpenChar();

    char getCloseChar();

    int getCount();
}
