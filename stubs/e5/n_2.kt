// Stand-in: ktor's HTTP status under a renamed name (e5.n_2); the tree only names the type.
package e5

abstract class n_2
