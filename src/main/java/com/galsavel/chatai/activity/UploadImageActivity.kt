/*
 * Lets the user pick images or videos for one generation style, checks free use and credits, then
 * passes the picked files to ImageHandler and reacts to its callbacks. onCreate reads the style
 * from the intent, builds a two-column grid of empty slots sized by the style's input limits,
 * refreshes credits and loads reward ads. Picker results reach addImageToList, which fills
 * allFiles and the first free slot in listFile and enables the button once the minimums are met.
 * onGenerate sends the files to ImageHandler and disables the button. ImageHandler's callbacks
 * either charge credits and open ChatActivity, or re-enable the button.
 */
package com.galsavel.chatai.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.recyclerview.widget.GridLayoutManager
import com.galsavel.chatai.MyChatAi
import com.galsavel.chatai.R
import com.galsavel.chatai.ad.RewardAdsManage
import com.galsavel.chatai.adapter.OnUploadListener
import com.galsavel.chatai.adapter.UploadAdapter
import com.galsavel.chatai.chathelper.ImageHandler
import com.galsavel.chatai.databinding.ActivityUploadImageBinding
import com.galsavel.chatai.db.MyDBHelper
import com.galsavel.chatai.dialog.DialogRewardLimit
import com.galsavel.chatai.dialog.RewardDialogManager
import com.galsavel.chatai.model.ImageGeneratorItem
import com.galsavel.chatai.model.Input
import com.galsavel.chatai.model.MinMax
import com.galsavel.chatai.model.UploadFile
import com.galsavel.chatai.network.ChatService
import com.galsavel.chatai.network.PaymentApiClient
import com.galsavel.chatai.utils.BillingClientManager
import com.galsavel.chatai.utils.CreditManager
import com.galsavel.chatai.utils.FirebaseAnalyticsHelper
import com.galsavel.chatai.utils.FreeChatManager
import com.galsavel.chatai.utils.RemoteConfigManager
import com.galsavel.chatai.utils.RewardLimitManager
import com.galsavel.chatai.utils.SelectImage
import com.galsavel.chatai.utils.Utils
import java.io.File

/**
 * Acts as the adapter's listener for slot taps and deletions, and as the ImageHandler callback
 * that receives upload and generation results.
 */
class UploadImageActivity : BaseActivity(), OnUploadListener, ImageHandler.ImageHandlerCallback {

    /**
     * Default style, replaced by the intent extra in initData before any view or generation code
     * reads it.
     */
    private var dataStyle: ImageGeneratorItem = ImageGeneratorItem(
        "gb|durga_puja_34o1_jpg", "Durga Puja", "", "",
        "image", Input(MinMax(1, 1), MinMax(0, 0))
    )
    private lateinit var paymentClient: PaymentApiClient
    /**
     * Only "image" and "video" are acted on in onGenerate; any other output value skips the credit
     * checks tied to a type and both upload calls.
     */
    private var messageType: String = "image"


    /**
     * Remote flags are read once, on first access; either flag being on enables reward ads and the
     * reward dialog.
     */
    private val isEnableHF by lazy { RemoteConfigManager.enableRewardCreditImage1 }
    private val isEnableAP by lazy { RemoteConfigManager.enableRewardCreditImage2 }


    /**
     * One string per grid slot, shared with UploadAdapter; an empty string marks a free slot, so
     * every change must be followed by a notify call.
     */
    private var listFile = mutableListOf<String>()
    /**
     * The picked files themselves; whether image or video is non-null decides the file's kind in
     * every count and deletion.
     */
    private val allFiles = mutableListOf<UploadFile>()
    /**
     * Never assigned in this class, so getUrlPresigned always receives false.
     */
    private var isBabydoll: Boolean = false
    private val binding by lazy { ActivityUploadImageBinding.inflate(layoutInflater) }
    private var adapter: UploadAdapter? = null
    private lateinit var creditManager: CreditManager
    private lateinit var freeChatManager: FreeChatManager
    private lateinit var imageHandler: ImageHandler
    private var chatService: ChatService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(binding.root)
        hideNavigationBar()
        paddingStatusBar(binding.root)

