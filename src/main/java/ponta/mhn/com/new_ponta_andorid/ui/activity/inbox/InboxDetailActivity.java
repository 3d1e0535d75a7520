/*
 * Shows one inbox message as a title, a date, an HTML body and an optional image. onCreate picks
 * the source from the "id" extra. Without it, the extras already hold the message and show fills
 * the views at once. With it, loadInbox fetches the message using the saved token, and show runs
 * from the success callback. The progress bar is made visible only for the fetch and is hidden
 * again when the fetch succeeds.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.inbox;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.model.InboxDetail;
import ponta.mhn.com.new_ponta_andorid.model.Model;
import ponta.mhn.com.new_ponta_andorid.rest.ApiService;
import ponta.mhn.com.new_ponta_andorid.rest.NewServiceGenerator;
import ponta.mhn.com.new_ponta_andorid.rest.callbacks.RetrofitCallback;

/**
 * One inbox message. InboxActivity passes title, description and image of a message it has
 * already fetched (and so marked read); a push notification passes only the String id, and the
 * message is then fetched here with GET inbox/{id}, which marks it read on the server.
 */
public class InboxDetailActivity extends AppCompatActivity {

    public ImageView imgInbox;
    public TextView txtTitle;
    public TextView txtDate;
    public TextView txtDesc;
    public ProgressBar loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_detail);

        imgInbox = findViewById(R.id.imgInboxDetail);
        txtTitle = findViewById(R.id.txtTitleInboxDetail);
        txtDate = findViewById(R.id.txtDateInboxDetail);
        txtDesc = findViewById(R.id.txtDescInboxDetail);
        loading = findViewById(R.id.loadingInboxDetail);
        findViewById(R.id.btnCloseInboxDetail).setOnClickListener(v -> onBackPressed());

        // The "id" extra decides the path: any non-null id, even an empty one, goes to the server.
        String id = getIntent().getStringExtra("id");
        if (id == null) {
            // The extras carry no date, so the date line is set to the empty string.
            show(getIntent().getStringExtra("title"), getIntent().getStringExtra("description"),
                    getIntent().getStringExtra("image"), "");
        } else {
            loadInbox(id);
        }
    }

    private void loadInbox(String id) {
        loading.setVisibility(View.VISIBLE);
        // The token comes from the "prefs" file; if no token is stored, an empty string is passed
        // on.
        NewServiceGenerator.createService(ApiService.class, getSharedPreferences("prefs", MODE_PRIVATE).getString("token", ""))
                .getDetailInbox(id)
                .enqueue(new RetrofitCallback<Model<InboxDetail>>(this) {
                    @Override
                    public void onSuccess(@NonNull Model<InboxDetail> response) {
                        loading.setVisibility(View.GONE);
                        InboxDetail data = response.getData();
                        show(data.getTitle(), data.getDescription(), data.getImage(), data.getCreated_date());
                    }
                });
    }

    private void show(String title, String description, String image, String date) {
        txtTitle.setText(title);
        txtDate.setText(date);
        // A null description clears the text; otherwise its HTML markup is rendered rather than
        // shown raw.
        txtDesc.setText(description == null ? "" : Html.fromHtml(description));
        // No image is loaded for a null or empty URL, so the image view keeps whatever the layout
        // gives it.
        if (image != null && !image.isEmpty()) {
            Picasso.get().load(image).into(imgInbox);
        }
    }
}
