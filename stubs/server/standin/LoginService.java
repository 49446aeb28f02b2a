// Stand-in for the maker's login servers (login_host, host_login_fast_result, host_login_otp and add-server-uid on host_fastresult).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Keeps the users by their Firebase uid (the "uuid"), with a numeric id given at sign-up. Profile
 * fields, photos, student data and server uids posted for a user are stored and sent back in later
 * replies. An OTP is a random 4-digit code recorded per phone and "sent" as an SMS that
 * get-sent-sms lists (what the phone received); update-phone-verified accepts only that code.
 * The profile choices (boards, classes and streams, states and cities) come from data/login.
 */
class LoginService {
    private final StandInServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, List<String>> sentSms = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1;

    LoginService(StandInServer server) {
        this.server = server;
        server.addEndpoint("login-register", this::register);
        server.addEndpoint("create-user-by-mobile-number-result-app", this::register);
        server.addEndpoint("add-server-uid", this::addServerUid);
        server.addEndpoint("get-profile-basic-data", request -> server.readData("login/profile-basic-data.json"));
        server.addEndpoint("update-user-profile-v2", this::updateProfile);
        server.addEndpoint("delete-user", this::deleteUser);
        server.addEndpoint("login-signup-mobile-user", this::signUpResultUser);
        server.addEndpoint("add-student-roll-no-data", this::addStudentData);
        server.addEndpoint("generate-otp-for-login-v2", this::generateOtp);
        server.addEndpoint("update-phone-verified", this::verifyPhone);
        server.addEndpoint("get-sent-sms", this::sentSms);
    }

    /** Signs up a new uid (status 1) or logs in a known one (status 3), keeping the fields given. */
    private String register(StandInServer.Request request) {
        String uuid = request.required("firebase_id");
        JsonObject user = users.get(uuid);
        int status = 3;
        if (user == null) {
            user = newUser(uuid);
            status = 1;
        }
        copy(request, user, "email", "name", "photo_url", "provider_id", "application_id", "fcm_token");
        copyInt(request, user, "class_id", "state_id", "city_id", "board_id");
        return userReply(status, status == 1 ? "Registration successful" : "Login successful", user);
    }

    private String addServerUid(StandInServer.Request request) {
        JsonObject user = known(request.required("uuid"));
        JsonObject uids = user.has("server_uids") ? user.getAsJsonObject("server_uids") : new JsonObject();
        uids.addProperty(request.required("server"), request.required("server_uid"));
        user.add("server_uids", uids);
        return userReply(1, "Server uid added", user);
    }

    /** Form or multipart; the user is named by its numeric id and a name is required. */
    private String updateProfile(StandInServer.Request request) {
        JsonObject user = null;
        for (JsonObject candidate : users.values()) {
            if (request.required("id").equals(candidate.get("id").getAsString())) user = candidate;
        }
        if (user == null) throw new StandInServer.HttpError(404, "user not found");
        request.required("name");
        copy(request, user, "name", "email", "dob");
        copyInt(request, user, "gender", "class_id", "state_id", "city_id", "board_id");
        String phone = request.param("phone");
        if (phone != null && phone.matches("[1-9]\\d*")) user.addProperty("phone", Long.parseLong(phone));
        byte[] image = request.files.get("image");
        if (image != null && image.length > 0) {
            String name = user.get("id").getAsString() + "-" + (photos.size() + 1) + ".jpg";
            photos.put(name, image);
            user.addProperty("photo_url", name);
        }
        return userReply(1, "Profile updated", user);
    }

    private String deleteUser(StandInServer.Request request) {
        JsonObject reply = new JsonObject();
        if (users.remove(request.required("uuid")) != null) {
            reply.addProperty("status", "success");
            reply.addProperty("message", "Your account is deleted.");
        } else {
            reply.addProperty("status", "failure");
            reply.addProperty("message", "No account found for this user.");
        }
        return reply.toString();
    }

