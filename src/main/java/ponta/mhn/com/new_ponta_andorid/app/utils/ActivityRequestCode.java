/*
 * Holds integer request codes that screens pass when they start an activity for a result.
 */
package ponta.mhn.com.new_ponta_andorid.app.utils;

public class ActivityRequestCode {
    public static int SCAN_QR_REWARD_RESULT_CODE = 1;
    public static int PONBALL_RESULT_CODE = 11;
}
