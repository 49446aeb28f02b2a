/*
 * Runs a payment flow against two backends: ConfigManager.getData calls that fetch a gateway
 * token, save payment requests, fetch ad-free plans and report errors, and OkHttp POSTs straight
 * to a payment gateway. getToken must succeed first, because onGetTokenResponse stores the
 * returned PaymentAuthInfo in config, and createOrder and createPayment take the gateway base URL
 * and Authorization header from it. A created payment is kept in lastPaymentRequest so that later
 * error reports can carry its id. Each failed step builds an error JSON and sends it through
 * callReportError. The reply to that report shows a toast and finishes the calling activity. The
 * companion's getInstance hands out one shared instance, so this state is shared by every caller.
 */
package app.payment

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.midanix.AdsSDK
import com.config.config.ConfigManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.helper.util.BaseUtil
import com.login.LoginSdk
import app.payment.model.PaymentAuthInfo
import app.payment.model.PaymentRequest
import app.payment.model.PaymentStatus
import app.payment.model.PaymentToken
import app.payment.model.SubscriptionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.TreeMap

/**
 * Callbacks run on whatever thread delivered the response: a Default-dispatcher coroutine for the
 * gateway calls, and ConfigManager's callback thread for the getData calls.
 */
class PMTNetworkApi {
    /**
     * Stays null until onGetTokenResponse parses a successful get-token reply. While it is null,
     * createOrder and createPayment build no request, make no call and never invoke their
     * callback.
     */
    private var config: PaymentAuthInfo? = null
    /**
     * Set only when createPayment gets a reply with a non-empty id. callReportError copies its
     * transactionId into every later error report as payment_req_id.
     */
    private var lastPaymentRequest: PaymentTransaction? = null
    private val gson: Gson = ConfigManager.getGson()

    /**
     * The subclass keeps the generic type SubscriptionInfo at runtime, so Gson in
     * onSubscribeResponse can deserialize into it.
     */
    class SubscribePlanTypeToken : TypeToken<SubscriptionInfo>()

    /**
     * createOrder blocks on OkHttp's execute(), so it is launched on Dispatchers.Default. The
     * user's name, email and verified phone are read from PaymentPrefs inside that coroutine.
     */
    fun <T> callCreateOrderAPI(activity: Activity, model: PaymentTransaction, callback: ResultCallback<T>) {
        GlobalScope.launch(Dispatchers.Default) {
            val name = PaymentPrefs.getUserName2(activity)
            val userEmail = PaymentPrefs.getUserEmail(activity)
            val userPhoneNumber = PaymentPrefs.getUserPhoneVerified(activity)
            createOrder(activity,
                model.transactionId,
                name,
                userEmail,
                userPhoneNumber,
                callback)
        }
    }

    /**
     * Same off-main-thread wrapper for createPayment, passing the LoginSdk user id as the uuid
     * placed in the purpose JSON.
     */
    fun <T> callCreatePaymentAPI(activity: Activity, subscribePlanModel: PaymentRequest, callback: ResultCallback<T>) {
        GlobalScope.launch(Dispatchers.Default) {
            createPayment(subscribePlanModel,
                LoginSdk.getUserFirebaseId(activity),
                activity,
                callback)
        }
    }

    /**
     * Builds a map with uuid, err_id, err_text and raw_data, plus payment_req_id when a payment
     * was created earlier, and posts it to report-payment-error.
     */
    fun callReportError(activity: Activity, errId: Int, errString: String, errorJson: String) {
        val uuid = LoginSdk.getUserFirebaseId(activity)
        val dataModel: MutableMap<String, String> = HashMap(5)
        dataModel["uuid"] = uuid
        // Concatenation turns the numeric id into a form value, for example 3 becomes "3".
        dataModel["err_id"] = "" + errId
        dataModel["err_text"] = errString
        dataModel["raw_data"] = errorJson

        lastPaymentRequest?.let {
            dataModel["payment_req_id"] = it.transactionId
        }

        // The reply handler runs whatever the outcome. onSavePaymentFailure ignores success and
        // response, so every error report ends in a toast and the activity closing.
        ConfigManager.getInstance().getData(1, HOST_PMT_SUBSCRIBE, "report-payment-error",
            dataModel) { success, response ->
                onSavePaymentFailure(this, activity, success, response)
            }
    }

