/*
 * Shows favorite vouchers as card_fav_now rows, each with its type, title, point cost and an image
 * loaded by Picasso. The bound voucher is stored as each row's tag.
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
import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.FavoriteVoucher;

public class FavoriteVoucherAdapter extends RecyclerView.Adapter<FavoriteVoucherAdapter.MyViewHolderFav> implements View.OnClickListener {

    public List<FavoriteVoucher> favoriteVoucherList;
    public Context context;

    public FavoriteVoucherAdapter(List<FavoriteVoucher> favoriteVoucherList, Context context) {
        this.favoriteVoucherList = favoriteVoucherList;
        this.context = context;
    }

    @Override
    public int getItemCount() { return favoriteVoucherList.size(); }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderFav holder, int position) {
        FavoriteVoucher favoriteVoucher = favoriteVoucherList.get(position);

        // Type and title are shown as the model returns them, with no formatting.
        holder.txtCategory.setText(favoriteVoucher.getType());
        holder.txtTitle.setText(favoriteVoucher.getTitle());
        Integer pts = favoriteVoucher.getPoint();
        // The Integer points go through toString and parseLong, then US grouping with commas
        // turned into dots. For example, 2500 becomes "2,500", then "2.500", and is shown as
        // "2.500 poin". A null point count throws at toString.
        String convert = String.format(Locale.US, "%,d", Long.parseLong(pts.toString())).replace(",", ".");
        holder.txtPoint.setText(convert+" poin");
        // Picasso fills the image asynchronously and replaces any pending load for a recycled
        // ImageView, so stale images do not land on reused rows.
        Picasso.get().load(favoriteVoucher.getImage()).into(holder.imgCard);

        // The voucher tag lets code that holds the row view find the item it shows.
        holder.itemView.setTag(favoriteVoucher);
    }

    @NonNull
    @Override
    public MyViewHolderFav onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_fav_now, parent, false);
        // The hardware layer is requested only on API 17 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderFav(itemView);
    }

    public class MyViewHolderFav extends RecyclerView.ViewHolder {

        public ImageView imgCard;
        public TextView txtCategory, txtTitle, txtPoint;

        /**
         * The four views are found once per holder, so binding only sets their content.
         */
        public MyViewHolderFav(View itemView) {
            super(itemView);
            imgCard = itemView.findViewById(R.id.imageFav);
            txtCategory = itemView.findViewById(R.id.txtCategoryFav);
            txtTitle = itemView.findViewById(R.id.txtTitleFav);
            txtPoint = itemView.findViewById(R.id.txtPointFav);

        }
    }
}
