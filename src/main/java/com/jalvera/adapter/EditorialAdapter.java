/*
 * Builds one pager page per editorial article, through a pager base class that is also given a
 * native ad layout. For each page, customInstantiateItem inflates the layout, stores its views in
 * adapter fields, then fills the header, the body and the theme in that order. Those fields are
 * overwritten whenever the pager builds another page, so the helpers act only on the page built
 * most recently. The body is shown either as HTML in a WebView, whose links are routed to PDF or
 * web handlers, or as clickable text through ETTextEditor. Related articles and a native ad then
 * load after short delays on the adapter's Handler, and picking a related article asks DynamicMove
 * to move the pager.
 */
package com.jalvera.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.AdsSDK;
import com.midanix.NativePagerAdapter;
import com.midanix.NativeUnifiedAdsFullViewHolder;
import com.midanix.NativeUnifiedAdsViewHolder;
import com.midanix.nativead.NativeAdManager;
import com.midanix.nativead.NativeAdsUIUtil;
import com.jalvera.EditorialSdk;
import com.jalvera.R;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.listeners.EditorialMode;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.tasks.TaskReadArticle;
import com.jalvera.tasks.TaskRelatedArticle;
import com.jalvera.util.ETPreferences;
import com.jalvera.util.ETTextEditor;
import com.jalvera.util.EditorialUtil;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.helper.util.BaseUtil;

import java.util.ArrayList;

public class EditorialAdapter extends NativePagerAdapter {
    private final String textColor, bgColor;
    private Activity context;
    private ArrayList<ETEditorialBean> mList;
    private LayoutInflater inflater;
    private final Typeface typeface;
    /**
     * tvTitle through tvEditorial, wvDesc and rlAds all point at the views of the last page built
     * by customInstantiateItem, not necessarily the page on screen.
     */
    private TextView tvTitle;
    private TextView tvCategory;
    private TextView tvTag;
    private TextView tvDate;
    private LinearLayout layoutEditorial;
    private ETTextEditor editor;
    private EditorialCallback.WordListener wordListener;
    private WebView wvDesc;
    private TextView tvEditorial;
    private boolean isWebView;
    /**
     * Created in the constructor, so its delayed tasks run on the looper of the thread that built
     * the adapter.
     */
    private final Handler handler;
    private boolean isShowMoreArticles;
    private final boolean isShowTitle;
    /**
     * Maps a sub-category id to its display name; it can be replaced later through
     * setCategoryData.
     */
    private SparseArray<String> hashMapCategoryNames;
    private EditorialMode editorialMode;
    private final boolean isDate;
    /**
     * Passed on to TaskReadArticle and MoreArticlesAdapter.
     */
    private int catId;
    private final DynamicMove dynamicMove;
    private final String imageUrl;
    private final EditorialCallback.SelectionCallback textSelectionCallback;
    private RelativeLayout rlAds;

    public EditorialAdapter(Activity context, ArrayList<ETEditorialBean> mList, ETTextEditor editor, SparseArray<String> hashMapCategoryNames, EditorialCallback.WordListener wordListener, EditorialCallback.SelectionCallback textSelectionCallback, boolean isWebView, boolean isShowTitle, String imageUrl, boolean isDate, int catId, DynamicMove dynamicMove){
        super(mList, R.layout.native_pager_ad_app_install,context);
        this.context = context;
        this.mList = mList;
        this.isDate = isDate;
        this.catId = catId;
        this.dynamicMove = dynamicMove;
        this.imageUrl = imageUrl;
        this.wordListener = wordListener;
        this.hashMapCategoryNames = hashMapCategoryNames;
        this.editor = editor;
        this.textSelectionCallback = textSelectionCallback;
        this.isWebView = isWebView;
        inflater = LayoutInflater.from(context);
        typeface = EditorialSdk.getInstance().getTypeface(context);
        handler = new Handler();
        this.isShowTitle = isShowTitle;
        textColor = EditorialUtil.getColorValue(context, R.color.themeTextColor);
        bgColor = EditorialUtil.getColorValue(context, R.color.themeWindowBackground);
    }

    /**
     * Inflates layoutRes without a parent and replaces everything in rlAds with it. It then wraps
     * the container, not the inflated view, in a full ad holder for binding.
     */
    private NativeUnifiedAdsViewHolder getNative(RelativeLayout rlAds, int layoutRes) {
        LayoutInflater inflater = LayoutInflater.from(rlAds.getContext());
        View adView = inflater.inflate(layoutRes, null, false);
        rlAds.removeAllViews();
        rlAds.addView(adView);
        return new NativeUnifiedAdsFullViewHolder(rlAds);
    }

