/*
 * Describes one subscription: package id and type, a credit count, duration, active flag and two
 * dates, all dates and duration kept as strings.
 */
package com.galsavel.chatai.model

data class Subscription(
    val package_id: String,
    val package_type: String,
    val credits: Int,
    val duration_days: String,
    val is_active: Boolean,
    val created_at: String,
    val start_date: String
)
