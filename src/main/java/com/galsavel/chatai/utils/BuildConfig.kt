package com.galsavel.chatai.utils

import com.galsavel.chatai.AppResources
import com.galsavel.chatai.model.Onboarding2Model
import com.galsavel.chatai.model.ReportTypeModel

/**
 * Values the app keeps out of its source. BASE_URL is a setting: the system property
 * chatai.base_url, else the environment variable CHATAI_BASE_URL, else the chat server stand-in's
 * default address on this machine. The API key and e-mail stay empty; the social links are the
 * networks' home pages, KINDA the Play Store's search for that name.
 */
object BuildConfig {
    private const val LOCAL_SERVER = "http://127.0.0.1:8765"

    @JvmStatic
    val BASE_URL: String
        get() = System.getProperty("chatai.base_url") ?: System.getenv("CHATAI_BASE_URL") ?: LOCAL_SERVER

    @JvmStatic
    val BASE_URL_STAGING: String
        get() = System.getProperty("chatai.base_url_staging") ?: BASE_URL

    const val EMAIL = ""
    const val INSTAGRAM = "https://www.instagram.com/"
    const val KINDA = "https://play.google.com/store/search?q=Kinda"
    const val LINKEDIN = "https://www.linkedin.com/"
    const val X = "https://x.com/"
    const val openaiApiKey = ""

    @JvmField
    val listOnboarding2: List<Onboarding2Model> = listOf(
        Onboarding2Model("assistant", AppResources.drawable.ic_assistant, AppResources.string.need_an_assistant, AppResources.string.need_an_assistant_desc, false),
        Onboarding2Model("image", AppResources.drawable.ic_image, AppResources.string.create_image, AppResources.string.create_image_desc, false),
        Onboarding2Model("character", AppResources.drawable.ic_character, AppResources.string.chat_character, AppResources.string.chat_character_desc, false),
        Onboarding2Model("video", AppResources.drawable.ic_play, AppResources.string.create_videos, AppResources.string.dynamic_videos, false)
    )

    @JvmField
    val reportTypes: List<ReportTypeModel> = listOf(
        ReportTypeModel(AppResources.string.type_1, false),
        ReportTypeModel(AppResources.string.type_2, false),
        ReportTypeModel(AppResources.string.type_3, false),
        ReportTypeModel(AppResources.string.type_4, false),
        ReportTypeModel(AppResources.string.type_5, false)
    )
}
