package app.coroutines

import a.a_2

/**
 * The init block only runs its lookups once, when the object is first used.
 */
object CoroutineNames {
    const val none = 0

    init {
        // The frame and class names are resolved once here; the results are not kept.
        val e = Exception()
        StackTraceElement(
            "_COROUTINE." + a_2::class.java.simpleName,
            "_",
            e.stackTrace[0].fileName,
            e.stackTrace[0].lineNumber
        )

        // If the class cannot be loaded, its literal name is used instead of failing
        // initialisation.
        runCatching {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl")
                .canonicalName
        }.getOrElse { "kotlin.coroutines.jvm.internal.BaseContinuationImpl" }

        // Any failure here falls back to the fixed name.
        runCatching {
            CoroutineNames::class.java.canonicalName
        }.getOrElse { "kotlinx.coroutines.internal.StackTraceRecoveryKt" }
    }
}
