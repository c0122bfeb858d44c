/*
 * Pairs an integer title with a checked flag; since fields are read-only, toggling needs copy().
 */
package com.galsavel.chatai.model

data class ReportTypeModel(
    val title: Int,
    val isChecked: Boolean,
)