        creditManager = CreditManager.getInstance()
        freeChatManager = FreeChatManager.getInstance(this)
        imageHandler = ImageHandler.getInstance()
        chatService = MyChatAi.getInstance().chatService
        paymentClient = PaymentApiClient(this)

        // initData must run before initView, because the slot count comes from dataStyle.input.
        initData()
        initView()
        getRemain()
        loadAds()
    }


    override fun onResume() {
        super.onResume()

    }


    override fun onPause() {
        super.onPause()
    }

    private fun initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // TIRAMISU and later use the typed getParcelableExtra overload; older releases use the
            // untyped one and cast.
            dataStyle = intent.getParcelableExtra("gen_style", ImageGeneratorItem::class.java) as ImageGeneratorItem
        } else {
            dataStyle = intent.getParcelableExtra("gen_style") as ImageGeneratorItem
        }
        messageType = dataStyle.output.toString()

        // The shared ImageHandler is given this activity as its callback, so its results arrive in
        // the overrides below.
        imageHandler.initialize(this, MyDBHelper(this), freeChatManager, this)
    }

    private fun initView() {
        binding.backArrow.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.btnGenerate.setOnClickListener { onGenerate() }



        binding.rcvFile.layoutManager = GridLayoutManager(this, 2)
        // One slot per allowed image and video; no slots when either limit is missing
        val itemCount =
            dataStyle.input?.video?.max?.let { dataStyle.input?.image?.max?.plus(it) ?: 0 } ?: 0
        // For example, an image max of 2 and a video max of 1 give three empty slots, shown two
        // per row.
        for (i in 0 until itemCount) {
            listFile.add("")
        }
        adapter = UploadAdapter(listFile, this)
        binding.rcvFile.adapter = adapter
    }

    private fun loadAds() {
        if (isEnableHF || isEnableAP) {
            // Ads load only for users with no active subscription; the first ad unit is passed
            // only when isEnableHF is on, otherwise an empty string, while the second is always
            // passed.
            if (!BillingClientManager.getInstance().hasActiveSubscription()) {
                var locationId: String? = null
                if (isEnableHF) {
                    locationId = "YOUR_REWARD_AD_UNIT_ID_1"
                }

                RewardAdsManage.loadReward(
                    this,
                    locationId ?: "", "YOUR_REWARD_AD_UNIT_ID_2"
                )
            }
        }
    }


    fun onGenerate() {
        // Show the reward dialog when no credits remain for a paid image generation and reward ads are enabled

        if (!freeChatManager.canImageGeneratorFree() && messageType == "image") {
            if (creditManager.getRemainingCredits() == 0 && (isEnableHF || isEnableAP)) {
                if (RewardLimitManager.isBlocked(this)) {
                    DialogRewardLimit.showDialog(this)
                } else {
                    RewardDialogManager.showRewardDialog(this, messageType) // Show reward dialog
                }
                return
            }
        }
        // Video has no free path: zero credits opens the paywall instead.
        if (messageType == "video") {
            if (creditManager.getRemainingCredits() == 0) {
                startActivity(Intent(this, PayWallActivity::class.java))
                return
            }
        }

        // Check that enough credits remain for the requested output
        if (creditManager.getRemainingCredits() > 0) {
            // Costs match the deductions in the success callbacks: 20 for video, 1 for image. For
            // example, 15 credits and a video request show the toast and return.
            if (messageType == "video" && !creditManager.hasEnoughCredits(20)) {
                Utils.showToast(this, getString(R.string.credit_not_enough))

                return
            }
            if (messageType == "image" && !creditManager.hasEnoughCredits(1)) {
                Utils.showToast(this, getString(R.string.credit_not_enough))
                return
            }

        }

        // Track chat type
        when (messageType) {
            "image" -> FirebaseAnalyticsHelper.trackChatType(this, "Image", dataStyle.style_id)
            "video" -> FirebaseAnalyticsHelper.trackChatType(this, "Video", dataStyle.style_id)
        }

        // Get presigned URL
        val fileListUri = ArrayList(allFiles.map { it.uri })
        // Both lists keep the order of allFiles, so index i in each refers to the same picked
        // file.
        val fileImageList = ArrayList(allFiles.map { it.file })

        if (messageType == "image") {
            // An image request goes through getDynamicPresigned with the style name and id; a
            // video request goes through getUrlPresigned with the message type and isBabydoll.
            imageHandler.getDynamicPresigned(
                dataStyle.name,
                dataStyle.style_id,
                dataStyle.style_id,
                fileListUri,
                fileImageList,
                0
            )
        } else if (messageType == "video") {
            imageHandler.getUrlPresigned(
                dataStyle.name,
                messageType,
                "",
                fileListUri,
                fileImageList,
                isBabydoll, dataStyle.style_id,
                0
            )

        }
        // The button stays disabled until a callback resets it or a success callback finishes the
        // activity; onErrorGenerate only shows a toast and leaves it disabled.
        binding.btnGenerate.isEnabled = false
        binding.btnGenerate.text = getString(R.string.generating)
    }

    private fun getRemain() {
        paymentClient.getRemainCredit(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is handled here; the lambda gets the uri, whether the pick is an
        // image and the local file, and a null file adds nothing.
        if (requestCode == 1) {
            SelectImage.handleImageResult(
                this,
                requestCode,
                resultCode,
                data,
                null,
                { imageUri: Uri, isImageFile: Boolean, file: File? ->
                    if (file != null) {
                        addImageToList(imageUri.toString(), file, isImageFile)
                    } else {
                        Utils.showToast(this, "Image file cannot be accessed. Please try again.")
                    }
                }
            )
        }
    }

    override fun onAddFile(position: Int) {
        // The tapped position is ignored; the picker is limited by the style's input and the
        // message type.
        SelectImage.showImagePickerDialog(this,dataStyle.input,messageType)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onDeleteFile(item: String, position: Int) {
        // Only this slot is cleared, and others keep their places; the next addition fills the
        // first empty slot, which may be this one or an earlier one.
        listFile.set(position, "")
        // Every entry whose image or video string equals item is removed, so picking the same uri
        // twice and deleting one slot drops both.
        allFiles.removeAll { it.image == item || it.video == item }
        adapter?.notifyDataSetChanged()
        // Update btnGenerate state based on file count
        val currentImages = allFiles.filter { it.image != null }.map { it.image }
        val currentVideos = allFiles.filter { it.video != null }.map { it.video }
        val minImages = dataStyle.input?.image?.min ?: 0
        val minVideos = dataStyle.input?.video?.min ?: 0
        // For example, a minimum of 2 images with one left disables the button; a minimum of 0
        // never disables it. This method never re-enables the button.
        if ((minImages > 0 && currentImages.size < minImages) ||
            (minVideos > 0 && currentVideos.size < minVideos)
        ) {
            binding.btnGenerate.setBackgroundResource(R.drawable.bg_disable_rate)
            binding.btnGenerate.setTextColor(getColor(R.color.darker_2))
            binding.btnGenerate.isEnabled = false
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addImageToList(fileUri: String, file: File, isImageFile: Boolean) {
        // Check limits
        val maxImages = dataStyle.input?.image?.max ?: 0
        val maxVideos = dataStyle.input?.video?.max ?: 0
        val minImages = dataStyle.input?.image?.min ?: 0
        val minVideos = dataStyle.input?.video?.min ?: 0

        // The wording that mentions videos is used only when the style allows at least one video.
        var message = getString(R.string.only_image, maxImages)
        if (maxVideos > 0) {
            message = getString(R.string.only_image_video, maxImages, maxVideos)
        }


        val currentImageCount = allFiles.filter { it.image != null }.map { it.image }
        // With a max of 1 image and one already picked, a second image only shows the toast; a max
        // of 0 rejects every image.
        if (isImageFile && currentImageCount.size >= maxImages) {
            Utils.showToastLong(
                this,
                message
            )
            return
        }
        val currentVideoCount = allFiles.filter { it.video != null }.map { it.video }
        if (!isImageFile && currentVideoCount.size >= maxVideos) {
            Utils.showToastLong(
                this,
                message
            )
            return
        }
        // Add to allFiles and listFile
        if (isImageFile) {
            // The uri goes into the image or video field to mark the kind, and the counts and
            // onDeleteFile depend on it.
            allFiles.add(UploadFile(file, fileUri, fileUri, null))
        } else {
            allFiles.add(UploadFile(file, fileUri, null, fileUri))
        }
        // If no slot is empty, the file stays in allFiles but the grid does not change.
        val index = listFile.indexOfFirst { it.isEmpty() }
        if (index != -1) {
            listFile[index] = fileUri
            adapter?.notifyDataSetChanged()
        }

        // Update btnGenerate state
        val updatedImageCount = allFiles.filter { it.image != null }.map { it.image }
        val updatedVideoCount = allFiles.filter { it.video != null }.map { it.video }

        // Enables only when both minimums are met; with minimums of 1 image and 0 videos, the
        // first image enables the button.
        if (updatedImageCount.size >= minImages && updatedVideoCount.size >= minVideos) {
            binding.btnGenerate.setBackgroundResource(R.drawable.button_gradient)
            binding.btnGenerate.setTextColor(getColor(R.color.white))
            binding.btnGenerate.isEnabled = true
        }
    }

    /**
     * Runs on the UI thread; charges 1 credit, opens ChatActivity with the returned message id and
     * closes this screen.
     */
    override fun onImageUploadSuccess(messageId: String) {
        runOnUiThread {
            creditManager.deductCredits(1)
            val intent = Intent(this@UploadImageActivity, ChatActivity::class.java)
            intent.putExtra("image_gen", "artstudio")
            intent.putExtra("msg_image_gen_id", messageId)
            intent.putExtra("message_type", messageType)

            startActivity(intent)
            finish()
        }
    }

    /**
     * Only resets the button, so the user can try again with the same picked files.
     */
    override fun removeSelectedImage() {
        runOnUiThread {
            binding.btnGenerate.isEnabled = true
            binding.btnGenerate.text = getString(R.string.start_generating)
        }
    }


    override fun onErrorGenerate(msg: String?) {
        runOnUiThread {
            Utils.showToast(this, msg)
        }
    }

    override fun onImageUploadError() {
        Utils.showToast(this, getString(R.string.chat_service_not_available))
        runOnUiThread {
            binding.btnGenerate.isEnabled = true
            binding.btnGenerate.text = getString(R.string.start_generating)
        }
    }

    override fun onSessionExpired() {
        runOnUiThread {
            binding.btnGenerate.isEnabled = true
            binding.btnGenerate.text = getString(R.string.start_generating)
            // Reconnects the shared chat service after resetting the button, so a retry uses a
            // fresh session.
            chatService?.reconnect()

        }
    }

    override fun hideLottieAnimation() {

    }

    override fun onGenVideoError(error: String) {
        runOnUiThread {
            Utils.showToast(this, error)
            binding.btnGenerate.isEnabled = true
            binding.btnGenerate.text = getString(R.string.start_generating)
        }
    }

    override fun onGetVideoInfoSuccess(videoInfo: String?) {

    }

    override fun onImageToVideoSuccess(videoId: String) {
        // Charges the 20 credits that onGenerate required for video, then opens ChatActivity with
        // the video id.
        creditManager.deductCredits(20)
        val intent = Intent(this@UploadImageActivity, ChatActivity::class.java)
        intent.putExtra("image_gen", "artstudio")
        intent.putExtra("msg_image_gen_id", videoId)
        intent.putExtra("message_type", messageType)
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        SelectImage.handlePermissionResult(
            this,
            requestCode,
            permissions,
            grantResults,
            object : SelectImage.OnPermissionResultListener {
                override fun onPermissionGranted(requestCode: Int) {
                    // Code 100 opens the camera and 101 the gallery once permission is granted; a
                    // denial does nothing.
                    when (requestCode) {
                        100 -> SelectImage.openCamera(this@UploadImageActivity)
                        101 -> SelectImage.openGallery(
                            this@UploadImageActivity,
                            dataStyle.input,
                            messageType
                        )
                    }
                }

                override fun onPermissionDenied(requestCode: Int) {

                }
            })
    }
}