    /** The result-login sign-up: the uid is the Firebase uid; a returning user gets its student data back. */
    private String signUpResultUser(StandInServer.Request request) {
        String uuid = request.required("firebase_id");
        JsonObject user = users.get(uuid);
        if (user == null) user = newUser(uuid);
        copy(request, user, "email", "name", "photo_url", "provider_id");
        copyInt(request, user, "result_category_id");
        String phone = request.param("phone");
        if (phone != null && phone.matches("[1-9]\\d*")) user.addProperty("phone", Long.parseLong(phone));
        return resultReply(user);
    }

    /** student_roll_no is the Base64 of a JSON object of the form's fields. */
    private String addStudentData(StandInServer.Request request) {
        JsonObject user = known(request.required("uuid"));
        JsonElement data;
        try {
            data = JsonParser.parseString(decode(request.required("student_roll_no")));
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, "student_roll_no is not Base64 JSON");
        }
        if (!data.isJsonObject()) throw new StandInServer.HttpError(400, "student_roll_no is not a JSON object");
        user.addProperty("student_roll_number", data.toString());
        return resultReply(user);
    }

    /** otp_data is the Base64 of {"phone", "security_code"}. */
    private String generateOtp(StandInServer.Request request) {
        String phone;
        try {
            phone = JsonParser.parseString(decode(request.required("otp_data"))).getAsJsonObject().get("phone").getAsString();
        } catch (RuntimeException e) {
            throw new StandInServer.HttpError(400, "otp_data is not Base64 JSON with a phone");
        }
        if (!phone.matches("\\d{10}")) return status(0, "Please enter a valid 10 digit mobile number.");
        String code = String.format(Locale.US, "%04d", random.nextInt(10000));
        otps.put(phone, code);
        sentSms.computeIfAbsent(phone, p -> new ArrayList<>()).add("Your OTP is " + code + ". Do not share it with anyone.");
        return status(1, "OTP sent to " + phone);
    }

    private String verifyPhone(StandInServer.Request request) {
        String phone = request.required("phone_verified");
        String code = request.param("user_submitted_otp");
        if (code == null || !code.equals(otps.get(phone))) return status(0, "The OTP you entered is not valid.");
        otps.remove(phone);
        JsonObject user = users.get(request.param("firebase_id"));
        if (user != null) {
            user.addProperty("phone", Long.parseLong(phone));
            user.addProperty("phone_verified", Long.parseLong(phone));
        }
        return status(1, "Your mobile number is verified.");
    }

    private String sentSms(StandInServer.Request request) {
        JsonArray messages = new JsonArray();
        for (String message : sentSms.getOrDefault(request.required("phone"), new ArrayList<>())) {
            messages.add(message);
        }
        JsonObject reply = new JsonObject();
        reply.add("messages", messages);
        return reply.toString();
    }

    private JsonObject newUser(String uuid) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextId++);
        user.addProperty("uuid", uuid);
        users.put(uuid, user);
        return user;
    }

    private JsonObject known(String uuid) {
        JsonObject user = users.get(uuid);
        if (user == null) throw new StandInServer.HttpError(404, "user not found");
        return user;
    }

    private static void copy(StandInServer.Request request, JsonObject user, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value != null && !value.isEmpty()) user.addProperty(name, value);
        }
    }

    private static void copyInt(StandInServer.Request request, JsonObject user, String... names) {
        for (String name : names) {
            String value = request.param(name);
            if (value != null && value.matches("\\d+")) user.addProperty(name, Integer.parseInt(value));
        }
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private String userReply(int status, String message, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        reply.add("user", user);
        reply.addProperty("user_image_path", server.getBaseUrl() + "login_host/user-photos/");
        return reply.toString();
    }

    private static String resultReply(JsonObject user) {
        JsonObject appUser = new JsonObject();
        appUser.add("uid", user.get("uuid"));
        appUser.add("student_roll_number", user.get("student_roll_number"));
        JsonObject reply = new JsonObject();
        reply.add("app_user", appUser);
        return reply.toString();
    }

    private static String status(int status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply.toString();
    }
}
