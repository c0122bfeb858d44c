// Stand-in: ktor's ByteWriteChannel under a renamed name (io.ktor.utils.io.y_2), handing on to the
// real one.
package io.ktor.utils.io

typealias y_2 = ByteWriteChannel
