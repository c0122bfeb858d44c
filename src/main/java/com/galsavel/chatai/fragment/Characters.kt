/*
 * Shows character models in a two-column grid under a header with a settings button, a gradient
 * title and a credit counter. The list comes from outside through setCharacters, which stores it
 * and then redraws on the UI thread while the fragment is attached. updateCharactersDisplay builds
 * the adapter when none exists and otherwise hands the list to setData. Credits are read from
 * CreditManager in onResume and also pushed in through onCreditUpdated. Tapping a character logs
 * an analytics event and opens CharacterPreviewActivity with the character's fields as intent
 * extras.
 */
package com.galsavel.chatai.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.google.gson.Gson
import com.galsavel.chatai.R
import com.galsavel.chatai.activity.CharacterPreviewActivity
import com.galsavel.chatai.activity.SettingActivity
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.CharacterAdapter
import com.galsavel.chatai.adapter.OnItemClickCharacterListener
import com.galsavel.chatai.databinding.FragmentCharacterBinding
import com.galsavel.chatai.dialog.DialogHome
import com.galsavel.chatai.model.Category
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.utils.AnimationUtils
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.GradientUtils
import com.galsavel.chatai.utils.GridSpacingItemDecoration

import java.util.ArrayList

class Characters : Fragment(), OnItemClickCharacterListener, FragmentCommunicationListener {

    private lateinit var binding: FragmentCharacterBinding
    private var characterAdapter: CharacterAdapter? = null
    /**
     * Starts empty, so updateCharactersDisplay does nothing and the loading view stays until a
     * non-empty list arrives.
     */
    private var charactersList: List<CharacterModel> = ArrayList()
    /**
     * Fired from each onCreateView, so it must be set before the view is created to hear about it.
     */
    private var viewCreatedListener: History.OnViewCreatedListener? = null
    private val nativeCandidates = mutableSetOf<String>()

    private fun setupRecyclerView() {
        binding.layoutHeader.btnSetting.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SettingActivity::class.java
                )
            )
        }
        binding.layoutHeader.tvName.setText(getString(R.string.characters))
        GradientUtils.applyGradientToText(requireContext(), binding.layoutHeader.tvName)

        AnimationUtils.animateZoomIn(binding.layoutHeader.tvName)

        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // Add spacing item decoration between the grid columns
        val spacing = resources.getDimensionPixelSize(R.dimen.grid_12)
        // The span count of 2 here must match the GridLayoutManager span above, or the spacing is
        // computed for the wrong column count.
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(2, spacing, false))

        // The credit icon and the credit text share one rule: only users without an active
        // subscription get DialogHome; for subscribers a tap does nothing.
        binding.layoutHeader.iconCredit.setOnClickListener {
            if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                DialogHome.showDialog(requireActivity())
            }
        }
        binding.layoutHeader.tvCredit.setOnClickListener {
            if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                DialogHome.showDialog(requireActivity())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit and assigned only here, so onResume, onCreditUpdated and
        // updateCharactersDisplay all rely on onCreateView having run first.
        binding = FragmentCharacterBinding.inflate(inflater, container, false)
        // Trigger loading ads when the view is created
        PreloadManager.preloadAdsCharacter(requireActivity())
        // Setup the UI
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Dispatchers.Main dispatches rather than running inline, so the header and grid setup
            // runs after this method returns the root and after the listener below has fired.
            setupRecyclerView()
        }
        // A listener that calls setCharacters from here gets its list applied to this new binding.
        viewCreatedListener?.onViewCreated()
        FirebaseAnalyticsHelper.customTrackingView(
            requireActivity(),
            "character_screen_view"
        )
        // Return the root view
        return binding.root
    }

    // Implement the callback method
    override fun onCreditUpdated(remainingCredits: Int) {
        // Without this check requireActivity would throw when detached; the update is then
        // dropped, and onResume reads the count again.
        if (activity != null) { // Check if fragment is still attached
            requireActivity().runOnUiThread {
                binding.layoutHeader.tvCredit.text = remainingCredits.toString()
            }
        }
    }

    override fun onItemClick(character: CharacterModel, position: Int) {
        FirebaseAnalyticsHelper.customTrackingView(
            requireActivity(),
            "character_select",
            "character_name",
            character.id
        )
        val intent = Intent(requireContext(), CharacterPreviewActivity::class.java)
        intent.putExtra("character_id", character.id)
        intent.putExtra("character_name", character.name)
        intent.putExtra("character_picture", character.picture)
        intent.putExtra(
            "character_description",
            character.description
        )
        intent.putExtra("character_question", character.question)
        // The animated field travels as a Gson JSON string, so the preview activity has to parse
        // it back.
        intent.putExtra("character_animated", Gson().toJson(character.animated))
        startActivity(intent)
    }

    override fun navigateToAiAssistantsWithCategory(
        category: Category?,
        position: Int
    ) {

    }

    override fun navigateToFragment(id: Int) {

    }

    override fun navigateToImageGenVideo(id: Int) {
    }

    override fun navigateToImageGeneratorWithPosition(position: Int) {
    }

    override fun onResume() {
        super.onResume()
        val creditManager = CreditManager.getInstance()
        val remainingCredits = creditManager.getRemainingCredits()
        // Re-reading credits on every resume covers updates that arrived while the view was hidden
        // or detached.
        binding.layoutHeader.tvCredit.text = remainingCredits.toString()

    }

    fun setCharacters(characters: List<CharacterModel>) {
        charactersList = characters

        // When detached, the list is stored in charactersList but not drawn by this call.
        if (activity != null) {
            requireActivity().runOnUiThread {
                updateCharactersDisplay()
            }
        }
    }

    fun setOnViewCreatedListener(listener: History.OnViewCreatedListener) {
        viewCreatedListener = listener
    }

    fun updateCharactersDisplay() {
        // An empty list leaves the loading view visible and the adapter untouched.
        if (charactersList.isNotEmpty()) {
            binding.vLoading.constraintLoading.visibility = View.GONE
            characterAdapter?.setData(charactersList) ?: run {
                characterAdapter = CharacterAdapter(requireContext(), charactersList, this)
            }
            // The adapter is attached only when the view holds a different one, for example the
            // first time or after a new binding was inflated, so repeated updates don't reattach
            // the same adapter.
            if (binding.recyclerView.adapter !== characterAdapter) {
                binding.recyclerView.adapter = characterAdapter
            }
        }
    }
}
