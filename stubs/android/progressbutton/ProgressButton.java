// Stand-in for the progress button library's ProgressButton (not served by the registries): a button that shows a progress state while its action runs.
package progressbutton;

import android.view.View;
import android.widget.TextView;

public class ProgressButton {

    public interface ClickListener {
        void onClicked(View view);
    }

    private final TextView button;

    ProgressButton(TextView button, String text, boolean enabled, ClickListener listener) {
        this.button = button;
        button.setText(text);
        button.setEnabled(enabled);
        button.setOnClickListener(listener::onClicked);
    }

    public void startProgress() {
        button.setEnabled(false);
        button.setText("...");
    }
}
