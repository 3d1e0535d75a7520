/*
 * Binds leaderboard rows with the rank, name, card number and points. Ranks "1" to "3" get a gold,
 * silver or bronze star and bold name and points; other ranks get no star and normal text. Avatars
 * are fetched through a Picasso instance built lazily on an OkHttp client, whose interceptor adds
 * a bearer token read from the "prefs" shared preferences. Rows with an empty avatar URL cancel
 * any pending load for that view and show a default graphic.
 */
package ponta.mhn.com.new_ponta_andorid.ui.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ImageView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.LeaderBoard;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.MyViewHolderLeaderBoard> {
    public List<LeaderBoard> leaderBoardList;
    public Context context;
    /**
     * This stays null until the first row with a non-empty avatar is bound. After that, every row
     * of this adapter reuses it.
     */
    private Picasso picasso;

    public LeaderBoardAdapter(List<LeaderBoard> leaderList, Context context) {
        this.leaderBoardList = leaderList;
        this.context = context;

    }

    public class MyViewHolderLeaderBoard extends RecyclerView.ViewHolder {
        public ImageView imgStarRanking;
        public TextView txtRanking;
        public ImageView imgAvatar;
        public TextView txtUsername;
        public TextView txtCardNumber;
        public TextView txtPointRanking;

        public MyViewHolderLeaderBoard(View view) {
            super(view);
            imgStarRanking = view.findViewById(R.id.imgStarRanking);
            txtRanking = view.findViewById(R.id.txtRanking);
            imgAvatar = view.findViewById(R.id.imgRanking);
            txtUsername = view.findViewById(R.id.txtNameRanking);
            txtCardNumber = view.findViewById(R.id.txtCardNumberRanking);
            txtPointRanking = view.findViewById(R.id.txtPointRanking);

        }
    }

    @Override
    public int getItemCount() {
        return leaderBoardList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderLeaderBoard holder, final int position) {
        // The interceptor below captures these preferences rather than a token value, so each
        // image request reads the token stored at that moment.
        final SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        final String token = prefs.getString("token", "");

        LeaderBoard leaderBoard = leaderBoardList.get(position);

        // Maps ranking "1", "2" or "3" to 0, 1 or 2. Any other ranking stays -1 and takes the
        // default case below.
        int rank = -1;
        // A switch on a String needs a non-null ranking; a null ranking throws before any view is
        // set.
        switch (leaderBoard.getRanking()){
            case "1":
                rank = 0;
                break;
            case "2":
                rank = 1;
                break;
            case "3":
                rank = 2;
                break;
        }

        //colorize first 3
        switch (rank) {
            case 0:
                holder.imgStarRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.star_gold));
                holder.txtUsername.setTypeface(null, Typeface.BOLD);
                holder.txtPointRanking.setTypeface(null, Typeface.BOLD);
                break;
            case 1:
                holder.imgStarRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.star_silver));
                holder.txtUsername.setTypeface(null, Typeface.BOLD);
                holder.txtPointRanking.setTypeface(null, Typeface.BOLD);
                break;
            case 2:
                holder.imgStarRanking.setImageDrawable(context.getResources().getDrawable(R.drawable.star_bronze));
                holder.txtUsername.setTypeface(null, Typeface.BOLD);
                holder.txtPointRanking.setTypeface(null, Typeface.BOLD);
                break;
            default:
                holder.imgStarRanking.setImageDrawable(null);
                holder.txtUsername.setTypeface(null, Typeface.NORMAL);
                holder.txtPointRanking.setTypeface(null, Typeface.NORMAL);
                break;
        }
        holder.txtRanking.setText(leaderBoard.getRanking());
        holder.txtUsername.setText(leaderBoard.getName());
        holder.txtCardNumber.setText(leaderBoard.getCardnumber());
        String userAvatar = leaderBoard.getAvatar();

        // A null avatar URL throws here. Only the empty string takes the default-image branch.
        if (!userAvatar.equals("")) {
            // One OkHttp client and Picasso instance are built on first use and shared by all
            // rows. Every image request carries the Authorization header.
            if (picasso == null) {
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                // Builds a copy of the outgoing request with the header added,
                                // then passes that copy down the chain instead of the original.
                                Request original = chain.request();
                                // Request customization: add request headers
                                Request.Builder requestBuilder = original.newBuilder()
                                        .addHeader("Authorization", "Bearer " + prefs.getString("token", ""));
                                Request request = requestBuilder.build();
                                return chain.proceed(request);
                            }
                        })
                        .build();
                // Picasso downloads through the authorizing client instead of its default one.
                picasso = new Picasso.Builder(context)
                        .downloader(new OkHttp3Downloader(client))
                        .build();
            }
            // The same graphic is shown while the image loads and if the load fails.
            picasso.load(userAvatar)
                    .error(R.drawable.graphic_ponta_ask)
                    .placeholder(R.drawable.graphic_ponta_ask)
                    .into(holder.imgAvatar);
        } else {
            if (picasso != null) {
                // This matters for recycled rows: a load started for a previous row could
                // otherwise finish later and replace the default graphic.
                picasso.cancelRequest(holder.imgAvatar);
            }
            holder.imgAvatar.setImageResource(R.drawable.graphic_ponta_ask);
        }

        holder.txtPointRanking.setText(leaderBoard.getPoint());

        holder.itemView.setTag(leaderBoard);
    }

    @NonNull
    @Override
    public MyViewHolderLeaderBoard onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // Each card is inflated without attaching to the parent, and on API 17 and above it is
        // drawn in a hardware layer.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_leaderboard, viewGroup, false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderLeaderBoard(view);
    }

}
