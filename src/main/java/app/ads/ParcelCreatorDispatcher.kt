/*
 * Rebuilds app configuration objects, language models and support-library media types from a
 * Parcel, with one creator instance for each type number. createFromParcel reads fields in a fixed
 * order for each type and uses three styles: raw ints and strings, nested objects read inline
 * through their own creator, and nested objects read through readParcelable with a class loader.
 * newArray returns a typed array for the same number. Reads must follow the writer's field order
 * exactly, or every later field is misread.
 */
package app.ads

import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import android.support.v4.media.session.ParcelableVolumeInfo
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.MediaSessionCompat.Token
import com.elrino.firstopen.core.data.model.FOLanguageItem
import com.elrino.firstopen.template1.FOTemplateAdConfig
import com.elrino.firstopen.template1.FOTemplateUiConfig
import com.elrino.firstopen.template1.IOnboardingAdConfig
import com.elrino.firstopen.template1.LanguageAdConfig
import com.elrino.firstopen.template1.LanguageUiConfig
import com.elrino.firstopen.template1.OnboardingIdentifier
import com.elrino.firstopen.template1.OnboardingUiConfig
import com.elrino.firstopen.template1.model.FOLanguageModel
import com.elrino.firstopen.template1.model.FOLanguageMultiModel
import com.elrino.firstopen.template1.model.FOLanguageSingleModel
import java.util.ArrayList
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable creator that builds one of several types selected by [id].
 */
class ParcelCreatorDispatcher(private val id: Int) : Parcelable.Creator<Any?> {
    /**
     * Unknown ids do not throw here; they are read as PlaybackStateCompat rather than failing.
     */
    override fun createFromParcel(source: Parcel): Any? {
        // id selects the created type; in ParcelCreatorDispatcherOtherBranches.kt, any id above 28
        // falls through to ShareVideoContent.
        // newArray uses the same numbering.
        return when (id) {
            0 -> {
                // The language config is read inline with no class header. The onboarding config
                // goes through readParcelable, which reads a class name first, so any
                // IOnboardingAdConfig implementation or null can appear there.
                val languageConfig = parcelableCreator<LanguageAdConfig>().createFromParcel(source)
                val onboardingConfig =
                    source.readParcelable<IOnboardingAdConfig>(FOTemplateAdConfig::class.java.classLoader)
                FOTemplateAdConfig(languageConfig, onboardingConfig)
            }
            1 -> {
                // Both parts are read inline by their own creators, so the writer must put their
                // fields straight into the parcel with no type header.
                val languageConfig = parcelableCreator<LanguageUiConfig>().createFromParcel(source)
                val onboardingConfig = parcelableCreator<OnboardingUiConfig>().createFromParcel(source)
                FOTemplateUiConfig(languageConfig, onboardingConfig)
            }
            2 -> {
                // firstInt and secondInt reach the constructor in the order they were read.
                val firstInt = source.readInt()
                val secondInt = source.readInt()
                // The count comes before the list. For a count of 3, exactly three readParcelable
                // calls run before firstItem is read. A negative count makes the ArrayList
                // constructor throw IllegalArgumentException.
                val count = source.readInt()
                val languages = ArrayList<FOLanguageItem?>(count)
                for (i in 0 until count) {
                    // Each entry is read with readParcelable, so any entry may be null.
                    languages.add(source.readParcelable(LanguageUiConfig::class.java.classLoader))
                }
                val firstItem = source.readParcelable<FOLanguageItem>(LanguageUiConfig::class.java.classLoader)
                val secondItem = source.readParcelable<FOLanguageItem>(LanguageUiConfig::class.java.classLoader)
                LanguageUiConfig(firstInt, secondInt, languages as List<FOLanguageItem>, firstItem, secondItem)
            }
            // The enum is stored by name. A null string throws NullPointerException, and an
            // unknown name makes valueOf throw IllegalArgumentException.
            3 -> OnboardingIdentifier.valueOf(source.readString()!!)
            4 -> {
                // A presence int comes before the optional number. Parcel ints 1, 42 give 42,
                // while a 0 gives null and nothing more is read for it.
                val number = if (source.readInt() == 0) null else source.readInt()
                val firstText = source.readString()
                val secondText = source.readString()
                // The read order is number, firstText, secondText, but the constructor takes
                // firstText first, so the reads must not be reordered to match the constructor.
                FOLanguageModel(firstText, number, secondText)
            }
            5 -> {
                val number = if (source.readInt() == 0) null else source.readInt()
                val firstText = source.readString()
                val secondText = source.readString()
                val count = source.readInt()
                // Items are read inline with the FOLanguageSingleModel creator, so none is null
                // and none carries a class header.
                val languages = ArrayList<FOLanguageSingleModel>(count)
                for (i in 0 until count) {
                    languages.add(parcelableCreator<FOLanguageSingleModel>().createFromParcel(source))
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
            7 -> MediaItem.CREATOR.createFromParcel(source)
            8 -> {
                val frameworkDescription = MediaDescription.CREATOR.createFromParcel(source)
                // compat stays null when the framework creator returns null.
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
                        MediaSessionCompat.ensureClassLoader(extras)
                        // ensureClassLoader runs on the extras before the URI key is read from them.
                        mediaUri = extras.getParcelable("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        mediaUri = null
                    }
                    // A media URI is only found when extras exist
                    if (mediaUri != null && extras != null) {
                        // With the flag present and exactly two entries, the bundle held only the
                        // URI and the flag, so the extras are restored as null. Otherwise only
                        // those two helper keys are removed, and the remaining entries are kept.
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in extras takes precedence over the framework description's own
                    // mediaUri.
                    val uri = mediaUri ?: frameworkDescription.mediaUri
                    compat = MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle)
                        .setDescription(descriptionText).setIconBitmap(iconBitmap).setIconUri(iconUri)
                        .setExtras(extras).setMediaUri(uri).build()
                }
                compat
            }
            9 -> MediaMetadataCompat.CREATOR.createFromParcel(source)
            10 -> RatingCompat.CREATOR.createFromParcel(source)
            11 -> QueueItem.CREATOR.createFromParcel(source)
            13 -> Token.CREATOR.createFromParcel(source)
            // Fields are read in the order volume type, control type, max volume, current volume,
            // audio stream; the writer must use the same order.
            14 -> ParcelableVolumeInfo.CREATOR.createFromParcel(source)
            // Kind 12 and kinds 16 up stand in ParcelCreatorDispatcherOtherBranches.kt, outside the
            // build; here they land in else, kind 15's branch.
            else -> PlaybackStateCompat.CREATOR.createFromParcel(source)
        }
    }

    /**
     * Each returned array keeps its specific runtime element type despite the cast, so storing an
     * object of another class in it throws ArrayStoreException.
     */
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
            13 -> arrayOfNulls<Token>(size)
            14 -> arrayOfNulls<ParcelableVolumeInfo>(size)
            else -> arrayOfNulls<PlaybackStateCompat>(size)
        } as Array<Any?>
    }
}
