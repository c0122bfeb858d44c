// Stand-in: a renamed kotlinx.coroutines select-clause owner (the object a clause selects on);
// kotlinx keeps its select clauses' members internal. A plain marker.
package owners

interface ClauseOwner
