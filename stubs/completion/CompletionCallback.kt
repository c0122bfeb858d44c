// Stand-in: a renamed completion callback of a merged SDK (completion.CompletionCallback), not in the
// tree; app/remoteconfig/TaskRunner's last kind tells it that the work completed.
package completion

fun interface CompletionCallback {
    fun complete(result: Any?)
}
