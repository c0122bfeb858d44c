// Stand-in for a renamed kotlinx-serialization internal (outside code under an obfuscated name):
// an interface or abstract class is serialized polymorphically.
package serialsupport

import java.lang.reflect.Modifier
import kotlin.reflect.KClass

object TypeChecks {
    fun supportsPolymorphism(kClass: KClass<*>): Boolean =
        kClass.java.isInterface || Modifier.isAbstract(kClass.java.modifiers)
}
