/*
 * Checks the text PercentileSubjectFragment shows from the counts in its arguments, once with
 * counts and once with none. Each test hosts the fragment in a bare FragmentActivity under the app
 * theme, adds it with commitNow so its view exists at once, then reads its TextViews.
 */
package indian.education.system.ui.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import indian.education.system.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PercentileSubjectFragmentTest {

    @Test
    public void showsRankAndPercentileFromCounts() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set because the fragment's layout is inflated in this plain activity.
        activity.setTheme(R.style.AppTheme);
        Bundle args = new Bundle();
        // With these counts: rank 5 is the 4 losing plus one, 21 students is 15 + 4 + 1 plus the
        // student, and 75.00 is 15 of the 20 others.
        args.putInt("winning", 15);
        args.putInt("losing", 4);
        args.putInt("tie", 1);
        args.putString("state", "Punjab");
        args.putString("name", "Maths");
        PercentileSubjectFragment fragment = new PercentileSubjectFragment();
        fragment.setArguments(args);
        // commitNow creates the view synchronously, so getView() is not null below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView above = fragment.getView().findViewById(R.id.tv_above_1);
        TextView below = fragment.getView().findViewById(R.id.tv_below_1);
        assertEquals("Your rank is 5 out of 21 students in Punjab.", above.getText().toString());
        assertEquals("You have scored better than 75.00% of students in  Punjab.", below.getText().toString());
        assertEquals("Maths", ((TextView) fragment.getView().findViewById(R.id.tv_desc_1)).getText().toString());
    }

    @Test
    public void theOnlyStudentGetsZeroPercentNotNaN() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        Bundle args = new Bundle();
        // Only the place is given; no counts are set, so there are no other students to compare
        // with.
        args.putString("state", "your school");
        PercentileSubjectFragment fragment = new PercentileSubjectFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        TextView below = fragment.getView().findViewById(R.id.tv_below_1);
        // With no others the percentile shows 0.00 in two decimals, not NaN.
        assertEquals("You have scored better than 0.00% of students in  your school.", below.getText().toString());
    }
}
