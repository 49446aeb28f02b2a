/*
 * Wires article text and web pages to the editorial features: tapping a word in a TextView,
 * selecting text in a WebView, translation, font-size changes, point deletion and sharing.
 * setClickableString either wraps each word in a span whose tap asks the translation service, or,
 * in other modes, switches the TextView to selection with a custom action mode. For WebViews,
 * onActivityActionMenuStarted stores the action mode and swaps in the custom menu,
 * onContextualMenuItemClicked routes a choice to getSelectedTextFromWebView, and the alert hook
 * then copies or adds the text and closes the stored mode. Share reads the stored category
 * property to decide whether the content is a web view.
 */
package com.jalvera.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.config.util.ConfigUtil;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.listeners.EditorialMode;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.TranslaterBean;
import com.jalvera.tasks.TaskDeletePoint;
import com.jalvera.tasks.TaskShareContent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.BreakIterator;
import java.util.List;
import java.util.Locale;

import permission.PermissionListener;
import permission.PermissionManager;

public class ETTextEditor {

    /**
     * Set by onActivityActionMenuStarted and finished and cleared by closeActionMode, which the
     * WebView alert hook calls once the selected text has been handled.
     */
    public ActionMode mActionMode;
    /**
     * Bound to the thread that constructs this object and used only to delay the switch into
     * point-selection mode.
     */
    private final Handler handler;
    private final Activity activity;

    /**
     * May stay null, in which case getIsWebView reports false and sharing treats the content as
     * plain text.
     */
    private ETCategoryProperty categoryProperty;

    public ETTextEditor(Activity activity) {
        this.activity = activity;
        this.handler = new Handler();
    }

