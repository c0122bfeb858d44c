// Stand-in: ktor's empty outgoing content under a renamed name (c5.c_2), the no-body kind of f5.g.
package c5

typealias c_2 = f5.d_2
