package app.language.adapter

import ads.AdMessageHub
import android.app.AlertDialog
import androidx.tracing.Trace
import com.adcolony.sdk.H_2
import com.adcolony.sdk.L1_2
import com.adcolony.sdk.m1
import com.adcolony.sdk.n1_2
import com.adcolony.sdk.p0_2
import com.adcolony.sdk.u_2
import com.bumptech.glide.c_2
import com.bumptech.glide.module.a_2
import com.bumptech.glide.o_2
import java.util.Collections
import java.util.WeakHashMap
import request.Request
import supplier.ValueSupplier

/*
 * TypedHolder's types other than 0, moved here unchanged (they need renamed SDK types this build
 * does not have); in their version the class header reads `class TypedHolder : ValueSupplier`.
 */
class TypedHolderOtherBranches {
    /**
     * Type 3 keeps a weak-keyed set and a strong HashSet of requests. Any other type registers
     * this holder as the "Alert.show" handler and leaves primary and secondary null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            3 -> {
                // Requests held only in this set can be garbage collected; secondary holds strong
                // references.
                primary = Collections.newSetFromMap(WeakHashMap<Request, Boolean>())
                secondary = HashSet<Request>()
            }
            else -> AdMessageHub.registerHandler("Alert.show", H_2(this, 1))
        }
    }

    constructor(glide: c_2?, modules: ArrayList<*>?, annotationModule: a_2?) {
        type = 2
        primary = glide
        secondary = modules
    }

    fun showAlert(message: p0_2) {
        // With no context, no dialog is shown.
        val context = AdMessageHub.context ?: return
        val builder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
        val payload = message.b
        val text = payload.s("message")
        val title = payload.s("title")
        val positive = payload.s("positive")
        val negative = payload.s("negative")
        builder.setMessage(text)
        builder.setTitle(title)
        builder.setPositiveButton(positive, m1(this, message, 0))
        // A negative button is added only when its label is not empty.
        if (!negative.equals("")) {
            builder.setNegativeButton(negative, m1(this, message, 1))
        }
        builder.setOnCancelListener(n1_2(this, message))
        L1_2.p(u_2(17, this, builder))
    }

    @Suppress("UNCHECKED_CAST")
    fun clearAndRemove(request: Request?): Boolean {
        var removed = true
        if (request == null) {
            return true
        }
        // Removed from the weak set before the && is evaluated, so both sets are always checked.
        // The request is cleared only if either set held it.
        val removedFromTracked = (primary as MutableSet<Any?>).remove(request)
        if (!(secondary as HashSet<Any?>).remove(request) && !removedFromTracked) {
            removed = false
        }
        if (removed) {
            request.clear()
        }
        return removed
    }

    override fun get(): Any? {
        // Guards against calling get again while the registry is being built.
        if (active) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection("Glide registry")
        active = true
        try {
            return o_2.a(primary as c_2, secondary as ArrayList<*>)
        } finally {
            active = false
            Trace.endSection()
        }
    }

}
