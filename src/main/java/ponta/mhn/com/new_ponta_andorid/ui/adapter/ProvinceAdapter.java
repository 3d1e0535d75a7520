/*
 * Shows a list of Province objects in a RecyclerView as one text row each, using the
 * card_province_city layout. The adapter keeps the caller's list itself rather than a copy. Each
 * count and bind reads that list as it is at the time, so changes to it need a notify call on the
 * adapter before rows update.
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
import ponta.mhn.com.new_ponta_andorid.model.Province;

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.MyViewHolderProvince> {
    public List<Province> provinceList;
    public Context context;

    public ProvinceAdapter(List<Province> provinceList, Context context) {
        this.provinceList = provinceList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count is read from the live list on every call, so it follows additions and
        // removals once the adapter is notified.
        return provinceList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderProvince holder, int position) {
        Province province = provinceList.get(position);
        // Only the title is shown, and String.valueOf turns it into text whatever type getTitle
        // returns.
        holder.province.setText(String.valueOf(province.getTitle()));
    }

    @NonNull
    @Override
    public MyViewHolderProvince onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the card's layout params resolve against
        // the RecyclerView, which then adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_province_city, parent, false);
        // render the item in a hardware layer
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderProvince(view);
    }

    public class MyViewHolderProvince extends RecyclerView.ViewHolder {
        public TextView province;
        public MyViewHolderProvince(@NonNull View itemView) {
            super(itemView);
            // The text view is found once per holder, so later binds only set text on a recycled
            // row.
            province = itemView.findViewById(R.id.txtNameProvinceCity);
        }
    }
}
