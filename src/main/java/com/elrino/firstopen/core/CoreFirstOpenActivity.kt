package com.elrino.firstopen.core

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import android.util.TypedValue
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import flow.AppFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Base of the first-open screens: sets the layout that getLayoutRes names, then lets the screen
 * look up and wire its views in updateUI. For 0 (no layout) neither runs, as the language screen's
 * own setup stops for 0.
 */
abstract class CoreFirstOpenActivity : AppCompatActivity() {

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun updateUI(savedInstanceState: Bundle?)

    /** The latest lifecycle event of the screen (null before the first). */
    val lifecycleEventState = MutableStateFlow<Lifecycle.Event?>(null)

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event -> lifecycleEventState.value = event })
    }

    fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
    }

    fun dpToPx(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        AppFlow.init(this)
        super.onCreate(savedInstanceState)
        val layoutRes = getLayoutRes()
        if (layoutRes != 0) {
            setContentView(layoutRes)
            updateUI(savedInstanceState)
        }
    }
}
