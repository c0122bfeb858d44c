package ads.nativead

import android.app.Dialog
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.ads.ActionDispatcher
import app.banner.load.HighFloorBannerLoader
import app.banner.load.SingleBannerLoader
import ads.banner.BannerAdConfig2
import ads.banner.BannerAdController
import com.elrino.firstopen.core.onboarding.FOCoreOnboardingActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.adapter.StyleAdapter
import com.galsavel.chatai.dialog.DialogPreviewPrompt
import com.galsavel.chatai.dialog.DialogVideoPlayer
import common.AdEvent
import common.ValueIterator
import descriptorfactory.DescriptorFactory
import descriptors.BuiltDescriptor
import descriptors.ContextualDescriptor
import descriptors.ObjectKind
import descriptors.PolymorphicOpenKind
import kotlin.reflect.KType
import kotlin.time.AbstractLongTimeSource
import onboarding.OnboardingPagerAdapter
import pages.PrimaryPage
import pages.SecondaryPage
import serializers.ObjectTypeSerializer
import serializers.PolymorphicTypeSerializer
import serialsupport.WelcomeBackClickListener

/*
 * The kinds of DeferredProvider.invoke other than 0, 2, 4, 5 and 9 to 11, moved here unchanged with
 * the class header they were declared under: kotlinx-serialization's renamed descriptor builders
 * and serializers, the onboarding pager and pages, and helpers the screens don't have
 * (InterstitialAdShower.runAction, StyleAdapter.createLazyValue, app/ads/ActionDispatcher, a
 * renamed stdlib time source). Their types are not in this build, so this file stays out of it.
 */
/**
 * Each kind selects one deferred computation on target, which must have the type that kind casts
 * to or invoke throws ClassCastException; every kind above 16 falls to SecondaryPage.
 */
class DeferredProvider(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            1 -> (target as ValueIterator).next().toString()
            // Builds a polymorphic descriptor and binds it to the serializer's baseClass.
            3 -> ContextualDescriptor(
                DescriptorFactory.build("kotlinx.serialization.Polymorphic", PolymorphicOpenKind, arrayOf(), AdEvent(target as PolymorphicTypeSerializer, 5)),
                (target as PolymorphicTypeSerializer).baseClass
            )
            6 -> {
                val descriptor = target as BuiltDescriptor
                WelcomeBackClickListener.derive(descriptor, descriptor.elements)
            }
            7 -> InterstitialAdShower.runAction(target as () -> Any?)
            8 -> StyleAdapter.createLazyValue(target as StyleAdapter)
            12 -> DescriptorFactory.build("kotlin.Unit", ObjectKind, arrayOf(), AdEvent(target as ObjectTypeSerializer, 8))
            // The dispatcher's result is discarded; this kind always yields Unit.
            13 -> {
                (target as ActionDispatcher).invoke()
                Unit
            }
            14 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            // The activity supplies the fragment manager and the screens, and is also passed
            // itself as the third argument.
            15 -> OnboardingPagerAdapter(
                (target as FOCoreOnboardingActivity).getSupportFragmentManager(),
                (target as FOCoreOnboardingActivity).getScreens(),
                target
            )
            // Yields null when the page has no factory; the page hands itself to its own factory.
            16 -> (target as PrimaryPage).factory?.create(target)
            else -> (target as SecondaryPage).factory?.create(target)
        }
    }
}
