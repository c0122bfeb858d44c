// Stand-in: ktor's content converter type under a renamed name (conversion.ContentConverter), that
// the tree's kotlinx-serialization converter factory hands out; the code in the build calls none of
// its members.
package conversion

interface ContentConverter
