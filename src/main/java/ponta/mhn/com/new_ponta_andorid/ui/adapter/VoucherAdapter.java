/*
 * Renders voucher cards with an image, a title, a validity line and a point price. When a voucher
 * is in happy hour, a second price is shown and the normal price is struck through. Point counts
 * use dots as thousands separators. Each bind sets or clears every state-dependent view, so
 * recycled rows do not keep an earlier voucher's happy-hour styling. The voucher is stored as the
 * row tag for click handlers.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Locale;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Voucher;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.MyViewHolderVoucher> {
    public List<Voucher> voucherList;
    public Context context;

    public VoucherAdapter(List<Voucher> voucherList, Context context) {
        this.voucherList = voucherList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderVoucher holder, int position) {
        Voucher voucher = voucherList.get(position);

        if (voucher.is_happy_hour()){
            holder.layoutHappyHour.setVisibility(View.VISIBLE);
            String strPointHappyHour = String.valueOf(voucher.getHappy_hour_point());
            // The value goes through a string to get a long; text that is not a whole number makes
            // parseLong throw NumberFormatException, and the bind fails.
            long happyHourPoint = Long.parseLong(strPointHappyHour);
            // Locale.US fixes the grouping as commas, which are then swapped for dots: 12500
            // becomes "12,500" and then "12.500", while values under 1000 pass unchanged.
            String pointHappyHour = String.format(Locale.US, "%,d", happyHourPoint).replace(",", ".");

            holder.txtPointHappyHour.setText(pointHappyHour);
            // The strikethrough drawable on the normal price block marks that price as replaced by
            // the happy-hour one.
            holder.layoutPoint.setBackgroundResource(R.drawable.strikethrough);
        } else {
            // Both branches must set visibility and background, because a recycled holder may
            // still show the happy-hour block and strikethrough from an earlier voucher.
            holder.layoutHappyHour.setVisibility(View.GONE);
            // Resource id 0 removes the background entirely.
            holder.layoutPoint.setBackgroundResource(0);
        }

        // Picasso loads the image asynchronously, and a new request into this reused ImageView
        // replaces any earlier one.
        Picasso.get()
                .load(voucher.getImage())
                .into(holder.imgVoucher);
        holder.txtTitle.setText(voucher.getTitle());


        // The end date is appended as the model returns it, with no date formatting.
        String endDate = "Berlaku sampai " + voucher.getPromotion_end_date();
        holder.txtEndDate.setText(endDate);


        String strPoint = String.valueOf(voucher.getPoint());
        long pointValue = Long.parseLong(strPoint);
        // Same formatting as the happy-hour price: 1500000 becomes "1,500,000" and then
        // "1.500.000".
        String point = String.format(Locale.US, "%,d", pointValue).replace(",", ".");

        holder.txtPoint.setText(point);
        // The tag lets a click callback that gets only the row view find the Voucher shown in it.
        holder.itemView.setTag(voucher);
    }

    @NonNull
    @Override
    public MyViewHolderVoucher onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_vouchers, parent, false);
        // render the item in a hardware layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderVoucher(view);
    }

    public class MyViewHolderVoucher extends RecyclerView.ViewHolder {
        public ImageView imgVoucher;
        public TextView txtTitle, txtEndDate, txtPoint, txtPointHappyHour;
        public LinearLayout layoutPoint, layoutHappyHour;

        public MyViewHolderVoucher(@NonNull View itemView) {
            super(itemView);
            imgVoucher = itemView.findViewById(R.id.imgVouchers);
            txtTitle = itemView.findViewById(R.id.txtTitleVouchers);
            txtEndDate = itemView.findViewById(R.id.txtEndDateVouchers);
            txtPoint = itemView.findViewById(R.id.txtPointVouchers);
            txtPointHappyHour = itemView.findViewById(R.id.txtPointHappyHourVouchers);
            layoutPoint = itemView.findViewById(R.id.layoutPoint);
            layoutHappyHour = itemView.findViewById(R.id.layoutDiscount);
        }
    }
}
