/*
 * Runs one screen with two tabs: a text chat, which can speak as a character, and an image and
 * video generator, both sharing one input box. onCreate reads the intent and any deep link, binds
 * views and wires clicks through UIHandler. A network LiveData observer then builds
 * NetworkHandler, MessageHandler and ImageHandler, loads ads, styles and credits. sendMessage
 * checks credits, reward limits and attachment counts for the current messageType, draws the
 * user's bubble, hands the request to a handler and starts a timeout. Handler callbacks post their
 * UI work with runOnUiThread, then update streamingMessages, saved history, the credit label and
 * three Handler timers keyed by the in-flight message ids.
 */
package com.galsavel.chatai.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.BannerHelper
import com.galsavel.chatai.ad.InterstitialAdLoader
import com.galsavel.chatai.ad.InterstitialAdRepository
import com.galsavel.chatai.ad.InterstitialAdShower
import com.galsavel.chatai.ad.PreloadManager
import com.galsavel.chatai.ad.RewardAdsManage
import ads.RequestReasonRetry
import com.galsavel.chatai.adapter.ImageAdapter
import com.galsavel.chatai.adapter.SuggestAdapter
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.chathelper.MessageHandler
import com.galsavel.chatai.chathelper.NetworkHandler
import com.galsavel.chatai.chathelper.TextToSpeechHelper
import com.galsavel.chatai.chathelper.UIHandler
import com.galsavel.chatai.db.ChatHistoryLoader
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.dialog.DialogNetwork
import com.galsavel.chatai.dialog.DialogRewardLimit
import com.galsavel.chatai.dialog.DialogSelectRadio
import com.galsavel.chatai.dialog.DialogSelectStyle
import com.galsavel.chatai.dialog.PopupSelectFileManager
import com.galsavel.chatai.dialog.RewardDialogManager
import com.galsavel.chatai.model.CharacterModel
import com.galsavel.chatai.model.ImageStyle
import com.galsavel.chatai.model.Input
import com.galsavel.chatai.model.MinMax
import com.galsavel.chatai.network.ImageStyleApiClient
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.ChatHelper
import com.galsavel.chatai.utils.ConfigHelper
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.ImageDownloadHelper
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.RewardLimitManager
import com.galsavel.chatai.utils.SelectImage
import com.galsavel.chatai.utils.Utils
import com.galsavel.chatai.utils.UtilsKotlin
import com.galsavel.chatai.utils.VideoDownloadHelper
import java.io.File

/**
 * Implements the callback interfaces of its helpers, so MessageHandler, ImageHandler,
 * NetworkHandler, UIHandler, ChatHelper and SuggestAdapter all report back into this one object.
 * That is why many methods below are overrides that only post to the UI thread and forward the
 * call.
 */
