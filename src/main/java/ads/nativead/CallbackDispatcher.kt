/*
 * Maps an integer kind to one action on an untyped argument. Most kinds cast it to AdCallback and
 * fire a single event, returning that call's result. The others cast it to a corruption exception,
 * a coroutine context element, a KClass, a List or a descriptor builder. An argument of the wrong
 * type for its kind makes invoke throw ClassCastException.
 */
package ads.nativead

import ads.AdCallback
import ads.model.AdErrorWrapper
import androidx.datastore.core.CorruptionException
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import com.facebook.applinks.b_2
import kotlinx.coroutines.CoroutineDispatcher as DispatcherElement
import kotlinx.coroutines.Job as JobElement
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer as PolymorphicTypeSerializer
import serializerwrappers.SerializerWrappers
import serialsupport.TypeChecks
import store.StoreDefaults

/** Runs one fixed action, chosen by kind, on the given argument. */
class CallbackDispatcher(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = when (kind) {
        // Kinds 0, 1, 4 and 5 all report the same no-internet load failure.
        0 -> (it as AdCallback).onAdFailedToLoad(AdErrorWrapper("No internet connected"))
        1 -> (it as AdCallback).onAdFailedToLoad(AdErrorWrapper("No internet connected"))
        2 -> {
            // Kind 2 only checks the type and returns StoreDefaults.EMPTY, whatever the exception
            // holds.
            it as CorruptionException
            StoreDefaults.EMPTY
        }
        3 -> (it as AdCallback).onAdLoaded()
        4 -> (it as AdCallback).onAdFailedToLoad(AdErrorWrapper("No internet connected"))
        5 -> (it as AdCallback).onAdFailedToLoad(AdErrorWrapper("No internet connected"))
        6 -> (it as AdCallback).onAdClicked()
        7 -> (it as AdCallback).onAdImpression()
        8 -> (it as AdCallback).onAdClosed()
        9 -> (it as AdCallback).onAdLoaded()
        10 -> (it as AdCallback).onAdImpression()
        11 -> (it as AdCallback).onAdClicked()
        12 -> (it as AdCallback).onAdLoaded()
        // Kinds 13 and 14 return the element only if it is a dispatcher or a Job, otherwise null.
        13 -> (it as CoroutineContext.Element) as? DispatcherElement
        14 -> (it as CoroutineContext.Element) as? JobElement
        15 -> (it as AdCallback).onAdSplashPriorityReady()
        16 -> (it as AdCallback).onNormalInterSplashLoaded()
        17 -> (it as AdCallback).onInterstitialShow()
        18 -> (it as AdCallback).onAdSplashReady()
        19 -> (it as AdCallback).onAdSplashPriorityMediumReady()
        20 -> (it as AdCallback).onAdClosed()
        21 -> (it as AdCallback).onNextAction()
        22 -> (it as AdCallback).onAdLeftApplication()
        23 -> (it as AdCallback).onAdImpression()
        24 -> (it as AdCallback).onAdLoaded()
        25 -> (it as AdCallback).onAdClicked()
        // Kind 26 returns b_2.o's result when non-null, else a polymorphic serializer if
        // TypeChecks allows it, else null.
        26 -> b_2.o(it as KClass<*>) ?: if (TypeChecks.supportsPolymorphism(it)) PolymorphicTypeSerializer(it) else null
        // Kind 27 runs the same lookup but wraps any serializer found with
        // SerializerWrappers.nullable.
        27 -> b_2.o(it as KClass<*>)?.let { s -> SerializerWrappers.nullable(s) } ?: if (TypeChecks.supportsPolymorphism(it)) PolymorphicTypeSerializer(it).let { s -> SerializerWrappers.nullable(s) } else null
        28 -> SavedStateConfig_androidKt.a(it as List<*>)
        else -> {
            // Any other kind, negative or above 28, just checks for a descriptor builder and
            // returns Unit.
            it as DescriptorBuilder
            Unit
        }
    }
}
