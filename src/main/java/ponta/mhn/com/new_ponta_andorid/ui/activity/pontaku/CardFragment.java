/*
 * Shows the member's card picture: after binding its image view, it reads a card image URL from
 * the "prefs" preferences and has Picasso load it asynchronously.
 */
package ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import ponta.mhn.com.new_ponta_andorid.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class CardFragment extends Fragment {

  @BindView(R.id.imgCardUser)
  public ImageView imgCard;

  public CardFragment() {
    // Required empty public constructor
  }


  private void getUserCard() {
    // getActivity is called without a null check; this holds while onCreateView runs on an
    // attached fragment.
    SharedPreferences sharedPreferences = getActivity().getSharedPreferences("prefs", Context.MODE_PRIVATE);
    String imgCardUrl = sharedPreferences.getString("card_image", "");
    // If loading fails, the bundled sample card drawable is shown instead.
    Picasso.get().load(imgCardUrl)
            .error(R.drawable.card_example)
            .into(imgCard);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_card, container, false);
    ButterKnife.bind(this, view);
    // Must run after ButterKnife.bind, because imgCard is null until binding fills it.
    getUserCard();
    return view;
  }

}
