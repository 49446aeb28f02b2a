/*
 * Pages through a list of HTML strings, showing each one in a WebView inside a ViewPager. Every
 * page is wrapped in a small HTML document with a bundled font and either light-on-dark or
 * dark-on-light colours, and is rendered at the current text size. Because getItemPosition always
 * returns POSITION_NONE, changing the text size or day mode and then notifying the pager rebuilds
 * every page with the new settings.
 */
package indian.education.system.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import indian.education.system.R;

import java.util.ArrayList;

public class DetailPagerAdapter extends PagerAdapter {
  private ArrayList<String> articleBeans;
  private LayoutInflater inflater;
  private int textSize;
  /**
   * Points at the WebView of the most recently created page; instantiateItem sets it just before
   * setText uses it.
   */
  private WebView webview_grammer_des;
  private Context context;
  private boolean isDayMode;
  
  public DetailPagerAdapter(Context context, ArrayList<String> list, int textSize) {
    this.articleBeans = list;
    inflater = LayoutInflater.from(context);
    this.textSize = textSize;
    this.context = context;
  }
  
  @Override
  public int getItemPosition(Object object) {
    // POSITION_NONE tells ViewPager that every page is stale on notifyDataSetChanged, so all pages
    // are destroyed and created again.
    return POSITION_NONE;
  }
  
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
  
  @Override
  public int getCount() {
    return articleBeans.size();
  }
  
  @Override
  public View instantiateItem(ViewGroup container, int position) {
    String des = articleBeans.get(position);
    View view = inflater.inflate(R.layout.des_pager_adapter, container, false);
    webview_grammer_des = (WebView) view.findViewById(R.id.tv_desc);
    setText(des);
    webview_grammer_des.setVisibility(View.VISIBLE);
    // The tag lets a caller find a page's view with findViewWithTag("pager_item" + position).
    view.setTag("pager_item" + position);
    container.addView(view);
    return view;
  }
  
  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
  
  /**
   * The body text is inserted as is, so it is rendered as HTML; the font is loaded by a relative
   * URL.
   */
  private String htmlData(String text, String fontColor, String background) {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
        "<style type=\"text/css\">" +
        "@font-face { font-family: 'roboto_regular'; src: url('roboto_regular.ttf'); } " +
        "body{color: " + fontColor + "; font-family:roboto_regular; background-color: " + background + ";} " +
        ".spclass {color:red;display: inline-block;} img{display: inline;height: auto;max-width: 100%;}</style><head><body>" + text + "</body></html>";
  }
  
  @SuppressLint("SetJavaScriptEnabled")
  private void setText(String text) {
    webview_grammer_des.getSettings().setJavaScriptEnabled(true);
    // The size chosen in the font dialog.
    webview_grammer_des.getSettings().setDefaultFontSize(textSize);
    // The defaults are white text on black, and day mode swaps them.
    String fontColor = "#FFF";
    String background = "#000";
    
    if (isDayMode) {
      background = "#FFF";
      fontColor = "#000";
    }
    
    String customHtml = htmlData(text, fontColor, background);
    // The asset base URL lets the relative roboto_regular.ttf in the style sheet resolve to the
    // app's assets.
    webview_grammer_des.loadDataWithBaseURL("file:///android_asset/", customHtml, "text/html", "UTF-8", null);
    webview_grammer_des.setWebChromeClient(new MyJavaScriptChromeClient());
  }
  
  public void setDayMode(boolean isDayMode) {
    this.isDayMode = isDayMode;
  }
  
  private class MyJavaScriptChromeClient extends WebChromeClient {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      Toast.makeText(context, message + "", Toast.LENGTH_SHORT).show();
      result.confirm();
      return true;
    }
  }
  
  /**
   * Takes effect only for pages created afterwards, such as after notifyDataSetChanged.
   */
  public void setTextSize(int textSize) {
    this.textSize = textSize;
  }
}
