package app.ads

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import com.galsavel.chatai.activity.PopupNewUserActivity
import com.galsavel.chatai.activity.PopupOldUserActivity
import com.galsavel.chatai.ad.InterAdsManager
import com.galsavel.chatai.fragment.ImageGenerator
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.utils.FreeChatManager
import java.util.LinkedHashMap

/**
 * 根據 id 值返回不同的 lambda 實現
 */
class ActionDispatcher(private val id: Int, private val receiver: Any?, private val extra: Any?) : Function0<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // receiver and extra are cast to the types each id expects; a mismatched pair throws
        // ClassCastException.
        return when (id) {
            0 -> {
                (receiver as AdCacheHolder).handleActivity(extra as ComponentActivity)
                // This branch returns Unit, not the handler's result.
                Unit
            }
            1 -> PopupNewUserActivity.onRewardAdEarned(receiver as FreeChatManager, extra as PopupNewUserActivity)
            2 -> PopupOldUserActivity.decreaseUsageAndFinish(receiver as FreeChatManager, extra as PopupOldUserActivity)
            3 -> InterAdsManager.openUploadImageWithItem(receiver as AppCompatActivity, extra as ImageGeneratorItem)
            4 -> ImageGenerator.onGenerateItemClick(receiver as ImageGenerator, extra as ImageGeneratorItem)
            5 -> {
                val serializer = receiver as a6.c_2
                // Reuses the descriptor held by the serializer; only when it is absent is one
                // built, sized to the enum values, with each constant name added.
                var descriptor: e6.i0? = serializer.c as e6.B_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    descriptor = e6.B_2(extra as String, values.size)
                    for (value in values) {
                        descriptor.j(value.name, false)
                    }
                }
                descriptor
            }
            6 -> {
                val map = LinkedHashMap<String, Int>()
                val json = extra as f6.d_2
                val descriptor = receiver as c6.g
                // Names are lowercased only when the json flag is set and the descriptor kind is
                // c6.m_2.d.
                val useLowercase = json.a.n && descriptor.kind == c6.m_2.d
                val namingStrategy = g6.w_2.s(descriptor, json)
                val count = descriptor.d()
                // Each element adds its aliases from a single f6.w_2 annotation, then possibly its
                // own name, all mapped to the element index.
                for (index in 0 until count) {
                    val annotations = descriptor.f(index) as Iterable<*>
                    val jsonNames = annotations.filterIsInstance<f6.w_2>().singleOrNull()
                    if (jsonNames != null) {
                        val aliases = jsonNames.names
                        if (aliases != null) {
                            for (alias in aliases) {
                                val name = if (useLowercase) alias.lowercase() else alias
                                g6.w_2.f(map, descriptor, name, index)
                            }
                        }
                    }
                    // Lowercasing takes precedence over the naming strategy; with neither, no name
                    // beyond the aliases is added.
                    val nameToPut: String? = if (useLowercase) {
                        descriptor.e(index).lowercase()
                    } else if (namingStrategy != null) {
                        descriptor.e(index)
                        namingStrategy.a()
                    } else {
                        null
                    }
                    if (nameToPut != null) {
                        g6.w_2.f(map, descriptor, nameToPut, index)
                    }
                }
                // An empty result is returned as emptyMap instead of the mutable map.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                val descriptor = receiver as c6.g
                val count = descriptor.d()
                Array(count) { index ->
                    descriptor.e(index)
                    (extra as f6.x_2).a()
                }
            }
        }
    }
}
