/*
 * Shows ExchangePoint items as card_pulsa rows, each with a nominal amount and its price taken
 * straight from the model; the bound item is kept as the row's tag.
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
import ponta.mhn.com.new_ponta_andorid.model.ExchangePoint;

public class ExchangePointAdapter extends RecyclerView.Adapter<ExchangePointAdapter.MyViewHolderExchange> {

    public List<ExchangePoint> exchangePointList;
    public Context context;

    public ExchangePointAdapter(List<ExchangePoint> exchangePointList, Context context) {
        this.exchangePointList = exchangePointList;
        this.context = context;
    }

    @Override
    public int getItemCount() { return exchangePointList.size(); }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderExchange holder, int position) {
        ExchangePoint exchangePoint = exchangePointList.get(position);

        // Values are displayed exactly as getNominal and getHarga return them, with no digit
        // grouping, unlike the point adapters.
        holder.txtNominal.setText(exchangePoint.getNominal());
        holder.txtPrice.setText(exchangePoint.getHarga());

        // The tag lets code that holds the row view recover which ExchangePoint it shows.
        holder.itemView.setTag(exchangePoint);
    }

    @NonNull
    @Override
    public MyViewHolderExchange onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_pulsa, parent, false);
        // The hardware layer is requested only on API 17 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderExchange(itemView);
    }

    public class MyViewHolderExchange extends RecyclerView.ViewHolder {

        /**
         * Both views are looked up once per holder, so binding only sets their text.
         */
        public TextView txtNominal, txtPrice;

        public MyViewHolderExchange(View itemView){
            super(itemView);
            txtNominal = itemView.findViewById(R.id.txtNominal);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }
}
