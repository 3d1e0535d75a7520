/*
 * Shows each Card in the list as an image row in the card_kartu layout, loading the Card's image
 * with Picasso; the adapter sets no click listeners.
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
import ponta.mhn.com.new_ponta_andorid.model.Card;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolderCard> {

    public List<Card> cardList;
    public Context context;

    public CardAdapter(List<Card> cardList, Context context) {
        this.cardList = cardList;
        this.context = context;
    }

    @Override
    public int getItemCount() { return cardList.size(); }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderCard holder, int position) {
        Card card = cardList.get(position);

        // Picasso loads asynchronously. A new load into the same ImageView replaces any request
        // still pending for a recycled row, so an old image does not appear at a new position.
        Picasso.get().load(card.getImage()).into(holder.imgCard);

        // The bound Card is stored on the row view so it can be read back from the view later.
        holder.itemView.setTag(card);
    }

    @NonNull
    @Override
    public MyViewHolderCard onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_kartu, parent, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        return new MyViewHolderCard(itemView);
    }

    public class MyViewHolderCard extends RecyclerView.ViewHolder {

        public ImageView imgCard;

        public MyViewHolderCard(View itemView) {
            super(itemView);
            imgCard = itemView.findViewById(R.id.imgKartu);

        }
    }
}
