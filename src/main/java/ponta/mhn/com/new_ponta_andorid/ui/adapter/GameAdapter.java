/*
 * Feeds a RecyclerView from a list of Game items, inflating one card per row and loading each
 * game's image into it with Picasso.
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
import ponta.mhn.com.new_ponta_andorid.model.Game;

public class GameAdapter extends RecyclerView.Adapter<GameAdapter.MyViewHolderGame> {
    public Context context;
    /**
     * Stored as given, not copied, so after the caller changes it the adapter must be notified for
     * the rows to update.
     */
    public List<Game> gameList;

    public GameAdapter(List<Game>gameList,Context context){
        this.gameList = gameList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return gameList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderGame holder, int position) {
        Game game = gameList.get(position);

        // Picasso loads asynchronously and cancels any earlier request on the same ImageView, so a
        // recycled row does not keep the previous game's image.
        Picasso.get()
                .load(game.getImage())
                .into(holder.imgGame);
        // The row view carries its Game, so code that holds only the view can get the item back.
        holder.itemView.setTag(game);
    }

    @Override
    @NonNull
    public MyViewHolderGame onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_voucher_game,parent,false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Each row draws into its own hardware layer; the version check limits this to API 17
            // and above.
            itemView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderGame(itemView);
    }

    public class MyViewHolderGame extends RecyclerView.ViewHolder{
        public ImageView imgGame;

        public MyViewHolderGame(View itemView) {
            super(itemView);

            imgGame = itemView.findViewById(R.id.imgVoucherGame);
        }
    }
}
