/*
 * Shows a list of languages read from the bundled languages.json asset, with a "System Default"
 * entry put first, and applies the chosen code through Utils.setLocale when the next button is
 * pressed. The "from" extra changes the flow: with "setting", the current language is preselected,
 * the back button is shown and RESULT_OK is returned; otherwise the onboarding ads are preloaded.
 * onCreate must fill the languages list before setupRecyclerView, because the adapter is built
 * over that same list. The first native ad fills nativeAdView at start, and the first tap on a
 * language requests a second ad into the same view.
 */
package com.galsavel.chatai.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.LinearLayoutManager
import ads.nativeload.AdLoadCallback
import com.galsavel.chatai.ad.NativeHelper
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.adapter.LanguageAdapter
import com.galsavel.chatai.databinding.ActivityLanguageBinding
import com.galsavel.chatai.model.Language
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.Utils
import java.io.IOException
import java.nio.charset.Charset
import org.json.JSONArray

class LanguageActivity : BaseActivity() {

    private lateinit var binding: ActivityLanguageBinding
    private lateinit var languageAdapter: LanguageAdapter
    private val languages = mutableListOf<Language>()
    /**
     * Stays null in onboarding until the user taps a row, and while it is null the next button
     * does nothing.
     */
    private var selectedLanguageCode: String? = null

    /**
     * Only the exact value "setting" selects the settings flow; any other value, including a
     * missing extra, is treated as onboarding.
     */
    private val from  by lazy { intent.getStringExtra("from") }
    /**
     * Set to true only when showAds2 actually requests an ad, so while the second ad is disabled
     * every tap calls showAds2 again.
     */
    private var isShowAds2 = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)
        showAds()
        loadLanguagesFromJson()
        setupRecyclerView()
        setupClickListeners()
        preloadAdsOB1()

    }

    /**
     * The onboarding ads are preloaded only when the screen was not opened from settings.
     */
    private fun preloadAdsOB1(){
        if(from != "setting"){
            PreloadManager.preloadAdsNativeOB1(this)
            PreloadManager.preloadOBAdsFull1(this)
        }

    }


    /**
     * If the asset cannot be read or any entry lacks code, name or country, getString throws and
     * the catch falls back to addDefaultLanguageAndFinish.
     */
    private fun loadLanguagesFromJson() {
        val jsonString: String
        try {
            val inputStream = assets.open("languages.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            jsonString = String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            addDefaultLanguageAndFinish()
            return
        }

        try {
            val currentLanguageCode = Utils.getLanguage(this)

            val languagesJsonArray = JSONArray(jsonString)
            for (i in 0 until languagesJsonArray.length()) {
                val languageObject = languagesJsonArray.getJSONObject(i)
                val code = languageObject.getString("code")
                val name = languageObject.getString("name")
                val country = languageObject.getString("country")
                val remoteKey = languageObject.getString("country")
                // For example, country "US" gives the expression "device.country in ['US']".
                val condition = "device.country in ['$remoteKey']"
                // optString is used so that a missing tagColor does not throw, unlike the required
                // fields above.
                val tagColor = languageObject.optString("tagColor")

                // Determine if the language should be marked as selected
                var isSelected = false
                // Rows are preselected only in the settings flow, by matching the stored language
                // code.
                if (from == "setting") {
                    isSelected = code == currentLanguageCode
                }

                val language = Language(code, name, condition, tagColor, country, isSelected)
                languages.add(language)
            }
            // Add system default language at the beginning
            val systemDefaultLanguage =

                Language(
                    code = "system",
                    name = "System Default",
                    countryCode = "system",
                    expression = "",
                    tagColor = "system",
                    isSelected = if (from == "setting") "system" == currentLanguageCode else false
                )

            // Index 0 keeps the system entry first, and adapter positions map directly onto
            // indices of languages.
            languages.add(0, systemDefaultLanguage)

            // This lets Next reapply the current language right away without a tap.
            if (from == "setting") {
                selectedLanguageCode = currentLanguageCode
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            addDefaultLanguageAndFinish()
        }
    }
    /**
     * Adds English with country GB, preselected, and sets it as the code that Next will apply.
     */
    private fun addDefaultLanguageAndFinish() {
        languages.add(
            Language(
                code = "en",
                name = "English",
                expression =  "device.country in ['GB']",
                tagColor = "PINK",
                countryCode = "GB",
                isSelected = true
            )
        )

        selectedLanguageCode =  "en"
    }
    private fun setupRecyclerView() {
        // The callback gets the tapped row's position in languages and loads the second ad on the
        // first tap only.
        languageAdapter = LanguageAdapter(this, languages) { position ->
            if(!isShowAds2){
                showAds2()
            }
            // Only the code is recorded here; the locale changes when Next is pressed.
            selectedLanguageCode = languages[position].code
        }
        binding.recyclerViewLanguageList.apply {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
            adapter = languageAdapter
        }
    }


    private fun setupClickListeners() {
        binding.buttonLanguageNext.setOnClickListener {
            selectedLanguageCode?.let { code ->
                Utils.setLocale(this, code)
                // A caller in settings gets RESULT_OK, while onboarding simply finishes.
                if (from == "setting") {
                    setResult(Activity.RESULT_OK)
                }
                finish()
            }
        }

        if(from == "setting") {
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        } else {
            binding.btnBack.visibility = View.GONE
        }
    }

    private fun showAds(){
        val enableHfNative1 = RemoteConfigManager.enableHfNativeLanguage1
        // The first ad is requested if either remote flag is on, and enableHfNativeLanguage1 is
        // passed on to initNativeAds with the two unit IDs.
        if(enableHfNative1 || RemoteConfigManager.enableNativeLanguage1){

            val nativeAdHelper = NativeHelper.initNativeAds(
                this,
                this,
                "YOUR_NATIVE_LANGUAGE_1_AD_UNIT_ID",
                "YOUR_NATIVE_HIGH_LANGUAGE_1_AD_UNIT_ID",
                RemoteConfigManager.enableHfNativeLanguage1
            )
            nativeAdHelper.setPreloadKey("PRELOAD_KEY_LANGUAGE_1")

            nativeAdHelper.bindNativeContentView(binding.nativeAdView)
            nativeAdHelper.bindShimmerLayout(binding.shimmerContainerNative)
            nativeAdHelper.requestAds(AdLoadCallback.DEFAULT)
        }else{
            binding.nativeAdView.visibility = View.GONE
        }
    }

    /**
     * Reuses nativeAdView and the same shimmer, so the second ad takes the place of the first.
     */
    private fun showAds2(){
        val enableNative2 = ConfigHelper.isNativeLanguage2Enabled()
        if(enableNative2 || ConfigHelper.isNativeHfLanguage2Enabled()){
            val nativeAdHelper = NativeHelper.initNativeAds(
                this,
                this,
                "YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID",
                "YOUR_NATIVE_HIGH_LANGUAGE_2_AD_UNIT_ID",
                ConfigHelper.isNativeHfLanguage2Enabled()
            )
            nativeAdHelper.setPreloadKey("PRELOAD_KEY_LANGUAGE_2")

            nativeAdHelper.bindNativeContentView(binding.nativeAdView)
            nativeAdHelper.bindShimmerLayout(binding.shimmerContainerNative)
            nativeAdHelper.requestAds(AdLoadCallback.DEFAULT)
            isShowAds2 = true
        }else{
            binding.nativeAdView.visibility = View.GONE
        }
    }
}