class ChatActivity : BaseActivity(), SuggestAdapter.OnSuggestClickListener,
    ChatHelper.RegenerateCallback, MessageHandler.MessageHandlerCallback, ImageHandler.ImageHandlerCallback,
    NetworkHandler.NetworkHandlerCallback, UIHandler.UIHandlerCallback {

    // UI Components
    private lateinit var rvSuggest: RecyclerView
    private lateinit var backArrow: ImageView
    private lateinit var imagePickerIcon: ImageView
    private lateinit var scrollView: ScrollView
    private lateinit var rcvImage: RecyclerView
    private lateinit var removeImageIcon: ImageView
    private lateinit var imagePreviewContainer: LinearLayout
    private lateinit var chatContainer: LinearLayout
    private lateinit var imageContainer: LinearLayout
    private lateinit var btnStop: ImageView
    private lateinit var tabChat: LinearLayout
    private lateinit var tabImage: LinearLayout
    private lateinit var imgChat: ImageView
    private lateinit var imgImage: ImageView
    private lateinit var txtChat: TextView
    private lateinit var txtImage: TextView
    private lateinit var layoutStyle: HorizontalScrollView
    private lateinit var llStyle: LinearLayout
    private lateinit var llRadio: LinearLayout
    private lateinit var llGenType: LinearLayout
    private lateinit var imvGenType: ImageView
    private lateinit var tvGenType: TextView
    private lateinit var tvNote: TextView
    private lateinit var viewCredit: LinearLayout
    private lateinit var imvBg: ImageView
    private lateinit var imvBg1: ImageView
    private lateinit var viewEmpty: View
    private lateinit var messageInputContainer: LinearLayout
    private lateinit var tvConnect: TextView
    private lateinit var editTextChat: EditText
    private lateinit var tvCredit: TextView
    private var bannerAdView: FrameLayout? = null
    private lateinit var voiceRecorderIcon: ImageView
    private var uiHandler: UIHandler? = null

    // Message Handling
    private var messageHandler: MessageHandler? = null
    /**
     * Maps a streamed reply's id to the bubble layout that UIHandler.updateStreamingMessage
     * appends to. An entry is dropped when its stream reports finished, and the whole map is
     * cleared in onDestroy.
     */
    private val streamingMessages = HashMap<String, LinearLayout>()
    /**
     * Id of the text reply now in flight. onStopClick and onTabImageClick send a stop for it, and
     * a finished stream is saved to history only when its id equals this value.
     */
    private var currentMessageId: String? = null
    /**
     * Id of the image or video job in flight. It is seeded from the "msg_image_gen_id" extra and
     * later set by send and upload callbacks. While it is non-null at setup, ImageHandler gets
     * setCallback instead of initialize, and checkGenImageFromStyle restarts the waiting UI for
     * it.
     */
    private var currentMessageIdTypeImage: String? = null
    /**
     * Set by onConnectionStatusChanged and onSessionEstablished. sendMessage refuses to send while
     * it is false, and onTabChatClick re-enables the input only when it is true.
     */
    private var isConnectedToSse = false

    // State Data
    private var isFromChatAI = false
    private var characterChat: CharacterModel? = null
    private var suggestArrayList: ArrayList<String>? = null
    /**
     * Launch mode read from the intent: "New" starts a fresh conversation in initView, and
     * "History" makes loadChatHistory also load saved text messages.
     */
    private var type: String? = null
    private var topic: String = "general"
    /**
     * Key that groups saved text messages into one conversation. It is passed to addHistory and to
     * ChatHistoryLoader, and comes from a deep link, from Utils.getCurrentDateTime for a new chat,
     * or from the "date" extra.
     */
    private var currentTime: String? = null
    private var avatar: String? = null
    private var characterName: String? = null
    /**
     * GIF addresses for the animated character background. More than one entry switches the chat
     * tab to the character layout, and entries 0 and 1 are loaded into imvBg and imvBg1.
     */
    private var character3d: List<String>? = ArrayList()
    /**
     * When non-null the screen opens straight on the image tab (see checkGenImageFromStyle). The
     * "artstudio_notification" value also makes actionBack treat the launch like a shortcut, so
     * backToMain reopens MainActivity.
     */
    private var imageGen: String? = null
    /**
     * Last ratio picked in DialogSelectRadio; it is handed back to the dialog as the current
     * choice when the dialog reopens.
     */
    private var currentRadio = "1:1"
    /**
     * Style id sent with text-to-image requests. It is updated from DialogSelectStyle, and "none"
     * is the value that getImageStyle moves to the front of the list.
     */
    private var currentStyle = "none"
    /**
     * Screen mode, one of "text", "image" or "video". It picks the container, the attachment
     * limits, the credit checks, the send path and the timeout, so it must change together with
     * the tab and the gen-type label.
     */
    private var messageType = "text"
    /**
     * Filled by getImageStyle and handed to DialogSelectStyle. It stays empty until the first
     * successful fetch.
     */
    private val imageStyleList = ArrayList<ImageStyle>()

    // Auto-reload Ads
    private val handler = Handler()
    private val LOAD_BANNER_INTERVAL = 30000 // 30 seconds in milliseconds
    private var runnable: Runnable? = null
    /**
     * Address held for a download that is waiting on a permission prompt. It is set through
     * setImageUrlToDownload and passed on for both request code 102 and request code 103.
     */
    private var imageUrlToDownload: String? = null

    // Timeout Handling
    private val timeoutHandler = Handler()
    private var timeoutRunnable: Runnable? = null
    /**
     * Runs the 10-minute give-up timer for video generation; genVideoRunnable is non-null only
     * while it is armed.
     */
    private val timeoutGenVideo = Handler()
    private var genVideoRunnable: Runnable? = null
    /**
     * Repeats the video status query every 60 seconds for currentVideoId. Clearing currentVideoId
     * or calling stopVideoInfoPolling ends the loop.
     */
    private val videoInfoHandler = Handler()
    private var videoInfoRunnable: Runnable? = null
    private var currentVideoId: String? = null

    // Image Handling
    private val allUris = ArrayList<String>()
    private val selectedImageUris = ArrayList<String>()
    private val selectedVideoUris = ArrayList<String>()
    private val selectedImageFiles = ArrayList<File>()
    private lateinit var imageAdapter: ImageAdapter
    private lateinit var popupSelectFileManager: PopupSelectFileManager
    /**
     * Minimum and maximum counts for attached images and videos. The start value allows exactly
     * one image and no video; selectVideoType and selectImageType replace it. It feeds
     * addImageToList, the video check in sendMessage, the file popup and the gallery.
     */
    private var inputConfig = Input(MinMax(1, 1), MinMax(0, 0))

    // Payment & Credit
    private lateinit var dbHelper: MyDBHelper
    private lateinit var creditManager: CreditManager
    private lateinit var freeChatManager: FreeChatManager
    private var billingClientManager: BillingClientManager? = null
    private lateinit var adLoader: InterstitialAdLoader
    private lateinit var adShower: InterstitialAdShower
    /**
     * True for launches from a shortcut, and also set in actionBack for the notification launch.
     * Only then does getCredit fetch credits from the server and backToMain start MainActivity
     * before finishing.
     */
    private var isShortcut = false

    // API Clients
    private lateinit var imageStyleApiClient: ImageStyleApiClient

    // Handlers
    private var networkHandler: NetworkHandler? = null
    private var imageHandler: ImageHandler? = null

    companion object {
        private const val TAG = "ChatActivity"
        /**
         * Both timeouts and the polling interval are in milliseconds and are converted with
         * toLong() where they are posted.
         */
        private const val TIMEOUT_DURATION = 120000 // 120 seconds in milliseconds
        private const val TIMEOUT_DURATION_GEN_VIDEO = 600000 // 10 minutes in milliseconds
        private const val VIDEO_INFO_POLLING_INTERVAL = 60000 // 60 seconds in milliseconds
    }

    /**
     * The order of steps matters. handleDeepLink runs before initializeComponents so a deep-link
     * imageGen wins over the extra. dbHelper must exist before initView, because initView calls
     * loadChatHistory. actionOnClick runs last because it reads views that initView binds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_chat_ai)
        val mainView = findViewById<View>(R.id.main)

        changeStatusBarColor(R.color.start)
        hideNavigationBar()

        // Read before anything else so getCredit and backToMain see the launch source; actionBack
        // may also set this flag later.
        isShortcut = intent.getBooleanExtra("shortcut", false)

        billingClientManager = BillingClientManager.getInstance()

        // Queues the first banner load; it runs after onCreate returns, then repeats every 30
        // seconds until onDestroy removes the runnable.
        reloadAds()

        // Apply window insets
        setupWindowInsets(mainView)

        // Handle deep link data
        handleDeepLink(intent)

        // Initialize API client
        imageStyleApiClient = ImageStyleApiClient(this)

        // Initialize components
        freeChatManager = FreeChatManager.getInstance(this)
        creditManager = CreditManager.getInstance()
        dbHelper = MyDBHelper(this)
        adShower = InterstitialAdShower()
        adLoader = InterstitialAdLoader()

        // Initialize UI components
        initializeComponents()
        initView()
        actionOnClick()
    }

    /**
     * The runnable posts itself again after each loadBanner, with LOAD_BANNER_INTERVAL (30 000 ms)
     * between loads. The reference is kept in runnable so onDestroy can remove it.
     */
    private fun reloadAds() {
        runnable = object : Runnable {
            override fun run() {
                loadBanner()
                handler.postDelayed(this, LOAD_BANNER_INTERVAL.toLong())
            }
        }
        handler.post(runnable!!)
    }

    /**
     * onPause removes the chat service listener, so a return from the stopped state puts it back
     * and reconnects. onResume does not do this, so it runs only after onStop.
     */
    override fun onRestart() {
        super.onRestart()

        networkHandler?.setupChatServiceListener()
        networkHandler?.reconnect()
    }

    override fun onResume() {
        super.onResume()

        // Refreshes the balance every time the screen returns, for example after a purchase
        // screen, because credits are deducted and granted outside this activity.
        tvCredit.text = creditManager.getRemainingCredits().toString()

        //disable banner ads if purchased subscription
        if (bannerAdView != null && billingClientManager?.hasActiveSubscription() == true) {
            bannerAdView?.visibility = View.GONE
        }
    }

    /**
     * Tears down in one place: network listener, stream map, banner loop, both timeouts
     * (cancelTimeoutGenVideo also stops video polling) and speech.
     */
    override fun onDestroy() {
        super.onDestroy()

        networkHandler?.cleanup()
        streamingMessages.clear()

        runnable?.let { handler.removeCallbacks(it) }

        cancelTimeoutTimer()
        cancelTimeoutGenVideo()

        TextToSpeechHelper.shutdown()
    }


    // Clean up when the activity is paused
    override fun onPause() {
        // Leaving the screen ends every waiting state. hideLottieAnimation cancels the 120-second
        // timer, and cancelTimeoutGenVideo cancels the video timer and its polling.
        super.onPause()

        networkHandler?.removeListener()
        hideLottieAnimation()
        cancelTimeoutGenVideo()

        TextToSpeechHelper.shutdown()
    }

    /**
     * Request code 0 is the voice recognizer, whose text goes into editTextChat. Code 1 is the
     * file picker, whose result is added to the attachment lists only when a File could be
     * obtained.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            0 -> ChatHelper.handleVoiceResult(requestCode, resultCode, data, editTextChat)
            1 -> SelectImage.handleImageResult(
                this,
                requestCode,
                resultCode,
                data,
                imagePreviewContainer
            ) { uri, isImage, file ->
                if (file != null) {
                    addImageToList(uri.toString(), file, isImage)
                } else {
                    Utils.showToast(this, "Image file cannot be accessed. Please try again.")
                }
            }
        }
    }

    // Helper methods for initialization
    private fun setupWindowInsets(view: View) {
        // The top padding follows the status bar. The bottom padding equals the keyboard height
        // while it is shown and 0 otherwise, so the input row sits above the keyboard. The insets
        // are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            v.setPadding(
                0,
                insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                0,
                if (imeVisible) imeBottom else 0
            )
            insets
        }
    }

    /**
     * Accepts only the chatai scheme with host chat and a path starting "/date/". For a path
     * "/date/X", substring(6) drops the six characters of "/date/" and gives "X". A non-null
     * currentTime then makes initView skip its "New" and "date" handling.
     */
    private fun handleDeepLink(intent: Intent?) {
        intent?.data?.let { uri ->
            val scheme = uri.scheme
            val host = uri.host
            val path = uri.path

            if ("chatai" == scheme && "chat" == host && path != null) {
                if (path.startsWith("/date/")) {
                    currentTime = path.substring(6)
                    imageGen = "artstudio_notification"
                    messageType = "image"
                }
            }
        }
    }

    /**
     * The voice icon starts disabled and is enabled only by onConnectionStatusChanged(true). The
     * async network check shows the offline dialog when needed, and in both cases goes on to
     * observe connectivity.
     */
    private fun initializeComponents() {
        tvCredit = findViewById(R.id.tvCredit)
        tvConnect = findViewById(R.id.tvConnect)
        editTextChat = findViewById(R.id.editTextChat)
        voiceRecorderIcon = findViewById(R.id.voiceRecorderIcon)
        voiceRecorderIcon.isEnabled = false

        // Keeps a deep-link value when one was set and falls back to the "image_gen" extra.
        imageGen = imageGen ?: intent.getStringExtra("image_gen")
        currentMessageIdTypeImage = intent.getStringExtra("msg_image_gen_id")

        // message_type is read only when an in-flight generation id was passed, and defaults to
        // "image". Without that id the screen starts in "text".
        if (currentMessageIdTypeImage != null) {
            messageType = intent.getStringExtra("message_type") ?: "image"
        }

        UtilsKotlin.isNetworkAvailableAsync(this) { connected ->
            if (!connected) DialogNetwork.show(this)
            checkNetwork()
            ""
        }

        popupSelectFileManager = PopupSelectFileManager(this)
    }

    /**
     * Shared by every path that ends a text or image wait: it stops the 120-second timer and
     * removes the loading animation from the container that matches messageType.
     */
    private fun cancelTimeoutAndHideLottie(){
        cancelTimeoutTimer()
        uiHandler?.hideLottieAnimation(chatContainer, imageContainer, messageType)
    }

    /**
     * Runs on every connectivity change, not only the first. setupHandlers reuses the existing
     * network and message handlers, but ads, banner, styles and credit are requested again on each
     * reconnect.
     */
    private fun handleNetworkStatus(isConnected: Boolean) {
        if (isConnected) {
            DialogNetwork.dismissDialog(this)

            setupHandlers()
            loadAds()
            loadBanner()
            getImageStyle()
            getCredit()
        } else {
            DialogNetwork.show(this)
        }
    }

    /**
     * Observing with the activity as owner ties the observer to its lifecycle. LiveData also
     * delivers its current value when the observer becomes active, so the first status is handled
     * without waiting for a change.
     */
    private fun checkNetwork() {
        MyChatAi.isConnectedLiveData()
            .observe(this@ChatActivity) { connected ->
                handleNetworkStatus(connected)
            }
    }

    /**
     * Each reward call takes a pair of unit ids. When the first id's remote flag is off, an empty
     * string is passed in its place. The image-credit reward is loaded whenever the balance is 0.
     * Everything else needs hasActiveSubscription() to be exactly false, so a null billing manager
     * skips it.
     */
    private fun loadAds() {
        if (creditManager.getRemainingCredits() == 0) {
            RewardAdsManage.loadReward(
                this,
                if (RemoteConfigManager.enableRewardCreditImage1) "YOUR_REWARD_CREDIT_IMAGE_AD_UNIT_ID_1" else "",
                "YOUR_REWARD_CREDIT_IMAGE_AD_UNIT_ID_2"
            )
        }

        if (billingClientManager?.hasActiveSubscription() == false) {
            PreloadManager.preloadAdsStyleImage(this)

            val reward1 = RemoteConfigManager.enableRewardCredit1
            val reward2 = RemoteConfigManager.enableRewardCredit2
            val download1 = RemoteConfigManager.enableDownload1
            val download2 = RemoteConfigManager.enableDownload2

            if (reward1 || reward2) {
                RewardAdsManage.loadReward(
                    this,
                    if (reward1) "YOUR_REWARD_CREDIT_AD_UNIT_ID_1" else "",
                    "YOUR_REWARD_CREDIT_AD_UNIT_ID_2"
                )
            }

            if (download1 || download2) {
                RewardAdsManage.loadReward(
                    this,
                    if (download1) "YOUR_REWARD_DOWNLOAD_AD_UNIT_ID_1" else "",
                    "YOUR_REWARD_DOWNLOAD_AD_UNIT_ID_2"
                )
            }

            adLoader.loadAdInterBack(this, lifecycleScope)
        }
    }

    /**
     * Runs every 30 seconds and again on each reconnect. The view is looked up only once. Unlike
     * loadAds, a null billing manager counts as not subscribed here (!= true). The method shows a
     * banner and returns early; in every other case the banner is hidden.
     */
    private fun loadBanner() {
        if (bannerAdView == null) {
            bannerAdView = findViewById(R.id.bannerAdView)
        }

        if (ConfigHelper.isBannerChat1Enabled() || ConfigHelper.isBannerChat2Enabled()) {
            if (billingClientManager?.hasActiveSubscription() != true) {
                val bannerController = BannerHelper.initBannerAds(
                    this,
                    this,
                    "YOUR_BANNER_CHAT_AD_UNIT_ID_1",
                    "YOUR_BANNER_CHAT_AD_UNIT_ID_2",
                    ConfigHelper.isBannerChat1Enabled()
                )

                // Use the preloaded banner if one exists for this key
                bannerController.isCacheEnabled = true
                bannerController.adUnitId = "PRELOAD_KEY_BANNER_CHAT"
                // If a banner was preloaded under this key, its loader is hooked to this
                // controller's adFlow, so its result reaches this controller. requestAd still runs
                // either way.
                val preloadedBanner = bannerController.adCacheManager.getEntry("PRELOAD_KEY_BANNER_CHAT")
                if (preloadedBanner != null) {
                    preloadedBanner.loader.addCallback(bannerController.adFlow)
                }

                bannerAdView?.let(bannerController::attachNativeView)
                bannerController.requestAd(RequestReasonRetry)
                return
            }
        }

        bannerAdView?.visibility = View.GONE
    }

    private fun initView() {
        //region Find Views
        rvSuggest = findViewById(R.id.rvSuggest)
        backArrow = findViewById(R.id.backArrow)
        scrollView = findViewById(R.id.scrollView)
        imagePickerIcon = findViewById(R.id.imagePickerIcon)
        rcvImage = findViewById(R.id.rcvImage)
        removeImageIcon = findViewById(R.id.removeImageIcon)
        imagePreviewContainer = findViewById(R.id.imagePreviewContainer)
        chatContainer = findViewById(R.id.chatContainer)
        imageContainer = findViewById(R.id.imageContainer)
        btnStop = findViewById(R.id.btnStop)
        tabChat = findViewById(R.id.tabChat)
        tabImage = findViewById(R.id.tabImage)
        imgChat = findViewById(R.id.imgChat)
        imgImage = findViewById(R.id.imgImage)
        txtChat = findViewById(R.id.txtChat)
        txtImage = findViewById(R.id.txtImage)
        layoutStyle = findViewById(R.id.layoutStyle)
        llStyle = findViewById(R.id.llStyle)
        llRadio = findViewById(R.id.llRadio)
        llGenType = findViewById(R.id.llGenType)
        imvGenType = findViewById(R.id.imvGenType)
        tvGenType = findViewById(R.id.tvGenType)
        tvNote = findViewById(R.id.tvNote)
        viewCredit = findViewById(R.id.viewCredit)
        imvBg = findViewById(R.id.imvBg)
        imvBg1 = findViewById(R.id.imvBg1)
        viewEmpty = findViewById(R.id.viewEmpty)
        messageInputContainer = findViewById(R.id.messageInputContainer)

        // Set initial gen type UI if needed
        if (messageType == "video") {
            imvGenType.setImageResource(R.drawable.ic_play)
            tvGenType.setText(R.string.video)
        }

        //endregion

        //region Image RecyclerView Setup
        rcvImage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter reports the removed item's uri and position, and removeImageFromList uses
        // both.
        imageAdapter = ImageAdapter(this, arrayListOf()) { uri, position ->
            removeImageFromList(uri, position)
        }
        rcvImage.adapter = imageAdapter
        //endregion

        //region Intent Data
        characterChat = intent.getParcelableExtra("character")
        avatar = intent.getStringExtra("avatar")
        characterName = intent.getStringExtra("characterName")

        //region Handle character3d JSON
        val animatedJson = intent.getStringExtra("animated")

        // The extra holds a JSON array of strings. For example, ["a.gif","b.gif"] gives two
        // entries, which is enough to turn on the animated character background.
        if (animatedJson != null && !animatedJson.isEmpty()) {
            val listType = object : TypeToken<List<String>>() {}.type
            character3d = Gson().fromJson(animatedJson, listType)
        }
        //endregion

        type = intent.getStringExtra("type")
        topic = intent.getStringExtra("topic") ?: "general"
        //endregion

        //region Processing Data
        if (currentTime == null) {
            if ("New" == type) {
                currentTime = Utils.getCurrentDateTime()

                //suggestion
                val suggestions = intent.getStringExtra("suggestions")
                suggestions?.let {
                    suggestArrayList = ArrayList(listOf(*Utils.suggestionArray(it)))
                    rvSuggest.layoutManager =
                        LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                    val suggestAdapter = SuggestAdapter(this, suggestArrayList, "ChatActivity", this)
                    rvSuggest.adapter = suggestAdapter
                }

                // Initialize with character data or default welcome message
                if (characterChat != null) {
                    // A CharacterModel overrides the avatar, name and animation list read from
                    // separate extras, and its description becomes the first bubble.
                    avatar = characterChat?.picture
                    characterName = characterChat?.name
                    character3d = characterChat?.animated

                    ChatHelper.addMessageToChat(
                        this, characterChat?.description,
                        null, false,
                        chatContainer, scrollView, false,
                        avatar, null
                    )
                } else {
                    ChatHelper.addMessageToChat(
                        this, getString(R.string.default_chat),
                        null, false,
                        chatContainer, scrollView, false,
                        null, null
                    )
                }
            } else {
                // Use the date of the existing conversation
                currentTime = intent.getStringExtra("date")
            }
        }

        // Runs for every launch type. Text history loads only for "History", while saved image and
        // video results always load.
        loadChatHistory()

        intent.getStringExtra("from") // Get origin of chat session
    }

    /**
     * Called on each connect. The network and message handlers are built only once. ImageHandler
     * is a shared instance: while a generation id is in flight only its callback is re-pointed to
     * this activity, and otherwise it is initialized fresh with this screen's helpers.
     */
    private fun setupHandlers() {
        // Initialize network handler if needed
        networkHandler = networkHandler ?: NetworkHandler(this, this)

        // Initialize message handler if needed
        messageHandler = messageHandler ?: MessageHandler(
            this,
            dbHelper, freeChatManager,
            this
        )

        // Initialize image handler
        imageHandler = ImageHandler.getInstance()

        if (currentMessageIdTypeImage != null) {
            imageHandler?.setCallback(this)
        } else {
            imageHandler?.initialize(this, dbHelper, freeChatManager, this)
        }
    }

    /**
     * UIHandler must exist before checkGenImageFromStyle, which does nothing when uiHandler is
     * null. The text watcher ties editTextChat to the voice and send icon and to tvNote.
     */
    private fun actionOnClick() {
        //region Set up UI handler
        uiHandler = UIHandler(this, this, this)

        // Initialize UI components
        uiHandler?.setupTextWatcher(editTextChat, voiceRecorderIcon, tvNote)
        //endregion

        //region Content from edit
        val content = intent.getStringExtra("content")
        content?.let {
            editTextChat.setText(it)
        }
        //endregion

        //region Handle back press
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                actionBack()
            }
        })
        //endregion

        checkGenImageFromStyle()

        uiHandler?.setupClickListeners(
            backArrow, tabChat, tabImage, imagePickerIcon,
            removeImageIcon, btnStop, voiceRecorderIcon,
            llRadio, llStyle, llGenType
        )

        tvNote.setOnClickListener {
            tvNote.visibility = View.GONE
        }

        // A remote flag picks which purchase screen opens from the credit badge.
        viewCredit.setOnClickListener {
            if (RemoteConfigManager.activeIapScreen) {
                startActivity(Intent(this, IAPActivity::class.java))
            } else startActivity(Intent(this, PayWallActivity::class.java))
        }
    }

    /**
     * Once true, isShortcut stays true; a notification launch (imageGen "artstudio_notification")
     * also turns it on. The interstitial is tried only when a back-home flag is on and there is no
     * active subscription. Its first two callbacks both lead to backToMain, and the third does
     * nothing.
     */
    private fun actionBack() {
        if (!isShortcut) isShortcut = imageGen != null && imageGen == "artstudio_notification"

        if (ConfigHelper.isInterBackHomeButton1Enabled()
            || ConfigHelper.isInterBackHomeButton2Enabled()
        ) {
            if (billingClientManager?.hasActiveSubscription() != true) {
                adShower.showAd(
                    this,
                    InterstitialAdRepository.AdType.BACK_HOME,
                    { backToMain() },
                    { backToMain() },
                    { }
                )
                return
            }
        }

        backToMain()
    }

    /**
     * The tag says what kind of request was accepted. "text-with-file" and "text-to-image" each
     * cost 1 credit here (5 becomes 4 on the badge). Any other tag is a plain text reply and costs
     * nothing here. Only the text tags show the stop button. Attachments are cleared in every
     * case.
     */
    private fun handleMessageSent(tag: String, messageId: String) {
        when (tag) {
            "text-with-file" -> {
                currentMessageId = messageId
                creditManager.deductCredits(1)
                tvCredit.text = creditManager.getRemainingCredits().toString()
                btnStop.visibility = View.VISIBLE
                voiceRecorderIcon.visibility = View.GONE
            }

            "text-to-image" -> {
                currentMessageIdTypeImage = messageId
                creditManager.deductCredits(1)
                tvCredit.text = creditManager.getRemainingCredits().toString()
            }

            else -> {
                currentMessageId = messageId
                btnStop.visibility = View.VISIBLE
                voiceRecorderIcon.visibility = View.GONE
            }
        }

        // Clear selected images after sending
        clearAllImages()
    }

    /**
     * An image upload that the server accepted costs 1 credit, and it becomes the generation
     * tracked for streaming results.
     */
    fun handleImageUploadSuccess(messageId: String) {
        currentMessageIdTypeImage = messageId

        // Clear all input after successful image upload
        clearAllImages()

        creditManager.deductCredits(1)
        tvCredit.text = creditManager.getRemainingCredits().toString()
    }

    /**
     * A video job costs 20 credits, which is the same videoCredit that sendMessage checks, so 25
     * becomes 5. The "video_creating" bubble added here is the one removeVideoCreatingMessage
     * later finds by its text. Polling starts without a new timeout, and the first query comes 60
     * seconds later.
     */
    fun handleImageToVideoSuccess(messageId: String) {
        currentMessageIdTypeImage = messageId

        // Also cancels the 120-second timer, before a fresh loading animation is shown for the
        // video wait.
        hideLottieAnimation()

        ChatHelper.addMessageTypeImage(
            this,
            this.getString(R.string.video_creating),
            messageType,
            null, false,
            imageContainer, scrollView, false,
            this
        )

        ChatHelper.showLottieAnimation(this, imageContainer, scrollView, null)

        creditManager.deductCredits(20)
        tvCredit.text = creditManager.getRemainingCredits().toString()

        startVideoInfoPolling(messageId)
    }

    /**
     * Text mode allows at most 5 files in total, each passing the size check. Other modes cap each
     * kind separately from inputConfig. In video mode (images 1..2, videos 0..1) a third image or
     * a second video is refused, with a message naming both limits. In image mode maxVideo is 0,
     * so any video is refused with the image-only message.
     */
    private fun addImageToList(uri: String, file: File, isImage: Boolean) {
        if (messageType == "text") {
            // Check maximum files
            if (selectedImageFiles.size >= 5) {
                Utils.showToast(this, getString(R.string.max_file))
                return
            }

            // Check file size
            if (!UtilsKotlin.isValidFileSize(this, file)) return
        } else {
            // Check limits based on file type
            val max = inputConfig.image.max
            val maxVideo = inputConfig.video.max
            val onlyImage = getString(R.string.only_image, max)
            val onlyImageVideo = getString(R.string.only_image_video, max, maxVideo)
            val msg = if (maxVideo > 0) onlyImageVideo else onlyImage

            if (isImage) {
                if (selectedImageUris.size < max) {
                    selectedImageUris.add(uri)
                } else {
                    Utils.showToastLong(this, msg)
                    return
                }
            } else {
                if (selectedVideoUris.size < maxVideo) {
                    selectedVideoUris.add(uri)
                } else {
                    Utils.showToastLong(this, msg)
                    return
                }
            }
        }

        // Add to unified list
        allUris.add(uri)
        selectedImageFiles.add(file)
        imageAdapter.addImage(uri)
        imagePreviewContainer.visibility = View.VISIBLE
    }

    /**
     * Positions outside the file list are ignored. The per-kind lists are searched by value, which
     * does nothing when the uri is absent, and the parallel lists and the adapter are cut at the
     * same index.
     */
    private fun removeImageFromList(uri: String, position: Int) {
        if (position in selectedImageFiles.indices) {
            selectedImageUris.remove(uri)
            selectedVideoUris.remove(uri)
            allUris.removeAt(position)
            selectedImageFiles.removeAt(position)
            imageAdapter.removeImage(position)

            // Hide preview if no images left
            if (allUris.isEmpty()) {
                imagePreviewContainer.visibility = View.GONE
            }
        }
    }

    private fun clearAllImages() {
        allUris.clear()
        selectedImageUris.clear()
        selectedImageFiles.clear()
        selectedVideoUris.clear()
        imageAdapter.clearImages()
        imagePreviewContainer.visibility = View.GONE
    }

    //endregion

    //region Network Events
    override fun onConnectionStatusChanged(isConnected: Boolean) {
        runOnUiThread {
            isConnectedToSse = isConnected
            if (isConnected) {
                voiceRecorderIcon.isEnabled = true
                tvConnect.visibility = View.GONE
            } else {
                tvConnect.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Sets only the flag, so no thread hop is needed.
     */
    override fun onSessionEstablished(sessionId: String) {
        isConnectedToSse = true
    }

    override fun onError(message: String) {
    }

    /**
     * A stop request is sent only in text mode, for the current text id. The controls are reset in
     * every mode.
     */
    override fun onStopClick() {
        // Stop current message streaming if any
        if(messageType == "text") currentMessageId?.let { messageId ->
            sendStopMessage(messageId, null, false)
        }

        runOnUiThread { visibleControl() }
    }

    private fun showChatServiceError() {
        Utils.showToast(this, getString(R.string.chat_service_not_available))
    }

    /**
     * An expired session triggers a reconnect, and the stop button is replaced by the voice icon
     * because any pending reply is abandoned.
     */
    override fun onSessionExpired() {
        networkHandler?.reconnect()
        runOnUiThread { visibleControl() }
    }

    override fun onChatServiceError() {
        runOnUiThread { showChatServiceError() }
    }

    override fun onStreamingMessageUpdate(
        messageId: String,
        content: String?,
        isFinished: Boolean,
        isNewImage: Boolean,
        messageType: String?
    ) {
        runOnUiThread {
            try {
                // Nếu nội dung phản hồi hoàn tất, xử lý toàn bộ logic cập nhật
                if (isFinished) {
                    hideLottieAnimation()

                    if (streamingMessages.containsKey(messageId)) {
                        streamingMessages.remove(messageId)
                    }

                    visibleControl()

                    // Kiểm tra nếu content bị null hoặc rỗng, không làm gì cả
                    if (content.isNullOrEmpty()) {
                        return@runOnUiThread
                    }

                    // Xử lý nội dung đã hoàn thành (finished)
                    if (this@ChatActivity.messageType == "text") {
                        if (currentMessageId == messageId) {
                            dbHelper.addHistory(
                                "ChatAi", content, currentTime, "false",
                                null, topic, this@ChatActivity.messageType,
                                avatar, characterName, character3d
                            )

                            // Reads the reply aloud only in character chats; the background is
                            // restored when speech ends, fails or stops.
                            if (characterName != null) {
                                onTextToSpeech(content)
                            }
                        }
                    }

                    if (this@ChatActivity.messageType != "text" && currentMessageIdTypeImage == messageId) {
                        dbHelper.addHistory(
                            "ChatAi", content, "Art Studio", "false",
                            null, topic, this@ChatActivity.messageType
                        )

                        if (isNewImage) {
                            ChatHelper.addMessageTypeImage(
                                this, content, this@ChatActivity.messageType,
                                null, false, imageContainer, scrollView, false, this
                            )
                        }
                    }
                } else {
                    // Xử lý phản hồi đang được cập nhật (chưa hoàn thành)
                    if (!content.isNullOrEmpty()) {
                        if (content.startsWith("https://")) {
                            ChatHelper.addMessageTypeImage(
                                this,
                                content,
                                this.messageType,
                                null, false,
                                imageContainer, scrollView, false,
                                this
                            )
                            return@runOnUiThread
                        }

                        // Every streamed chunk first calls hideLottieAnimation, which also cancels
                        // the 120-second timer, so a reply that keeps streaming is never cut off
                        // by that timer.
                        uiHandler?.let { ui ->
                            hideLottieAnimation()

                            ui.updateStreamingMessage(
                                streamingMessages, messageId, content,
                                chatContainer, imageContainer,
                                this@ChatActivity.messageType,
                                scrollView, avatar, imvBg, imvBg1
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any failure while drawing a chunk still gives the user back the voice and send
                // icon.
                visibleControl()

                e.message
            }
        }
    }

    override fun onRemoveImageClick() {
        clearAllImages()
    }

    /**
     * Same as onRemoveImageClick, except that the clearing is posted to the UI thread so helpers
     * may call it from their own threads.
     */
    override fun removeSelectedImage() {
        runOnUiThread { clearAllImages() }
    }

    override fun onImagePickerClick(view: View) {
        popupSelectFileManager.showCustomPopup(this, view, messageType, inputConfig)
    }

    override fun onBackClick() {
        actionBack()
    }

    /**
     * A visible stop button means a text reply is streaming, so it is stopped before leaving the
     * chat. The default art bubble is added only to an empty image container. The gen-type label
     * is read after 500 ms: the image label selects "image", and any other label selects "video".
     * Until then messageType keeps its old value.
     */
    override fun onTabImageClick() {
        // Kiểm tra có stop message đang chờ không (nếu đang ở chat mode)
        if (btnStop.visibility == View.VISIBLE) {
            currentMessageId?.let { messageId ->
                sendStopMessage(messageId, null, false)
                hideLottieAnimation()
            }
        }

        uiHandler?.let { ui ->
            // Cập nhật UI và tải dữ liệu
            ui.switchToImageTab(
                tabChat, tabImage, imgChat, imgImage,
                txtChat, txtImage, chatContainer, imageContainer,
                layoutStyle, scrollView, editTextChat, messageInputContainer, viewEmpty,
                imvBg, imagePickerIcon, imvBg1
            )
        }

        if (imageContainer.childCount == 0) {
            ChatHelper.addMessageTypeImage(
                this, getString(R.string.default_art),
                messageType, null, false,
                imageContainer, scrollView, true, this
            )
        }

        rvSuggest.visibility = View.GONE

        // Set message type and hint from the selected gen type
        Handler(Looper.getMainLooper()).postDelayed({
            if (tvGenType.text == getString(R.string.image)) {
                messageType = "image"
                editTextChat.setHint(getString(R.string.placeholder_image))
            } else {
                messageType = "video"
                editTextChat.setHint(getString(R.string.placeholder_video))
            }
        }, 500)

        //Nút
        visibleControl()
        removeSelectedImage()
    }

    /**
     * The animation is removed only when a generation id exists while the stop button shows. The
     * suggestion check must come before the welcome bubble, because adding that bubble makes
     * childCount non-zero. The input is re-enabled only while the chat service is connected.
     */
    override fun onTabChatClick() {
        // Kiểm tra có stop message đang chờ không (nếu đang ở image mode)
        if (btnStop.visibility == View.VISIBLE && currentMessageIdTypeImage != null) {
            hideLottieAnimation()
        }

        uiHandler?.let { ui ->
            // Cập nhật UI
            ui.switchToChatTab(
                tabChat, tabImage, imgChat, imgImage, txtChat, txtImage,
                chatContainer, imageContainer, layoutStyle, scrollView, tvNote
            )

            // Cập nhật giao diện dựa trên thông tin nhân vật
            if ((character3d?.size ?: 0) > 1 || characterChat != null) {
                // Character layout applies when there are at least two background GIFs or a
                // CharacterModel, the same rule used by changeBgCharacter.
                ui.uiCharacter(
                    messageInputContainer, editTextChat, imvBg, viewEmpty, imagePickerIcon,
                    tabChat, imgChat, txtChat, imvBg1, btnStop
                )
            }
        }

        if (suggestArrayList != null && chatContainer.childCount == 0) rvSuggest.visibility =
            View.VISIBLE

        if (chatContainer.childCount == 0) ChatHelper.addMessageToChat(
            this, getString(R.string.default_chat),
            null, false, chatContainer, scrollView,
            false, null, null
        )

        visibleControl()
        messageType = "text"
        editTextChat.setHint(getString(R.string.chat_ai_text))

        if (isConnectedToSse) editTextChat.isEnabled = true

        removeSelectedImage()
    }

    override fun onRadioClick() {
        showDialogRadio()
    }

    override fun onStyleClick() {
        showDialogStyle()
    }

    /**
     * The mode cannot change while UIHandler reports a loading animation in imageContainer, so a
     * running generation keeps its messageType.
     */
    override fun onGenTypeClick(view: View) {
        //add check loading image
        if(uiHandler != null && uiHandler!!.isLoading(imageContainer)){
            Utils.showToast(this, getString(R.string.msg_waring))
            return
        }

        showCustomPopup(view)
    }

    // SuggestAdapter.OnSuggestClickListener implement
    override fun onSuggestClick(suggestion: String) {
        editTextChat.setText(suggestion)
    }

    //endregion

    //region Sending and Receiving Messages
    private fun sendMessage() {
        // Handle text-to-speech shutdown if active
        if (TextToSpeechHelper.isInitialized()) {
            changeBgCharacter()
            TextToSpeechHelper.shutdown()
        }

        // The handlers are created here too, in case the connectivity observer has not run
        // setupHandlers yet.
        networkHandler = networkHandler ?: NetworkHandler(this, this)
        messageHandler = messageHandler ?: MessageHandler(
            this,
            dbHelper, freeChatManager,
            this
        )

        // Check if we have active connection to the SSE server
        if (!isConnectedToSse) {
            // Try to reconnect automatically
            networkHandler?.reconnect()
            return
        }

        // Get message content from the chat input
        val messageContent = editTextChat.text.toString().trim()

        // Make sure we have content to send
        if (messageContent.isEmpty() && allUris.isEmpty()) return

        //region Validate file quantity based on messageType and inputConfig
        val msgNeed = getString(
            R.string.need_image,
            inputConfig.image.min,
            inputConfig.image.max
        )

        // Validate file quantity based on config
        if (messageType == "video") {
            // Kiểm tra đủ file yêu cầu
            if (
                (selectedImageUris.size > inputConfig.image.max) ||
                (selectedImageUris.size < inputConfig.image.min && inputConfig.image.min > 0)
            ) {
                Utils.showToast(this, msgNeed)
                return
            }
        }
        //endregion

        //region If is text message, check free chat and reward ads
        val reward1 = RemoteConfigManager.enableRewardCredit1
        val reward2 = RemoteConfigManager.enableRewardCredit2

        // Free chat for text message
        if (!freeChatManager.canChatFree() && messageType == "text" && creditManager.getRemainingCredits() == 0) {
            val enableReward = reward1 || reward2
            if (enableReward) {
                val enableFilter = RemoteConfigManager.enableRetryHFRewardChatText()
                if (enableFilter && reward1)
                    RewardAdsManage.checkAndReloadIfNotPriority(
                        this,
                        "YOUR_REWARD_CREDIT_AD_UNIT_ID_1",
                        "YOUR_REWARD_CREDIT_AD_UNIT_ID_2"
                    )

                // No credits - show reward dialog
                RewardDialogManager.showRewardDialog(this, messageType)
                return
            }
        }
        //endregion

        //region If is image message, check free images generation and reward ads
        val rewardImage1 = RemoteConfigManager.enableRewardCreditImage1
        val rewardImage2 = RemoteConfigManager.enableRewardCreditImage2

        // Free chat for image message
        if (!freeChatManager.canImageGeneratorFree() && messageType == "image" && creditManager.getRemainingCredits() == 0) {
            val enableRewardImage = rewardImage1 || rewardImage2
            if (enableRewardImage) {
                if (RewardLimitManager.isBlocked(this)) {
                    // ✅ Nếu đạt limit → Show dialog limit thay vì reward ad
                    DialogRewardLimit.showDialog(this)
                    return
                }

                val enableFilter = RemoteConfigManager.enableRetryHFRewardImageGen()
                if (enableFilter && rewardImage1) {
                    RewardAdsManage.checkAndReloadIfNotPriority(
                        this,
                        "YOUR_REWARD_CREDIT_IMAGE_AD_UNIT_ID_1",
                        "YOUR_REWARD_CREDIT_IMAGE_AD_UNIT_ID_2"
                    )
                }

                RewardDialogManager.showRewardDialog(this, messageType)
                return
            }
        }

        // Video has no free or reward path in this code: a zero balance always opens the paywall.
        if (messageType == "video" && creditManager.getRemainingCredits() == 0) {
            // No credits for video generation - open paywall screen
            startActivity(Intent(this, PayWallActivity::class.java))
            return
        }
        //endregion

        //region If has remaining credits, check enough credits for generation
        if (creditManager.getRemainingCredits() > 0) {
            val videoCredit = 20
            val imageCredit = 1

            // Check enough credits for generation
            val isVideoMessage = messageType == "video"
            val isImageMessage = messageType == "image"

            val msgNotEnough = getString(R.string.credit_not_enough)

            if (isVideoMessage && !creditManager.hasEnoughCredits(videoCredit)) {
                Utils.showToast(this, msgNotEnough)
                return
            }

            if (isImageMessage && !creditManager.hasEnoughCredits(imageCredit)) {
                Utils.showToast(this, msgNotEnough)
                return
            }
        }
        //endregion

        //region Validate reward chat credit if user uploaded files
        if (messageType == "text" && !selectedImageFiles.isEmpty() && creditManager.getRemainingCredits() == 0) {
            // No credits for file analysis - open paywall screen
            val enableReward = reward1 || reward2
            if (enableReward) {
                startActivity(Intent(this, PayWallActivity::class.java))
                return
            }
        }
        //endregion

        // region Track chat type
        when (messageType) {
            "text" -> characterName?.let {
                FirebaseAnalyticsHelper.trackChatType(
                    this,
                    "Text", it
                )
            } ?: FirebaseAnalyticsHelper.trackChatType(this, "Text", topic)

            "image" -> FirebaseAnalyticsHelper.trackChatType(
                this,
                "Image", ""
            )

            "video" -> FirebaseAnalyticsHelper.trackChatType(
                this,
                "Video", ""
            )

        }
        // endregion

        // region Clear UI elements and update state
        // Remove suggestion RecyclerView once message is sent
        rvSuggest.visibility = View.GONE

        // Clear the input field for next message
        editTextChat.setText("")

        // Hide note indicator
        tvNote.visibility = View.GONE
        // endregion

        // region Process based on message type
        // Process for image or video message
        if (messageType == "image" || messageType == "video") {
            //add check loading image
            uiHandler?.let {
                if (it.isLoading(imageContainer)) {
                    Utils.showToast(this, getString(R.string.msg_waring))
                    return
                }
            }

            // Add message to image container
            ChatHelper.addMessageTypeImage(
                this, messageContent,
                messageType, allUris,
                true, imageContainer,
                scrollView, true, this
            )

            // Attached files go through the presigned upload path in ImageHandler. A prompt
            // without files goes to MessageHandler as text-to-image with the chosen style. Either
            // way, the credit is deducted later, when the matching callback confirms the request.
            if (selectedImageFiles.isNotEmpty() && selectedImageFiles[0] != null) {
                // Send message with image files
                imageHandler?.getUrlPresigned(
                    messageContent, messageType,
                    topic, allUris,
                    selectedImageFiles, false,
                    "", 0
                )
            } else {
                // Send text-to-image message (no image files)
                messageHandler?.sendMessageTextToImage(
                    messageContent, messageType,
                    currentStyle, allUris, creditManager
                )
            }

            // Show loading animation
            ChatHelper.showLottieAnimation(this, imageContainer, scrollView, null)
        }

        // Process for text chat message
        if (messageType == "text") {
            // Add user message to chat container
            ChatHelper.addMessageToChat(
                this, messageContent, allUris,
                true, chatContainer, scrollView,
                true, avatar, this
            )

            // Process based on content type
            if (characterName != null && selectedImageFiles.isEmpty()) {
                // Send character message
                messageHandler?.sendMessageCharacter(
                    messageContent, currentTime, topic,
                    messageType, avatar, characterName, allUris, character3d
                )
            } else if (!selectedImageFiles.isEmpty()) {
                // Send message with image files
                messageHandler?.sendMessageWithFile(
                    messageContent, currentTime, topic,
                    messageType, avatar, characterName, allUris, selectedImageFiles, character3d
                )
            } else {
                // Send text-only message via SSE
                messageHandler?.sendMessageViaSse(
                    messageContent, currentTime, topic,
                    messageType, allUris
                )
            }

            // Display loading animation for assistant response
            ChatHelper.showLottieAnimation(this, chatContainer, scrollView, avatar)

            // Show stop button to allow canceling response
            btnStop.visibility = View.VISIBLE
            voiceRecorderIcon.visibility = View.GONE
        }
        // endregion

        //region TIMEOUT
        if (messageType == "video") startTimeoutGenVideo()
        else startTimeoutTimer()
        //endregion
    }

    /**
     * The local timer is cancelled before the stop request is sent, so no error bubble appears for
     * a reply the user chose to end.
     */
    private fun sendStopMessage(messageId: String, message: String?, isEnd: Boolean) {
        cancelTimeoutTimer()
        networkHandler?.sendStopMessage(messageId, message, isEnd)
    }

    //endregion

    //region TIMEOUT GEN VIDEO
    private fun startTimeoutGenVideo() {
        cancelTimeoutGenVideo()

        genVideoRunnable = Runnable {
            runOnUiThread {
                hideLottieAnimation()
                visibleControl()
                // The error bubble is added only if the screen is still in video mode when the
                // timer fires.
                if(messageType == "video") ChatHelper.addMessageTypeImage(
                    this,
                    getString(R.string.err_message),
                    messageType,
                    null, false,
                    imageContainer, scrollView, true,
                    this
                )

                stopVideoInfoPolling()
            }
        }

        timeoutGenVideo.postDelayed(genVideoRunnable!!, TIMEOUT_DURATION_GEN_VIDEO.toLong())
    }

    private fun cancelTimeoutGenVideo() {
        genVideoRunnable?.let {
            timeoutGenVideo.removeCallbacks(it)
            genVideoRunnable = null
        }

        stopVideoInfoPolling()
    }
    //endregion

    //region VIDEO INFO POLLING
    private fun startVideoInfoPolling(messageId: String) {
        stopVideoInfoPolling()

        currentVideoId = messageId

        videoInfoRunnable = object : Runnable {
            override fun run() {
                if (currentVideoId != null && imageHandler != null) {
                    callGetVideoInfo(currentVideoId!!)
                    videoInfoHandler.postDelayed(this, VIDEO_INFO_POLLING_INTERVAL.toLong())
                }
            }
        }

        videoInfoHandler.postDelayed(videoInfoRunnable!!, VIDEO_INFO_POLLING_INTERVAL.toLong())
    }

    private fun stopVideoInfoPolling() {
        videoInfoRunnable?.let {
            videoInfoHandler.removeCallbacks(it)
            videoInfoRunnable = null
        }
        currentVideoId = null
    }

    private fun callGetVideoInfo(videoId: String) {
        imageHandler?.callGetVideoInfo(videoId)
    }

    /**
     * Removes the "video_creating" placeholder and the animation, then shows the video. History is
     * written only when the address is not already saved, so a repeated success does not create a
     * duplicate row, although the bubble is still added.
     */
    fun handleVideoInfoSuccess(content: String) {
        removeVideoCreatingMessage()

        // Ẩn lottie animation
        uiHandler?.hideLottieAnimation(chatContainer, imageContainer, messageType)

        // Hiển thị video mới
        ChatHelper.addMessageTypeImage(
            this,
            content,
            "video",
            null, false,
            imageContainer, scrollView, false,
            this
        )

        if (dbHelper.hasHistoryWithMessage(content)) return

        // Lưu history nếu cần
        dbHelper.addHistory("ChatAi", content, "Art Studio", "false", null, topic, "video")
    }

    /**
     * Looks only at direct LinearLayout children of imageContainer and checks the first TextView
     * found in each. It removes one matching bubble and returns at once, so the loop never
     * continues over a container it has just changed.
     */
    private fun removeVideoCreatingMessage() {
        // Tìm và xóa LinearLayout chứa TextView có nội dung video_creating
        for (i in 0 until imageContainer.childCount) {
            val child = imageContainer.getChildAt(i)

            if (child is LinearLayout) {
                val textView = findTextViewInLayout(child)
                if (textView != null) {
                    if (getString(R.string.video_creating) == textView.text.toString()) {
                        imageContainer.removeView(child)
                        return
                    }
                }
            }
        }
    }

    /**
     * Searches depth-first in child order and descends only into LinearLayouts. The first TextView
     * found wins, including subclasses such as Button or EditText.
     */
    private fun findTextViewInLayout(parent: LinearLayout): TextView? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when (child) {
                is TextView -> return child
                is LinearLayout -> {
                    val nestedTextView = findTextViewInLayout(child)
                    if (nestedTextView != null) return nestedTextView
                }
            }
        }
        return null
    }

    //endregion

    //region Chat History
    private fun loadChatHistory() {
        val chatHistoryLoader = ChatHistoryLoader(
            this, dbHelper,
            currentTime, chatContainer,
            imageContainer, scrollView,
            avatar, this
        )

        // Load existing chat history if available
        if (type == "History") {
            rvSuggest.visibility = View.GONE
            chatHistoryLoader.loadMessageTypeText()
        }
        chatHistoryLoader.loadMessageTypeImage()
    }

    //endregion

    //region TIMEOUT CHAT WITH SSE
    /**
     * Start a timeout timer, TIMEOUT_DURATION after which we'll automatically exit the AI response loading state
     */
    private fun startTimeoutTimer() {
        cancelTimeoutTimer() // Cancel any existing timer

        timeoutRunnable = Runnable {
            runOnUiThread {
                // Handle timeout - hide animation and show timeout message
                hideLottieAnimation()
                visibleControl()

                if (messageType != "text") ChatHelper.addMessageTypeImage(
                    this, getString(R.string.err_message), messageType,
                    null, false,
                    imageContainer, scrollView,
                    true, this
                )

                if (messageType == "text") ChatHelper.addMessageToChat(
                    this, getString(R.string.err_message),
                    null, false,
                    chatContainer, scrollView,
                    true, null, this
                )
            }
        }

        timeoutHandler.postDelayed(timeoutRunnable!!, TIMEOUT_DURATION.toLong())
    }

    /**
     * Cancel the timeout timer
     */
    private fun cancelTimeoutTimer() {
        timeoutRunnable?.let {
            timeoutHandler.removeCallbacks(it)
            timeoutRunnable = null
        }
    }

    /**
     * Callbacks from helpers can call this directly; the work is posted with runOnUiThread, which
     * runs it inline when already on the main thread.
     */
    override fun hideLottieAnimation() {
        runOnUiThread {
            cancelTimeoutAndHideLottie()
        }
    }

    /**
     * Resets the input row to idle: the stop button is hidden and the voice and send icon returns.
     */
    private fun visibleControl() {
        btnStop.visibility = View.GONE
        voiceRecorderIcon.visibility = View.VISIBLE
    }

    /**
     * Shows the static character image and hides the animated one, only in text mode and only for
     * character chats, using the same rule as onTabChatClick.
     */
    private fun changeBgCharacter() {
        if (messageType == "text" && ((character3d?.size ?: 0) > 1 || characterChat != null)) {
            imvBg.visibility = View.VISIBLE
            imvBg1.visibility = View.GONE
        }
    }

    /**
     * Gives ChatHelper the first look at every touch; when it reports the event handled, the view
     * tree never sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ChatHelper.handleTouchEvent(this, ev)) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    // Regenerate loading when click regenerate message
    override fun onRegenerateClick(messageContent: String, listUri: List<String>?) {
        editTextChat.setText(messageContent)
        if (listUri != null) allUris.addAll(listUri)
        sendMessage()
    }

    /**
     * The same icon records voice when the box is blank and sends when there is text.
     */
    override fun onVoiceRecorderClick() {
        runOnUiThread {
            if (editTextChat.text.toString().trim().isEmpty()) {
                ChatHelper.startVoiceRecognition(this)
            } else {
                sendMessage()
            }
        }
    }

    /**
     * The popup is measured with no size limit before it is shown, so its height is known. It is
     * 200 px wider than the anchor and placed just above it: an anchor at y 1500 with a 300 px
     * popup gives y 1500 − 300 − 20 = 1180. Being focusable, it takes touches until dismissed.
     */
    private fun showCustomPopup(anchorView: View) {
        // Inflate menu layout
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_menu_type, null)

        // Measure view
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

        // Tạo PopupWindow
        val popupWindow = PopupWindow(
            popupView,
            anchorView.width + 200,
            FrameLayout.LayoutParams.WRAP_CONTENT,
            true
        )

        // Properties
        popupWindow.isOutsideTouchable = true
        popupWindow.elevation = 16f
        popupWindow.animationStyle = R.style.PopupAnimation

        // Set click listeners with helper methods
        val viewVideo = popupView.findViewById<LinearLayout>(R.id.viewVideo)
        val viewImage = popupView.findViewById<LinearLayout>(R.id.viewImage)

        viewVideo.setOnClickListener { selectVideoType(popupWindow, it) }
        viewImage.setOnClickListener { selectImageType(popupWindow, it) }

        // Get screen coordinates of anchor view
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)

        // Hiển thị popup phía trên view
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] - popupView.measuredHeight - 20
        )
    }

    /**
     * Helper method to handle video type selection
     */
    fun selectVideoType(popupWindow: PopupWindow, view: View) {
        // Check if already video type - dismiss if so
        if (messageType == "video") {
            popupWindow.dismiss()
            return
        }

        // Cập nhật inputConfig, messageType và UI
        inputConfig = Input(MinMax(1, 2), MinMax(0, 1))
        messageType = "video"
        editTextChat.hint = getString(R.string.placeholder_video)
        imvGenType.setImageResource(R.drawable.ic_play)
        tvGenType.setText(R.string.video)
        popupWindow.dismiss()
    }

    /**
     * Helper method to handle image type selection
     */
    fun selectImageType(popupWindow: PopupWindow, view: View) {
        // Check if already image type - dismiss if so
        if (messageType == "image") {
            popupWindow.dismiss()
            return
        }

        // Cập nhật inputConfig, messageType và UI
        inputConfig = Input(MinMax(0, 1), MinMax(0, 0))
        messageType = "image"
        editTextChat.hint = getString(R.string.placeholder_image)
        imvGenType.setImageResource(R.drawable.ic_image)
        tvGenType.setText(R.string.image)
        popupWindow.dismiss()
    }
    //endregion

    //region Custom Dialog
    private fun showDialogRadio() {
        DialogSelectRadio.showDialog(this, currentRadio) { radio ->
            currentRadio = radio
            ""
        }
    }

    private fun showDialogStyle() {
        DialogSelectStyle.showDialog(
            this,
            imageStyleList,
            currentStyle
        ) { style ->
            currentStyle = style
            ""
        }
    }
    //endregion

    //region IMAGE HANDLER CALLBACK
    override fun onMessageSent(messageId: String, type: String) {
        runOnUiThread { handleMessageSent(type, messageId) }
    }

    override fun onMessageError(message: String) {
        runOnUiThread {
            showMessageErrorAndHideLottieAnimation(message)
        }
    }

    fun showMessageErrorAndHideLottieAnimation(message: String) {
        Utils.showToast(this@ChatActivity, message)
        visibleControl()
    }

    override fun onMessageReceived(content: String) {
        runOnUiThread {
            handleMessageReceived(content)
        }
    }

    /**
     * Handles a reply delivered whole rather than streamed. It saves to the media log in image or
     * video mode, or to the conversation with character data in text mode. Any exception is
     * dropped, and the loading animation is then cleared, which also stops the 120-second timer.
     */
    fun handleMessageReceived(content: String) {
        try {
            // Process based on message type
            if (messageType != "text") {
                // Add image/video message to chat
                ChatHelper.addMessageTypeImage(
                    this, content, messageType,
                    null, false, imageContainer, scrollView, false, this
                )

                // Save to database
                dbHelper.addHistory("ChatAi", content, "Art Studio", "false", null, topic, messageType)
            }

            if ((messageType == "text")) {
                // Add text response to chat
                ChatHelper.addMessageToChat(
                    this, content, null, false,
                    chatContainer, scrollView, false, avatar, null
                )

                // Save to database with character information if applicable
                dbHelper.addHistory(
                    "ChatAi", content, currentTime, "false", null, topic, messageType,
                    avatar, characterName, character3d
                )

            }

            // Hide loading animation
            hideLottieAnimation()
        } catch (ignored: Exception) { }
    }

    override fun onImageUploadSuccess(messageId: String) {
        runOnUiThread { handleImageUploadSuccess(messageId) }
    }

    override fun onImageUploadError() {
        Utils.showToast(this, getString(R.string.chat_service_not_available))
    }

    override fun onImageToVideoSuccess(messageId: String) {
        runOnUiThread { handleImageToVideoSuccess(messageId) }
    }

    /**
     * The timers and polling are cancelled at once. The animation removal, the clearing of
     * attachments and the error bubble are each posted and run in that order.
     */
    override fun onGenVideoError(message: String) {
        hideLottieAnimation()
        removeSelectedImage()
        cancelTimeoutGenVideo()

        runOnUiThread {
            showVideoError(message)
        }
    }

    fun showVideoError(message: String) {
        ChatHelper.addMessageTypeImage(
            this,
            message,
            messageType,
            null, false,
            imageContainer, scrollView, false,
            this
        )
    }

    /**
     * Only the 120-second timer is cancelled here; the message is shown as a toast.
     */
    override fun onErrorGenerate(message: String) {
        cancelTimeoutTimer()
        runOnUiThread {
            showGenerateError(message)
        }
    }

    fun showGenerateError(message: String) {
        Utils.showToast(this@ChatActivity, message)
    }

    /**
     * Cancelling first stops polling and the 10-minute timer, so the error bubble cannot also
     * appear after the video arrives.
     */
    override fun onGetVideoInfoSuccess(content: String) {
        cancelTimeoutGenVideo()
        runOnUiThread {
            handleVideoInfoSuccess(content)
        }
    }
    //endregion

    //region API CALL
    // get credit
    private fun getCredit() {
        if (isShortcut) {
            val paymentApiClient = PaymentApiClient(this)

            // Payments result is not used here
            paymentApiClient.getPayments { "" }

            paymentApiClient.getRemainCredit(object : PaymentApiClient.SubscriptionCallback {
                override fun onSuccess(credit: Int) {
                    runOnUiThread { updateCreditText(credit) }
                }

                override fun onError(error: String) {

                }
            })
        }
    }

    // Helper method for UI updates
    fun updateCreditText(credit: Int) {
        tvCredit.text = credit.toString()
    }

    // get image style
    private fun getImageStyle() {
        imageStyleApiClient.getImageStyles(object : ImageStyleApiClient.StyleCallback {
            override fun onSuccess(imageStyles: List<ImageStyle>) {
                // The list is cleared even when the response is empty. "none" is moved to the
                // front, and because sortedWith is stable the other styles keep server order.
                imageStyleList.clear()
                if (!imageStyles.isEmpty()) {
                    // Sort styles with "none" at the beginning
                    imageStyleList.addAll(imageStyles.sortedWith { a, b ->
                        when {
                            a.id == "none" -> -1  // "none" goes first
                            b.id == "none" -> 1   // "none" goes first
                            else -> 0             // For other elements, maintain current order
                        }
                    })
                }
            }

            // On failure the previous style list, which may be empty, is kept and shown by the
            // style dialog.
            override fun onError(error: String) {
            }
        })
    }

    /**
     * With imageGen set, the screen opens on the image tab, and messageType changes only from
     * "text" so a "video" from the intent survives. For an in-flight id, video arms the 10-minute
     * timer, then adds the placeholder, then starts polling (in that order, because arming stops
     * polling). Image gets the 120-second timer. Without imageGen, two or more GIFs set up the
     * animated background.
     */
    private fun checkGenImageFromStyle() {
        uiHandler?.let { uiHandler ->
            imageGen?.let {
                if (messageType == "text") messageType = "image"
                editTextChat.setHint(getString(R.string.placeholder_image))
                uiHandler.switchToImageTab(
                    tabChat, tabImage, imgChat, imgImage,
                    txtChat, txtImage, chatContainer, imageContainer,
                    layoutStyle, scrollView, editTextChat, messageInputContainer, viewEmpty,
                    imvBg, imagePickerIcon, imvBg1
                )

                if (imageContainer.childCount == 0) {
                    ChatHelper.addMessageTypeImage(
                        this,
                        getString(R.string.default_art),
                        messageType,
                        null,
                        false,
                        imageContainer,
                        scrollView,
                        true,
                        this
                    )
                }

                if (currentMessageIdTypeImage != null) {
                    // Start timer và lottie animation cho image gen đang chạy
                    if (messageType == "video") {
                        startTimeoutGenVideo()

                        ChatHelper.addMessageTypeImage(
                            this, this.getString(R.string.video_creating),
                            messageType, null, false,
                            imageContainer, scrollView, false, this
                        )
                        startVideoInfoPolling(currentMessageIdTypeImage!!)
                    }
                    else startTimeoutTimer()

                    ChatHelper.showLottieAnimation(this, imageContainer, scrollView, null)
                }
            } ?: run {
                // Initialize character background if available
                val animated = character3d
                if (animated != null && animated.isNotEmpty() && animated.size > 1) {
                    // Load GIF images
                    Glide.with(this).asGif().load(animated[0])
                        .listener(object : RequestListener<GifDrawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<GifDrawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: GifDrawable,
                                model: Any,
                                target: Target<GifDrawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // The character layout is applied only when the first GIF has
                                // loaded and the screen is still in text mode. Returning false
                                // lets Glide still place the GIF into imvBg.
                                if (messageType == "text") {
                                    // Update appearance based on message type
                                    uiHandler.uiCharacter(
                                        messageInputContainer, editTextChat, imvBg, viewEmpty,
                                        imagePickerIcon, tabChat, imgChat, txtChat,
                                        imvBg1, btnStop
                                    )
                                }
                                return false
                            }
                        }).into(imvBg)

                    Glide.with(this).asGif().load(animated[1]).into(imvBg1)
                }
            }
        }
    }
    //endregion

    //region CALLBACK
    fun backToMain() {
        //if opened from a shortcut or the image gen notification
        if (isShortcut) startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    //endregion

    //region Helper Methods
    private fun onTextToSpeech(message: String) {
        TextToSpeechHelper.speak(this, message, object : TextToSpeechHelper.OnSpeakStateListener {
            override fun onStart() {

            }

            override fun onDone() {
                changeBgCharacter()
            }

            override fun onError() {
                changeBgCharacter()
            }

            override fun onStop() {
                changeBgCharacter()
            }
        })
    }

    fun setImageUrlToDownload(imageUrlToDownload: String?) {
        this.imageUrlToDownload = imageUrlToDownload
    }

    /**
     * Codes 102 and 103 are the image and video download prompts, and both use imageUrlToDownload.
     * Other codes go to SelectImage: 100 opens the camera, and 101 opens the gallery with the
     * current limits and mode. A denied permission does nothing here.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 102) {
            ImageDownloadHelper.handleDownloadPermissionResult(
                this,
                requestCode,
                permissions,
                grantResults,
                imageUrlToDownload
            )
            return
        }
        if (requestCode == 103) {
            VideoDownloadHelper.handleDownloadPermissionResult(
                this,
                requestCode,
                permissions,
                grantResults,
                imageUrlToDownload
            )
            return
        }

        SelectImage.handlePermissionResult(
            this,
            requestCode,
            permissions,
            grantResults,
            object : SelectImage.OnPermissionResultListener {
                override fun onPermissionGranted(requestCode: Int) {
                    when (requestCode) {
                        100 -> SelectImage.openCamera(
                            this@ChatActivity
                        )

                        101 -> SelectImage.openGallery(
                            this@ChatActivity,
                            inputConfig,
                            messageType
                        )
                    }
                }

                override fun onPermissionDenied(requestCode: Int) {
                }
            })
    }
    //endregion
}
