/*
 * Exercises ConfigManager against a StandInServer whose base URL is stored in ConfigPreferences
 * before each test. Loading the config makes host aliases resolve to URLs under that base, and
 * getData then sends GET, POST and multipart calls. Each helper stores the callback's result as an
 * Answer in an AtomicReference and pumps the main looper until it is filled, so results are
 * checked for content and for the thread they arrived on. The tests cover the JSON data store
 * round trip, multipart fields and files, a stopped server, and the security-code headers built
 * from CryptoUtil's remote config.
 */
package com.config.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.config.util.CryptoUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "com.config.util.CryptoUtil")
public class ConfigManagerTest {
    /**
     * Reads return the entry for data_type and version, and a call given json_data stores it, as
     * the round trips below show.
     */
    private static final String STORE = "get-data-from-json-data-store";

    private StandInServer server;
    private Application app;

    /** What a callback or listener got, and whether it ran on the main thread. */
    private static class Answer {
        boolean success;
        String body;
        boolean onMainThread;
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer().start();
        app = RuntimeEnvironment.getApplication();
        ConfigPreferences.setBaseUrl(app, server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loadsConfigThenGetsAndPostsThroughHostAliases() {
        ConfigManager manager = loadedManager();
        // An alias resolves to the base URL followed by the alias name and a slash.
        assertEquals(server.getBaseUrl() + "host_fastresult/", manager.getHostAlias().get("host_fastresult"));

        // Method 0 reads; the stored json_data is itself a JSON string, which jsonData parses a
        // second time.
        Answer stored = call(manager, 0, "host_fastresult", STORE, params("data_type", "2", "version", "1"));
        assertTrue(stored.success);
        assertTrue(stored.onMainThread);
        assertEquals(0, jsonData(stored).getAsJsonObject().getAsJsonObject("configuration").get("ads_type").getAsInt());

        // Method 1 writes class_id under data_type 7, version 3, and the read right after must
        // return it.
        assertTrue(call(manager, 1, "login_host", STORE,
                params("data_type", "7", "version", "3", "json_data", "{\"class_id\":12}")).success);
        Answer readBack = call(manager, 0, "login_host", STORE, params("data_type", "7", "version", "3"));
        assertEquals(12, jsonData(readBack).getAsJsonObject().get("class_id").getAsInt());

        Answer other = call(manager, 0, "login_host", STORE, params("data_type", "7", "version", "4"));
        assertTrue(other.success);
        // A version with nothing stored still succeeds, with json_data null, so success does not
        // mean data was found.
        assertEquals("{\"json_data\":null}", other.body);
    }

    @Test
    public void multipartSendsParamsTextPartAndFile() {
        // The endpoint echoes the description field and the image's byte count, so the 3-byte file
        // comes back as "image":3.
        server.addEndpoint("echo-upload", request -> "{\"description\":\"" + request.param("description")
                + "\",\"image\":" + request.files.get("image").length + "}");
        ConfigManager manager = loadedManager();
        MultipartBody.Part file = MultipartBody.Part.createFormData("image", "a.png",
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.parse("*/*")));
        RequestBody name = RequestBody.create("Asha", MediaType.parse("text/plain"));

        Answer echo = multipart(manager, "echo-upload", params(), name, file);
        assertEquals("{\"description\":\"Asha\",\"image\":3}", echo.body);

        // With both parts null the params are still posted, and the stored array is read back
        // through a different alias.
        assertTrue(multipart(manager, STORE, params("data_type", "8", "json_data", "[1,2]"), null, null).success);
        assertEquals("[1,2]", jsonData(call(manager, 0, "social_host", STORE, params("data_type", "8"))).toString());
    }

    @Test
    public void stoppedServerAnswersFalse() {
        ConfigManager manager = loadedManager();
        // Stopping the server after the load makes the next call fail, yet the callback still runs
        // on the main thread with a non-null body.
        server.stop();
        Answer answer = call(manager, 0, "host_fastresult", STORE, params("data_type", "2", "version", "1"));
        assertFalse(answer.success);
        assertNotNull(answer.body);
        assertTrue(answer.onMainThread);

        // The listener reports connected but with no config loaded, and calls made in that state
        // answer false.
        ConfigManager offline = ConfigManager.getInstance(app, "code", null, false);
        Answer config = loadConfig(offline);
        assertTrue(config.success);          // connected ...
        assertEquals("false", config.body);  // ... but no config
        assertFalse(offline.isConfigLoaded());
        assertFalse(call(offline, 0, "host_fastresult", STORE, params()).success);
    }

