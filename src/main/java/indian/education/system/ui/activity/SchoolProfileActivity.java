/*
 * Declares an activity screen with no behavior beyond AppCompatActivity's own.
 */
package indian.education.system.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

public class SchoolProfileActivity extends AppCompatActivity {

}
