// Stand-in: a renamed result sink of a merged SDK (results.ResultSink), not in the tree; the code
// in the build only hands it a result.
package results

interface ResultSink {
    fun accept(result: Any?)
}