    /**
     * Records a created payment on the backend: the transaction id and amount from the gateway,
     * the plan id, the purpose JSON, the user's contact fields, and the caller's source and
     * medium. The reply goes to onSavePaymentResponse.
     */
    fun <T> saveSubscribePaymentRequest(model: PaymentTransaction,
                                        activity: Activity,
                                        subscribePlanModel: PaymentRequest,
                                        source: String,
                                        medium: String,
                                        callback: ResultCallback<T>) {
        val uuid = LoginSdk.getUserFirebaseId(activity)
        val dataModel: MutableMap<String, String> = HashMap(1)
        dataModel["uuid"] = uuid
        dataModel["payment_req_id"] = model.transactionId
        dataModel["amount"] = model.amount
        dataModel["package_id"] = "" + subscribePlanModel.id
        // Sent as a JSON string inside one form value, for example
        // {"package_id":7,"user_uuid":"u1","app_id":"<package name>"}.
        dataModel["purpose"] = buildPurposeJson(subscribePlanModel, uuid, activity.packageName)
        dataModel["name"] = PaymentPrefs.getUserName2(activity)
        dataModel["email"] = PaymentPrefs.getUserEmail(activity)
        dataModel["phone"] = PaymentPrefs.getUserPhoneVerified(activity)
        dataModel["webhook"] = "1"
        dataModel["source"] = source
        dataModel["medium"] = medium
        ConfigManager.getInstance().getData(1,
            HOST_PMT_SUBSCRIBE,
            "save-payment-request",
            dataModel) { success, response ->
                onSavePaymentResponse(this, callback, activity, success, response)
            }
    }

    /**
     * Sends no parameters. Its success handler is the only place config is set, so it must
     * complete before either gateway call.
     */
    fun <T> getToken(activity: Activity, callback: ResultCallback<T>) {
        val dataModel: Map<String, String> = TreeMap()
        ConfigManager.getInstance().getData(0,
            HOST_PMT_SUBSCRIBE,
            "get-token",
            dataModel) { success, response ->
                onGetTokenResponse(this, callback, activity, success, response)
            }
    }


    /**
     * Posts the order id and contact fields to gateway/orders/payment-request/ on the calling
     * thread. It must run off the main thread, as callCreateOrderAPI arranges.
     */
    fun <T> createOrder(activity: Activity,
                        orderId: String,
                        name: String,
                        userEmail: String,
                        userPhoneNumber: String,
                        callback: ResultCallback<T>) {
        val client = OkHttpClient()
        val formBody: FormBody = FormBody.Builder().add("id", orderId)
            .add("name", name)
            .add("email", userEmail)
            .add("phone", userPhoneNumber)
            .build()

        // With no config this stays null. The let at the call site then skips execute(), so
        // nothing is sent and no callback fires.
        val request: Request? = config?.let {
            Request.Builder()
                .url(it.baseUrl + "gateway/orders/payment-request/")
                .post(formBody)
                .addHeader("accept", "application/json")
                .addHeader("Authorization", it.authorization)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .build()

        }
        try {
            val response = request?.let { client.newCall(it).execute() }
            logMessage("create order", "request : ${response?.request ?: request}")
            if (response != null) {
                // A response without a body invokes neither the callback nor an error report.
                response.body?.let {
                    val jsonResponse = JSONObject(it.string())
                    logMessage("create order", "response : $jsonResponse")
                    // A reply without a success field counts as success. Only an explicit false
                    // takes the error path.
                    val success = jsonResponse.optBoolean("success", true)
                    if (success) {
                        callback.onSuccess(gson.fromJson(jsonResponse.toString(),
                            PaymentToken::class.java) as T)
                    } else {
                        // A non-null response implies the request was non-null, so the assertion
                        // holds here.
                        val formatErrorMessage = formatErrorMessage(request!!.url.toString())
                        val userFirebaseId = LoginSdk.getUserFirebaseId(activity)
                        val errorJson = buildErrorJson(3,
                            request.url.toString(),
                            userFirebaseId,
                            response.code,
                            activity.packageName,
                            jsonResponse.toString())
                        // The failure path does not call the callback. It reports error id 3, and
                        // the report's reply handler finishes the activity.
                        callReportError(activity, 3, formatErrorMessage, errorJson)
                    }
                }
            }
        } catch (e: Exception) {
            // Network and JSON failures are printed and passed to the callback as an error.
            e.printStackTrace()
            callback.onError(e)
        }
    }

