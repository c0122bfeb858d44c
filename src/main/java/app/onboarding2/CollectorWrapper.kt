@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import com.elrino.firstopen.template1.onboarding.single.FOOnboardingSingleActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * kind 0 forwards only while the activity is not finishing. kind 1 forwards while the predicate holds
 * and aborts the flow at the first false. Any other kind runs the block and then forwards.
 */
class CollectorWrapper(private val upstream:FlowCollector<Any?>,private val action:Any,private val kind:Int):FlowCollector<Any?>{constructor(upstream:FlowCollector<Any?>,predicate:suspend (Any?)->Boolean):this(upstream,predicate,1) override suspend fun emit(value: Any?){when(kind){0->{val activity=action as FOOnboardingSingleActivity; if(!activity.isFinishing){upstream.emit(value)} }1->{val predicate=action as suspend (Any?)->Boolean; if(predicate(value))upstream.emit(value)else throw AbortFlowException(this)} else->{val block=action as suspend (Any?)->Unit; block(value); upstream.emit(value)}}}}
