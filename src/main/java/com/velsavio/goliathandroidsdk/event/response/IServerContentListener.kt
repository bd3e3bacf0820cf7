/*
 * Receives lists of ServerContent; being internal, it can only be implemented inside this module.
 */
package com.velsavio.goliathandroidsdk.event.response

internal interface IServerContentListener {
    fun onContentUpdate(content: List<ServerContent>)
}
