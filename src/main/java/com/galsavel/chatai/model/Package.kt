/*
 * Pairs a package id string with an integer count of credits.
 */
package com.galsavel.chatai.model

data class Package(
    val package_id: String,
    val credits: Int
)
