/*
 * Mutable singleton holding the current member's ids, passcode and session key, shared by
 * PGACMemberCard, QRCodeView and PontaIdView.
 */
package jp.zenrador.pgacout;

import android.content.Context;

public class User {
	public static User sInstance = null;
	public String memberId;
	public String customerId;
	public String encryptedId;
	public String passcode;
	public String decryptedId;

	public String sessionKey;

	public static User getInstance() {
		// Creates the instance lazily under a class lock.
		synchronized (User.class) {
			if(sInstance == null) {
				sInstance = new User();
			}
		}
		
		return sInstance;
	}

	public void clear() {
		sessionKey = null;
		// Dropping the singleton makes the next getInstance return a fresh User with all fields
		// null; callers still holding this object keep its other fields.
		sInstance = null;
		decryptedId = null;
	}

	public String getDecryptedId(Context context) {
		// Computed once from encryptedId through CryptManager and cached until clear; stays null
		// while encryptedId is null.
		if(decryptedId == null && encryptedId != null) {
			decryptedId = CryptManager.getInstance().encrypt(context, encryptedId);
		}
		return decryptedId;
	}
}
