/*
 * Fills the Details tab of a package from the PackageInfo passed under "data"; with no such
 * argument the inflated layout is returned unfilled. The price line reads "Purchased" once the
 * package is bought, otherwise the price after a rupee sign, so a price of 199 shows "₹199". The
 * description is drawn over a transparent background so the tab's own background shows through.
 */
package gk.mokerlib.paid.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.PackageInfo;
import gk.mokerlib.paid.util.SupportUtil;
import gk.mokerlib.paid.util.WebViewUtil;

/**
 * The Details tab of a package ("data", a PackageInfo): price, validity, number of tests and the
 * description.
 */
public class PackageDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.paid_frag_package_detail, container, false);
        PackageInfo packageInfo = getArguments() != null ? (PackageInfo) getArguments().getSerializable("data") : null;
        if (packageInfo != null) {
            ((TextView) view.findViewById(R.id.tv_price)).setText(packageInfo.isPurchased() ? "Purchased" : "₹" + packageInfo.getPrice());
            ((TextView) view.findViewById(R.id.tv_validity)).setText(packageInfo.getValidityDays() + " Days");
            ((TextView) view.findViewById(R.id.tv_test_count)).setText((packageInfo.getMockTests() != null ? packageInfo.getMockTests().size() : 0) + " Tests");
            WebView webView = view.findViewById(R.id.web_view);
            // A null description is drawn as an empty page.
            WebViewUtil.setDataWebView(webView, packageInfo.getDescription() != null ? packageInfo.getDescription() : "",
                    SupportUtil.getColor(webView.getContext(), R.color.themeTextColor), "#00000000");
        }
        return view;
    }

    @Override
    public void onRefreshFragment() {
    }
}
