/*
 * Shows a widget-setup screen with no other logic. onCreate inflates the binding, applies
 * edge-to-edge and status-bar padding, and then initView wires the back icon to the back
 * dispatcher, so registered back callbacks still run.
 */
package com.galsavel.chatai.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import com.galsavel.chatai.databinding.ActivitySetWidgetBinding

class SetWidgetActivity : BaseActivity() {
    private lateinit var binding: ActivitySetWidgetBinding

    private fun initView() {
        binding.imvBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetWidgetBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        hideNavigationBar()
        paddingStatusBar(binding.root)
        initView()

    }
}
