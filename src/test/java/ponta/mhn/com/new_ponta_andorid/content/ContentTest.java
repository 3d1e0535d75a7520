/*
 * Checks the content screens against the test server. It covers the member card with its points
 * sheet, promotions with share and redeem, and the news list with pull-to-refresh. It also covers
 * the inbox actions, a push message turned into a notification, merchant detail opened from extras
 * or by id, and campaign and payment screens that only navigate. Most tests sign in a member, wait
 * for loaded text and then assert. A screen started by a click is taken up with next so the test
 * can go on working in it. Several tests read public fields and adapters of the activities to see
 * state the screen text does not show.
 */
package ponta.mhn.com.new_ponta_andorid.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ponta.mhn.com.new_ponta_andorid.AppTestBase;
import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.utils.notification.MyFirebaseMessagingService;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.campaign.GuessPriceActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.campaign.MyGuessActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.payment.ChoosePaymentMethodActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.payment.KartuKreditActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.payment.PembayaranActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.payment.TransferBankActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.pontaku.PontakuActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.promotion.DetailPromotionActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.promotion.PromotionActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.KonfirmasiRedeemActivity;
import ponta.mhn.com.new_ponta_andorid.ui.adapter.InboxAdapter;

/** My card, promotions, news, inbox, push messages, merchant detail and the dormant screens. */
public class ContentTest extends AppTestBase {
    private static final String CARD = "9786000012345678";

    @Test
    public void myCardShowsBalanceExpiringPointsAndHistory() {
        signIn(CARD);
        PontakuActivity card = Robolectric.buildActivity(PontakuActivity.class).setup().get();
        // Both the formatted balance and a merchant name from the history must be on screen before
        // the point area is tapped.
        waitUntil(() -> screenText(card).contains("150.000") && screenText(card).contains("Kopi Nusantara Dago"));
        click(card, R.id.layoutPoint);
        // The points detail opens as a dialog, so its decor view, not the activity, is searched
        // for the amount and the date.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil(() -> screenText(sheet).contains("1.500") && screenText(sheet).contains("31-03-2031"));
    }

    @Test
    public void promotionListOpensDetailThatSharesAndBuysWithPoints() {
        signIn(CARD);
        PromotionActivity list = Robolectric.buildActivity(PromotionActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvPromotion);
        // All five rows must have arrived before the first one is tapped.
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        tapRow(rows, 0);
        DetailPromotionActivity detail = next(list, DetailPromotionActivity.class);
        waitUntil(() -> screenText(detail).contains("Beli Voucher"));
        click(detail, R.id.btnSharePromo);
        // Sharing starts a chooser, and the chooser's EXTRA_INTENT holds the actual share intent,
        // whose text ends in a promo link built from the server's base URL.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Tukar poin dengan voucher kopi " + server.baseUrl() + "v2/pages/promo/1",
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(detail, R.id.btnRedeemPromotion);
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(KonfirmasiRedeemActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("voucher", buy.getStringExtra("tipe"));
        // The redeem intent carries the type voucher and the price 25000 as an int extra, which
        // the confirm screen reads.
        assertEquals(25000, buy.getIntExtra("price", 0));
    }

    @Test
    public void newsListRefreshesAndOpensArticle() throws Exception {
        NewsActivity list = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitUntil(() -> list.newsAllList.size() == 4);
        // A pull-to-refresh ends in the layout's refresh listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private in SwipeRefreshLayout, so reflection is used to reach the listener
        // that a real swipe would call.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.swipeRefreshLayout)).onRefresh();
        waitUntil(() -> !list.swipeRefreshLayout.isRefreshing());
        // After the refresh the adapter still holds 4 items, not 8, so a refresh must replace the
        // list rather than append to it.
        assertEquals(4, list.newsAdapter.getItemCount());
        tapRow(list.findViewById(R.id.recyclerViewAllNews), 1);
        Activity detail = next(list, NewsDetailActivity.class);
        waitUntil(() -> screenText(detail).contains("Cara menukar poin dengan token listrik"));
    }

    @Test
    public void inboxOpensReadsAndDeletesMessages() {
        signIn(CARD);
        JsonArray messages = server.member(CARD).getAsJsonArray("inbox");
        InboxActivity inbox = Robolectric.buildActivity(InboxActivity.class).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recyclerViewInbox);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so three
        // rows must be laid out before the holders are read.
        layOut(list, 3);
        InboxAdapter.MyViewHolderInbox second = (InboxAdapter.MyViewHolderInbox) list.findViewHolderForAdapterPosition(1);
        // Tapping the surface of the row's swipe layout opens the message, and opening it marks it
        // read on the server.
        click(second.swipeLayout.getSurfaceView());
        Activity detail = next(inbox, InboxDetailActivity.class);
        assertTrue(screenText(detail).contains("Dapatkan poin ganda di Kopi Nusantara"));
        assertEquals("read", messages.get(1).getAsJsonObject().get("status").getAsString());
        // The seen icon on the third row marks that message read without opening it.
        click(((InboxAdapter.MyViewHolderInbox) list.findViewHolderForAdapterPosition(2)).seenIcon);
        waitUntil(() -> messages.get(2).getAsJsonObject().get("status").getAsString().equals("read"));
        click(((InboxAdapter.MyViewHolderInbox) list.findViewHolderForAdapterPosition(0)).deleteIcon);
        // Deleting the first row must remove it from both the server's array and the activity's
        // inboxList, leaving 3 of the 4 messages.
        waitUntil(() -> messages.size() == 3 && inbox.inboxList.size() == 3);
        // Setting a remaining message back to new gives read-all something to change.
        messages.get(0).getAsJsonObject().addProperty("status", "new");
        click(inbox, R.id.btnEditInbox);
        click(inbox, R.id.btnReadAllInbox);
        click(inbox.dialogConfirmation.getCustomView().findViewById(R.id.btnPositiveConf));
        // The check scans the whole serialized array for a quoted new value.
        waitUntil(() -> !messages.toString().contains("\"new\""));
        click(inbox, R.id.btnEditInbox);
        click(inbox, R.id.btnDeleteAllInbox);
        click(inbox.dialogDelete.getCustomView().findViewById(R.id.btnPositiveConf));
        waitUntil(() -> messages.size() == 0);
    }

