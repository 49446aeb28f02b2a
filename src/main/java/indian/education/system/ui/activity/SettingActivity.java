/*
 * Shows a settings list built from the R.array.setting strings, each paired by position with an
 * icon, in a RecyclerView whose adapter reports taps back through onCustomItemClick. A tap's id is
 * the row's position, and only position 0 acts: it starts account deletion through LoginSdk. The
 * toolbar gets a title, an up button and an ad container. The options menu handles the up button
 * (close) and share.
 */
package indian.education.system.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.PageAdsAppCompactActivity;
import com.login.LoginSdk;

import indian.education.system.R;
import indian.education.system.adapter.CategoryListAdapter;
import indian.education.system.model.CategoryBean;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;

public class SettingActivity extends PageAdsAppCompactActivity implements CategoryListAdapter.OnCustomClick {

    /**
     * One icon per entry of R.array.setting (delete account, notification): initDataSets indexes it
     * by position in that array.
     */
    private int[] img = {android.R.drawable.ic_delete, android.R.drawable.ic_popup_reminder};
    private Switch switchButton;

    private void initDataSets() {
        String[] names = getResources().getStringArray(R.array.setting);
        ArrayList<CategoryBean> array = new ArrayList<>(names.length);
        CategoryBean categoryBean;
        // The array may hold at most img.length (2) entries, because img[i] is indexed by the same
        // position and a third entry would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < names.length; i++) {
            categoryBean = new CategoryBean();
            categoryBean.setCategoryName(names[i]);
            categoryBean.setCategoryImage(img[i]);
            // The id is the position in the string array, so the first entry arrives in
            // onCustomItemClick as 0.
            categoryBean.setCategoryId(i);
            array.add(categoryBean);
        }
        setUpList(array);
    }

    private void setUpList(ArrayList<CategoryBean> list) {
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.itemsRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed both as the context and as the click callback, which is how taps
        // reach onCustomItemClick.
        RecyclerView.Adapter adapter = new CategoryListAdapter(this, list, this, R.layout.item_list_image_text,
                R.layout.ads_native_unified_card);
        mRecyclerView.setAdapter(adapter);
    }

    private void setUpToolBar() {
        // The action bar can be null, for example under a theme without one, so the title and up
        // button are set only when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Settings");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RelativeLayout ll_ad = findViewById(R.id.ll_ad);
        SupportUtil.initAds(ll_ad, this, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before setUpToolBar and initDataSets, because both look up
        // views by id.
        setContentView(R.layout.activity_settings);
        setUpToolBar();
        initDataSets();
    }

    @Override
    public void onCustomItemClick(int id) {
        // Only the first settings entry does anything here; id 1 and any other id are ignored.
        if (id == 0) {
            LoginSdk.deleteUser(SettingActivity.this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        if (itemID == android.R.id.home) {
            finish();
            return true;
        } else if (itemID == R.id.action_share) {
            SupportUtil.share(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
