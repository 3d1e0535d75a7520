/*
 * Process-wide entry point that prepares the host activity's window, wipes stored state, and shows
 * the member card inside a view group the caller supplies. setContext must run before show or
 * format, because both read mContext and show relies on the Activator created there. show syncs
 * the shared User singleton with the given credentials and resets cached crypto state when the
 * member changes. It then copies legacy files into DataStore once and lets the Activator attach
 * its view.
 */
package jp.zenrador.pgacout;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class PGACMemberCard {
    public Activator mActivator;

    /**
     * Created eagerly and shared; PontaView reads locationFinder from this instance to cancel
     * location work when it detaches.
     */
    public static PGACMemberCard mInstance = new PGACMemberCard();
    public static PGACMemberCard getInstance() {
        return mInstance;
    }

    public Context mContext;
    public LocationFinder locationFinder;

    public void configure(Activity activity) {
        DebugUtils.log("PGACMemberCard#configure");

        Window window = activity.getWindow();
        // スクショ防止
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // スリープモード抑止
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WindowManager.LayoutParams lp = window.getAttributes();
        // 画面の明るさ最大化
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        window.setAttributes(lp);
    }

    public void format() {
        DebugUtils.log("PGACMemberCard#format");
        // Persistent storage is cleared before in-memory state: DataStore files, then every key in
        // the shared preferences file (commit writes synchronously), then the User singleton and
        // CryptManager.
        DataStore.deleteAll(mContext);
        // 全てのSharedPreferencesを消す
        SharedPreferences prefs = PrefsUtils.getDefaultPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
        // session key等のインスタンスを初期化
        User.getInstance().clear();
        CryptManager.getInstance().reset();
    }

    public void setContext(Context context) {
        DebugUtils.log("PGACMemberCard#setContext");

        mContext = context;

        // The Activator is built only once, with the first context given; later calls replace
        // mContext but keep that Activator.
        if(mActivator == null) {
            mActivator = new Activator(mContext);
        }
    }

    public void show(String memberId, String pass, String encryptedId, ViewGroup parentView) {
        DebugUtils.log("PGACMemberCard#show");

        DebugUtils.log(String.format("ID: %s", encryptedId));

        // Built on the first show and reused afterwards; PontaView cancels it when the card is
        // detached.
        if(locationFinder == null) {
            locationFinder = new LocationFinder(mContext);
        }

        // memberIdが異なっていたら暗号化情報とユーザー情報を初期化
        if(!memberId.equals(User.getInstance().memberId)) {
            CryptManager.getInstance().reset();
            User.getInstance().clear();
        }

        // passcodeが異なっていたらユーザー情報を初期化
        if(!pass.equals(User.getInstance().passcode)) {
            User.getInstance().clear();
        }

        // User.getInstance() is called again on each line because clear() drops the singleton, so
        // these writes go into the new instance rather than the cleared one.
        User.getInstance().memberId = memberId;
        User.getInstance().passcode = pass;
        User.getInstance().encryptedId = encryptedId;

        SharedPreferences prefs = PrefsUtils.getDefaultPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();

        // pon/outbound直下に存在するファイルを全て新フォルダへコピーする
        File oldOutboundDir4Copy = new File(String.format("data/data/%s/pon/outbound", mContext.getApplicationContext().getPackageName()));
        // The flag is set only after a file copies successfully, so if the directory exists but
        // every copy fails, migration runs again on the next show.
        boolean hasOldFileChecked = prefs.getBoolean("is_old_file_checked", false);

        if(oldOutboundDir4Copy.exists() && !hasOldFileChecked) {
            File[] existingFiles = oldOutboundDir4Copy.listFiles();
            // Each file keeps its name under DataStore, and the flag is committed after each
            // successful copy.
            for (File existingFile : existingFiles) {
                File newFile = DataStore.getFile(mContext, existingFile.getName());

                try (FileChannel src = new FileInputStream(existingFile).getChannel();
                     FileChannel dst = new FileOutputStream(newFile).getChannel()) {
                    src.transferTo(0, src.size(), dst);

                    editor.putBoolean("is_old_file_checked", true);
                    editor.commit();
                } catch (IOException e) {
                    DebugUtils.log(String.format("copy failed: %s %s", existingFile.getName(), e));
                    // Removes the partly written destination so a failed copy leaves no truncated
                    // file behind.
                    newFile.delete();
                }
            }
        }

        // Runs only after the User fields are set and migration has finished, since both happen
        // synchronously above.
        mActivator.attachView(parentView);
    }
}
