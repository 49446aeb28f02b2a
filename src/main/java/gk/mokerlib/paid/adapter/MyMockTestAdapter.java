/*
 * Shows a list of server mock tests as RecyclerView rows and passes a native ad card layout to the
 * shared NativeAdsListAdapter base. Each bind fills the title, date and package text, then asks
 * Picasso to load an image into a Target. When the bitmap arrives, Palette picks a swatch
 * asynchronously and the row background becomes a faint top-to-bottom gradient in that colour.
 * Taps on the row or on its result button are reported to the caller through OnCustomClick as a
 * position plus a click type.
 */
package gk.mokerlib.paid.adapter;

import android.app.Activity;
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

import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.midanix.adapter.NativeAdsListAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.model.ServerMockTestList;

import java.util.List;

public class MyMockTestAdapter extends NativeAdsListAdapter {

    /**
     * Callback that receives the tapped row's position and one of the two click-type constants
     * below, so the host screen decides what each tap opens.
     */
    public interface OnCustomClick {
        int CLICK_TYPE_MOCK = 0;
        int CLICK_TYPE_GLOBAL_RESULT = 1;

        void onCustomClick(int position, int clickType);
    }

    private final List<ServerMockTestList> children;
    private final String imagePath;

    private final OnCustomClick onCustomClick;

    public MyMockTestAdapter(Activity activity, List<ServerMockTestList> children, OnCustomClick onCustomClick) {
        super(activity, children, R.layout.ads_native_unified_card, null);
        this.children = children;
        this.onCustomClick = onCustomClick;
        this.imagePath = "";
    }

    @Override
    protected RecyclerView.ViewHolder onAbstractCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_adapter_my_mock_test, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Builds a vertical gradient from the given colours, first at the top, with square corners
     * because the radius is zero.
     */
    private Drawable getGradDrawable(int[] gradColor){
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradColor);
        gradientDrawable.setCornerRadius(0);
        return gradientDrawable;
    }

    /**
     * Turns a swatch colour into two translucent versions of the same RGB: alpha 0x20 for the top
     * stop and 0x05 for the bottom. For example, 0xFF00A0FF is masked to 0x00A0FF, whose hex is
     * "a0ff", which is padded to "00a0ff" and gives "#2000a0ff" and "#0500a0ff". If parsing
     * throws, two fixed pale colours are returned instead.
     */
    public int[] getGradientColorValue(int color){
        int[] colorGl;
        try {
            // Drops the alpha byte so only six RGB hex digits remain before the new alpha prefix
            // is added. Black masks to 0, whose hex "0" is padded to "000000".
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
        // Only rows built by this adapter's own ViewHolder are bound here; any other holder type
        // is left to the base class.
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            // The holder remembers the bound position so that onClick can report it later.
            viewHolder.position = position;
            ServerMockTestList child = children.get(position);
            if(child != null){

                viewHolder.tvTitle.setText(child.getTitle());
                viewHolder.tvDate.setText(child.getUpdatedAt(holder.itemView.getContext()));
                viewHolder.tvPackage.setText(child.getPackageTitle());

                String image = null;

                try {
                    // The Target receives the decoded bitmap and starts the colour extraction.
                    // Palette.generate runs off the main thread and calls back later, so the
                    // background is set some time after the text.
                    Target target = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            try {
                                if(viewHolder.ivImage != null) {
                                    viewHolder.ivImage.setImageBitmap(bitmap);
                                    Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                                        @Override
                                        public void onGenerated(Palette palette) {

                                            // Swatch fallback order is vibrant, then dark vibrant,
                                            // then dominant. If none exists, the background keeps
                                            // whatever it already had.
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

                                            viewHolder.layoutMain.setBackground(getGradDrawable(lastColor));

                                        }
                                    });
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            // String.valueOf keeps a null exception message from throwing; it is
                            // logged as "null".
                            Log.e(PackageAdapter.class.getSimpleName(), String.valueOf(e.getMessage()));
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                        }
                    };
                    // The holder keeps a strong reference to the Target because Picasso holds
                    // Targets only weakly, and an unreferenced Target could be collected before
                    // the load finishes.
                    viewHolder.target = target;

                    RequestCreator requestCreator;
                    if (!TextUtils.isEmpty(image)) {
                        requestCreator = Picasso.get().load(image);
                        requestCreator = requestCreator.placeholder(R.drawable.ic_paid_mcq_placeholder).error(R.drawable.ic_paid_mcq_placeholder);
                    } else {
                        requestCreator = Picasso.get().load(R.drawable.ic_paid_mcq_placeholder);
                    }

                    requestCreator.into(target);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Looks up the row's views once and handles both the whole-row tap and the result button tap.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private Target target;

        private final View layoutMain;
        private final ImageView ivImage;
        private final TextView tvTitle;
        private final TextView tvDate;
        private final TextView tvPackage;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutMain = itemView.findViewById(R.id.layout_main);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvPackage = itemView.findViewById(R.id.tv_package);
            itemView.findViewById(R.id.bt_result).setOnClickListener(this);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A tap on the result button reports CLICK_TYPE_GLOBAL_RESULT, and any other tap on
            // the row reports CLICK_TYPE_MOCK. Both use the position stored by the last bind.
            onCustomClick.onCustomClick(position, v.getId() == R.id.bt_result ? OnCustomClick.CLICK_TYPE_GLOBAL_RESULT : OnCustomClick.CLICK_TYPE_MOCK);
        }
    }
}
