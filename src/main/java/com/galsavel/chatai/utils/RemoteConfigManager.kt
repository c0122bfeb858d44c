/*
 * Wraps one FirebaseRemoteConfig instance in a process-wide object and exposes typed reads of
 * individual keys. Setup runs once, through either initialize, which starts the work on an IO
 * coroutine and returns, or initializeAndWait, which suspends until the fetch ends. Both set a
 * zero minimum fetch interval, load the XML defaults resource, fetch and activate, and then push
 * "number_free_daily_usage" into FreeChatManager. The volatile isInitialized flag is the shared
 * gate: each getter returns a hard-coded fallback while it is false and the activated Remote
 * Config value once it is true. Callers that need server values before reading should use
 * initializeAndWait, since initialize sets the flag as soon as the fetch has been started.
 */
package com.galsavel.chatai.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.galsavel.chatai.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * As a Kotlin object there is one instance per process, so the flag and the lateinit fields below
 * are shared by every caller.
 */
object RemoteConfigManager {
    private const val TAG = "RemoteConfigManager"
    /**
     * Used as minimumFetchIntervalInSeconds; zero lets each fetchAndActivate call go to the
     * backend instead of being served from a cache younger than some interval.
     */
    private const val DURATION = 0L
    
    /**
     * Silences Android lint's StaticFieldLeak warning for keeping this instance in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var remoteConfig: FirebaseRemoteConfig
    @Volatile
    private var isInitialized = false
    /**
     * Set together with remoteConfig during setup; it only receives the daily free limit after a
     * fetch is handled.
     */
    private lateinit var freeChatManager: FreeChatManager
    
