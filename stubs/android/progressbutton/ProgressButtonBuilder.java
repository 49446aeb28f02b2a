// Stand-in for the progress button library's builder (not served by the registries): wraps the view tagged "progress_button" in the given layout.
package progressbutton;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class ProgressButtonBuilder {

    private final TextView button;
    private boolean enabled = true;
    private String text;

    private ProgressButtonBuilder(TextView button) {
        this.button = button;
    }

    public static ProgressButtonBuilder create(Context context, View layout) {
        return new ProgressButtonBuilder((TextView) layout.findViewWithTag("progress_button"));
    }

    public ProgressButtonBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ProgressButtonBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public ProgressButton build(ProgressButton.ClickListener listener) {
        return new ProgressButton(button, text, enabled, listener);
    }
}
