/*
 * Keeps one process-wide TextToSpeech engine, together with the context and pending text, in
 * static fields shared by every caller. getInstance creates the engine on first use, and
 * ForceFullyChangeLocate shuts down the current engine and builds a new one. When the engine
 * reports ready, its language is set from preferences and the pending text is spoken. speakText
 * later reuses the same engine but forces Hindi (India) for each call.
 */
package com.jalvera.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;

public class ETTextToSpeechUtil {

    /**
     * A rate of 1 is the engine's normal speaking speed.
     */
    private final static float DEFAULT_SPEED = 1f;
    private static TextToSpeech textToSpeech;
    private final String utteranceId = "you_utterance_id";
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static String testString = "";
    @SuppressLint("StaticFieldLeak")
    private static ETTextToSpeechUtil textToSpeechUtil;

    /**
     * Reads the static context, so callers must set it before constructing.
     */
    private ETTextToSpeechUtil() {
        initTextToSpeech(context);
    }

    /**
     * Replaces the engine so the language saved in preferences is applied again; the given string
     * is spoken as soon as the new engine is ready.
     */
    public static ETTextToSpeechUtil ForceFullyChangeLocate(Context context, String string) {
        ETTextToSpeechUtil.context = context;
        ETTextToSpeechUtil.testString = string;
        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }
        textToSpeechUtil = new ETTextToSpeechUtil();
        return textToSpeechUtil;
    }

    public static ETTextToSpeechUtil getInstance(Context context) {
        // Clearing the pending text makes a newly created engine speak an empty string.
        if (textToSpeechUtil == null) {
            testString = "";
            ETTextToSpeechUtil.context = context;
            textToSpeechUtil = new ETTextToSpeechUtil();
        }
        return textToSpeechUtil;
    }

    private void initTextToSpeech(Context context) {
        textToSpeech = new TextToSpeech(context, status -> {

            // Any status other than ERROR counts as ready.
            if (status != TextToSpeech.ERROR) {
                textToSpeech.setLanguage(new Locale(ETPreferences.getLocateName(context)));
                playTextToSpeech(testString, DEFAULT_SPEED);
            }
        });
    }

    public static void playTextToSpeech(String testString, float textToSpeechSpeed) {
        if (textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
        textToSpeech.setPitch(1);
        textToSpeech.setSpeechRate(textToSpeechSpeed);
        // The four-argument speak is used only above LOLLIPOP; older versions use the
        // three-argument form.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            textToSpeech.speak(testString, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            textToSpeech.speak(testString, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    public void speakText(String testString) {
        speakText(testString, DEFAULT_SPEED);
    }

    /**
     * Each call stops current speech and queues with QUEUE_FLUSH, so only the newest text is
     * heard. Nothing is spoken if Hindi data is missing or unsupported.
     */
    public void speakText(String testString, float textToSpeechSpeed) {
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            }
            int result = textToSpeech.setLanguage(new Locale("hi", "IN"));
            textToSpeech.setPitch(1);
            textToSpeech.setSpeechRate(textToSpeechSpeed);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                //noinspection deprecation
                textToSpeech.speak(testString, TextToSpeech.QUEUE_FLUSH, params);
            }
        }
    }

    public void stop(){
        if (textToSpeech!=null){
            textToSpeech.stop();
        }
    }
}
