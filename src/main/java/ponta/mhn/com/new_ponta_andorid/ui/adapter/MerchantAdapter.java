/*
 * Binds merchant cards with an image, name, address and distance, and turns a tap on a card into a
 * detail screen. The tap first logs a "MerchantDetailClicked" analytics event with the type, id
 * and name. It then starts MerchantDetailActivity with the merchant's fields as intent extras,
 * using a shared-element transition on the image from Lollipop on.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantDetailActivity;

public class MerchantAdapter extends RecyclerView.Adapter<MerchantAdapter.MyViewHolderMerchant> implements View.OnClickListener {

    public List<Merchant> merchantList;
    public Context context;
    /**
     * Used only in the row click handler, to log the detail event.
     */
    public FirebaseAnalytics firebaseAnalytics;

    public MerchantAdapter(List<Merchant> friendReviewedList, Context context, FirebaseAnalytics firebaseAnalytics) {
        this.merchantList = friendReviewedList;
        this.context = context;
        this.firebaseAnalytics = firebaseAnalytics;
    }

    public class MyViewHolderMerchant extends RecyclerView.ViewHolder {
        public ImageView imgMerchant;
        public TextView txt_name;
        public TextView txt_distance;
        public TextView txt_address;

        public MyViewHolderMerchant(View view) {
            super(view);
            imgMerchant = view.findViewById(R.id.imgMerchant);
            txt_name = view.findViewById(R.id.txt_name);
            txt_distance = view.findViewById(R.id.txt_distance);
            txt_address = view.findViewById(R.id.txt_address);
        }
    }

    @Override
    public int getItemCount() {
        return merchantList.size();
    }

    public List<Merchant> getMerchantList() {
        return merchantList;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderMerchant holder, final int position) {
        // The click listener set below captures this merchant and is replaced on every bind, so a
        // recycled row opens the item it now shows. The image comes from the global Picasso
        // instance, with the same fallback graphic on error.
        final Merchant merchant = merchantList.get(position);

        //load image
        Picasso.get()
                .load(merchant.getPm_image())
                .error(R.drawable.graphic_ponta_ask)
                .into(holder.imgMerchant);
        holder.txt_name.setText(merchant.getTitle());
        holder.txt_address.setText(merchant.getAddress());


        // The "#.##" pattern keeps at most two decimals and drops trailing zeros, using the
        // default locale's separator: 3.456 gives "3.46 km" and 2.0 gives "2 km".
        String merchantDistance = String.format("%s km",new DecimalFormat("#.##").format(merchant.getDistance()));
        holder.txt_distance.setText(merchantDistance);

        holder.itemView.setOnClickListener(view -> {
            Bundle params = new Bundle();
            params.putString("type", "merchant");
            // All bundle values here are strings, so the id is converted first.
            params.putString("id",String.valueOf(merchant.getId()));
            params.putString("name", merchant.getTitle());
            firebaseAnalytics.logEvent("MerchantDetailClicked", params);

            Intent intent = new Intent(context, MerchantDetailActivity.class);
            intent.putExtra("merchant_name", merchant.getTitle());
            intent.putExtra("merchant_address", merchant.getAddress());
            intent.putExtra("merchant_description", merchant.getContent());
            intent.putExtra("merchant_openingHrs", merchant.getOpen_hour());
            // The detail screen receives the distance already formatted, and the thumb image
            // rather than the image shown in the list.
            intent.putExtra("merchant_distance", merchantDistance);
            intent.putExtra("merchant_image", merchant.getThumb_image());
            intent.putExtra("merchant_latitude", merchant.getLatitude());
            intent.putExtra("merchant_longitude", merchant.getLongitude());
            intent.putExtra("merchant_isPartner", merchant.getIs_partner());

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The cast requires the adapter's context to be an Activity. The row image is
                    // paired with the view that has the transition name "img_merchant" in the
                    // started screen.
                    ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context, holder.imgMerchant, "img_merchant");
                    context.startActivity(intent, options.toBundle());
                } else {
                    context.startActivity(intent);
                }
        });

        holder.itemView.setTag(merchant);
    }

    @NonNull
    @Override
    public MyViewHolderMerchant onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_merchant, viewGroup, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderMerchant(view);
    }

    @Override
    public void onClick(View v) {}

}
