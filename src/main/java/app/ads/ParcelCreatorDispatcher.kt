package app.ads

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
import android.support.v4.media.session.MediaSessionCompat.Token
import android.support.v4.media.session.l_2
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.IOnboardingAdConfig
import com.elrino.firstopen.template1.IOnboardingUiConfig
import com.elrino.firstopen.template1.LanguageAdConfig
import com.elrino.firstopen.template1.LanguageUiConfig
import com.elrino.firstopen.template1.OnboardingIdentifier
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import com.facebook.share.model.AppGroupCreationContent
import com.facebook.share.model.CameraEffectArguments
import com.facebook.share.model.CameraEffectTextures
import com.facebook.share.model.GameRequestContent
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.ShareMessengerURLActionButton
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import java.util.ArrayList

/**
 * Parcelable creator that builds one of several types selected by [id].
 */
class ParcelCreatorDispatcher(private val id: Int) : Parcelable.Creator<Any?> {
    /**
     * Each branch must read fields in exactly the order they were written; one misplaced read
     * shifts every later value in the parcel.
     */
    override fun createFromParcel(source: Parcel): Any? {
        // id selects the created type; any id above 28 falls through to ShareVideoContent.
        // newArray uses the same numbering.
        return when (id) {
            0 -> {
                val languageConfig = LanguageAdConfig.CREATOR.createFromParcel(source)
                val onboardingConfig =
                    source.readParcelable<IOnboardingAdConfig>(FOTemplateAdConfig::class.java.classLoader)
                FOTemplateAdConfig(languageConfig, onboardingConfig)
            }
            1 -> {
                val languageConfig = LanguageUiConfig.CREATOR.createFromParcel(source)
                val onboardingConfig =
                    source.readParcelable<IOnboardingUiConfig>(FOTemplateUiConfig::class.java.classLoader)
                FOTemplateUiConfig(languageConfig, onboardingConfig)
            }
            2 -> {
                val firstInt = source.readInt()
                val secondInt = source.readInt()
                // The count comes before the items; 0 gives an empty list, a negative count makes
                // the ArrayList constructor throw, and items may be null.
                val count = source.readInt()
                val languages = ArrayList<FOLanguageItem?>(count)
                for (i in 0 until count) {
                    languages.add(source.readParcelable(LanguageUiConfig::class.java.classLoader))
                }
                val firstItem = source.readParcelable<FOLanguageItem>(LanguageUiConfig::class.java.classLoader)
                val secondItem = source.readParcelable<FOLanguageItem>(LanguageUiConfig::class.java.classLoader)
                LanguageUiConfig(firstInt, secondInt, languages, firstItem, secondItem)
            }
            // A null string throws NullPointerException; an unknown name makes valueOf throw
            // IllegalArgumentException.
            3 -> OnboardingIdentifier.valueOf(source.readString()!!)
            4 -> {
                // A leading 0 flag means a null number; any other flag is followed by the value,
                // so flag 1 then 42 gives 42.
                val number = if (source.readInt() == 0) null else source.readInt()
                val firstText = source.readString()
                val secondText = source.readString()
                // The constructor takes the number second, unlike the read order.
                FOLanguageModel(firstText, number, secondText)
            }
            5 -> {
                val number = if (source.readInt() == 0) null else source.readInt()
                val firstText = source.readString()
                val secondText = source.readString()
                val count = source.readInt()
                val languages = ArrayList<FOLanguageSingleModel>(count)
                for (i in 0 until count) {
                    languages.add(FOLanguageSingleModel.CREATOR.createFromParcel(source))
                }
                FOLanguageMultiModel(number, firstText, secondText, languages)
            }
            6 -> {
                val number = if (source.readInt() == 0) null else source.readInt()
                val firstText = source.readString()
                val secondText = source.readString()
                val thirdText = source.readString()
                FOLanguageSingleModel(number, firstText, secondText, thirdText)
            }
            7 -> MediaItem(source)
            8 -> {
                val frameworkDescription = MediaDescription.CREATOR.createFromParcel(source)
                var compat: MediaDescriptionCompat? = null
                if (frameworkDescription != null) {
                    val mediaId = frameworkDescription.mediaId
                    val title = frameworkDescription.title
                    val subtitle = frameworkDescription.subtitle
                    val descriptionText = frameworkDescription.description
                    val iconBitmap = frameworkDescription.iconBitmap
                    val iconUri = frameworkDescription.iconUri
                    var extras = frameworkDescription.extras
                    val mediaUri: Uri?
                    if (extras != null) {
                        l_2.a(extras)
                        // l_2.a runs on the extras before the URI key is read from them.
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        mediaUri = null
                    }
                    // A media URI is only found when extras exist
                    if (mediaUri != null && extras != null) {
                        // If extras hold only the URI and the null-bundle marker, no real extras
                        // were sent, so they become null; otherwise both helper keys are removed.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI carried in extras wins over the description's own mediaUri.
                    val uri = mediaUri ?: frameworkDescription.mediaUri
                    compat = MediaDescriptionCompat(
                        mediaId, title, subtitle, descriptionText, iconBitmap, iconUri,
                        extras, uri
                    )
                    // Keeps the framework description alongside the compat copy.
                    compat.i = frameworkDescription
                }
                compat
            }
            9 -> MediaMetadataCompat(source)
            10 -> {
                // The style is read before the value.
                val ratingStyle = source.readInt()
                val ratingValue = source.readFloat()
                RatingCompat(ratingStyle, ratingValue)
            }
            11 -> QueueItem(source)
            12 -> {
                val wrapper = ResultReceiverWrapper()
                wrapper.a = ResultReceiver.CREATOR.createFromParcel(source)
                wrapper
            }
            13 -> {
                // A null class loader makes Parcel fall back to its default loader for the inner
                // object.
                val inner = source.readParcelable<Parcelable>(null)
                Token(inner, null)
            }
            14 -> {
                val info = ParcelableVolumeInfo()
                // Fields are read in the order a, c, d, e, b; the writer must use the same order.
                info.a = source.readInt()
                info.c = source.readInt()
                info.d = source.readInt()
                info.e = source.readInt()
                info.b = source.readInt()
                info
            }
            15 -> PlaybackStateCompat(source)
            16 -> AppGroupCreationContent(source)
            17 -> CameraEffectArguments(source)
            18 -> CameraEffectTextures(source)
            19 -> GameRequestContent(source)
            20 -> {
                val content = ShareCameraEffectContent(source)
                // After the base fields come the string, then arguments, then textures, in that
                // order.
                content.g = source.readString()
                // A null arguments or textures read still yields a non-null object built from a
                // fresh builder.
                val argumentsBuilder = c2.b_2(0)
                val arguments =
                    source.readParcelable<CameraEffectArguments>(CameraEffectArguments::class.java.classLoader)
                if (arguments != null) {
                    argumentsBuilder.a.putAll(arguments.a)
                }
                content.h = CameraEffectArguments(argumentsBuilder)
                val texturesBuilder = c2.b_2(1)
                val textures =
                    source.readParcelable<CameraEffectTextures>(CameraEffectTextures::class.java.classLoader)
                if (textures != null) {
                    texturesBuilder.a.putAll(textures.a)
                }
                content.i = CameraEffectTextures(texturesBuilder)
                content
            }
            21 -> ShareHashtag(source)
            22 -> ShareLinkContent(source)
            23 -> ShareMediaContent(source)
            24 -> ShareMessengerURLActionButton(source)
            25 -> SharePhoto(source)
            26 -> SharePhotoContent(source)
            27 -> ShareStoryContent(source)
            28 -> ShareVideo(source)
            else -> ShareVideoContent(source)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (id) {
            0 -> arrayOfNulls<FOTemplateAdConfig>(size)
            1 -> arrayOfNulls<FOTemplateUiConfig>(size)
            2 -> arrayOfNulls<LanguageUiConfig>(size)
            3 -> arrayOfNulls<OnboardingIdentifier>(size)
            4 -> arrayOfNulls<FOLanguageModel>(size)
            5 -> arrayOfNulls<FOLanguageMultiModel>(size)
            6 -> arrayOfNulls<FOLanguageSingleModel>(size)
            7 -> arrayOfNulls<MediaItem>(size)
            8 -> arrayOfNulls<MediaDescriptionCompat>(size)
            9 -> arrayOfNulls<MediaMetadataCompat>(size)
            10 -> arrayOfNulls<RatingCompat>(size)
            11 -> arrayOfNulls<QueueItem>(size)
            12 -> arrayOfNulls<ResultReceiverWrapper>(size)
            13 -> arrayOfNulls<Token>(size)
            14 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            15 -> arrayOfNulls<PlaybackStateCompat>(size)
            16 -> arrayOfNulls<AppGroupCreationContent>(size)
            17 -> arrayOfNulls<CameraEffectArguments>(size)
            18 -> arrayOfNulls<CameraEffectTextures>(size)
            19 -> arrayOfNulls<GameRequestContent>(size)
            20 -> arrayOfNulls<ShareCameraEffectContent>(size)
            21 -> arrayOfNulls<ShareHashtag>(size)
            22 -> arrayOfNulls<ShareLinkContent>(size)
            23 -> arrayOfNulls<ShareMediaContent>(size)
            24 -> arrayOfNulls<ShareMessengerURLActionButton>(size)
            25 -> arrayOfNulls<SharePhoto>(size)
            26 -> arrayOfNulls<SharePhotoContent>(size)
            27 -> arrayOfNulls<ShareStoryContent>(size)
            28 -> arrayOfNulls<ShareVideo>(size)
            else -> arrayOfNulls<ShareVideoContent>(size)
        } as Array<Any?>
    }
}
