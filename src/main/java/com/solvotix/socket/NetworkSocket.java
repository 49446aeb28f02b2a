/*
 * Reads a server-sent event stream over HTTP on a background task and hands each parsed event to a
 * listener on the main thread. getCustomEvent starts a TaskRunner job that calls
 * getCustomEventSocket. That method closes any open stream, opens a new connection asking for
 * text/event-stream, and reads lines until the stream ends or isActive is false. Each line
 * starting with "data:" is parsed as JSON into a ResultUpdateModel and passed to emit, which posts
 * it to the main looper. The one shared instance keeps the current connection and reader in
 * fields, so a new stream or closeConnection tears down whatever stream is open.
 */
package com.solvotix.socket;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.config.config.ConfigManager;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkSocket {

    private Handler handler;
    /**
     * Read-loop guard checked before each line is read; while it is true, reading continues until
     * readLine returns null or throws.
     */
    private boolean isActive = true;
    /**
     * Cap on retryCount: a connect attempt is made only while retryCount is below this value.
     */
    public static final int RETRY_SOCKET_COUNT = 3;
    private HttpURLConnection httpURLConnection = null;
    private static NetworkSocket networkSocket = null;
    /**
     * Current stream connection and its reader; closeConnectionSocket releases both, and each new
     * stream replaces them.
     */
    private HttpURLConnection conn = null;
    private BufferedReader input = null;
    /**
     * Counts consecutive failures to open the stream; it is reset once a stream opens
     * successfully.
     */
    private int retryCount = 0;

    private NetworkSocket() {

    }

    /**
     * Posts delivery to the main-thread handler so the listener can touch views; a null model or
     * listener is dropped inside the posted task.
     */
    private void emit(final ResultUpdateModel model, final OnMessageRecieved onMessageRecieved) {
        getHandler().post(
                () -> {
                    if (onMessageRecieved != null && model != null) {
                        onMessageRecieved.onMessageRecieved(model);
                    }
                }
        );
    }

    /**
     * Lazily creates the single shared instance, so every caller works with the same connection
     * state.
     */
    public static NetworkSocket getInstance() {
        if (networkSocket == null) {
            networkSocket = new NetworkSocket();
        }
        return networkSocket;
    }

    /**
     * Opens an HttpURLConnection with an event-stream Accept header but does not read from it; an
     * IOException is only logged, and the field is returned as it stands.
     */
    private HttpURLConnection getStreamConnection(String url) {
        try {
            URL urlFinal = new URL(url);
            httpURLConnection = (HttpURLConnection) urlFinal.openConnection();
            httpURLConnection.setRequestProperty("Accept", "text/event-stream");
            httpURLConnection.setDoInput(true);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return httpURLConnection;
    }

    /**
     * Runs closeConnectionSocket on a TaskRunner worker rather than on the caller's thread.
     */
    public void closeConnection() {
        TaskRunner.getInstance().executeAsync(() -> {
            closeConnectionSocket();
            return null;
        });
    }

    public void closeConnectionSocket() {
        Log.e("Socket ", "closeConnectionSocket");

        // The connection is disconnected first and the reader closed second; a failure in either
        // step is logged and does not stop the other.
        if (conn != null)
            try {
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        if (input != null)
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

    }

    /**
     * Resets the retry budget and runs the stream on a background task; if getCustomEventSocket
     * throws past its own catches, it is called once more with retryCount as it then stands.
     */
    public void getCustomEvent(String url, OnMessageRecieved onMessageRecieved) {

        TaskRunner.getInstance().executeAsync(() -> {
            try {
                retryCount = 0;
                getCustomEventSocket(url, onMessageRecieved);

            } catch (Exception e) {
                e.printStackTrace();
                try {
                    getCustomEventSocket(url, onMessageRecieved);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }

            return null;
        });


    }


    public void getCustomEventSocket(String url, OnMessageRecieved onMessageRecieved) {

        try {

            // After three failed opens in a row retryCount is 3, and the call returns without
            // connecting.
            if (retryCount < RETRY_SOCKET_COUNT) {
                // Drops any stream already open, so only one connection is read at a time.
                closeConnectionSocket();

                String line;
                Log.e("Socket ", "url : " + url);
                conn = getStreamConnection(url);
                Log.e("Socket ", "conn");

                // getInputStream sends the request; an IOException here falls to the outer catches
                // and triggers a retry.
                input = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                // Reaching this line means the request succeeded, so the full retry budget is
                // restored.
                retryCount = 0;
                Log.e("Socket ", "bufferedReader");

                try {
                    conn.connect();
                    Log.e("Socket ", "Is connected");
                    // Blocks on each line; the loop ends when the server closes the stream, when
                    // isActive is false, or on a read error caught below.
                    while (isActive && (line = input.readLine()) != null) {
                        Log.e("Socket ", "input.readLine() : " + line);

                        // Only SSE data lines are parsed: "data:{...}" becomes "{...}" before JSON
                        // parsing, while blank separator lines and other fields are skipped.
                        if (!TextUtils.isEmpty(line) && line.startsWith("data:")) {

                            Log.e("Socket ", line);

                            try {
                                // A malformed payload only logs and skips that line; the stream
                                // keeps reading.
                                ResultUpdateModel resultUpdateModel = ConfigManager.getGson().fromJson(line.replace("data:", ""), new TypeToken<ResultUpdateModel>() {
                                }.getType());
                                if (resultUpdateModel != null) {
                                    emit(resultUpdateModel, onMessageRecieved);
                                }
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                            }
                        } else if (TextUtils.isEmpty(line)) {

                        }
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    Log.e("Socket ", "Is not connected");
                    // Whether the stream ended normally or failed mid-read, the connection is
                    // closed here, and this path makes no reconnect.
                    closeConnectionSocket();
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            // Only failures while opening the stream count against the budget. Example: three
            // failures in a row leave retryCount at 3, so the next recursive call does nothing.
            retryCount++;
            getCustomEventSocket(url, onMessageRecieved);
        } catch (IOException e) {
            e.printStackTrace();
            retryCount++;
            getCustomEventSocket(url, onMessageRecieved);
        } catch (Exception e) {
            // Any other exception, such as a null connection from getStreamConnection, is logged
            // without a retry.
            e.printStackTrace();
        }

    }

    /**
     * Lazily binds a handler to the main looper; emit uses it for delivery on the UI thread.
     */
    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Receives each parsed event, always on the main thread.
     */
    public interface OnMessageRecieved {

        void onMessageRecieved(ResultUpdateModel model);
    }


}
