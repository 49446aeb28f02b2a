package app.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the books SDK's list screens.
 */
public class BaseActivity extends AppCompatActivity {
}
