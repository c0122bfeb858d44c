// Stand-in: the renamed OkHttp media type (i6.G_2) is okhttp3.MediaType itself.
package i6

typealias G_2 = okhttp3.MediaType