    /**
     * Returns at once without a Job or result, so callers cannot wait for setup or learn of a
     * failure except through the log.
     */
    fun initialize(context: Context) {
        // Skips all work once an earlier setup has reached the flag assignment.
        if (isInitialized) return
        
        CoroutineScope(Dispatchers.IO).launch {
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                freeChatManager = FreeChatManager.getInstance(context)
                
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = DURATION
                }
                
                remoteConfig.setConfigSettingsAsync(configSettings)
                // Keys in this XML resource become in-app defaults, so after setup a key the
                // server does not send still reads as its resource value.
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                
                // Only starts the fetch; the daily limit is updated later, in the completion
                // listener.
                fetchAndActivate(context)
                // Set before the fetch completes, so getters called in between read defaults or
                // values activated in an earlier app run rather than the new fetch.
                isInitialized = true
                
            } catch (e: Exception) {
                // An exception here leaves isInitialized false, so a later call to either
                // initializer repeats the whole setup.
                Log.e(TAG, "Remote config setup failed", e)
            }
        }
    }
    
    /**
     * Returns the fetchAndActivate result: true when newly fetched values were activated, false
     * when the fetched values were already active or when any step throws.
     */
    suspend fun initializeAndWait(context: Context): Boolean {
        if (isInitialized) return true
        
        // withContext keeps the caller suspended while the block runs on IO and hands back the
        // block's last expression.
        return withContext(Dispatchers.IO) {
            try {
                remoteConfig = FirebaseRemoteConfig.getInstance()
                freeChatManager = FreeChatManager.getInstance(context)
                
                val configSettings = remoteConfigSettings {
                    minimumFetchIntervalInSeconds = DURATION
                }
                
                remoteConfig.setConfigSettingsAsync(configSettings)
                remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
                
                val task = remoteConfig.fetchAndActivate()
                // await turns the Task into a suspension point; a failed fetch throws here and
                // ends in the catch below.
                val fetchResult = task.await()
                
                // The limit is pushed only when new values were activated; a fetch that finds
                // nothing new still marks the manager initialized but does not call
                // updateDailyLimit.
                if (fetchResult) {
                    // Example: a server value "8" gives 8, while "", "8.5" or "abc" fail
                    // toIntOrNull and give 5.
                    val freeLimit = remoteConfig.getString("number_free_daily_usage")
                        .toIntOrNull() ?: 5
                    freeChatManager.updateDailyLimit(freeLimit)
                    logCurrentValues()
                }
                
                // Reached for both true and false fetch results, so every later call returns true
                // at the top without fetching again.
                isInitialized = true
                fetchResult
                
            } catch (e: Exception) {

                // Any exception, including a failed fetch, returns false and leaves the flag
                // unset, so the next call starts the setup over.
                false
            }
        }
    }

    private fun fetchAndActivate(context: Context) {
        // The listener is attached without an executor, so Play Services runs it on the main
        // thread once the Task finishes.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            // Unlike initializeAndWait, any successful completion updates the limit, whether or
            // not new values were activated.
            if (it.isSuccessful) {
                val freeLimit = remoteConfig.getString("number_free_daily_usage")
                    .toIntOrNull() ?: 5
                freeChatManager.updateDailyLimit(freeLimit)
                logCurrentValues()
            } else {
                // The flag was already set by initialize, so after this failure getters keep
                // serving defaults or previously activated values and no retry follows.
                Log.e(TAG, "Remote config fetch failed", it.exception)
            }
        }
    }
    
    // No-op; the getters fall back to their defaults while not initialized.
    private fun ensureInitialized() {}
    
    /**
     * Returns an empty string until setup has set the flag.
     */
    fun getBaseUrl(): String {
        ensureInitialized()
        // Same gate as every getter below: the literal branch applies only before setup, and
        // afterwards a key missing from both server and defaults resource reads as Firebase's
        // static default (empty string, false or 0.0), not as the literal written here.
        return if (isInitialized) {
            remoteConfig.getString("BASE_URL")
        } else {
            ""
        }
    }

    /**
     * Most Boolean flags in this object fall back to true before initialization, so these features
     * read as enabled until setup sets the flag.
     */
    fun getEnableBannerHome1() : Boolean{
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getBoolean("banner_home_1")
        } else {
            true
        }
    }

    fun getEnableBannerHome2() : Boolean{
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getBoolean("banner_home_2")
        } else {
            true
        }
    }

    /**
     * A custom getter, not a stored value, so each access re-checks the flag and reads Remote
     * Config again; nothing is cached.
     */
    val enableInterSkipPopupOldUser1: Boolean get() {
        ensureInitialized()

        return if (isInitialized) {
            remoteConfig.getBoolean("enable_inter_skip_popup_olduser_1")
        } else {
            true
        }
    }

    val enableInterSkipPopupNewUser1: Boolean get() {
        ensureInitialized()

        return if (isInitialized) {
            remoteConfig.getBoolean("enable_inter_skip_popup_newuser_1")
        } else {
            true
        }
    }

    val enableInterSkipPopupOldUser2: Boolean get() {
        ensureInitialized()

        return if (isInitialized) {
            remoteConfig.getBoolean("enable_inter_skip_popup_olduser_2")
        } else {
            true
        }
    }

    val enableInterSkipPopupNewUser2: Boolean get() {
        ensureInitialized()

        return if (isInitialized) {
            remoteConfig.getBoolean("enable_inter_skip_popup_newuser_2")
        } else {
            true
        }
    }

    /**
     * Falls back to false; it is one of five readers that skip ensureInitialized, which makes no
     * difference because that call does nothing.
     */
    fun enableShowWelcomeBack() : Boolean {
        return if (isInitialized) {
            remoteConfig.getBoolean("show_welcome_back")
        } else {
            false
        }
    }

    val styleButtonWelcomeBack: String get() {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("style_button_welcome_back")
        } else {
            ""
        }
    }

    fun getTrendingNow() : String {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("trending_now")
        } else {
            ""
        }
    }

    /**
     * Count-like values are read as Double; the 12.0 here applies only before initialization.
     */
    fun getNumberHourRewardLimit() : Double {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getDouble("number_hour_reward_limit")
        } else {
            12.0
        }
    }

    fun getNumberOfFreeReward() : Double{
        ensureInitialized()
        return if (isInitialized){
            remoteConfig.getDouble("number_free_reward")
        }else{
            3.0
        }
    }

    fun getNumberOfFreeRewardImageGen() : Double {
        ensureInitialized()

        return if (isInitialized){
            remoteConfig.getDouble("number_free_reward_image_gen")
        }else {
            1.0
        }
    }

    fun getNumberOfFreeDailyImageGen() : Double {
        ensureInitialized()

        return if (isInitialized){
            remoteConfig.getDouble("number_free_daily_image_gen")
        }else{
            1.0
        }
    }

    fun getNumberFlashSale(): Double {
        ensureInitialized()
        return if (isInitialized){
            remoteConfig.getDouble("number_flash_sale")
        }else {
            50.0
        }
    }

    fun getNumberShowBtnClosePaywall() : Double {
        ensureInitialized()
        return if (isInitialized){
            remoteConfig.getDouble("number_show_button_close_paywall")
        } else{
            1.0
        }
    }

    /**
     * The position is returned as text, "1" before initialization, and is passed through without
     * parsing.
     */
    fun getPositionShowAdsCharacter() : String {
        ensureInitialized()
        return if (isInitialized){
            remoteConfig.getString("position_show_ads_character")
        }else {
            "1"
        }
    }

    fun getPositionShowAdsImageGenerator() :String {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("position_show_ads_image_generator")
        }else {
            "1"
        }
    }

    /**
     * Before initialization this reports "1.0.0" whatever version of the app is installed.
     */
    fun getCurrentVersion() : String {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("current_version_app")
        }else {
            "1.0.0"
        }
    }

    /**
     * Returned as the raw server string; any structure inside it is handled by the caller, not
     * here.
     */
    fun getBannerSlider() : String {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("banner_slider")
        }else {
            ""
        }
    }

    fun getTextInputWidget() : String {
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getString("text_input_widget")
        }else {
            ""
        }
    }

    fun getTimeXWelcomeBack() : Double {
        ensureInitialized()
        return if (isInitialized){
            remoteConfig.getDouble("time_x_welcome_back")
        }else{
            5.0
        }
    }

    fun getNumberRewardLimit() : Double{
        ensureInitialized()
        return if (isInitialized) {
            remoteConfig.getDouble("number_reward_limit")
        }else{
            2.0
        }
    }

    /**
     * The reward-credit flags come as properties while the banner and uninstall flags around them
     * are methods; both forms use the same gate.
     */
    val enableRewardCredit1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_credit_1")
        }else{
            true
        }
    }

    fun getEnableNativeUninstall1(): Boolean{
        ensureInitialized()
        return if(isInitialized){
            remoteConfig.getBoolean("enable_native_uninstall_1")
        }else {
            true
        }
    }

    fun getEnableNativeUninstall2(): Boolean{
        ensureInitialized()
        return if(isInitialized){
            remoteConfig.getBoolean("enable_native_uninstall_2")
        }else {
            true
        }
    }

    val enableRewardCreditImage1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_credit_image_1")
        }else{
            true
        }
    }
    
    /**
     * Despite its name, this property reads "enable_native_character_1"; enableNativeCharacter
     * further down reads the _2 key.
     */
    val enableHfNativeCharacter: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_character_1")
        }else{
            true
        }
    }

    val enableRewardCreditImage2: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_credit_image_2")
        }else{
            true
        }
    }

    val enableRewardCredit2: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_credit_2")
        }else{
            true
        }
    }

    /**
     * enableDownload1 and enableDownload2 read the "enable_reward_down" keys, so searching the
     * server config for "download" will not find them.
     */
    val enableDownload1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_down_1")
        }else{
            true
        }
    }

    val enableDownload2: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_down_2")
        }else{
            true
        }
    }

    fun getEnableBannerChat1() : Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_banner_chat_1")
        } else{
            true
        }
    }

    fun getEnableBannerChat2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_banner_chat_2")
        } else{
            true
        }
    }

    /**
     * Language slot 1 is a property and slot 2 a method; both read keys with the "fo_" prefix.
     */
    val enableNativeLanguage1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_native_language_1")
        } else{
            true
        }
    }

    fun getEnableNativeLanguage2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_native_language_2")
        } else{
            true
        }
    }

    val enableHfNativeLanguage1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_hf_native_language_1")
        } else{
            true
        }
    }

    fun getEnableHfNativeLanguage2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_hf_native_language_2")
        } else{
            true
        }
    }

    /**
     * Empty until initialized and read without ensureInitialized; the string is returned unparsed.
     */
    fun getWhenShowInterTry(): String{
        return if(isInitialized) {
            remoteConfig.getString("when_show_inter_try_image_gen")
        } else{
            ""
        }
    }

    fun getEnableInterTryImageGen1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_inter_try_image_gen_1")
        } else{
            true
        }
    }

    fun getEnableInterTryImageGen2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_inter_try_image_gen_2")
        } else{
            true
        }
    }

    /**
     * The three prices are plain Doubles with no currency attached; their fallbacks apply only
     * while the flag is false.
     */
    fun getWeeklyPrice(): Double{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getDouble("number_weekly_price")
        } else{
            6.99
        }
    }

    fun getMonthlyPrice(): Double{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getDouble("number_monthly_price")
        } else{
            27.96
        }
    }

    fun getYearlyPrice(): Double{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getDouble("number_yearly_price")
        } else{
            69.99
        }
    }

    /**
     * Reads "number_minutes_countdown_sale"; the fallback before setup is 3.0.
     */
    fun getNumberCountdown(): Double{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getDouble("number_minutes_countdown_sale")
        } else{
            3.0
        }
    }

    fun getEnableInterBackHomeButton1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_inter_back_home_button_1")
        } else{
            true
        }
    }

    fun getEnableInterBackHomeButton2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_inter_back_home_button_2")
        } else{
            true
        }
    }

    fun enableInterBackHomeM(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_inter_back_home_button_m")
        } else{
            true
        }
    }

    /**
     * The four retry flags fall back to false, so these retries stay off until setup sets the
     * flag.
     */
    fun enableRetryHFRewardImageGen(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_retry_hf_reward_gen_image")
        } else{
            false
        }
    }
    fun enableRetryHFRewardDownload(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_retry_hf_reward_download")
        } else{
            false
        }
    }

    fun enableRetryHFRewardChatText(): Boolean {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_retry_hf_reward_chat_text")
        } else{
            false
        }
    }

    fun enableRetryHFInterTryImageGen(): Boolean {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_retry_hf_inter_try_image_gen")
        } else{
            false
        }
    }

    /**
     * Reads the _2 unlock key while enableUnlockCharacterHF below reads the _1 key; neither calls
     * ensureInitialized.
     */
    fun enableUnlockCharacter(): Boolean{
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_unlock_character_2")
        } else{
            false
        }
    }

    fun enableUnlockCharacterHF(): Boolean{
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_reward_unlock_character_1")
        } else{
            false
        }
    }

    /**
     * enableInterSplash2 maps to "fo_inter_splash" and enableInterSplash1 to "fo_hf_inter_splash",
     * so the numbers in the names do not appear in the keys.
     */
    val enableInterSplash2: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_inter_splash")
        } else{
            true
        }
    }

    val enableInterSplash1: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("fo_hf_inter_splash")
        } else{
            true
        }
    }

    fun enableWelcomeBack1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("native_welcome_back_1")
        } else{
            false
        }
    }

    /**
     * Falls back to false, so this flag reads as inactive until setup completes.
     */
    val activeIapScreen: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("active_iap_screen")
        } else{
            false
        }
    }

    /**
     * Skips ensureInitialized like the other four readers noted above and falls back to 2.0.
     */
    fun getTimeShowWelcomeBack(): Double {
        return if(isInitialized) {
            remoteConfig.getDouble("x_day_show_welcome_back")
        } else{
            2.0
        }
    }

    fun getEnableNativeImageGen1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_image_gen_1")
        } else{
            true
        }
    }

    fun getEnableNativeAssistant1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_assistant_1")
        } else{
            true
        }
    }

    fun getEnableNativeHistory1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_history_1")
        } else{
            true
        }
    }

    fun getEnableNativeImageGen2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_image_gen_2")
        } else{
            true
        }
    }

    fun getEnableNativeAssistant2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_assistant_2")
        } else{
            true
        }
    }

    fun getEnableNativeHistory2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_history_2")
        } else{
            true
        }
    }

    fun getEnableNativeStyleImageChat1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_style_image_chat_1")
        } else{
            true
        }
    }

    fun getEnableNativeStyleImageChat2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_style_image_chat_2")
        } else{
            true
        }
    }

    /**
     * The key starts with a capital N; Remote Config keys are matched exactly, so the server entry
     * must use the same case.
     */
    fun getEnableNativeSplash(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("Native_splash")
        } else{
            true
        }
    }

    val enablePopupOldUser: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("popup_old_user")
        } else{
            true
        }
    }

    fun getEnablePopupNewUser(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("popup_new_user")
        } else{
            true
        }
    }

    /**
     * Reads "enable_native_character_2", the pair of enableHfNativeCharacter above; it falls back
     * to true.
     */
    val enableNativeCharacter: Boolean get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_character_2")
        } else{
            true
        }
    }

    /**
     * Shares the 5.0 fallback used by getTimeXWelcomeBack and reads its own key.
     */
    val timeCloseNativeFullStartCharacter: Double get() {
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getDouble("time_x_native_full_start_character")
        } else{
            5.0
        }
    }

    /**
     * Both full-start character flags fall back to false, unlike the native character flags, which
     * fall back to true.
     */
    fun enableNativeFullStartCharacter1(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_full_start_character_1")
        } else{
            false
        }
    }

    fun enableNativeFullStartCharacter2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("enable_native_full_start_character_2")
        } else{
            false
        }
    }

    /**
     * Pairs with enableWelcomeBack1; both read "native_welcome_back" keys and fall back to false
     * before initialization.
     */
    fun enableWelcomeBack2(): Boolean{
        ensureInitialized()
        return if(isInitialized) {
            remoteConfig.getBoolean("native_welcome_back_2")
        } else{
            false
        }
    }
    
    private fun logCurrentValues() {
        getBaseUrl()
    }
}
