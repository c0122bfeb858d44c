// Stand-in: the renamed OkHttp stream-reset exception (p6.E_2) is okhttp3's own.
package p6

typealias E_2 = okhttp3.internal.http2.StreamResetException
