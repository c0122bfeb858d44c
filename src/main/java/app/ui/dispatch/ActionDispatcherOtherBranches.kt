package app.ui.dispatch

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

/*
 * Kind 3 of ActionDispatcher.invoke, moved here unchanged: it calls a Kotlin stdlib lambda class
 * under a renamed member (`a`) that the stdlib does not have, so this file stays out of the build.
 */
internal fun ActionDispatcher.invokeOtherKind(p1: Any?): Any? =
    `SequencesKt___SequencesKt$minus$1`.a(target as Ref.BooleanRef, argument, p1)
