/*
 * Onboarding entry that pairs an Android video Uri with a title string.
 */
package com.galsavel.chatai.model

import android.net.Uri

data class OnboardingModel(val videoUri: Uri, val title: String)
