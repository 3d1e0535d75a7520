package ponta.mhn.com.new_ponta_andorid.ui.activity.inbox;

import androidx.appcompat.app.AppCompatActivity;

/** Skeleton, replaced by its job. */
public class InboxDetailActivity extends AppCompatActivity {
}
