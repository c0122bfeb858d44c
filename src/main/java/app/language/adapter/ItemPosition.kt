/*
 * A group index plus a child index, which is null for the group row itself.
 */
package app.language.adapter

data class ItemPosition(
  var groupPosition: Int,
  var childPosition: Int?
) {
}
