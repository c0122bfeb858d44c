// Stand-in: a renamed outside type (items.ItemInfo) that util/sort/ItemSorter compares; nothing
// serves it and no member of it is called.
package items;

public interface ItemInfo {}