    @Test
    public void remoteConfigKeyGivesTheEncryptedSecurityCodeSent() {
        AtomicReference<Answer> loaded = new AtomicReference<>();
        // The callback fires once the remote config has loaded, and the value read below depends
        // on that.
        CryptoUtil.initRemoteConfig(app, () -> loaded.set(answer(true, null)));
        await(loaded);
        String uuidEnc = CryptoUtil.getUuidEncrypt(app);
        assertTrue(uuidEnc.matches("[0-9A-F]+"));
        // Half the hex length is the byte count, which must equal the uuid length plus 33,
        // following the layout in the trailing note.
        assertEquals(CryptoUtil.getUuidSimple(app).length() + 33, uuidEnc.length() / 2);  // "<uuid>:<md5>"

        server.addEndpoint("echo-security-code", request -> "{\"code\":\"" + request.header("Security-Code")
                + "\",\"enc\":\"" + request.header("Security-Code-Enc") + "\"}");
        // The flag enables sending the encrypted code, and the string overload supplies the value
        // sent in the Security-Code-Enc header.
        ConfigManager manager = ConfigManager.getInstance(app, "code", null, false).setSecurityCodeEnc(true);
        manager.setSecurityCodeEnc(uuidEnc);
        assertTrue(loadConfig(manager).success);
        JsonObject echo = JsonParser.parseString(call(manager, 0, "host_fastresult", "echo-security-code", params()).body)
                .getAsJsonObject();
        // Security-Code carries the code passed to getInstance.
        assertEquals("code", echo.get("code").getAsString());
        assertEquals(uuidEnc, echo.get("enc").getAsString());
    }

    /**
     * Fails the test unless the connectivity listener reported, on the main thread, that the
     * config loaded.
     */
    private ConfigManager loadedManager() {
        ConfigManager manager = ConfigManager.getInstance(app, "code", null, false);
        Answer state = loadConfig(manager);
        assertTrue(state.onMainThread);
        assertEquals("true", state.body);
        assertTrue(manager.isConfigLoaded());
        return manager;
    }

    private static Answer multipart(ConfigManager manager, String endpoint, Map<String, String> params,
                                    RequestBody description, MultipartBody.Part file) {
        AtomicReference<Answer> answer = new AtomicReference<>();
        // Method 3 sends params, the description part and the file as one multipart request.
        manager.getData(3, "social_host", endpoint, params, description, file, (success, body) -> answer.set(answer(success, body)));
        await(answer);
        return answer.get();
    }

    /** success = connected, body = config loaded, as the network monitor tells them. */
    private static Answer loadConfig(ConfigManager manager) {
        AtomicReference<Answer> answer = new AtomicReference<>();
        // The listener is registered before loadConfig so its first report cannot be missed, and
        // it is removed afterwards so later loads do not reach a finished reference.
        manager.getNetworkMonitor().setConnectivityListener(1, (connected, configLoaded) ->
                answer.set(answer(connected, String.valueOf(configLoaded))));
        manager.loadConfig();
        await(answer);
        manager.getNetworkMonitor().removeConnectivityListener(1);
        return answer.get();
    }

    private static Answer call(ConfigManager manager, int method, String host, String endpoint, Map<String, String> params) {
        AtomicReference<Answer> answer = new AtomicReference<>();
        manager.getData(method, host, endpoint, params, (success, body) -> answer.set(answer(success, body)));
        await(answer);
        return answer.get();
    }

    private static Answer answer(boolean success, String body) {
        Answer answer = new Answer();
        answer.success = success;
        answer.body = body;
        // Records whether the callback ran on the main looper's thread.
        answer.onMainThread = Looper.myLooper() == Looper.getMainLooper();
        return answer;
    }

    private static JsonElement jsonData(Answer answer) {
        String data = JsonParser.parseString(answer.body).getAsJsonObject().get("json_data").getAsString();
        return JsonParser.parseString(data);
    }

    /**
     * Takes alternating keys and values, so it expects an even count; params() with no arguments
     * gives an empty map.
     */
    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Runs the main looper until the answer is in (the HTTP call runs on OkHttp's threads), 10 s at most. */
    private static void await(AtomicReference<Answer> answer) {
        // The 10-second deadline bounds the loop when no callback ever arrives.
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the assert below still fails if
                // no answer came.
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertNotNull("no answer within 10 s", answer.get());
    }
}
