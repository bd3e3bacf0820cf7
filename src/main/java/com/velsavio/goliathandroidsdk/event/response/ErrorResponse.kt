package com.velsavio.goliathandroidsdk.event.response

class ErrorResponse(val reason: Reason) : GoliathResponse() {
    /**
     * Why a transmission failed, with the status code handed to the failure callback.
     */
    enum class Reason(val statusCode: Int) {
        UnknownError(520),
        ConnectionTimedOut(408),
        ServerError(500),
        TransmitWithResponseTimeout(504),
        UserIdOutdated(409),
        InvalidResponse(502),
        InvalidSchema(400),
        BrokenPayload(422)
    }
}
