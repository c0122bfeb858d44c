package com.elrino.firstopen.core

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import flow.AppFlow

/**
 * Base of the first-open screens: sets the layout that getLayoutRes names (none for 0), then lets
 * the screen look up and wire its views in updateUI.
 */
abstract class CoreFirstOpenActivity : AppCompatActivity() {

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun updateUI(savedInstanceState: Bundle?)

    fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
    }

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
