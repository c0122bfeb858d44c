// Stand-in: ktor's content type under a renamed name (e5.f); the tree only names the type.
package e5

abstract class f
