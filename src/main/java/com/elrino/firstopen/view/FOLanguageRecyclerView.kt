package com.elrino.firstopen.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The language list; activity_language.xml must use it for recyclerViewLanguageList.
 */
class FOLanguageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs)
