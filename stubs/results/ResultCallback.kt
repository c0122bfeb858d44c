// Stand-in: a renamed result callback of a merged SDK (results.ResultCallback), not in the tree;
// app/remoteconfig/TaskRunner's kind 10 hands it a result.
package results

fun interface ResultCallback {
    fun onResult(result: Any?)
}
