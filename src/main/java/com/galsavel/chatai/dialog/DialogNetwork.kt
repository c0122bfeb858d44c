/*
 * Shows a bottom sheet that reports no internet connection, and closes it again. The sheet cannot
 * be cancelled by the user. show passes the context into a new sheet and commits it under the tag
 * "DialogNetwork", which dismissDialog looks up. The retry button dismisses the sheet, waits two
 * seconds and calls show again if UtilsKotlin.isNetworkAvailable returns false. The sheet
 * therefore keeps coming back until that check passes or the user closes it.
 */
package com.galsavel.chatai.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsavel.chatai.R
import com.galsavel.chatai.utils.UtilsKotlin

class DialogNetwork : BottomSheetDialogFragment() {
    private lateinit var btnRetry: AppCompatButton
    private lateinit var btnClose: ImageView
    /**
     * Only show sets this. An instance created any other way, such as through newInstance alone,
     * leaves it unset, so retry then just dismisses without checking again.
     */
    private lateinit var context: Context
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_no_internet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun initViews(view: View) {
        btnRetry = view.findViewById(R.id.btnRetry)
        btnClose = view.findViewById(R.id.btnClose)

        btnRetry.setOnClickListener {
            dismiss()
            if (!this::context.isInitialized) return@setOnClickListener
            // Re-check after a short delay and reopen if still offline
            Handler(Looper.getMainLooper()).postDelayed({
                // The check runs on the main looper 2000 ms after the sheet is dismissed. show
                // then builds a fresh instance rather than reopening this one.
                if (!UtilsKotlin.isNetworkAvailable(context)) {
                    show(context)
                }
            }, 2000)
        }

        btnClose.setOnClickListener {
            dismiss()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(): DialogNetwork {
            return DialogNetwork()
        }

        @JvmStatic
        fun show(context: Context) {
            val bottomSheet = newInstance()
            // Back presses and outside taps do not close the sheet; only the two buttons or
            // dismissDialog do.
            bottomSheet.isCancelable = false
            bottomSheet.context = context

            // Any other kind of context, such as an application context, matches neither branch,
            // so nothing is shown.
            when (context) {
                is FragmentActivity -> {
                    // Kiểm tra lifecycle và state
                    if (context.isFinishing || context.isDestroyed ||
                        !context.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED)
                    ) return
                    // Only a resumed activity gets the sheet. A started or paused one returns
                    // here, and the call is not retried later.
                    if (!context.lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                        return
                    }
                    val bottomSheet = newInstance()
                    bottomSheet.isCancelable = false
                    bottomSheet.context = context
                    val fm = context.supportFragmentManager
                    // A fragment commit after the state is saved throws, so during that window the
                    // sheet is skipped silently.
                    if (!fm.isStateSaved) {
                        bottomSheet.show(fm, "DialogNetwork")
                    }
                }

                is Activity -> {
                    // Dialog không support BottomSheetFragment vì không có FragmentManager
                    Toast.makeText(context, "Cannot show bottom sheet in this context", Toast.LENGTH_SHORT).show()
                }
            }
        }

        @JvmStatic
        fun dismissDialog(context: Context) {
            // The lookup uses the same tag that show commits under. If no such fragment is
            // attached, or the context is not a FragmentActivity, nothing happens.
            if (context is FragmentActivity) {
                if (!context.isFinishing && !context.isDestroyed) {
                    val dialog =
                        context.supportFragmentManager.findFragmentByTag("DialogNetwork") as? DialogNetwork
                    dialog?.dismiss()
                }
            }
        }
    }


}
