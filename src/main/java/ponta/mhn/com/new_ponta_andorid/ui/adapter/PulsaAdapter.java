/*
 * Binds a list of Pulsa items to card_pulsa rows, showing each item's nominal and price. Each row
 * view carries its Pulsa as a tag. A touch listener such as RecyclerItemClickListener, which hands
 * back only the view and a position, can therefore read the chosen item with getTag.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.Pulsa;

public class PulsaAdapter extends RecyclerView.Adapter<PulsaAdapter.MyViewHolderPulsa> {
    public List<Pulsa> pulsaList;
    public Context context;

    public PulsaAdapter(List<Pulsa> pulsaList, Context context) {
        this.pulsaList = pulsaList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return pulsaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderPulsa holder, int position) {
        Pulsa pulsa= pulsaList.get(position);
        // Both text views are set on every bind because holders are reused, and skipping one would
        // leave the previous row's value showing.
        holder.txtNominal.setText(pulsa.getNominal());
        holder.txtPrice.setText(pulsa.getHarga());
        // The tag is replaced on each bind, so it always matches the item now shown in this row.
        holder.itemView.setTag(pulsa);
    }

    @NonNull
    @Override
    public MyViewHolderPulsa onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches rows itself; the parent is
        // passed only so the card's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pulsa, parent, false);
        // render the item in a hardware layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderPulsa(view);
    }

    public class MyViewHolderPulsa extends RecyclerView.ViewHolder {
        public TextView txtNominal, txtPrice;
        public MyViewHolderPulsa(@NonNull View itemView) {
            super(itemView);
            txtNominal = itemView.findViewById(R.id.txtNominal);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }
}
