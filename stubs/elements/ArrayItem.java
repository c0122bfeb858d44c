// Stand-in: a renamed outside type (elements.ArrayItem) that util/sort/ItemSorter swaps; nothing
// serves it and no member of it is called.
package elements;

public interface ArrayItem {}
