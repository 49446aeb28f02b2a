/*
 * Collects the view and menu item ids the books SDK's screens look up, as int constants read from
 * R when the class loads, so that code outside the resource package can name them.
 */
package app.core;

/** View and menu item ids of the books SDK. */
public final class IdRes {
    public static final int actionShare = R.id.actionShare;
    /**
     * adContainer, bannerAdContainer, bannerContainer and mcqBannerAdContainer are four separate
     * ids, so each layout has to use the one its screen looks up.
     */
    public static final int adContainer = R.id.adContainer;
    public static final int bannerAdContainer = R.id.bannerAdContainer;
    public static final int bannerContainer = R.id.bannerContainer;
    public static final int btnFontDecrease = R.id.btnFontDecrease;
    public static final int btnFontIncrease = R.id.btnFontIncrease;
    public static final int categoryRecyclerView = R.id.categoryRecyclerView;
    public static final int container = R.id.container;
    public static final int emptyMessage = R.id.emptyMessage;
    public static final int emptyView = R.id.emptyView;
    public static final int fabFont = R.id.fabFont;
    public static final int fabShare = R.id.fabShare;
    public static final int fabToggle = R.id.fabToggle;
    public static final int fragmentContainer = R.id.fragmentContainer;
    /**
     * The option ids come in three matching sets (icon, container and text) for the first, second
     * and third option.
     */
    public static final int ivOptionFirst = R.id.ivOptionFirst;
    public static final int ivOptionSecond = R.id.ivOptionSecond;
    public static final int ivOptionThird = R.id.ivOptionThird;
    public static final int loadingView = R.id.loadingView;
    public static final int mcqBannerAdContainer = R.id.mcqBannerAdContainer;
    /**
     * A menu item id, not a view id; it sits with the view ids because both are R.id values.
     */
    public static final int menuFilterDownloaded = R.id.menuFilterDownloaded;
    public static final int nativeAdContainer = R.id.nativeAdContainer;
    public static final int optionFirst = R.id.optionFirst;
    public static final int optionSecond = R.id.optionSecond;
    public static final int optionThird = R.id.optionThird;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerView = R.id.recyclerView;
    public static final int rootLayout = R.id.rootLayout;
    public static final int submitButton = R.id.submitButton;
    public static final int tvOptionFirst = R.id.tvOptionFirst;
    public static final int tvOptionSecond = R.id.tvOptionSecond;
    public static final int tvOptionThird = R.id.tvOptionThird;
    public static final int webView = R.id.webView;
}
