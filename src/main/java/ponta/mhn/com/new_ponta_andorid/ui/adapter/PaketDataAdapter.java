/*
 * Lists data packages as text cards that show the nominal, the price and an HTML description.
 * onCreateViewHolder inflates card_paket_data and the holder finds the three text views once;
 * onBindViewHolder then fills them from the PaketData at the given position.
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
import ponta.mhn.com.new_ponta_andorid.model.PaketData;

public class PaketDataAdapter extends RecyclerView.Adapter<PaketDataAdapter.MyViewHolderPaketData> {
    public Context context;
    /**
     * Indexed by adapter position; getItemCount returns its size.
     */
    public List<PaketData> paketDataList;

    public PaketDataAdapter(List<PaketData> paketDataList, Context context) {
        this.paketDataList = paketDataList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paketDataList.size();
    }

    @NonNull
    @Override
    public MyViewHolderPaketData onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_paket_data, parent, false);
        // Hardware layer for each card on API 17 and above only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderPaketData(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderPaketData holder, int position) {
        PaketData paketData = paketDataList.get(position);
        holder.txtNominal.setText(paketData.getNominal());
        holder.txtPrice.setText(paketData.getHarga());
        // The description is parsed as HTML, so tags in it render as formatting instead of showing
        // as text.
        holder.txtDescription.setText(Html.fromHtml(paketData.getDescription()));
        // The item view's tag holds the bound PaketData and is replaced on each rebind.
        holder.itemView.setTag(paketData);
    }

    /**
     * The view lookups run once per holder, and binding reuses them.
     */
    public class MyViewHolderPaketData extends RecyclerView.ViewHolder {
        public TextView txtNominal;
        public TextView txtPrice;
        public TextView txtDescription;

        public MyViewHolderPaketData(View itemView) {
            super(itemView);
            txtNominal = itemView.findViewById(R.id.txtNominal);
            txtPrice = itemView.findViewById(R.id.txtPrice);
            txtDescription = itemView.findViewById(R.id.txtDescription);
        }
    }
}
