/*
 * Shows special vouchers as image-only cards in card_voucher_special rows. Each image is loaded
 * with Picasso, and the row view is tagged with its VoucherSpecial. That tag is how a touch
 * listener outside the adapter can tell which item was picked.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.VoucherSpecial;

public class VoucherSpecialAdapter extends RecyclerView.Adapter<VoucherSpecialAdapter.MyViewHolderSpecial> implements View.OnClickListener {
    public List<VoucherSpecial> voucherSpecialList;
    public Context context;

    public VoucherSpecialAdapter(List<VoucherSpecial> voucherSpecialList, Context context) {
        this.voucherSpecialList = voucherSpecialList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is read from the list passed in, so that list must be non-null, and changes to
        // it need a notify call.
        return voucherSpecialList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderSpecial holder, int position) {
        VoucherSpecial voucherSpecial = voucherSpecialList.get(position);

        // The image arrives after this method returns, and a new request into a reused ImageView
        // replaces the earlier one for that view.
        Picasso.get()
                .load(voucherSpecial.getImage())
                .into(holder.imgVoucher);

        // Replaced on each bind, so the tag always matches the item currently shown in the row.
        holder.itemView.setTag(voucherSpecial);
    }

    @NonNull
    @Override
    public MyViewHolderSpecial onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is
        // passed only for layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_voucher_special, parent, false);
        // render the item in a hardware layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderSpecial(view);
    }

    @Override
    public void onClick(View v) {

    }

    public class MyViewHolderSpecial extends RecyclerView.ViewHolder {
        public ImageView imgVoucher;

        public MyViewHolderSpecial(@NonNull View itemView) {
            super(itemView);
            // The image view is found once per holder, so binding only starts a load into it.
            imgVoucher = itemView.findViewById(R.id.imgVoucherSpecial);
        }
    }
}
