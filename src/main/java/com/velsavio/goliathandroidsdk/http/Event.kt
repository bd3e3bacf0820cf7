package com.velsavio.goliathandroidsdk.http

/**
 * An event that EventSender posts to its own user's endpoint.
 */
internal interface Event {
    val analyticsId: String
    val userId: String
}
