/*
 * Lists City entries by title in the card_province_city row layout, with one text view per row; no
 * click listeners or tags are set here.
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
import ponta.mhn.com.new_ponta_andorid.model.City;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.MyViewHolderCity> {

    public Context context;
    /**
     * Read by getItemCount and onBindViewHolder on each call, so changes show only after the
     * adapter is notified.
     */
    public List<City> cityList;

    public CityAdapter(List<City> cityList, Context context) {
        this.cityList = cityList;
        this.context = context;
    }

    @Override
    public int getItemCount() { return cityList.size();}

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderCity holder, int position) {
        City city = cityList.get(position);

        // A null title appears as the text "null" rather than throwing.
        holder.city.setText(String.valueOf(city.getTitle()));
    }

    @NonNull
    @Override
    public MyViewHolderCity onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is card_province_city, inflated without attaching so RecyclerView can add
        // it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_province_city, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderCity(itemView);
    }

    public class MyViewHolderCity extends RecyclerView.ViewHolder {

        public TextView city;

        public MyViewHolderCity(View itemView) {
            super(itemView);
            city = itemView.findViewById(R.id.txtNameProvinceCity);
        }
    }
}
