/*
 * Builds a three-page intro from string and drawable resources and hands it to the a_2 base class.
 * Both b() and c() finish the activity, but only c() writes showIntroActivity as false to the
 * default shared preferences.
 */
package in.fastresult.android.ui.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;

import board.boardresult2017.R;

import com.chyrta.onboarder.a_2;
import com.chyrta.onboarder.d_2;

import java.util.ArrayList;
import java.util.List;

public class IntroActivity extends a_2 {

    /**
     * Finishes without writing the showIntroActivity flag, unlike c().
     */
    @Override
    public void b() {
        super.b();
        finish();
    }

    @Override
    public void c() {
        // apply() writes the flag in the background, so finish() does not wait for the write.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("showIntroActivity", false).apply();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // All three pages get the same two color resources and are added in display order.
        List<d_2> pageList = new ArrayList<>();
        d_2 page1 = new d_2(getString(R.string.intro1_title), getString(R.string.intro1_text), R.drawable.intro1);
        d_2 page2 = new d_2(getString(R.string.intro2_title), getString(R.string.intro2_text), R.drawable.intro2);
        d_2 page3 = new d_2(getString(R.string.intro3_title), getString(R.string.intro3_text), R.drawable.intro3);

        page1.a(R.color.colorAccent);
        page1.b(R.color.colorPrimaryDark);

        page2.a(R.color.colorAccent);
        page2.b(R.color.colorPrimaryDark);

        page3.a(R.color.colorAccent);
        page3.b(R.color.colorPrimaryDark);

        pageList.add(page1);
        pageList.add(page2);
        pageList.add(page3);

        b(android.R.color.white);
        a(android.R.color.darker_gray);
        a(true);
        a(getString(R.string.intro_skip));
        b(getString(R.string.intro_finish));
        a(pageList);
    }

}
