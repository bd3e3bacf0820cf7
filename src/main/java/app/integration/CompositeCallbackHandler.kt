/*
 * One class serves several unrelated callback roles, and each role reads the single mutable field
 * instance as the type it needs: a ProfileInstallReceiver for install results, a Type for the call
 * adapter, a DependencyProvider for session events, a MessagingActivity for conversation updates,
 * a SystemCurrentTimeProvider for settings and a Continuation2 for HTTP callbacks. Which methods
 * may be called depends on what instance holds, and a method of another role fails at its cast.
 * setProducts is the only method that writes instance.
 */
package app.integration

import ad.ConversationBinder
import ad.ConversationUpdate
import ad.MessageAuthorResolver
import ad.MessageItem
import ad.MessageRow
import ad.ProgressBarTick
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.g0_2
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.f_2
import callbacks.IndexedCallback
import com.champion.cubes.R
import com.google.android.gms.internal.play_billing.zzai
import com.google.firebase.crashlytics.internal.common.SystemCurrentTimeProvider
import common.CollectionUtils
import common.ProductInfo
import coroutines.Continuation2
import events.EventPriority
import events.PayloadEncoding
import events.SessionEventEnvelope
import events.Transport
import handlers.DelegateCallback
import http.Call2
import http.CallAdapter
import http.CallDelegate
import http.CallbackListener
import http.HttpErrorException
import http.HttpResponse
import http.InvocationTag
import http.RetrofitCall
import inject.DependencyProvider
import logging.ResultLogger
import results.NullBodyException
import sessions.SessionEvent
import settings.SettingsTransform
import transport.EventTransport
import util.ResultUtils
import v1.InstallResultCallback
import zendesk.classic.messaging.MessagingActivity
import java.lang.reflect.Type
import java.util.Collections
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException
import org.json.JSONObject

