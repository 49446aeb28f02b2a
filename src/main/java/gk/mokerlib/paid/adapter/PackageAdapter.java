/*
 * Shows package cards in a horizontal or vertical layout and passes a native ad card layout to the
 * base adapter. Each bind sets the title, a "new" badge and an HTML short description. It builds
 * an image URL from the shared imagePath and the package's image name, then loads that URL or a
 * placeholder through Picasso. When the bitmap arrives, Palette derives a gradient that is both
 * stored on the Package model and shown as the card background. Tapping a card records the click
 * time on PaidHomeFragment and, when the device is online, opens PackageActivity with
 * shared-element transitions for the logo and title.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.helper.util.BaseUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.activity.PackageActivity;
import gk.mokerlib.paid.fragment.PaidHomeFragment;
import gk.mokerlib.paid.model.Package;
import gk.mokerlib.paid.util.SupportUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Random;

public class PackageAdapter extends NativeAdsListAdapter {
    private Activity activity;
    private List<Package> children;
    private String imagePath;
    private int layoutRes;

    /**
     * Convenience constructor that uses the default native ad card layout.
     */
    public PackageAdapter(Activity activity, List<Package> children, String imagePath, boolean isHorizontal) {
        this(activity, children, imagePath, isHorizontal, R.layout.ads_native_unified_card);
    }

    public PackageAdapter(Activity activity, List<Package> children, String imagePath, boolean isHorizontal, int nativeId) {
        super(activity, children, nativeId, null);
        this.activity = activity;
        this.children = children;
        this.imagePath = imagePath;

        // Row layout is picked once here and used for every item this adapter inflates.
        layoutRes = isHorizontal ? R.layout.paid_adapter_package : R.layout.paid_adapter_package_vertical;

    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    private String[] colorPrimary = {"#8E2DE2", "#396afc", "#C33764", "#43C6AC", "#71B280", "#c94b4b", "#C33764", "#44A08D"};
    private String[] colorSecondary = {"#4A00E0", "#2948ff", "#1D2671", "#191654", "#134E5E", "#4b134f", "#1D2671", "#093637"};

    /**
     * Vertical gradient with square corners, top colour taken from the first array entry.
     */
    private Drawable getGradDrawable(int[] gradColor){
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradColor);
        gradientDrawable.setCornerRadius(0);
        return gradientDrawable;
    }

    private int getRandomNumberInRange(int min, int max) {

        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * Removes paragraph tags before HTML conversion, which keeps the extra spacing a paragraph
     * adds out of the short description. Tags are stripped only when an opening "<p>" is present,
     * so "<p>Hi</p>" becomes "Hi" while a lone "</p>" is left as it is. A null input is returned
     * as null.
     */
    private String removePadding(String desc){
        String stringGlobal = desc;
        if (stringGlobal != null && stringGlobal.contains("<p>")) {
            stringGlobal = stringGlobal.replaceAll("<p>", "");
            stringGlobal = stringGlobal.replaceAll("</p>", "");
        }
        return stringGlobal;
    }

    /**
     * Same conversion as the mock-test list: the alpha is replaced by 0x20 on top and 0x05 at the
     * bottom. For example, red 0xFFFF0000 is masked to "ff0000" and gives "#20ff0000" and
     * "#05ff0000". On any parse failure, two fixed pale colours are used.
     */
    public int[] getGradientColorValue(int color){
        int[] colorGl;
        try {
            color = color & 0xffffff;
            String hexValue = Integer.toHexString(color);
            // left-pad the hex value to six digits
            if(hexValue.length() < 6){
                switch (hexValue.length()){
                    case 1:
                        hexValue = "00000" + hexValue;
                        break;
                    case 2:
                        hexValue = "0000" + hexValue;
                        break;
                    case 3:
                        hexValue = "000" + hexValue;
                        break;
                    case 4:
                        hexValue = "00" + hexValue;
                        break;
                    case 5:
                        hexValue = "0" + hexValue;
                        break;
                }
            }

            colorGl = new int[]{
                    Color.parseColor("#20" + hexValue),
                    Color.parseColor("#05" + hexValue)
            };
        } catch (Exception e){
            e.printStackTrace();
            colorGl = new int[]{
                    Color.parseColor("#E9EDF8"),
                    Color.parseColor("#F9FAFD")
            };
        }
        return colorGl;
    }

    @Override
    protected void onAbstractBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.position = position;
            Package child = children.get(position);
            if(child != null){
                // Empty titles and descriptions are cleared explicitly so a recycled row does not
                // keep text from an earlier package.
                if (!SupportUtil.isEmptyOrNull(child.getTitle())) {
                    viewHolder.tvHeadTitle.setText(child.getTitle());
                } else {
                    viewHolder.tvHeadTitle.setText("");
                }

                viewHolder.tvNew.setVisibility(child.isNewTest() ? View.VISIBLE : View.GONE);

                if (!SupportUtil.isEmptyOrNull(child.getShortDescription())) {
                    viewHolder.tvDesc.setText(BaseUtil.fromHtml(removePadding(child.getShortDescription())));
                } else {
                    viewHolder.tvDesc.setText("");
                }

                String image = null;

                // A URL is built only when imagePath is non-empty and valid and the package names
                // an image. The name is appended directly, so imagePath must already end with any
                // separator it needs. Otherwise image stays null and the placeholder drawable is
                // loaded.
                if(!TextUtils.isEmpty(imagePath) && BaseUtil.isValidUrl(imagePath) && !TextUtils.isEmpty(child.getImage())){
                    image = imagePath + child.getImage();
                }

                try {
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                if(viewHolder.ivImage != null) {
                                    viewHolder.ivImage.setImageBitmap(bitmap);
                                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {

                                            Palette.Swatch swatch = palette.getVibrantSwatch();
                                            if (swatch == null) {
                                                swatch = palette.getDarkVibrantSwatch();
                                            }

                                            if (swatch == null) {
                                                swatch = palette.getDominantSwatch();
                                            }

                                            if (swatch == null) {
                                                return;
                                            }

                                            int[] lastColor = getGradientColorValue(swatch.getRgb());

                                            // Colours are saved on the Package whether or not the
                                            // holder still shows it, so the model keeps its
                                            // gradient and swatch RGB after the row is recycled.
                                            child.setGradientColor(lastColor);
                                            child.setPaletteRgb(swatch.getRgb());

                                            // Palette answers asynchronously. If the holder has
                                            // since been rebound to another position, painting it
                                            // would give that row the wrong package's colours.
                                            if (viewHolder.position == position) {
                                                viewHolder.relativeLayout.setBackground(getGradDrawable(lastColor));
                                            }

                                        }
                                    });
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            Log.e(PackageAdapter.class.getSimpleName(), String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };

                    RequestCreator requestCreator;
                    if (!TextUtils.isEmpty(image)) {
                        requestCreator = Picasso.get().load(image);
                        // For remote images, the placeholder is shown while loading and again if
                        // the load fails.
                        requestCreator = requestCreator.placeholder(R.drawable.ic_paid_mcq_placeholder).error(R.drawable.ic_paid_mcq_placeholder);
                    } else {
                        requestCreator = Picasso.get().load(R.drawable.ic_paid_mcq_placeholder);
                    }

                    // Cancelling the holder's earlier request stops a slower load from delivering
                    // an old bitmap into this recycled row. Keeping the new Target on the holder
                    // also keeps it strongly reachable for Picasso.
                    if (viewHolder.target != null) {
                        Picasso.get().cancelRequest(viewHolder.target);
                    }
                    viewHolder.target = target;
                    requestCreator.into(target);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        int position;
        Target target;
        private final View relativeLayout;
        private final ImageView ivImage;
        private final TextView tvHeadTitle;
        private final TextView tvDesc;
        private final TextView tvNew;

        public ViewHolder(View itemView) {
            super(itemView);
            relativeLayout = itemView.findViewById(R.id.relative_layout);
            ivImage = itemView.findViewById(R.id.iv_logo);
            tvHeadTitle = itemView.findViewById(R.id.tv_title_head);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvNew = itemView.findViewById(R.id.tv_title_new);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Records the click on the home fragment singleton when one exists, then opens the
            // package only if there is a connection; otherwise it shows the no-internet toast.
            if(activity != null) {
                if(PaidHomeFragment.getInstance() != null){
                    PaidHomeFragment.getInstance().updateUserPackageClickTime(children.get(position).getId());
                }
                if (SupportUtil.isConnected(activity)) {
                    Intent intent = new Intent(activity, PackageActivity.class);
                    intent.putExtra("image", imagePath);
                    // The package is passed as Serializable, so the Package type must implement it
                    // or this cast throws.
                    intent.putExtra("data", (Serializable) children.get(position));
                    TextView titleView = v.findViewById(R.id.tv_title_head);
                    startTransitionActivity(activity, intent, ivImage, titleView);
                } else {
                    SupportUtil.showToastInternet(activity);
                }
            }
        }
    }

    /**
     * Opens the intent with a shared-element animation for the logo and title, or with a plain
     * start when no title view is given. Each transition name is a string resource followed by the
     * visible title, so cards with different titles get different names. The started activity must
     * give its views the same names for the elements to pair. titleView must be a TextView and
     * imageView must be non-null, because both are used without checks.
     */
    public void startTransitionActivity(Activity activity, Intent intent, ImageView imageView, View titleView){
        if (titleView != null) {
            String IMAGE = activity.getString(R.string.transition_actionbar_image);
            String currentImageTransitionName = IMAGE + ((TextView) titleView).getText().toString();

            String TITLE = activity.getString(R.string.transition_actionbar_title);
            String currentTitleTransitionName = TITLE + ((TextView) titleView).getText().toString();

            imageView.setTransitionName(currentImageTransitionName);
            titleView.setTransitionName(currentTitleTransitionName);

            ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(activity,
                            Pair.create(imageView, imageView.getTransitionName()),
                            Pair.create(titleView, titleView.getTransitionName()));

            activity.startActivity(intent, options.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }
}
