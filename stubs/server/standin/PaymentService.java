// Stand-in for the ads-free subscription server (host_pmt_subscribe) and its payment gateway; the gateway never takes money.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Plans come from data/payment/plans.json, past transactions from data/payment/transactions.json;
 * saved payment requests and error reports are kept for later requests of this server.
 * <p>
 * The gateway ({@code <base>/payment_requests/}, {@code <base>/gateway/orders/payment-request/})
 * takes the Authorization that get-token issued; its payment requests stay "Pending", as nobody
 * pays. Only a test's own call to {@link #markPaid} makes one "Completed". A transaction's status
 * is 1 pending, 3 paid or 4 failed; a paid one runs for its plan's months.
 */
public class PaymentService {
    private static final int PENDING = 1;
    private static final int PAID = 3;
    private static final int FAILED = 4;
    private static final DateTimeFormatter CREATED_AT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final StandInServer server;
    private final JsonObject plans;
    private final List<JsonObject> transactions = new ArrayList<>();
    private final List<JsonObject> errorReports = new ArrayList<>();
    private final Set<String> authorizations = new HashSet<>();
    /** The gateway's payment requests by id. */
    private final Map<String, JsonObject> gatewayRequests = new LinkedHashMap<>();

    public PaymentService(StandInServer server) throws IOException {
        this.server = server;
        plans = JsonParser.parseString(server.readData("payment/plans.json")).getAsJsonObject();
        for (JsonElement t : JsonParser.parseString(server.readData("payment/transactions.json")).getAsJsonArray()) {
            transactions.add(t.getAsJsonObject());
        }
        server.addEndpoint("get-ads-free-plans", this::adsFreePlans);
        server.addEndpoint("get-token", request -> token());
        server.addEndpoint("save-payment-request", this::savePaymentRequest);
        server.addEndpoint("get-user-transactions", this::userTransactions);
        server.addEndpoint("report-payment-error", this::reportError);
        server.addEndpoint("payment_requests/", this::gatewayPaymentRequest);
        server.addEndpoint("gateway/orders/payment-request/", this::gatewayOrder);
    }

    /**
     * For tests only (a test makes its own instance on the server, which takes over the
     * endpoints): the payment request counts as paid, and its transaction runs from today.
     */
    public synchronized void markPaid(String paymentRequestId) {
        JsonObject gatewayRequest = gatewayRequests.get(paymentRequestId);
        if (gatewayRequest != null) {
            gatewayRequest.addProperty("status", "Completed");
        }
        JsonObject transaction = transaction(paymentRequestId);
        if (transaction != null) {
            setStatus(transaction, "Completed");
        }
    }

    /** Plans and texts; "subscribed" (with the subscription as "data") for a user named by uuid who has a running paid plan. */
    private synchronized String adsFreePlans(StandInServer.Request request) {
        JsonObject reply = plans.deepCopy();
        Set<String> paidUsers = new HashSet<>();
        for (JsonObject t : transactions) {
            if (t.get("status").getAsInt() == PAID) {
                paidUsers.add(t.get("uuid").getAsString());
            }
        }
        reply.addProperty("users_title", String.format(plans.get("users_title").getAsString(), paidUsers.size()));
        JsonObject current = null;
        String uuid = request.param("uuid");
        for (JsonObject t : transactions) {
            if (t.get("uuid").getAsString().equals(uuid) && t.get("status").getAsInt() == PAID && !isExpired(t)) {
                current = t;
            }
        }
        reply.addProperty("subscribed", current != null);
        if (current != null) {
            JsonObject data = reply.deepCopy();
            data.remove("plans");
            data.addProperty("title", "<b>You are ads-free</b> till " + current.get("expiry_at").getAsString());
            data.addProperty("expiry_date", current.get("expiry_at").getAsString());
            reply.add("data", data);
        }
        return reply.toString();
    }

    private synchronized String token() {
        String authorization = "Bearer " + UUID.randomUUID().toString().replace("-", "");
        authorizations.add(authorization);
        JsonObject reply = new JsonObject();
        reply.addProperty("base_url", server.getBaseUrl());
        reply.addProperty("authorization", authorization);
        // The gateway would call it once paid; this one never is.
        reply.addProperty("webhook", server.getBaseUrl() + "host_pmt_subscribe/payment-webhook");
        return reply.toString();
    }

