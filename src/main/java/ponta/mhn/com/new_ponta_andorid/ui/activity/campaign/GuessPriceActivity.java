/*
 * Shows a guess-the-price campaign page whose header image and title fade in with scrolling. A tap
 * target opens MyGuessActivity and a back button leaves the page. The fade listener is attached in
 * onCreate after binding, because it reads the bound scroll view, header and title.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.campaign;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ponta.mhn.com.new_ponta_andorid.R;

public class GuessPriceActivity extends AppCompatActivity {

    @BindView(R.id.scrollViewGuessPrice) public NestedScrollView nestedScrollView;
    @BindView(R.id.imgHeaderGuessPrice) public ImageView imgHeader;
    @BindView(R.id.txtTitleGuessPrice) public TextView txtTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guess_price);
        ButterKnife.bind(this);

        // Fade the header and title in while scrolling down
        nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = nestedScrollView.getScrollY();
                int max = 250;
                int minVisibility = 220;
                // At 100 px of scroll the header is at opacity 0.4, and it reaches full opacity at
                // 250 px.
                float opacity = (float) Math.abs(scrollY) / (float) max;
                imgHeader.setAlpha(opacity);
                txtTitle.setAlpha(opacity);

                // Visibility switches on at 221 px and above, so the title is drawn only once it
                // is already nearly opaque (0.884 at 221 px).
                if (scrollY > minVisibility) {
                    txtTitle.setVisibility(View.VISIBLE);
                } else {
                    txtTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.layoutAvailableGuess)
    public void toAvailKupon() {
        Intent intent = new Intent(getApplicationContext(), MyGuessActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btnBackGuessPrice)
    public void closeGuess() {
        // Goes through the superclass back handling, which by default finishes this activity.
        super.onBackPressed();
    }
}
