/*
 * Lists promotions as cards with merchant name, title, end date and thumbnail. onCreateViewHolder
 * inflates card_promotion and the holder finds its four views once. onBindViewHolder fills them
 * from the Promotion at the position and loads the thumbnail with Picasso.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Promotion;

public class PromotionAdapter extends RecyclerView.Adapter<PromotionAdapter.MyViewHolderPromotion> {
    public Context context;
    /**
     * Indexed by adapter position; getItemCount returns its size.
     */
    public List<Promotion> promotionList;

    public FirebaseAnalytics firebaseAnalytics;

    public PromotionAdapter(List<Promotion> promotionList, Context context, FirebaseAnalytics firebaseAnalytics) {
        this.promotionList = promotionList;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    @Override
    public int getItemCount() {
        return promotionList.size();
    }

    public class MyViewHolderPromotion extends RecyclerView.ViewHolder {
        public ImageView imgPromotion;
        public TextView txtMerchant;
        public TextView txtTitle;
        public TextView txtEndDate;

        /**
         * Looks up the four views of card_promotion once per holder.
         */
        public MyViewHolderPromotion(View view) {
            super(view);
            this.imgPromotion = view.findViewById(R.id.imgPromotion);
            this.txtMerchant = view.findViewById(R.id.txtMerchantPromotion);
            this.txtTitle = view.findViewById(R.id.txtTitlePromotion);
            this.txtEndDate = view.findViewById(R.id.txtEndDatePromotion);
        }
    }

    @NonNull
    @Override
    public MyViewHolderPromotion onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_promotion, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Hardware layer for each card on API 17 and above only.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderPromotion(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderPromotion holder, int position) {
        Promotion promotion = promotionList.get(position);

        holder.txtMerchant.setText(promotion.getMerchant_name());
        holder.txtTitle.setText(promotion.getTitle());
        // The end date is shown as the raw value from getPromotion_end_date, with no formatting
        // here.
        holder.txtEndDate.setText(promotion.getPromotion_end_date());
        // Picasso cancels any earlier request into the same ImageView, so a recycled card ends up
        // with this promotion's image.
        Picasso.get().load(promotion.getImage_thumb()).into(holder.imgPromotion);
        // The item view's tag holds the bound Promotion and is replaced on each rebind.
        holder.itemView.setTag(promotion);
    }
}