    /**
     * Takes the text between the last slash and the last dot, so .../docs/report.pdf gives report.
     * An empty URL, one without a slash, or one not ending in .pdf keeps the default error.pdf.
     */
    private String getPDFFileName(String pdfUrl) {
        String fileName = "error.pdf";
        if(!TextUtils.isEmpty(pdfUrl) && !isUrlNotPdfType(pdfUrl) && pdfUrl.contains("/"))
            fileName = pdfUrl.substring(pdfUrl.lastIndexOf('/') + 1, pdfUrl.lastIndexOf('.'));
        return fileName;
    }

    /**
     * Lets the host move the pager to the position that TaskReadArticle returns.
     */
    public interface DynamicMove {
        void onPositionChangedTo(int pos);
    }

    private String htmlData(String description, String txtColor, String bgColor) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head>"
                + "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\">"
                + "<style type=\"text/css\">@font-face { font-family: 'roboto_regular'; src: url('rr.ttf'); }"
                + " body{color: " + txtColor + "; font-family:roboto_regular; background-color: " + bgColor + ";}"
                + "img{display: inline;height: auto;max-width: 100%;}"
                + "</style><head><body>" + description + "</body></html>";
    }

    /**
     * The suffix check ignores case, so .PDF counts too. A URL with text after the extension, such
     * as file.pdf?x=1, counts as not PDF.
     */
    private boolean isUrlNotPdfType(String url){
        return !url.toLowerCase().endsWith(".pdf");
    }

    private void loadAds() {
        // Copies the field now because rlAds may point at another page when the task runs 800 ms
        // later. loadNativeAd then waits another 1000 ms, so the ad binds about 1.8 s after this
        // call.
        final RelativeLayout pageAds = rlAds;
        handler.postDelayed(() -> {
            if(pageAds!=null) {
                loadNativeAd(context, pageAds, true, R.layout.ads_native_unified_card);
            }
        }, 800);
    }

    private void loadDescInWebView(ETEditorialBean mEditorial, ShimmerFrameLayout shimmer_card_detail, View ll_more_articles, RecyclerView itemsRecyclerView) {
        // A transparent background lets the page's theme colour show through.
        wvDesc.setBackgroundColor(0x00000000);
        wvDesc.getSettings().setJavaScriptEnabled(true);
        wvDesc.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wvDesc.getSettings().setSupportZoom(true);
        wvDesc.getSettings().setLoadWithOverviewMode(true);
        wvDesc.getSettings().setUseWideViewPort(true);

        wvDesc.getSettings().setBuiltInZoomControls(true);
        wvDesc.getSettings().setDisplayZoomControls(true);

        String data = htmlData(mEditorial.getDesc(), textColor, bgColor);
        // Keeps this page's ad container so onPageFinished can put it back into rlAds before
        // loadAds reads the field.
        final RelativeLayout pageAds = rlAds;

        startLoading(shimmer_card_detail);

        wvDesc.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                super.shouldOverrideUrlLoading(view, request);
                // Both overrides are kept. The version checks make the request-based one act only
                // on API 24 and above, and the string-based one only below it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (isUrlNotPdfType(request.getUrl().toString())) {
                        openUrl(request.getUrl().toString(), mEditorial.getTitle());
                    } else {
                        openPDF(mEditorial, request.getUrl().toString());
                    }
                }
                // Returning true stops the WebView from navigating, so a clicked link leaves the
                // page only through openUrl or openPDF.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stopLoading(shimmer_card_detail);

                // Other pages may have been built while this one loaded, so the field is first
                // reset to this page's container.
                rlAds = pageAds;
                loadRelatedArticles(itemsRecyclerView, ll_more_articles);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    if (isUrlNotPdfType(url)) {
                        openUrl(url, mEditorial.getTitle());
                    } else {
                        openPDF(mEditorial, url);
                    }
                }
                return true;
            }

        });

        // The asset base URL makes relative references such as rr.ttf load from the app's assets.
        wvDesc.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "UTF-8", null);
    }

    /**
     * Does nothing unless the ads SDK and native ad manager exist and report a cached native ad;
     * otherwise rlAds keeps its inflated content.
     */
    public void loadNativeAd(Activity activity, RelativeLayout rlAds, boolean isUnifiedAds, int layout){
        if (AdsSDK.getInstance() != null && NativeAdManager.getInstance()!=null && NativeAdManager.getInstance().isNativeAdCache()) {
            new Handler().postDelayed(() -> NativeAdsUIUtil.bindUnifiedNativeAd(activity, getNative(rlAds, layout), isUnifiedAds), 1000);
        }
    }

    private void loadRelatedArticles(RecyclerView itemsRecyclerView, View ll_more_articles) {
        // Related articles are set up only after setIsShowMoreArticles(true), but the ad is loaded
        // either way.
        if (isShowMoreArticles) {
            handler.postDelayed(() -> setupList(itemsRecyclerView, ll_more_articles), 800);
        }
        loadAds();
    }

    private void moveAtPosition(ETEditorialBean mone){
        // Sends the article's stored position, the category id and the article id to the task, and
        // forwards the integer it returns to DynamicMove.
        new TaskReadArticle(context, mone.getPos(), catId, mone.getId(), new EditorialCallback.Status<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (dynamicMove != null)
                    dynamicMove.onPositionChangedTo(integer);
            }
        }).execute();
    }

    private void openPDF(ETEditorialBean mNodeDetails, String pdfUrl){
        // The PDF handler needs the article's details. With a null article or no registered URL
        // handler, the link opens in the browser instead.
        if(mNodeDetails!= null && EditorialSdk.getInstance()!=null && EditorialSdk.getInstance().getOnUrlClick() != null)
            EditorialSdk.getInstance().getOnUrlClick().onPDFUrlClick(context, mNodeDetails.getId(), mNodeDetails.getTitle(), mNodeDetails.getCategory(), getPDFFileName(pdfUrl), pdfUrl);
        else
            BaseUtil.openLinkInBrowserChrome(context, pdfUrl);
    }

    private void openUrl(String url, String title){
        if(EditorialSdk.getInstance()!=null && EditorialSdk.getInstance().getOnUrlClick() != null)
            EditorialSdk.getInstance().getOnUrlClick().onWebUrlClick(context, title, url);
        else
            BaseUtil.openLinkInBrowserChrome(context, url);
    }

    private void setHeaderData(ETEditorialBean mEditorial) {
        tvTitle.setText(mEditorial.getTitle() );

        String category = getCategoryName(mEditorial);
        if(!TextUtils.isEmpty(category)) {
            // Stores the looked-up name on the bean so openPDF can pass it along later.
            mEditorial.setCategory(category);
            tvCategory.setText(category);
        }else{
            tvCategory.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(mEditorial.getTag())) {
            Spanned textSpan = EditorialUtil.fromHtml(mEditorial.getTag());
            // The tag may hold HTML, so it is converted to plain text and its newlines are
            // removed.
            String text = textSpan.toString().replaceAll("\\n", "");
            tvTag.setText(text);
        }else{
            tvTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mEditorial.getDate())) {
            tvDate.setText(mEditorial.getDate());
        }else{
            tvDate.setVisibility(View.GONE);
        }
    }

    private void setupList(RecyclerView itemsRecyclerView, View ll_more_articles) {
        // Needs both views. TaskRelatedArticle is given mList, and its callback shows the section
        // only when the returned list is non-empty, hiding it otherwise.
        if(itemsRecyclerView!=null && ll_more_articles!=null) {
            new TaskRelatedArticle(mList, list -> {
                int visibility = View.GONE;
                if (list.size() > 0) {
                    MoreArticlesAdapter adapter = new MoreArticlesAdapter(context, isDate, catId, list, (pos, mVideo) -> {
                        // pos indexes the related list, not mList, so the bean is taken from list.
                        ETEditorialBean mone = list.get(pos);
                        moveAtPosition(mone);
                    }, null, context, hashMapCategoryNames);
                    adapter.setImageUrl(imageUrl);
                    itemsRecyclerView.setAdapter(adapter);
                    visibility = View.VISIBLE;
                }
                ll_more_articles.setVisibility(visibility);
                itemsRecyclerView.setVisibility(visibility);
            }).execute();
        }
    }

    private void startLoading(ShimmerFrameLayout shimmer_card_detail) {
        if(shimmer_card_detail != null) {
            shimmer_card_detail.setVisibility(View.VISIBLE);
            shimmer_card_detail.startShimmer();
        }
    }

    private void stopLoading(ShimmerFrameLayout shimmer_card_detail) {
        if(shimmer_card_detail != null) {
            shimmer_card_detail.setVisibility(View.GONE);
            shimmer_card_detail.stopShimmer();
        }
    }

    private void updateBodyData(ETEditorialBean mEditorial, ShimmerFrameLayout view_shimmer_card_detail, View ll_more_articles, RecyclerView itemsRecyclerView) {
        // Web mode loads related articles only after the page finishes; text mode loads them at
        // once.
        if(isWebView){
            tvEditorial.setVisibility(View.GONE);
            wvDesc.setVisibility(View.VISIBLE);
            loadDescInWebView(mEditorial, view_shimmer_card_detail, ll_more_articles, itemsRecyclerView);
        }else {
            tvEditorial.setVisibility(View.VISIBLE);
            wvDesc.setVisibility(View.GONE);
            view_shimmer_card_detail.setVisibility(View.GONE);
            // Text mode turns off system selection and lets ETTextEditor make the words clickable.
            // It uses the mode from setEditorialMode and the word and selection callbacks.
            tvEditorial.setTextIsSelectable(false);
            editor.setClickableString(editorialMode, tvEditorial, mEditorial.getDesc(), wordListener, textSelectionCallback);
            loadRelatedArticles(itemsRecyclerView, ll_more_articles);
        }
    }

    private void updateTheme(View view) {
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.themeWindowBackground));
        layoutEditorial.setBackgroundColor(ContextCompat.getColor(context, R.color.themeWindowBackground));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.themeTextColor));
        // The category chip background follows the saved day or night setting.
        tvCategory.setBackgroundResource(ETPreferences.isDayMode() ? R.drawable.bg_et_item_category_lite : R.drawable.bg_et_item_category_dark);

        tvDate.setTypeface(typeface);
        tvTitle.setTypeface(typeface);
        tvCategory.setTypeface(typeface);
        tvTag.setTypeface(typeface);
    }

    @Override
    protected View customInstantiateItem(ViewGroup container, int position) {
        // Read outside the try block, so an out-of-range position throws to the caller instead of
        // being caught.
        ETEditorialBean mEditorial = mList.get(position);
        View view = null;
        // Any failure while building the page is only logged. The method then returns the inflated
        // view, or null if inflation itself failed.
        try {
            view = inflater.inflate(R.layout.et_layout_editorial_item, container, false);
            layoutEditorial = view.findViewById(R.id.layout_editorial);
            rlAds = view.findViewById(R.id.ll_ad);

            tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
            tvCategory = view.findViewById(R.id.tv_category);
            tvTag = view.findViewById(R.id.tv_tag);
            tvDate = view.findViewById(R.id.tv_date);

            tvEditorial = view.findViewById(R.id.tv_desc);
            wvDesc = view.findViewById(R.id.wv_desc);

            View ll_more_articles = view.findViewById(R.id.ll_more_articles);
            final RecyclerView itemsRecyclerView = view.findViewById(R.id.itemsRecyclerView);
            itemsRecyclerView.setFocusable(false);
            itemsRecyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            itemsRecyclerView.setLayoutManager(layoutManager);

            ShimmerFrameLayout view_shimmer_card_detail = view.findViewById(R.id.shimmer_card_detail);

            // Header comes before body because setHeaderData stores the category name on the bean,
            // which openPDF later reads. All three calls use the view fields just assigned above.
            setHeaderData(mEditorial);
            updateBodyData(mEditorial, view_shimmer_card_detail, ll_more_articles, itemsRecyclerView);
            updateTheme(view);
            // This tag lets share find the page in the window later.
            view.setTag("pager_item" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public String getCategoryName(ETEditorialBean mEditorial){
        // SparseArray.get returns null for an unknown sub-category id, and setHeaderData treats
        // that the same as empty.
        if(hashMapCategoryNames!= null && hashMapCategoryNames.size()>0)
            return hashMapCategoryNames.get(mEditorial.getSubCatId());
        else
            return "";
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes ViewPager destroy and rebuild every page on notifyDataSetChanged, so
        // new category names or modes take effect.
        return POSITION_NONE;
    }

    public void setCategoryData(SparseArray<String> hashMapCategoryNames) {
        this.hashMapCategoryNames = hashMapCategoryNames;
    }

    public void setEditorialMode(EditorialMode editorialMode) {
        this.editorialMode = editorialMode;
    }

    public void setIsShowMoreArticles(boolean isShowMoreArticles) {
        this.isShowMoreArticles = isShowMoreArticles;
    }

    public void share(int position, int pos, WindowManager windowManager){
        // Finds the page by its tag anywhere in the window. If it is not found, the layout of the
        // last built page is used instead. position indexes mList, and pos is passed to
        // ETTextEditor unchanged.
        View page = context.getWindow().getDecorView().findViewWithTag("pager_item" + position);
        LinearLayout layout = page != null ? (LinearLayout) page.findViewById(R.id.layout_editorial) : layoutEditorial;
        editor.share(layout, pos, mList.get(position).getId(), mList.get(position).getDesc(), windowManager);
    }
}
