/*
 * Shows a list of news items as image-only cards. onCreateViewHolder inflates card_news, and
 * onBindViewHolder loads each item's thumbnail URL into the card's image view with Picasso.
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

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.List;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.News;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.MyViewHolderNews> {
    public Context context;
    /**
     * Indexed by adapter position; getItemCount returns its size.
     */
    public List<News> newsList;

    public FirebaseAnalytics firebaseAnalytics;

    public NewsAdapter(List<News> newsList, Context context, FirebaseAnalytics firebaseAnalytics) {
        this.newsList = newsList;
        this.context = context;

        this.firebaseAnalytics = firebaseAnalytics;
    }

    public class MyViewHolderNews extends RecyclerView.ViewHolder {
        public ImageView imgNews;

        public MyViewHolderNews(View view) {
            super(view);
            this.imgNews = view.findViewById(R.id.imgNews);
        }
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @NonNull
    @Override
    public MyViewHolderNews onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_news, parent, false);
        // Hardware layer on API 17 and above only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        return new MyViewHolderNews(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolderNews holder, int position) {
        News news = newsList.get(position);
        // Picasso cancels any earlier request into the same ImageView, so a recycled card ends up
        // with this item's image and not the previous one.
        Picasso.get().load(news.getImage_thumb()).into(holder.imgNews);
        // The item view's tag holds the bound News and is replaced on each rebind.
        holder.itemView.setTag(news);
    }
}
