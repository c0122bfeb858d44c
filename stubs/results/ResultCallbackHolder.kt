// Stand-in: a renamed holder of a result callback of a merged SDK (results.ResultCallbackHolder),
// not in the tree; the code in the build names only its type.
package results

interface ResultCallbackHolder