    /**
     * Creates a payment request at the gateway's payment_requests/ endpoint, sending the amount,
     * purpose JSON, webhook from config and the buyer's contact fields.
     */
    private fun <T> createPayment(request: PaymentRequest,
                                  uuid: String,
                                  activity: Activity,
                                  callback: ResultCallback<T>) {
        val client = OkHttpClient()
        // Both the form body and the request depend on config. A null config leaves them null, and
        // the call is skipped silently.
        val formBody: FormBody? = config?.let {
            FormBody.Builder()
                .add("allow_repeated_payments", "false")
                .add("send_email", "false")
                .add("purpose", buildPurposeJson(request, uuid, activity.packageName))
                .add("amount", "" + request.amount)
                .add("webhook", it.webhook)
                .add("allow_repeated_payments", "false")
                .add("buyer_name", PaymentPrefs.getUserName2(activity))
                .add("email", PaymentPrefs.getUserEmail(activity))
                .add("phone", PaymentPrefs.getUserPhoneVerified(activity))
                .build()
        }
        val httpRequest: Request? = config?.let { formBody?.let { it1 ->
            Request.Builder()
                .url(it.baseUrl + "payment_requests/")
                .post(it1)
                .addHeader("accept", "application/json")
                .addHeader("Authorization", it.authorization)
                .addHeader("content-type", "application/x-www-form-urlencoded")
                .build()
        } }
        try {
            val response = httpRequest?.let { client.newCall(it).execute() }
            if (response != null) {
                response.body?.let {
                    val jsonResponse = JSONObject(it.string())
                    logMessage("create payment", "response : $jsonResponse")
                    // Success is judged only by a non-empty id field. The HTTP status code is not
                    // checked on this path.
                    if (!jsonResponse.optString("id", "").isEmpty()) {
                        logMessage("create payment", "success")
                        // Kept so later error reports can reference this transaction, and also
                        // handed to the callback.
                        lastPaymentRequest = gson.fromJson(jsonResponse.toString(),
                            PaymentTransaction::class.java)
                        callback.onSuccess(lastPaymentRequest as T)
                    } else {
                        logMessage("create payment", "fail")
                        // A 400 reply with a non-empty phone array is treated as a phone
                        // validation error. The callback receives the first message prefixed with
                        // "phone@@" instead of an error report being sent.
                        if (response.code == 400 &&
                            jsonResponse.optJSONArray("phone") != null &&
                            jsonResponse.optJSONArray("phone").length() > 0) {
                            callback.onError(Exception("phone@@" + jsonResponse.optJSONArray("phone")
                                .get(0)))
                        } else {
                            // Any other failure reports error id 2 with the request URL and raw
                            // reply, and does not call the callback.
                            val formatErrorMessage =
                                formatErrorMessage(httpRequest!!.url.toString())
                            val userFirebaseId = LoginSdk.getUserFirebaseId(activity)
                            val errorJson =
                                buildErrorJson(2,
                                    httpRequest.url.toString(),
                                    userFirebaseId,
                                    response.code,
                                    activity.packageName,
                                    jsonResponse.toString())
                            callReportError(activity,
                                2,
                                formatErrorMessage,
                                errorJson)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onError(e)
        }
    }

    /**
     * Packs one failure into a JSON string used as raw_data. The error ids used in this class are
     * 1 for get-token, 2 for create payment, 3 for create order and 4 for save-payment-request.
     */
    private fun buildErrorJson(errId: Int,
                               errText: String,
                               uuid: String,
                               statusCode: Int,
                               applicationId: String,
                               apiResponse: String): String {
        val jsonObject = JSONObject()
        jsonObject.put("err_id", errId)
        jsonObject.put("api_status_code", statusCode)
        jsonObject.put("err_text", errText)
        jsonObject.put("api_response", apiResponse)
        jsonObject.put("user_uuid", uuid)
        jsonObject.put("application_id", applicationId)
        return jsonObject.toString()
    }

    /**
     * For example, "get-token" becomes "Error is get-token Failed".
     */
    private fun formatErrorMessage(api: String): String {
        return String.format("Error is %s Failed", api)
    }

    /**
     * The uuid and app id ride along with the plan id so that all three travel in a single purpose
     * value.
     */
    private fun buildPurposeJson(model: PaymentRequest, uuid: String, appId: String): String {
        val jsonObject = JSONObject()
        jsonObject.put("package_id", model.id)
        jsonObject.put("user_uuid", uuid)
        jsonObject.put("app_id", appId)
        return jsonObject.toString()
    }


    /**
     * Fetches the ad-free plans with no parameters. All of the parsing and saving happens in
     * onSubscribeResponse.
     */
    fun getAdsFreePlans(activity: Activity, callback: ResultCallback<SubscriptionInfo>) {
        val dataModel: Map<String, String> = TreeMap()
        ConfigManager.getInstance().getData(0, HOST_PMT_SUBSCRIBE, "get-ads-free-plans", dataModel) { success, response ->
            onSubscribeResponse(activity, callback, success, response)
        }

    }

    /**
     * Every log in this class, including success messages, goes out at error level.
     */
    fun logMessage(tag: String, value: String) {
        Log.e(tag, value)
    }

    companion object {
        private const val HOST_PMT_SUBSCRIBE = "host_pmt_subscribe"

        @Volatile
        private var instance: PMTNetworkApi? = null

        @JvmStatic
        fun getInstance(): PMTNetworkApi {
            // Double-checked locking. The @Volatile field lets other threads see the finished
            // instance, and the second check inside the lock stops two racing threads from each
            // creating one.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = PMTNetworkApi()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun onSavePaymentFailure(result: PMTNetworkApi, activity: Activity, success: Boolean, response: String) {
            result.logMessage("PMT", "save-payment-request $success")
            // Toasts and finish() must run on the main thread, while the reply may arrive on
            // another thread.
            GlobalScope.launch(Dispatchers.Main) {
                BaseUtil.showToastCentre(activity,
                    "Error in payment, Please try later")
                activity.finish()
            }
        }

        @JvmStatic
        fun <T> onSavePaymentResponse(result: PMTNetworkApi, callback: ResultCallback<T>, activity: Activity, success: Boolean, response: String) {
            result.logMessage("PMT", "save-payment-request $success")
            when {
                // Success needs both the flag and a non-empty body. The body is then parsed as
                // PaymentStatus and passed on with an unchecked cast to T.
                success && !TextUtils.isEmpty(
                    response) -> callback.onSuccess(result.gson.fromJson(response,
                    PaymentStatus::class.java) as T)
                else -> {
                    // The callback hears about the failure first, then error id 4 is reported.
                    // That report in turn closes the activity.
                    callback.onError(java.lang.Exception("API Failed : save-payment-request"))
                    val formatErrorMessage =
                        result.formatErrorMessage("save-payment-request")
                    val userFirebaseId = LoginSdk.getUserFirebaseId(activity)
                    // The status code is fixed at 200 here because getData's callback exposes no
                    // HTTP status. The "" + prefix keeps the raw reply as a String.
                    val errorJson =
                        result.buildErrorJson(4,
                            "save-payment-request",
                            userFirebaseId,
                            200,
                            activity.packageName,
                            "" + response)
                    result.callReportError(activity, 4, formatErrorMessage, errorJson)
                }
            }
        }


        @JvmStatic
        fun <T> onGetTokenResponse(result: PMTNetworkApi, callback: ResultCallback<T>, activity: Activity, success: Boolean, response: String) {
            // The token response carries the gateway authorization, so only the status is logged
            result.logMessage("PMT", "get-token $success")
            when {
                success && !TextUtils.isEmpty(response) -> {
                    // From here on, createOrder and createPayment can build requests using this
                    // base URL and authorization.
                    result.config =
                        result.gson.fromJson(response, PaymentAuthInfo::class.java)
                    callback.onSuccess(result.config as T)
                }
                else -> {
                    callback.onError(java.lang.Exception("API Failed : get-token"))
                    val formatErrorMessage = result.formatErrorMessage("get-token")
                    val userFirebaseId = LoginSdk.getUserFirebaseId(activity)
                    // Error id 1 is reported after the callback's onError, again with a fixed 200
                    // status code.
                    val errorJson =
                        result.buildErrorJson(1,
                            "get-token",
                            userFirebaseId,
                            200,
                            activity.packageName,
                            response)
                    result.callReportError(activity, 1, formatErrorMessage, errorJson)
                }
            }
        }

        @JvmStatic
        fun onSubscribeResponse(activity: Activity, callback: ResultCallback<SubscriptionInfo>, success: Boolean, response: String) {

            // Logs the full plans reply body.
            android.util.Log.e("PMT", response)
            when {
                success && !TextUtils.isEmpty(response) -> {
                    // A null result from Gson, for example when the JSON is the literal null, is
                    // reported to the callback as an error.
                    val model: SubscriptionInfo? = ConfigManager.getGson().fromJson(response,
                        SubscribePlanTypeToken().type)
                    if (model != null) {
                        // Saves the subscription flag and turns ads off when the user is
                        // subscribed and on when they are not. This happens before the callback
                        // runs.
                        PaymentPrefs.setUserSubscribed(activity, model.isSubscribed)
                        AdsSDK.setAdsEnable(activity, !model.isSubscribed)
                        if (model.isSubscribed) {
                            val data = model.data
                            // The plan list is cleared before caching, so only the rest of the
                            // subscription details is stored for subscribed users.
                            data.plans = null
                            PaymentPrefs.saveCachedDetails(activity, data)
                        }
                        callback.onSuccess(model)
                    } else {
                        callback.onError(java.lang.Exception("PMTSubscribePlanDataModel is Null"))
                    }
                }
                else -> callback.onError(java.lang.Exception("Response Error : $response"))
            }
        }

    }
}
