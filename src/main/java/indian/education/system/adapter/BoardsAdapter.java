/*
 * Shows boards as cards with a name and a Picasso-loaded image, flashing a label on boards whose
 * ranking is non-zero. Tapping a card opens the class selection page for that board's id when the
 * network is up.
 */
package indian.education.system.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import indian.education.system.R;
import indian.education.system.database.model.BoardsModel;
import indian.education.system.utils.GeneralUtils;
import indian.education.system.utils.NetworkUtils;
import indian.education.system.utils.SharedPrefUtil;
import indian.education.system.utils.SupportUtil;

import java.util.List;

public class BoardsAdapter extends RecyclerView.Adapter<BoardsAdapter.ViewHolder> {
  
  private Context mContext;
  private List<BoardsModel> arrayList;
  
  public BoardsAdapter(Context context, List<BoardsModel> list) {
    this.mContext = context;
    this.arrayList = list;
  }
  
  @Override
  public int getItemCount() {
    return arrayList.size();
  }
  
  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_boards, parent, false);
    return new ViewHolder(view);
  }
  
  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Stored so the holder's click handler knows which board it shows; it is refreshed on every
    // bind because holders are recycled.
    holder.position = position;
    holder.title.setText(arrayList.get(position).getName());
    // SharedPrefUtil turns the stored image value into a full URL before Picasso loads it.
    Picasso.get().load(SharedPrefUtil.getSiteImageUrl(arrayList.get(position).getImage())).into(holder.mainImage);
  
    // Ranking 0 hides the label with INVISIBLE, which keeps its space in the layout; any other
    // value shows it with the flashing animation.
    if(arrayList.get(position).getRanking() == 0){
      holder.tvNewResultLabel.setVisibility(View.INVISIBLE);
    } else {
      holder.tvNewResultLabel.setVisibility(View.VISIBLE);
      Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.flash_leave_now);
      holder.tvNewResultLabel.setAnimation(animation);
    }
    
  }
  
  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    int position;
    TextView title, tvNewResultLabel;
    ImageView mainImage;
    
    ViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.item_cat_tv);
      tvNewResultLabel = itemView.findViewById(R.id.tvNewResultLabel);
      mainImage = itemView.findViewById(R.id.item_cat_iv);
      
      itemView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {
      // A missing network and an empty list both lead to the toast, so its text is shown even when
      // only the list is empty.
      if (NetworkUtils.isNetworkAvailable(mContext) && arrayList.size() > 0) {
        GeneralUtils.goToSelectClassPage(mContext, arrayList.get(position).getId());
      } else {
        SupportUtil.showToastCentre(mContext, "No internet connection.");
      }
    }
  }
}
