/*
 * Lists merchants as text-only cards with the name, address and opening hours. Each of these
 * fields is parsed as HTML, so markup and entities in the merchant data show as formatted text.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Merchant;

public class MerchantListAdapter extends RecyclerView.Adapter<MerchantListAdapter.MyViewHolderMerchantList> implements View.OnClickListener {
    /**
     * Read directly on every count and bind, so the caller must notify the adapter after changing
     * this list.
     */
    public List<Merchant> merchantList;
    public Context context;

    public MerchantListAdapter(List<Merchant> merchantList, Context context) {
        this.merchantList = merchantList;
        this.context = context;

    }

    public class MyViewHolderMerchantList extends RecyclerView.ViewHolder {
        public TextView txtName;
        public TextView txtPhoneNumber;
        public TextView txtAddress;
        public TextView txtOpeningHrs;

        public MyViewHolderMerchantList(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtPhoneNumber = view.findViewById(R.id.txtPhoneNumber);
            txtAddress = view.findViewById(R.id.txtAddress);
            txtOpeningHrs = view.findViewById(R.id.txtOpeningHrs);
        }
    }

    @Override
    public int getItemCount() {
        return merchantList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderMerchantList holder, final int position) {
        final Merchant merchant = merchantList.get(position);

        // Html.fromHtml renders tags and entities, so a title such as "A &amp; B" is displayed as
        // "A & B".
        holder.txtName.setText(Html.fromHtml(merchant.getTitle()));
        holder.txtAddress.setText(Html.fromHtml(merchant.getAddress()));
        holder.txtOpeningHrs.setText(Html.fromHtml(merchant.getOpen_hour()));
        // The phone field is set to empty text on every bind, so a recycled card never shows text
        // left from an earlier row.
        holder.txtPhoneNumber.setText("");
    }

    @NonNull
    @Override
    public MyViewHolderMerchantList onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Cards are inflated without attaching to the parent, and on API 17 and above each one is
        // drawn in a hardware layer.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_merchant_list, viewGroup, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderMerchantList(view);
    }

    @Override
    public void onClick(View v) {

    }
}
