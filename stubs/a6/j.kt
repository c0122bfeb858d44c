// Stand-in: the renamed kotlinx.serialization KSerializer (a6.j), over the real one.
package a6

interface j<T> : kotlinx.serialization.KSerializer<T>, d_2<T>, v<T>
