// Stand-in: the renamed kotlinx.coroutines Flow (coroutineflow.Flow), handing on to the real one.
package coroutineflow

typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
