/*
 * Holds a payment record as three strings: an id, package id and package token.
 */
package com.galsavel.chatai.model

data class Payment(val id: String, val package_id: String, val package_token: String)
