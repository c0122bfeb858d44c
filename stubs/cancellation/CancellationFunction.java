// Stand-in: a renamed kotlinx.coroutines select clause's cancellation function (kotlinx keeps it
// internal): from the select, the clause's parameter and its result, the handler to run on cancellation.
package cancellation;

import kotlin.jvm.functions.Function3;

public interface CancellationFunction extends Function3<Object, Object, Object, Object> {}
