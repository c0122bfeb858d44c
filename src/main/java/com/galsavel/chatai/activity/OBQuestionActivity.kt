/*
 * Shows an onboarding question screen with gradient-coloured question text and a progress bar
 * filled to 65% of its track. Chip selections in the group are routed to handleChipSelection
 * through the group's checked-state listener.
 */
package com.galsavel.chatai.activity

import android.os.Bundle
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.galsavel.chatai.databinding.ActivityObQuestionBinding
import com.galsavel.chatai.utils.GradientUtils

class OBQuestionActivity : BaseActivity() {

    private lateinit var binding: ActivityObQuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityObQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        paddingStatusBar(binding.root)
        hideNavigationBar()
        initView()
    }
    private fun initView() {
        GradientUtils.applyGradientToText(this,binding.txtQuestion)
        // This is the same LayoutParams object that updateProgressWidth later changes, captured
        // before layout has run.
        val progressLayoutParams = binding.progressFill.layoutParams
        // The track's width is still 0 before the first layout pass, so the resize is posted to
        // run after the view is measured.
        binding.progressBackground.post {
            updateProgressWidth(this,progressLayoutParams)
        }
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            handleChipSelection(group, checkedIds)
        }

    }
    private fun updateProgressWidth(activity: OBQuestionActivity, progressLayoutParams: ViewGroup.LayoutParams) {
        val totalWidth = activity.binding.progressBackground.width
        // For example, a 400 px track gives a 260 px fill, with any fraction dropped by toInt.
        val progressWidth = (totalWidth * 0.65).toInt() // 65%
        progressLayoutParams.width = progressWidth
        // The params are assigned back to the view because changing the width field alone does not
        // request a new layout.
        activity.binding.progressFill.layoutParams = progressLayoutParams
    }
    private fun handleChipSelection(
        chipGroup: ChipGroup,
        checkedIds: List<Int>
    ) {
        if (checkedIds.isNotEmpty()) {
            val selectedString = chipGroup.findViewById<Chip>(checkedIds[0])
        }
    }
}
