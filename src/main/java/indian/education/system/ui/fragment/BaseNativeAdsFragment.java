/*
 * Base fragment that waits for a native-ad cache signal from AdsSDK and refreshes itself once when
 * it arrives. A subclass calls registerNativeAd to register this fragment under the given class's
 * name. onNativeAdsCache then removes that key and calls onAdsCallBackRefresh. If the signal never
 * came, onDestroy removes the key instead.
 */
package indian.education.system.ui.fragment;

import androidx.fragment.app.Fragment;

import com.midanix.AdsSDK;
import com.midanix.nativead.NativeAdManager;
import com.midanix.util.AdsCallBack;

public abstract class BaseNativeAdsFragment extends Fragment implements AdsCallBack {

    private boolean isNativeAdsCache = false;
    private Class callbackClass;

    abstract void onAdsCallBackRefresh();

    @Override
    public void onNativeAdsCache() {
        // The flag limits the refresh to once per fragment instance, and it also stops
        // registerNativeAd from registering again afterwards.
        if (!isNativeAdsCache) {
            isNativeAdsCache = true;
            if (callbackClass != null && AdsSDK.getInstance() != null) {
                AdsSDK.getInstance().removeAdsCallBack(callbackClass.getName());
            }
            onAdsCallBackRefresh();
        }
    }


    /**
     * Registration is skipped when the SDK or manager instance is missing, or when NativeAdManager
     * already reports a cached ad.
     */
    protected void registerNativeAd(Class adsClass) {
        if (adsClass != null && AdsSDK.getInstance() != null && NativeAdManager.getInstance() != null
                && !NativeAdManager.getInstance().isNativeAdCache() && !isNativeAdsCache) {
            callbackClass = adsClass;
            AdsSDK.getInstance().setAdsCallBack(adsClass.getName(), this);
        }
    }

    @Override
    public void onDestroy() {
        if (!isNativeAdsCache && callbackClass != null && AdsSDK.getInstance() != null) {
            AdsSDK.getInstance().removeAdsCallBack(callbackClass.getName());
        }
        super.onDestroy();
    }
}
