/*
 * Holds the ten string values of a D-Link SSID authentication URL as an immutable data class, with
 * one shared instance whose every field is an empty string.
 */
package com.fenletia.jfw2.model

/**
 * D-LINK SSID用認証URLパラメータ
 */
data class DLinkEndPointUrlParam(
    val externalUrl:   String,
    val continueUrl:   String,
    val loginUrl:      String,
    val ssid:          String,
    val apMac:         String,
    val apName:        String,
    val apTags:        String,
    val ip:            String,
    val mac:           String,
    val logoutUrl:     String)
{
    /**
     * EMPTY is a single shared instance; data-class equality lets callers compare against it, and
     * copy() derives filled variants from it.
     */
    companion object {
        /** 空の値 */
        val EMPTY = DLinkEndPointUrlParam(
            externalUrl = "", continueUrl = "", loginUrl = "", ssid     = "",
            apMac       = "", apName      = "", apTags   = "", ip       = "",
            mac         = "", logoutUrl   = "")
    }
}
