package app.ads

import android.os.Parcel
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat.ResultReceiverWrapper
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

/*
 * Kind 12 and kinds 16 up of ParcelCreatorDispatcher, moved here unchanged, so this file stays out
 * of the build: kind 12 names media-compat's ResultReceiverWrapper, a class private to its package
 * (no public member makes one), and kinds 16 up Meta's share-SDK content types, their renamed
 * fields and a renamed builder (c2.b_2), which no registry serves here.
 */
internal fun parcelCreatorOtherKind(id: Int, source: Parcel): Any? =
    when (id) {
        12 -> {
            val wrapper = ResultReceiverWrapper()
            wrapper.a = ResultReceiver.CREATOR.createFromParcel(source)
            wrapper
        }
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

@Suppress("UNCHECKED_CAST")
internal fun parcelCreatorOtherArray(id: Int, size: Int): Array<Any?> =
    when (id) {
        12 -> arrayOfNulls<ResultReceiverWrapper>(size)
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
