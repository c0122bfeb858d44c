package com.galsavel.chatai.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.galsavel.chatai.AppResources
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Every binding class inflates its own layout through its inflate(): a layout that lacks a view
     * the binding needs, holds it in another type or has another root type fails here.
     */
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), AppResources.style.Theme_ChatAI)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/java/com/galsavel/chatai/databinding").list()!!
            .filter { it.endsWith("Binding.java") }.map { it.removeSuffix(".java") }.sorted()
        val failures = names.mapNotNull { name ->
            val inflate = Class.forName("com.galsavel.chatai.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java)
            try {
                (inflate.invoke(null, inflater) as ViewBinding).root
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("too few binding classes: ${names.size}", names.size >= 78)
    }
}