    /** Stores (or updates) the user's transaction for a gateway payment request and answers its status. */
    private synchronized String savePaymentRequest(StandInServer.Request request) {
        String id = request.required("payment_req_id");
        JsonObject gatewayRequest = gatewayRequests.get(id);
        if (gatewayRequest == null) {
            throw new StandInServer.HttpError(400, "unknown payment request " + id);
        }
        JsonObject plan = plan(request.required("package_id"));
        if (plan == null || !plan.get("amount").getAsString().equals(gatewayRequest.get("amount").getAsString())) {
            throw new StandInServer.HttpError(400, "amount does not match the plan");
        }
        JsonObject transaction = transaction(id);
        if (transaction == null) {
            transaction = new JsonObject();
            transaction.addProperty("transaction_id", id);
            transaction.addProperty("created_at", LocalDateTime.now().format(CREATED_AT));
            transactions.add(transaction);
        }
        transaction.addProperty("uuid", request.required("uuid"));
        transaction.addProperty("package_id", plan.get("id").getAsInt());
        transaction.addProperty("amount", gatewayRequest.get("amount").getAsString());
        for (String key : new String[]{"name", "email", "phone", "source", "medium"}) {
            transaction.addProperty(key, request.param(key));
        }
        String status = gatewayRequest.get("status").getAsString();
        setStatus(transaction, status);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status.equals("Completed") ? "Success" : status);
        return reply.toString();
    }

    private synchronized String userTransactions(StandInServer.Request request) {
        String uuid = request.required("user_uuid");
        JsonArray reply = new JsonArray();
        for (JsonObject t : transactions) {
            if (t.get("uuid").getAsString().equals(uuid)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"transaction_id", "amount", "status", "created_at", "expiry_at"}) {
                    item.add(key, t.get(key));
                }
                item.addProperty("is_expired", isExpired(t) ? 1 : 0);
                reply.add(item);
            }
        }
        return reply.toString();
    }

    private synchronized String reportError(StandInServer.Request request) {
        JsonObject report = new JsonObject();
        for (String key : new String[]{"uuid", "err_id", "err_text", "raw_data", "payment_req_id"}) {
            report.addProperty(key, request.param(key));
        }
        errorReports.add(report);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("reports", errorReports.size());
        return reply.toString();
    }

    /** Gateway: a payment request for the buyer; 400 with the faulty fields, as the gateway answers. */
    private synchronized String gatewayPaymentRequest(StandInServer.Request request) {
        authorize(request);
        JsonObject errors = new JsonObject();
        String phone = request.param("phone") == null ? "" : request.param("phone").replaceAll("[\\s-]", "");
        if (!phone.matches("(\\+91)?[6-9][0-9]{9}")) {
            errors.add("phone", list("Enter a valid Indian mobile number."));
        }
        String email = request.param("email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            errors.add("email", list("Enter a valid email address."));
        }
        if (isEmpty(request.param("buyer_name"))) {
            errors.add("buyer_name", list("This field is required."));
        }
        if (isEmpty(request.param("purpose"))) {
            errors.add("purpose", list("This field is required."));
        }
        double amount;
        try {
            amount = Double.parseDouble(request.param("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount < 9) {
            errors.add("amount", list("Amount must be at least 9."));
        }
        if (errors.size() > 0) {
            errors.addProperty("success", false);
            throw new StandInServer.HttpError(400, errors);
        }
        JsonObject paymentRequest = new JsonObject();
        paymentRequest.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        for (String key : new String[]{"amount", "purpose", "buyer_name", "email", "phone", "webhook"}) {
            paymentRequest.addProperty(key, request.param(key));
        }
        paymentRequest.addProperty("status", "Pending");
        gatewayRequests.put(paymentRequest.get("id").getAsString(), paymentRequest);
        return paymentRequest.toString();
    }

    /** Gateway: an order for a payment request; its id is what the checkout takes. */
    private synchronized String gatewayOrder(StandInServer.Request request) {
        authorize(request);
        JsonObject paymentRequest = gatewayRequests.get(request.required("id"));
        if (paymentRequest == null) {
            throw new StandInServer.HttpError(400, failure("Payment request not found."));
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", UUID.randomUUID().toString().replace("-", ""));
        order.addProperty("payment_request_id", paymentRequest.get("id").getAsString());
        for (String key : new String[]{"name", "email", "phone"}) {
            order.addProperty(key, request.param(key));
        }
        order.addProperty("amount", paymentRequest.get("amount").getAsString());
        order.addProperty("status", paymentRequest.get("status").getAsString());
        return order.toString();
    }

    private void authorize(StandInServer.Request request) {
        if (!authorizations.contains(request.header("Authorization"))) {
            throw new StandInServer.HttpError(401, failure("Authentication credentials were not provided."));
        }
    }

    /** Status from the gateway's word; a paid transaction runs from today for its plan's months. */
    private void setStatus(JsonObject transaction, String gatewayStatus) {
        int status = gatewayStatus.equals("Completed") ? PAID : gatewayStatus.equals("Failed") ? FAILED : PENDING;
        transaction.addProperty("status", status);
        String expiry = "";
        if (status == PAID) {
            int months = plan(transaction.get("package_id").getAsString()).get("months").getAsInt();
            expiry = LocalDate.now().plusMonths(months).toString();
        }
        transaction.addProperty("expiry_at", expiry);
    }

    private JsonObject plan(String id) {
        for (JsonElement plan : plans.getAsJsonArray("plans")) {
            if (plan.getAsJsonObject().get("id").getAsString().equals(id)) {
                return plan.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject transaction(String id) {
        for (JsonObject t : transactions) {
            if (t.get("transaction_id").getAsString().equals(id)) {
                return t;
            }
        }
        return null;
    }

    private static boolean isExpired(JsonObject transaction) {
        String expiry = transaction.get("expiry_at").getAsString();
        return !expiry.isEmpty() && LocalDate.parse(expiry).isBefore(LocalDate.now());
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static JsonArray list(String message) {
        JsonArray array = new JsonArray();
        array.add(message);
        return array;
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", false);
        reply.addProperty("message", message);
        return reply;
    }
}
