// Stand-in: a renamed kotlinx.coroutines select clause (its owner, and its registration, result
// processing and cancellation functions); kotlinx keeps these members internal.
package selection;

import kotlin.jvm.functions.Function3;

public interface SelectionClause {
  Object getClauseObject();

  Function3<Object, Object, Object, Object> getRegistrationFunction();

  Function3<Object, Object, Object, Object> getProcessingFunction();

  Function3<Object, Object, Object, Object> getCancellationFunction();
}
