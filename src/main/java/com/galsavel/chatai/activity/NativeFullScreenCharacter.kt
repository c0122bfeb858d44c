/*
 * Shows a full-screen native ad between picking a character and opening its chat. The lazily built
 * controller is first used in showNativeAds, and its impression and failure callbacks each call
 * initView. initView reveals the close button after a delay in seconds taken from remote config.
 * Closing sets the full-screen-closed flag on AdsState, rebuilds the character from intent extras
 * and opens ChatActivity. It either resumes the latest conversation or starts a new one, then
 * finishes this screen.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ads.model.AdErrorWrapper
import ads.nativeload.AdLoadCallback
import ads.AdCallback
import ads.manager.AdsState
import ads.nativead.NativeAdController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.databinding.FragmentOnboardingFullScreenBinding
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.utils.RemoteConfigManager

class NativeFullScreenCharacter : BaseActivity() {
    private lateinit var binding: FragmentOnboardingFullScreenBinding
    private val nativeAdHelper by lazy { initNativeAdHelper() }


    private fun initView() {
        // The config value is in seconds, so a value of 3 gives a 3000 ms delay before the button
        // shows.
        val delayTime = (1000L * RemoteConfigManager.timeCloseNativeFullStartCharacter).toLong()
        Handler(Looper.getMainLooper()).postDelayed({
            binding.btnClose.visibility = View.VISIBLE
        }, delayTime)
    }

    /**
     * Builds the controller from the high-priority config with layout ad_native_full_character and
     * tags it with the key PRELOAD_KEY_CHARACTER.
     */
    private fun initNativeAdHelper(): NativeAdController {
        val config = NativeHelper.getNativeConfigHighPriority(
            "YOUR_NATIVE_CHARACTER_AD_UNIT_ID",
            "YOUR_NATIVE_HIGH_CHARACTER_AD_UNIT_ID",
            R.layout.ad_native_full_character
        )

        val nativeAdHelper = NativeAdController(
            this,
            this,
            config
        )
        nativeAdHelper.setPreloadKey("PRELOAD_KEY_CHARACTER")
        return nativeAdHelper
    }
    private fun showNativeAds() {
        // The callback is set before requestAds so that no event is missed, and the impression,
        // show-failure and load-failure paths all reveal the close button.
        nativeAdHelper.setAdCallback(object : AdCallback() {
            override fun onAdImpression() {
                super.onAdImpression()
                initView()
            }
            override fun onAdFailedToShow(error: AdErrorWrapper) {
                super.onAdFailedToShow(error)
                initView()
            }

            override fun onAdFailedToLoad(error: AdErrorWrapper) {
                super.onAdFailedToLoad(error)
                initView()
            }

        })

        nativeAdHelper.bindNativeContentView(binding.nativeAdView)
        nativeAdHelper.bindShimmerLayout(binding.shimmerContainerNative.shimmerContainerBannerFull)
        nativeAdHelper.requestAds(AdLoadCallback.DEFAULT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentOnboardingFullScreenBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)

        showNativeAds()

        hideNavigationBar()

        // Edge-to-edge draws under the status bar, so its top inset is applied as top padding
        // while the other sides keep their padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            view.setPadding(view.paddingLeft, statusBarInsets.top, view.paddingRight, view.paddingBottom)
            insets
        }

        binding.btnClose.setOnClickListener {
            actionClose()

        }
    }

    private fun actionClose() {
        // Marks the full-screen ad as closed on the shared AdsState before navigating away.
        AdsState.getInstance().isFullScreenClosed = true
        val characterId = intent.getStringExtra("character_id")
        val characterName = intent.getStringExtra("character_name")
        val characterDescription = intent.getStringExtra("character_description")
        val characterQuestion = intent.getStringExtra("character_question")
        val characterPicture = intent.getStringExtra("character_picture")
        val characterAnimated = intent.getStringExtra("character_animated")
        // character_animated holds a JSON list of strings, which is parsed into animated.
        val type = object : TypeToken<List<String>>() {}.type
        // A missing extra turns into the string "null" through toString, and topics is always
        // empty here.
        val characterModel = CharacterModel(
            id = characterId.toString(),
            name = characterName.toString(),
            description = characterDescription.toString(),
            question = characterQuestion.toString(),
            picture = characterPicture.toString(),
            topics = listOf(),
            animated = Gson().fromJson(characterAnimated, type)
        )
        val dbHelper = MyDBHelper(this)
        val intentFull = Intent(
            this@NativeFullScreenCharacter,
            ChatActivity::class.java
        )


        // With an existing conversation, the chat opens as History with the latest date, avatar,
        // name and raw animated JSON; otherwise it opens as New with the built CharacterModel.
        if (dbHelper.hasConversationWithCharacter(characterId!!)) {
            val date = dbHelper.getLatestConversationDate(characterId)
            intentFull.putExtra("type", "History")
            intentFull.putExtra("date", date)
            intentFull.putExtra("avatar", characterPicture)
            intentFull.putExtra("characterName", characterName)
            intentFull.putExtra("animated", characterAnimated)
        }else{
            intentFull.putExtra("type", "New")
            intentFull.putExtra("character", characterModel )
        }


        // The character id is sent as the topic in both branches.
        intentFull.putExtra("topic", characterId)

        startActivity(intentFull)
        // Finishing here removes the ad screen, so going back from the chat does not return to it.
        finish()

    }

    /**
     * Only calls the superclass; no other work is done at start.
     */
    override fun onStart() {
        super.onStart()
    }
}
