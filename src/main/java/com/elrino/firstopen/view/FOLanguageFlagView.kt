package com.elrino.firstopen.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * The flags of a language group side by side, one image per drawable resource id.
 */
class FOLanguageFlagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun setFlags(flags: List<Any?>?) {
        removeAllViews()
        flags.orEmpty().filterIsInstance<Int>().forEach { flag ->
            addView(ImageView(context).apply { setImageResource(flag) })
        }
    }
}
