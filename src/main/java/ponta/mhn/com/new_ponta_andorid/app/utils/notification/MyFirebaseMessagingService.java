/*
 * Receives Firebase Cloud Messaging messages and turns data payloads into a tappable system
 * notification. onMessageReceived copies the id, text and type keys into instance fields, then
 * calls sendNotification, which reads those fields to choose where a tap leads. A known type with
 * a usable id opens MainActivity with the matching detail screen stacked on top. An empty type or
 * an id of "0" opens MainActivity alone. Every notification is posted under id 0 on the same
 * channel, so each new one replaces the previous one.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ponta.mhn.com.new_ponta_andorid.R;
import ponta.mhn.com.new_ponta_andorid.app.services.MyJobService;
import ponta.mhn.com.new_ponta_andorid.ui.activity.MainActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.inbox.InboxDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.merchant.MerchantDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.news.NewsDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.promotion.DetailPromotionActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.redeem.VoucherDetailActivity;
import ponta.mhn.com.new_ponta_andorid.ui.activity.rewards.GameActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = "MyFirebaseMsgService";
    /**
     * These fields carry state from onMessageReceived into sendNotification, so they must be
     * assigned before sendNotification runs. The service instance may keep them between messages.
     */
    public String message_push_id, message_push, message_push_type;
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData() != null){
                message_push_id = remoteMessage.getData().get("message_push_id");
                message_push = remoteMessage.getData().get("message_push");
                message_push_type = remoteMessage.getData().get("message_push_type");
                // All three keys must be present. Because of this check, sendNotification can call
                // equals and switch on the fields without meeting null.
                if (message_push_id != null && message_push != null && message_push_type != null){
                    sendNotification(message_push);
                }
            }
            else{
                Log.d("notif data", "null");
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Called when a new registration token is generated.
     */
    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token: " + token);
        // The token is passed on only after it has been logged.
        sendRegistrationToServer(token);
    }

    /**
     * Schedule a job using FirebaseJobDispatcher.
     */
    private void scheduleJob() {
        // Builds a job that runs MyJobService under a fixed tag and hands it to the Google Play
        // driver.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job myJob = dispatcher.newJobBuilder()
                .setService(MyJobService.class)
                .setTag("my-job-tag")
                .build();
        dispatcher.schedule(myJob);
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }
    private void sendRegistrationToServer(String token) {
        // The token is not sent anywhere.
    }

    /**
     * Only the body text comes from the parameter; the routing decision comes from the
     * message_push_* fields.
     */
    private void sendNotification(String messageBody) {
        Intent intent_main = null, intent_sub = null;
        String channel_id = "ponnotif1", channel_title = getString(R.string.ponta_indonesia);
        // A non-empty type and an id other than "0" select the detail route. Anything else,
        // including the empty type, takes the plain MainActivity route in the else branch.
        if (!message_push_type.equals("") && !message_push_id.equals("0")){
            // An unmatched type leaves both intents null. The null check below then logs "Intent"
            // "NULL" and posts nothing.
            switch (message_push_type){
                case "news":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, NewsDetailActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Integer.valueOf throws NumberFormatException for a non-numeric id, so news,
                    // promo, merchant and voucher need a numeric id. Inbox stores the id as a
                    // String instead.
                    intent_sub.putExtra("id", Integer.valueOf(message_push_id));
                    break;
                case "promo":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, DetailPromotionActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_sub.putExtra("id", Integer.valueOf(message_push_id));
                    break;
                case "merchant":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, MerchantDetailActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The merchant detail screen receives its id under "merchant_id" rather than
                    // "id".
                    intent_sub.putExtra("merchant_id", Integer.valueOf(message_push_id));
                    break;
                case "inbox":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, InboxDetailActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_sub.putExtra("id", String.valueOf(message_push_id));
                    break;
                // The game screen receives no id extra, although the id must still be non-"0" to
                // reach this case.
                case "game":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, GameActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    break;
                case "voucher":
                    intent_main = new Intent(this, MainActivity.class);
                    intent_sub = new Intent(this, VoucherDetailActivity.class);
                    intent_main.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent_sub.putExtra("id", Integer.valueOf(message_push_id));
                    break;
            }
            if (getApplicationContext() != null) {
                if (intent_main != null && intent_sub != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_title, NotificationManager.IMPORTANCE_HIGH);
                        // getActivities builds a back stack with MainActivity at the root and the
                        // detail screen on top, so pressing back from the detail returns to
                        // MainActivity. Request code 0 with FLAG_UPDATE_CURRENT makes a newer
                        // message overwrite the extras of an earlier pending intent. FLAG_ONE_SHOT
                        // allows the intent to fire once.
                        PendingIntent pendingIntent = PendingIntent.getActivities(getApplicationContext(), 0, new Intent[]{intent_main, intent_sub}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                        // Points the sound at the raw resource silent inside this package.
                        Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.silent);

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("Ponta")
                                .setContentText(messageBody)
                                .setAutoCancel(true)
                                .setSound(sound)
                                .setContentIntent(pendingIntent)
                                .setChannelId(channel_id);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        // On API 26 and later the channel's sound governs playback, not the
                        // builder's. The sound is therefore set before the channel is created,
                        // because a channel that already exists keeps the settings it was first
                        // created with.
                        notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                        notificationManager.createNotificationChannel(notificationChannel);
                        // Notification id 0 is shared by every branch, so a new notification
                        // replaces the one already shown.
                        notificationManager.notify(0, notificationBuilder.build());
                    } else {
                        // Before API 26 there are no channels, and the builder's own sound setting
                        // applies.
                        PendingIntent pendingIntent = PendingIntent.getActivities(getApplicationContext(), 0, new Intent[]{intent_main, intent_sub}, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                        Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.silent);

                        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentTitle("Ponta")
                                .setContentText(messageBody)
                                .setAutoCancel(true)
                                .setSound(sound)
                                .setContentIntent(pendingIntent);

                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(0, notificationBuilder.build());
                    }
                } else {
                    Log.e("Intent", "NULL");
                }
            } else {
                Log.e("getContext", "null");
            }

        }
        else{
            if (getApplicationContext() != null) {
                // This fallback intent carries no extras and no flags. It opens MainActivity only.
                Intent intent = new Intent(this, MainActivity.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_title, NotificationManager.IMPORTANCE_HIGH);
                    // Request code 1 keeps this pending intent separate from the code-0 detail
                    // intents, so neither one overwrites the other.
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
                    Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.silent);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Ponta")
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(sound)
                            .setContentIntent(pendingIntent)
                            .setChannelId(channel_id);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
                    notificationManager.createNotificationChannel(notificationChannel);
                    notificationManager.notify(0, notificationBuilder.build());
                } else {
                    PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
                    Uri sound = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.silent);

                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channel_id)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle("Ponta")
                            .setContentText(messageBody)
                            .setAutoCancel(true)
                            .setSound(sound)
                            .setContentIntent(pendingIntent);

                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(0, notificationBuilder.build());
                }
            } else {
                Log.e("getcContext", "null");
            }
        }
    }
}