class CompositeCallbackHandler(var instance: Any?) :
    InstallResultCallback,
    CallbackListener,
    g0_2,
    CallAdapter {

    /**
     * Leaves instance null, so the casts of instance in the role methods throw until something is
     * assigned.
     */
    constructor() : this(null)

    override fun logCompressedDiagnostic() {
        Log.d(
            "ProfileInstaller",
            "DIAGNOSTIC_PROFILE_IS_COMPRESSED"
        )
    }

    /**
     * Maps the code to a name, logs it, then always forwards the raw code to the receiver. For
     * example, 7 logs RESULT_IO_EXCEPTION at error level with the exception, while 2 logs
     * RESULT_ALREADY_INSTALLED at debug level.
     */
    override fun reportResult(resultCode: Int, exception: Any?) {
        val diagnostic = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        if (resultCode == 6 ||
            resultCode == 7 ||
            resultCode == 8
        ) {
            Log.e("ProfileInstaller", diagnostic, exception as Throwable?)
        } else {
            Log.d("ProfileInstaller", diagnostic)
        }

        (instance as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun getResponseType(): Type = instance as Type

    /**
     * The transport is fetched from the provider on every call rather than kept between events.
     */
    fun logSessionEvent(sessionEvent: SessionEvent) {
        val transport = (instance as DependencyProvider).get() as Transport
        val encoding = PayloadEncoding("json")
        val callback = IndexedCallback(this, 9)
        (transport as EventTransport)
            .a("FIREBASE_APPQUALITY_SESSION", encoding, callback)
            .n(
                SessionEventEnvelope(sessionEvent, EventPriority.DEFAULT),
                ResultLogger(1)
            )
    }

    /**
     * Handles one update in order: pair each message with a row, submit the pairs to the differ,
     * start the delayed progress tick if none is stored, rework the input bar when the status
     * changed, and finally replace the input bar's binder.
     */
    override fun e(rawUpdate: Any?) {
        val update = rawUpdate as ConversationUpdate?
        val messagingActivity = instance as MessagingActivity
        val messagingView = messagingActivity.i
        val converter = messagingActivity.d
        val config = messagingActivity.c
        val settings = messagingActivity.f
        val inputBar = messagingView.E

        if (update == null) return

        val listState = messagingView.D
        val messages = update.a
        val list: List<Any?>?
        if (messages == null) {
            list = Collections.EMPTY_LIST
        } else {
            val items = CollectionUtils.j(messages)
            val authorResolver = converter.a
            val rows: List<*>
            if (CollectionUtils.x(items)) {
                rows = Collections.EMPTY_LIST
            } else {
                val builtRows = ArrayList<Any?>(items.size)
                var index = 0
                // Builds exactly one row per item, so rows and items share indices; the third row
                // argument is 4 when MessageAuthorResolver.a returns 1 for the item and 0
                // otherwise.
                while (index < items.size) {
                    if (index > 0) {
                        val previous = items[index - 1] as MessageItem?
                    }
                    val current = items[index] as MessageItem?
                    index++
                    if (index < items.size) {
                        val next = items[index] as MessageItem?
                    }
                    builtRows.add(
                        MessageRow(0, authorResolver.b, if (MessageAuthorResolver.a(current) == 1) 4 else 0)
                    )
                }
                rows = builtRows
            }
            list = ArrayList<Any?>(items.size)
            // Null items are skipped, so the result can be shorter than items: three items with a
            // null in the middle give two pairs, the second holding row 2.
            for (position in 0 until items.size) {
                val item = items[position] as MessageItem?
                val row = rows[position] as MessageRow?
                // Each non-null message becomes one entry, paired with its row.
                if (item is MessageItem) list.add(Pair(item, row))
            }
        }

        // Submit the new list to the differ behind the message list.
        val differ = listState.i
        val updateCallback = differ.a
        // The generation rises on every update, even when nothing is submitted, and goes to f_2
        // together with both lists.
        val generation = ++differ.g
        val currentList = differ.e
        // Identity, not equality: passing the same list object again changes nothing.
        if (list !== currentList) {
            if (list == null) {
                val size = currentList.size
                differ.e = null
                differ.f = Collections.EMPTY_LIST
                updateCallback.onRemoved(0, size)
                differ.a()
            } else if (currentList == null) {
                differ.e = list
                differ.f = Collections.unmodifiableList(list)
                updateCallback.onInserted(0, list.size)
                differ.a()
            } else {
                (differ.b.a as Executor).execute(f_2(differ, currentList, list, generation))
            }
        }

        val progressBar = messagingView.C
        val handler = progressBar.g
        // The tick is stored before it is posted, so later updates find it set and post no second
        // tick while it stays stored.
        if (progressBar.h == null) {
            val tick = ProgressBarTick(progressBar, 4)
            progressBar.h = tick
            handler.postDelayed(tick, 200L)
        }

        val status = update.d
        val sendButton = inputBar.g as Button
        val label = inputBar.f as TextView
        // getAndSet records the new status and returns the old one in one step; the input bar is
        // reworked only when the status object differs.
        val previousStatus = (inputBar.h as AtomicReference<Any?>).getAndSet(status)

        if (previousStatus !== status) {
            // Ordinals 0, 1 and 4 call inputBar.a(); 2 shows the reconnecting label and hides the
            // send button; 3 and 5 both show the failed label, with the button shown for 3 and
            // hidden for 5; any other ordinal changes nothing.
            when (status.ordinal) {
                0, 1, 4 -> inputBar.a()
                2 -> {
                    label.setText(R.string.zui_label_reconnecting)
                    sendButton.visibility = View.GONE
                    inputBar.b()
                }
                3 -> {
                    label.setText(R.string.zui_label_reconnecting_failed)
                    sendButton.visibility = View.VISIBLE
                    inputBar.b()
                }
                5 -> {
                    label.setText(R.string.zui_label_reconnecting_failed)
                    sendButton.visibility = View.GONE
                    inputBar.b()
                }
            }
        }

        // Runs on every non-null update, whether or not the status changed.
        inputBar.i = ConversationBinder(config, settings)
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsModel {
        val settingsJson = json.getInt("settings_version")

        // Only settings version 3 uses SettingsTransform(1); any other version, say 2, logs an
        // error and falls back to DefaultSettingsTransform. A missing settings_version key makes
        // getInt throw JSONException.
        val provider: SettingsJsonTransform = if (settingsJson != 3) {
            Log.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $settingsJson. Using default settings values.",
                null
            )
            DefaultSettingsTransform()
        } else {
            SettingsTransform(1)
        }

        return provider.buildSettings(instance as SystemCurrentTimeProvider, json)
    }

    fun setProducts(products: ArrayList<*>) {
        // An empty list throws IllegalArgumentException before any product is cast.
        require(products.isNotEmpty()) { "Product list cannot be empty." }

        val productTypes = HashSet<Any?>()
        for (product in products) {
            val info = product as ProductInfo
            // play_pass_subs is left out of the type set, so it may be mixed with one other type:
            // types A and play_pass_subs pass, while A and B fail the check below.
            if ("play_pass_subs" != info.b) {
                productTypes.add(info.b)
            }
        }

        require(productTypes.size <= 1) { "All products should be of the same product type." }

        instance = zzai.zzj(products)
    }

    /**
     * Registers a DelegateCallback on the call and returns the wrapping delegate to the caller.
     */
    override fun adaptCall(call: Call2): Any {
        val delegate = CallDelegate(call)
        call.a(DelegateCallback(delegate, 24))
        return delegate
    }

    override fun onFailure(call: RetrofitCall, t: Throwable) {
        val cont = instance as Continuation2
        cont.resumeWith(ResultUtils.createFailure(t))
    }

    override fun onResponse(call: RetrofitCall, response: HttpResponse) {
        val cont = instance as Continuation2
        // A success status with a body resumes with the body; a failed status resumes with
        // HttpErrorException, whether or not a body exists.
        if (response.a.isSuccessful) {
            val body = response.b
            if (body != null) {
                cont.resumeWith(body)
            } else {
                // The request must carry an InvocationTag, or the !! throws; its method supplies
                // the declaring class and method names for the null-body message.
                val invocation = call.request().tag(InvocationTag::class.java)!!
                val method = invocation.a
                val declaringClass = method.declaringClass
                val message = "Response from " +
                    declaringClass.name +
                    '.' +
                    method.name +
                    " was null but response body type was declared as non-null"
                cont.resumeWith(ResultUtils.createFailure(NullBodyException(message)))
            }
        } else {
            cont.resumeWith(ResultUtils.createFailure(HttpErrorException(response)))
        }
    }
}
