package com.velsavio.goliathandroidsdk.event.response

/**
 * The outcome of one transmission: a SuccessResponse or an ErrorResponse.
 */
sealed class GoliathResponse
