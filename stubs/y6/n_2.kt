// Stand-in: the renamed Okio byte string (y6.n_2) is okio.ByteString itself.
package y6

typealias n_2 = okio.ByteString
