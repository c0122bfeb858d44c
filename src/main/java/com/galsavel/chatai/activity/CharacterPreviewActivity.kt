/*
 * Shows a character's name, bio and picture taken from intent extras, and gates the chat button
 * behind a reward-ad unlock when remote config enables it. Unlocked character ids are kept as one
 * comma-separated string in SharedPrefs. Already-unlocked characters, subscribers, and runs with
 * both reward flags off go straight to ChatActivity. onCreate has to call getData before
 * loadAdsReward and initView, since both read character, and loadAdsReward dereferences it with
 * !!. A native ad is bound and requested unless both native flags are off or a subscription is
 * active.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavel.chatai.AppResources
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.databinding.ActivityCharacterDetailBinding
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.dialog.RewardDialogUnlockCharacter
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.SharedPrefs
import ads.nativead.NativeAdController
import ads.nativeload.AdLoadCallback

class CharacterPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityCharacterDetailBinding
    private var character: CharacterModel? = null
    /**
     * Lazy, so each flag is read from remote config once per activity instance.
     */
    private val isRewardHF: Boolean by lazy {
        RemoteConfigManager.enableUnlockCharacterHF()
    }
    private val isRewardAP: Boolean by lazy {
        RemoteConfigManager.enableUnlockCharacter()
    }

    // Comma-separated ids of the characters already unlocked
    private val characterUnlock by lazy {
        // Read once and cached; setCharacterUnlock later does not refresh this value, but the
        // activity finishes right after in onStartChat.
        SharedPrefs.getCharacterUnlock(this)
    }

    private fun getData() {
        val id = intent.getStringExtra("character_id")
        val name = intent.getStringExtra("character_name")
        val picture = intent.getStringExtra("character_picture")
        val animated = intent.getStringExtra("character_animated")
        val description = intent.getStringExtra("character_description")
        val question = intent.getStringExtra("character_question")

        // Lets Gson deserialize the "character_animated" JSON array string into a List<String>.
        val listType = object : TypeToken<List<String>>() {}.type
        // A missing extra becomes the text "null" through toString, so character is non-null after
        // this call.
        character = CharacterModel(
            id.toString(),
            name.toString(),
            description.toString(),
            question.toString(),
            picture.toString(),
            emptyList(),
            animated = Gson().fromJson(animated, listType),
        )
    }

    private fun initView() {
        binding.btnClose.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.btnChat.setOnClickListener {
            showAdsReward()
        }
        character?.apply {
            binding.txtName.text = name
            binding.txtBio.text = "👋$description"
            Glide.with(this@CharacterPreviewActivity)
                .load(picture)
                .placeholder(AppResources.drawable.logo_chatdi)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCorners(20))
                )
                .into(binding.imgView)

        }
    }
    /**
     * Uses the same hide condition as setUpShowAds, so when this is null the ad view has already
     * been hidden.
     */
    private val nativeAdHelper: NativeAdController? by lazy {
        val isNativeMediumHF = RemoteConfigManager.enableHfNativeCharacter
        val isNativeMediumAP = RemoteConfigManager.enableNativeCharacter
        // True only when both flags are off; for example HF=false and AP=true gives false, and the
        // ad is built with isNativeMediumHF=false.
        val isShowNativeMediumHF = !isNativeMediumHF && !isNativeMediumAP
        val adId = "YOUR_NATIVE_CHARACTER_AD_UNIT_ID"
        val fallbackId = "YOUR_NATIVE_CHARACTER_FALLBACK_AD_UNIT_ID"

        if (isShowNativeMediumHF || BillingClientManager.getInstance().hasActiveSubscription()) {
            null
        } else {
            NativeHelper.initNativeAds(
                this,
                this,
                adId,
                fallbackId,
                isNativeMediumHF,
                AppResources.layout.layout_native_medium
            ).apply {
                setPreloadKey("PRELOAD_KEY_CHARACTER")
            }
        }
    }

    private fun setUpShowAds() {
        val isNativeMediumHF = RemoteConfigManager.enableHfNativeCharacter
        val isNativeMediumAP = RemoteConfigManager.enableNativeCharacter
        val isShowNativeMediumHF = !isNativeMediumHF && !isNativeMediumAP

        if (isShowNativeMediumHF || BillingClientManager.getInstance().hasActiveSubscription()) {
            binding.nativeAdView.visibility = View.GONE
            return
        }

        val nativeAdController = nativeAdHelper ?: return
        val adView = binding.nativeAdView
        // The content and shimmer views are bound before requestAds so the controller has its
        // targets when the request starts.
        nativeAdController.bindNativeContentView(adView)
        val shimmerLayout = binding.layoutAds.shimmerContainerNative
        nativeAdController.bindShimmerLayout(shimmerLayout)

        nativeAdController.requestAds(AdLoadCallback.DEFAULT)
    }


    private fun loadAdsReward() {
        val character = character
        // Preloads the reward ad only under the same conditions in which showAdsReward would show
        // the reward dialog.
        if (isRewardHF || isRewardAP) {
            if (!characterUnlock.contains(character!!.id) && !BillingClientManager.getInstance()
                    .hasActiveSubscription()
            ) {
                RewardAdsManage.loadReward(
                    this,
                    if (isRewardHF) "YOUR_REWARD_CHARACTER_AD_UNIT_ID" else "",
                    "YOUR_REWARD_CHARACTER_FALLBACK_AD_UNIT_ID"
                )
            }
        }
    }

    fun showAdsReward() {
        val characterUnlock = characterUnlock
        val character = character
        val idCharacter = character?.id
        // With neither reward flag on, the chat opens directly.
        if (idCharacter != null && (isRewardHF || isRewardAP)) {
            if (character != null) {
                // The id is checked with contains against the stored comma-separated string.
                if (characterUnlock.contains(character.id.toString())) {
                    onStartChat()
                    return
                }
            }
            if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                    // Only the first callback unlocks and starts the chat; the second is empty, so
                    // dismissing the dialog keeps the preview open.
                    RewardDialogUnlockCharacter.showRewardDialog(this, isRewardHF, {
                        // For example, "" becomes "7", and "3" becomes "3,7".
                        val newUnlock = if (characterUnlock.isEmpty()) {
                            character?.id
                        } else {
                            "$characterUnlock,${character?.id}"
                        }
                        SharedPrefs.setCharacterUnlock(this, newUnlock)
                        onStartChat()
                    }, {
                    })
            } else {
                onStartChat()
            }
        } else {
            onStartChat()
        }
    }

    private fun onStartChat() {
        val character = character
        // A helper is created for each call because none is held as a field.
        val dbHelper = MyDBHelper(this)
        val intent = Intent(this, ChatActivity::class.java).apply {
            // An existing conversation resumes as "History" at its latest date with the display
            // extras; otherwise "New" passes the whole model.
            if (dbHelper.hasConversationWithCharacter(character?.id)) {
                val date = dbHelper.getLatestConversationDate(character?.id)
                putExtra("type", "History")
                putExtra("date", date)
                putExtra("avatar", character?.picture)
                putExtra("characterName", character?.name)
                putExtra("animated", Gson().toJson(character?.animated))
            } else {
                putExtra("type", "New")
                putExtra("character", character)
            }
            putExtra("topic", character?.id)
        }
        startActivity(intent)
        // Finishing removes the preview, so Back from the chat does not return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCharacterDetailBinding.inflate(layoutInflater)
        // Edge-to-edge drawing puts content under the status bar; the listener below pads the
        // root's top by the status-bar inset to compensate.
        enableEdgeToEdge()
        setContentView(binding.root)
        getData()
        hideNavigationBar()

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updatePadding(top = systemBars.top)
            insets
        }
        loadAdsReward()
        // loadAdsReward can skip isRewardAP through short-circuiting, so both lazies are touched
        // here to make sure each has been read.
        isRewardHF
        isRewardAP
        initView()
        setUpShowAds()
    }
}
