/*
 * Shows promotions in the card_promotion_front layout with only the merchant name, title and
 * thumbnail, without the end date and analytics field that PromotionAdapter has.
 * onCreateViewHolder inflates the layout and onBindViewHolder fills the views from the Promotion
 * at the position.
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

import com.squareup.picasso.Picasso;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Promotion;

public class PromotionHomeAdapter extends RecyclerView.Adapter<PromotionHomeAdapter.MyViewHolderPromo> {
    public Context context;
    /**
     * Indexed by adapter position; getItemCount returns its size.
     */
    public List<Promotion> promotionList;

    public PromotionHomeAdapter(List<Promotion> promotionList, Context context) {
        this.promotionList = promotionList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return promotionList.size();
    }

    public class MyViewHolderPromo extends RecyclerView.ViewHolder {
        public ImageView imgPromotion;
        public TextView txtMerchant;
        public TextView txtTitle;

        /**
         * Looks up the three views of card_promotion_front once per holder.
         */
        public MyViewHolderPromo(View view) {
            super(view);
            this.imgPromotion = view.findViewById(R.id.imgPromotion);
            this.txtMerchant = view.findViewById(R.id.txtMerchantPromotion);
            this.txtTitle = view.findViewById(R.id.txtTitlePromotion);
        }
    }

    @NonNull
    @Override
    public MyViewHolderPromo onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_promotion_front, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Hardware layer for each card on API 17 and above only.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderPromo(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderPromo holder, int position) {
        Promotion promotion = promotionList.get(position);

        holder.txtMerchant.setText(promotion.getMerchant_name());
        holder.txtTitle.setText(promotion.getTitle());
        // Picasso cancels any earlier request into the same ImageView, so a recycled card ends up
        // with this promotion's image.
        Picasso.get().load(promotion.getImage_thumb()).into(holder.imgPromotion);
        // The item view's tag holds the bound Promotion and is replaced on each rebind.
        holder.itemView.setTag(promotion);
    }
}
