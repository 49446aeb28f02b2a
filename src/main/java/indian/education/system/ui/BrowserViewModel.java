/*
 * Keeps a browser screen's container, progress bar and WebView in a ViewModel, which outlives
 * configuration changes.
 */
package indian.education.system.ui;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModel;

public class BrowserViewModel extends ViewModel {
    public RelativeLayout container;
    public ProgressBar progressBar;
    public WebView webView;
}