    @Test
    public void pushMessageOpensTheInboxMessage() {
        signIn(CARD);
        // The platform's part: it creates the service that the receiver binds to, and hands the
        // message to the app as a RECEIVE broadcast.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName());
        // Resolving the MESSAGING_EVENT intent through the package manager checks that the
        // manifest routes it to MyFirebaseMessagingService.
        String serviceName = context.getPackageManager().resolveService(event, 0).serviceInfo.name;
        assertEquals(MyFirebaseMessagingService.class.getName(), serviceName);
        Service service = Robolectric.buildService(MyFirebaseMessagingService.class, event).create().get();
        // Registering the service's binder under its component makes a bind to that component
        // reach this service instance.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, serviceName), service.onBind(event));
        // The extras give the message id 3, its text and the type inbox, and the text is expected
        // to become the notification's content text.
        context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.getPackageName())
                .putExtra("from", "1234567890").putExtra("message_push_id", "3")
                .putExtra("message_push", "Anda mendapat hadiah").putExtra("message_push_type", "inbox"));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Anda mendapat hadiah", shadowOf(posted).getContentText());
        // The notification's pending intent saves a stack of intents: MainActivity first, then the
        // message detail, which the test launches by hand.
        Intent[] opens = shadowOf(posted.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(InboxDetailActivity.class, opens[1]).setup().get();
        waitUntil(() -> screenText(detail).contains("100 poin telah ditambahkan"));
        // The message with id 3 sits at index 2 of the member's inbox, and showing its detail must
        // mark it read.
        assertEquals("read", server.member(CARD).getAsJsonArray("inbox").get(2).getAsJsonObject().get("status").getAsString());
    }

    @Test
    public void merchantDetailFromRowAndFromIdNavigates() {
        // When opened from a row, every field comes in as an extra and nothing is loaded. The
        // second launch passes only merchant_id 3 and waits for the server's merchant.
        Activity row = Robolectric.buildActivity(MerchantDetailActivity.class, new Intent(context, MerchantDetailActivity.class)
                .putExtra("merchant_name", "Kopi Nusantara Dago").putExtra("merchant_description", "<p>Kedai kopi</p>")
                .putExtra("merchant_distance", "1,2 km").putExtra("merchant_image", server.baseUrl() + "img/merchant1.png")
                .putExtra("merchant_latitude", "-6.8915").putExtra("merchant_longitude", "107.6107")
                .putExtra("merchant_isPartner", "true")).setup().get();
        assertTrue(screenText(row).contains("Kopi Nusantara Dago"));
        Activity byId = Robolectric.buildActivity(MerchantDetailActivity.class,
                new Intent(context, MerchantDetailActivity.class).putExtra("merchant_id", 3)).setup().get();
        waitUntil(() -> screenText(byId).contains("Kopi Nusantara Sudirman"));
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // With the maps package installed, the map button is expected to start a navigation intent
        // pinned to that package.
        shadowOf(context.getPackageManager()).installPackage(maps);
        click(byId, R.id.btn_openMap);
        Intent navigate = shadowOf(byId).getNextStartedActivity();
        // The URI carries the loaded merchant's latitude and longitude, with mode d.
        assertEquals("google.navigation:q=-6.2146,106.8227&mode=d", navigate.getDataString());
        assertEquals(maps.packageName, navigate.getPackage());
    }

    @Test
    public void dormantCampaignAndPaymentScreensOpenAndClose() {
        Activity guess = Robolectric.buildActivity(GuessPriceActivity.class).setup().get();
        click(guess, R.id.layoutAvailableGuess);
        Activity myGuess = next(guess, MyGuessActivity.class);
        click(myGuess, R.id.btnBackMyGuess);
        assertTrue(myGuess.isFinishing());
        Activity choose = Robolectric.buildActivity(ChoosePaymentMethodActivity.class).setup().get();
        click(choose, R.id.cardTransfer);
        Activity transfer = next(choose, TransferBankActivity.class);
        click(transfer, R.id.cardBCA);
        next(transfer, PembayaranActivity.class);
        // The transfer screen's back button is pressed after it has started PembayaranActivity,
        // and it must still finish.
        click(transfer, R.id.btnBackTransferBank);
        click(choose, R.id.cardCC);
        Activity cc = next(choose, KartuKreditActivity.class);
        click(cc, R.id.btnBackCreditCard);
        assertTrue(transfer.isFinishing() && cc.isFinishing());
    }
}
