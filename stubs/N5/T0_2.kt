// Stand-in: a renamed Runnable of the merged ad code (N5.T0_2) that is posted to a view or handler
// and removed from it again; the code in the build names only its type, so it adds nothing to
// Runnable.
package N5

abstract class T0_2 : Runnable
