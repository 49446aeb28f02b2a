/*
 * Shows categories in a list that also carries native ads, using a row layout and an ad layout
 * chosen by the caller. Each row shows the category name and either an image, from a URL or a
 * bundled drawable, or, in textual mode, a tile in a random green shade showing the first letter
 * of the name. A row named Notification also shows a switch that reads and writes the TimelineSdk
 * notification setting. Taps are passed to OnCustomClick with the position stored at bind time.
 */
package indian.education.system.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.gallanor.TimelineSdk;

import indian.education.system.MyApplication;
import indian.education.system.R;
import indian.education.system.model.CategoryBean;
import indian.education.system.utils.SupportUtil;

import java.util.ArrayList;
import java.util.Random;

public class CategoryListAdapter extends NativeAdsListAdapter {

  private Activity activity;
  private ArrayList<CategoryBean> categoryBeen;
  private OnCustomClick onCustomClick;
  private int layoutRes;
  private boolean isTextual = false;
  /**
   * Palette for textual tiles; getRandomNum can pick any index of it.
   */
  private String[] colors = new String[]{"#add68a", "#64c195", "#73bd40", "#03a45e", "#569834", "#00864b", "#417729", "#006c3b",
            "#7dcf51", "#00c26e"};

  public CategoryListAdapter(Activity activity, ArrayList<CategoryBean> categoryBeen, OnCustomClick onClick, int res, int adRes) {
    super(activity, categoryBeen, adRes, null);
    this.activity = activity;
    this.categoryBeen = categoryBeen;
    onCustomClick = onClick;
    this.layoutRes = res;

  }

  public interface OnCustomClick {
    public void onCustomItemClick(int position);
  }

  @Override
  protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    return new ArticleViewHolder(view, onCustomClick);
  }

  @Override
  protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof ArticleViewHolder) {
      ArticleViewHolder articleVH = (ArticleViewHolder) holder;
      CategoryBean bean = categoryBeen.get(position);

      articleVH.position = position;
      // An empty or null name leaves both the text and the switch visibility as a recycled holder
      // last had them.
      if (!TextUtils.isEmpty(bean.getCategoryName())) {
        articleVH.category.setText(bean.getCategoryName().trim());
        // Matched case-insensitively on the untrimmed name, so "notification" matches but "
        // Notification " does not.
        if (bean.getCategoryName().equalsIgnoreCase("Notification")) {
          articleVH.basicSwitch.setVisibility(View.VISIBLE);
        } else {
          articleVH.basicSwitch.setVisibility(View.GONE);
        }
      }

      if (isTextual) {
        articleVH.mainImage.setVisibility(View.GONE);
        articleVH.tvBack.setVisibility(View.VISIBLE);
        // A new random colour is drawn on each bind, so a tile can change colour when it is
        // rebound.
        articleVH.tvBack.setBackgroundColor(Color.parseColor(colors[getRandomNum()]));
        articleVH.tvBack.setText(getFilterString(bean.getCategoryName()));
      } else {

        // An empty or null URL falls back to the drawable resource id held in the bean.
        if (SupportUtil.isEmptyOrNull(bean.getImageUrl()))
          articleVH.mainImage.setImageResource(bean.getCategoryImage());
        else {
          MyApplication.get().getPicasso().load(bean.getImageUrl())
                  .placeholder(R.drawable.exam_place_holder)
                  .into(articleVH.mainImage);
        }
      }
    }
  }

  /**
   * Returns the first character of the first space-separated word: "  Board Exams " trims to
   * "Board Exams", splits to "Board" and gives "B"; a null or blank name gives "".
   */
  private String getFilterString(String name) {
    String firstWord;
    if (TextUtils.isEmpty(name) || name.trim().isEmpty())
      return "";
    name = name.trim();
    if (name.contains(" ")) {
      String[] list = name.split(" ");
      firstWord = list[0];
    } else
      firstWord = name;
    return firstWord.charAt(0) + "";
  }

  private int getRandomNum() {
    Random r = new Random();
    return r.nextInt(colors.length);
  }

  /**
   * Inner rather than static so it can read the adapter's activity for the notification setting.
   */
  class ArticleViewHolder extends ViewHolder implements View.OnClickListener {
    TextView category, tvBack;
    ImageView mainImage;
    OnCustomClick onClick;
    int position;
    private final Switch basicSwitch;

    public ArticleViewHolder(View itemView, OnCustomClick click) {
      super(itemView);
      onClick = click;
      category = itemView.findViewById(R.id.item_cat_tv);
      tvBack = itemView.findViewById(R.id.tv_cat_back);
      mainImage = itemView.findViewById(R.id.item_cat_iv);
      itemView.setOnClickListener(this);
      // Every layout passed as res must contain switch_setting, since it is used without a null
      // check.
      basicSwitch = itemView.findViewById(R.id.switch_setting);
      // The switch state is read from TimelineSdk once, when the holder is created, not on each
      // bind.
      basicSwitch.setChecked(TimelineSdk.isNotificationEnabled(activity));
      basicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          TimelineSdk.setNotificationEnabled(isChecked);
        }
      });
    }
    
    @Override
    public void onClick(View view) {
      // Passes the position stored at the last bind.
      onClick.onCustomItemClick(position);
    }
  }

  /**
   * Only affects rows bound after the call.
   */
  public void setTextual(boolean textual) {
    isTextual = textual;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View view) {
      super(view);
    }


  }
}
