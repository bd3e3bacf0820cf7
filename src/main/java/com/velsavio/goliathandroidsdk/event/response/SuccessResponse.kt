/*
 * The success case of GoliathResponse, holding the returned server content; visible only inside
 * this module.
 */
package com.velsavio.goliathandroidsdk.event.response

internal class SuccessResponse(val content: List<ServerContent>) : GoliathResponse()