    /**
     * A null selection is ignored; otherwise the same text serves as both the clip label and its
     * content.
     */
    public static void copyToClipBoard(final Context context, final CharSequence selectedText) {
        if (selectedText == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(selectedText, selectedText);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Builds the span placed on one word: a tap reports the word to the listener and then starts
     * its translation, and the drawing keeps the theme text colour so the words look like ordinary
     * text.
     */
    private ClickableSpan getClickableSpan(final Context context, final String word, final EditorialCallback.WordListener listener) {
        return new ClickableSpan() {

            final String mWord;

            {
                mWord = word;
            }

            @Override
            public void onClick(View widget) {
                listener.onWordClicked(mWord);
                getTranslateWord(context, mWord, listener);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false); // set to false to remove underline
                ds.setColor(ContextCompat.getColor(context, R.color.themeTextColor));
            }
        };
    }

    private boolean getIsWebView() {
        return categoryProperty != null && categoryProperty.isWebView();
    }

    /**
     * The returned code is the translation direction sent to the service: Hindi input asks for
     * Hindi to English, anything else for English to Hindi.
     */
    private String getLanguageType(String text) {
        return EditorialUtil.isWordInHindiLanguage(text) ? "hi-en" : "en-hi";
    }

    /**
     * When the view has no focus the whole text is returned. Otherwise the endpoints are ordered
     * because a selection dragged backwards has start after end (for example 7 and 3 give the
     * range 3 to 7), and clamping at 0 turns a missing selection reported as -1 into an empty
     * range.
     */
    public static CharSequence getSelectedText(TextView textView) {
        if (textView == null) {
            return null;
        }
        int selStart = 0;
        int selEnd = textView.getText().length();
        if (textView.isFocused()) {
            final int a = textView.getSelectionStart();
            final int b = textView.getSelectionEnd();

            selStart = Math.max(0, Math.min(a, b));
            selEnd = Math.max(0, Math.max(a, b));
        }
        return textView.getText().subSequence(selStart, selEnd);
    }

    /**
     * The progress indicator is shown before the request and hidden on every exit: success, bad
     * response, network failure or an exception thrown while building the call.
     */
    private void getTranslateWord(final Context context, final String word, final EditorialCallback.WordListener listener) {

        listener.onProgressUpdate(View.VISIBLE);

        try {
            EditorialSdk.getInstance().getTranslatorApiEndpointInterface(context).translateWord(ETPreferences.getKeyTrans(context), word,
                    getLanguageType(word),
                    "plain", "1")
                    .enqueue(new Callback<TranslaterBean>() {
                        @Override
                        public void onResponse(Call<TranslaterBean> call, Response<TranslaterBean> response) {
                            try {
                                listener.onProgressUpdate(View.GONE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // A reply counts only if it has a body, code 200 and a non-empty first
                            // entry in the text list; anything else ends in a toast and
                            // onTranslate is not called.
                            if (response.body() == null || response.body().getCode().intValue() != 200 || response.body().getText() == null || response.body().getText().size() <= 0
                                    || ConfigUtil.isEmptyOrNull(response.body().getText().get(0))) {
                                Toast.makeText(context, "Error, please try later.", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            listener.onTranslate(word, response.body().getText().get(0));
                        }

                        @Override
                        public void onFailure(Call<TranslaterBean> call, Throwable t) {
                            listener.onProgressUpdate(View.GONE);
                            try {
                                listener.onError(new Exception("Error, please try later."));
                                Toast.makeText(context, "Error, please try later.", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e1) {
            e1.printStackTrace();
            listener.onProgressUpdate(View.GONE);
            try {
                listener.onError(new Exception("Error, please try later."));
                Toast.makeText(context, e1.getMessage(), Toast.LENGTH_SHORT).show();

            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * The switch happens 500 ms later on the handler; after it the text becomes selectable and
     * selections use the custom action-mode callback with the given selection callback.
     */
    private void setEditorialPointMode(final TextView textView, final EditorialCallback.SelectionCallback textSelectionCallback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setTextIsSelectable(true);
                TextActionModeCallback callback = new TextActionModeCallback(activity, textView, textSelectionCallback);
                textView.setCustomSelectionActionModeCallback(callback);
            }
        }, 500);
    }


    public void closeActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    /**
     * On success the host activity is finished, so the caller leaves the screen showing the
     * deleted point.
     */
    public void deletePoint(final Activity activity, ETEditorialBean editorial) {
        new TaskDeletePoint(activity, 0, editorial, new EditorialCallback.Response<Integer>() {
            @Override
            public void onSuccess(Integer numRows) {
                EditorialUtil.showToastCentre(activity, "Point deleted successful.");
                activity.finish();
            }

            @Override
            public void onFailure(Exception e) {
                EditorialUtil.showToastCentre(activity, "Error, please try later.");
            }
        }).execute();
    }

    /**
     * The script returns an empty string so the evaluateJavascript result carries nothing; the
     * text travels only through onJsAlert. Each call installs a new WebChromeClient, replacing any
     * client set before. A null callback means copy to clipboard, a non-null one means add the
     * text as a point.
     */
    public void getSelectedTextFromWebView(WebView webView, final EditorialCallback.SelectionCallback textSelectionCallback) {
        // The selected text is reported back through window.alert and caught in onJsAlert
        String MyFunc = "(function highlightText() {";
        MyFunc += "var selection = null;";
        MyFunc += "if (window.getSelection) {";
        MyFunc += "selection = window.getSelection;";
        MyFunc += "} else if (window.document.getSelection){";
        MyFunc += "selection = window.document.getSelection;";
        MyFunc += "}";
        MyFunc += "if (!selection()) return '';";
        MyFunc += "var sel_text = selection();";
        MyFunc += "window.alert(sel_text);";
        MyFunc += "return '';})()";
        webView.evaluateJavascript(MyFunc, value -> {
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                if (textSelectionCallback != null) {
                    textSelectionCallback.onAddPointClick(message);
                } else {
                    copyToClipBoard(view.getContext(), message);
                    Toast.makeText(view.getContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();
                }
                // Confirming settles the page's alert call, and returning true keeps the WebView
                // from showing its own dialog.
                result.confirm();
                closeActionMode();
                return true;
            }
        });

    }

    /**
     * The system's selection items are cleared and replaced by the custom menu, and the mode is
     * kept so closeActionMode can finish it later.
     */
    public void onActivityActionMenuStarted(ActionMode actionMode) {
        mActionMode = actionMode;
        Menu menu = actionMode.getMenu();
        menu.clear();
        activity.getMenuInflater().inflate(R.menu.et_menu_text_selection2, menu);
    }

    /**
     * Copy passes a null callback so the alert hook takes the clipboard branch; add passes the
     * caller's callback so the text becomes a point. Other item ids are ignored.
     */
    public void onContextualMenuItemClicked(WebView webView, MenuItem webViewItem, EditorialCallback.SelectionCallback textSelectionCallback) {
        if (webViewItem.getItemId() == R.id.custom_copy) {
            getSelectedTextFromWebView(webView, null);
        } else if (webViewItem.getItemId() == R.id.custom_add) {
            getSelectedTextFromWebView(webView, textSelectionCallback);
        }
    }

    /**
     * The activity must implement FontListener, otherwise the cast throws ClassCastException. The
     * plus and minus buttons call the listener directly, so the size changes while the dialog
     * stays open, and ok only dismisses it.
     */
    public void openFontDialog(Activity activity) {

        final EditorialCallback.FontListener listener = (EditorialCallback.FontListener) activity;

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);

        final View fontView = activity.getLayoutInflater().inflate(R.layout.et_dialog_font, null);

        fontView.findViewById(R.id.dlg_minus_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDecreaseFontSize();
            }
        });

        fontView.findViewById(R.id.dlg_plus_font).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIncreaseFontSize();
            }
        });

        alertDialog.setView(fontView);
        alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }


    public void setCategoryProperty(ETCategoryProperty categoryProperty) {
        this.categoryProperty = categoryProperty;
    }

    public void setClickableString(final EditorialMode editorialMode, final TextView textView, final String content,
                                   final int fontSize,
                                   final EditorialCallback.WordListener listener,
                                   final EditorialCallback.SelectionCallback textSelectionCallback) {

        // Empty or null content returns at once and leaves the view's current text unchanged.
        if (EditorialUtil.isEmptyOrNull(content)) {
            return;
        }

        try {
            textView.setText(EditorialUtil.fromHtml(content));
            // fontSize is in scaled pixels.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        } catch (Exception e) {
            // A failure while setting text or size is only printed, and the method goes on to set
            // up the selected mode.
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
                return;
            }
        }
        try {
            if (editorialMode == EditorialMode.NORMAL) {
                // The movement method lets the word spans receive taps, and setting it makes the
                // TextView hold its text as a Spannable, which the cast below relies on.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        textSelectionCallback.enableEditorMode();
                        // Returning false lets the view's default long-press handling still run
                        // after editor mode is requested.
                        return false;
                    }
                });
                Spannable spans = (Spannable) textView.getText();
                BreakIterator iterator = BreakIterator.getWordInstance(Locale.US);
                try {
                    // The plain text comes from the same HTML conversion that filled the view, so
                    // the iterator's offsets match positions in the displayed text.
                    String sentence = EditorialUtil.fromHtml(content).toString();
                    iterator.setText(sentence);
                    int start = iterator.first();
                    // Walks consecutive word boundaries; for "Hi, all" they are 0, 2, 3, 4, 7,
                    // giving the pieces "Hi", ",", " " and "all".
                    for (int end = iterator.next();
                         end != BreakIterator.DONE;
                         start = end, end = iterator.next()) {
                        String word = sentence.substring(start, end);
                        // Only pieces that begin with a letter or digit get a span, so in that
                        // example "Hi" (0 to 2) and "all" (4 to 7) become tappable while the comma
                        // and space do not.
                        if (Character.isLetterOrDigit(word.charAt(0))) {
                            ClickableSpan clickableSpan = getClickableSpan(textView.getContext(), word, listener);
                            spans.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setEditorialPointMode(textView, textSelectionCallback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the font size saved in preferences for the view's context.
     */
    public void setClickableString(final EditorialMode editorialMode, final TextView textView, final String content,
                                   final EditorialCallback.WordListener listener, final EditorialCallback.SelectionCallback textSelectionCallback) {
        setClickableString(editorialMode, textView, content,
                ETPreferences.getFontSize(textView.getContext()),
                listener, textSelectionCallback);
    }

    /**
     * The share task starts only after WRITE_EXTERNAL_STORAGE is granted, and it receives the
     * web-view flag from the stored category property; a denial shows the denied permissions in a
     * toast.
     */
    public void share(final View view, int catId, int clickedId, String description, final WindowManager windowManager) {
        PermissionManager.with(activity).setListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                new TaskShareContent(view, catId, clickedId, description, getIsWebView(), windowManager).execute();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(activity, "Permission Denied\n" + deniedPermissions.toString(), Toast.LENGTH_SHORT).show();
            }
        }).setRationaleMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
    }

}
