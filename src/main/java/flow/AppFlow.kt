package flow

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import androidx.activity.ComponentActivity
import app.ads.FlowStatusListener
import app.ads.LanguageSelectionListener
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.onboarding.FOOnboardingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Shared state of the first-open flow: the app's callbacks, the stored progress (language picked,
 * onboarding seen) and the scope that outlives the flow's activities.
 */
object AppFlow {
    const val KEY_SHOW_LANGUAGE = "ARG_KEY_SHOW_LFO"
    const val KEY_SHOW_ONBOARDING = "ARG_KEY_SHOW_ONBOARDING"
    const val KEY_LANGUAGE_SELECTED = "ARG_KEY_LANGUAGE_SELECTED"

    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    lateinit var prefs: SharedPreferences
        private set

    /** The application, for work of the flow that outlives its screens. */
    lateinit var appContext: Context
        private set

    var flowStatusCallback: FlowStatusListener? = null
    var languageResultCallback: LanguageSelectionListener? = null

    /** The app's interstitial-native screen; null: the ad library's own. */
    var nativeAdActivityClass: Class<*>? = null

    /** Set by the splash screen; opens the app's screen after the flow. */
    var nextScreenAction: ((ComponentActivity, Intent) -> Unit)? = null

    val manager = Manager

    /** Called as the application starts, and again as each first-open screen is created. */
    fun init(context: Context) {
        appContext = context.applicationContext
        prefs = context.applicationContext.getSharedPreferences("first_open", Context.MODE_PRIVATE)
    }

    /** Leaves the first-open flow for the app's next screen. */
    fun continueFlow(activity: ComponentActivity, intent: Intent) {
        nextScreenAction?.invoke(activity, intent)
    }

    /** No language picked yet: the app's first open. */
    fun isFirstOpen(): Boolean = manager.shouldShowLanguage()

    /** A language picked, the onboarding not finished: the flow is opened again. */
    fun isReopen(): Boolean = !manager.shouldShowLanguage() && manager.shouldShowOnboarding()

    fun log(message: String) {
        Log.d("AppFlow", message)
    }

    object Manager {
        /** Until a language is picked, every launch opens the language screen. */
        fun shouldShowLanguage(): Boolean = prefs.getBoolean(KEY_SHOW_LANGUAGE, true)

        /** Until onboarding reaches its end, every launch opens it. */
        fun shouldShowOnboarding(): Boolean = prefs.getBoolean(KEY_SHOW_ONBOARDING, true)

        /** The end of onboarding: later launches skip it, and the app's next screen opens. */
        fun openNextScreen(activity: ComponentActivity) {
            prefs.edit().putBoolean(KEY_SHOW_ONBOARDING, false).apply()
            startNextScreen(activity)
            activity.finish()
        }

        /** Opens the onboarding with the flow's configs and the extras the flow carries. */
        fun startOnboarding(activity: ComponentActivity, uiConfig: FOTemplateUiConfig, adConfig: FOTemplateAdConfig) {
            val intent = Intent(activity, FOOnboardingActivity::class.java)
            intent.putExtras(activity.intent)
            intent.putExtra("FOTemplateUiConfig", uiConfig)
            intent.putExtra("FOTemplateAdConfig", adConfig)
            activity.startActivity(intent)
        }

        fun startNextScreen(activity: ComponentActivity) {
            continueFlow(activity, activity.intent)
        }
    }
}
