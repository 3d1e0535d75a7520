/*
 * Error screen that inflates its message and retry button into the base layout's content frame.
 * Callers map a server code to an ErrorType with fromCode and pass it to setErrorType, which shows
 * that type's message.
 */
package jp.zenrador.pgacout;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ErrorView extends ErrorBaseLayout {

    public TextView mTextView;
    public Button mRetry;

    /**
     * Each constant pairs a server result code with a string resource; three network and storage
     * constants share the empty code.
     */
    public enum ErrorType {
        NETWORK_ERROR("", R.string.pgac_network_error),
        NETWORK_ERROR_SETTINGS("", R.string.pgac_network_error),
        DATA_SAVING_ERROR("", R.string.pgac_data_saving_error),
        SERVER_ERROR("500", R.string.pgac_server_error),
        ILLEGAL_ID_ERROR("405", R.string.pgac_illegal_id_error),
        EMERGENCY_STOP_ERROR("411", R.string.pgac_server_error),
        GET_POINT_ERROR("412", 0),
        ILLEGAL_CONTRUCTOR_CODE_ERROR("600", R.string.pgac_server_error),
        ILLEGAL_CUSTOMER_CODE_ERROR("601", R.string.pgac_server_error),
        ILLEGAL_ENC_KEY_VERSION_ERROR("605", R.string.pgac_server_error);

        public String code;
        public int messageResId;

        ErrorType(String code, int messageResId) {
            this.code = code;
            this.messageResId = messageResId;
        }

        /**
         * Returns the first constant in declaration order whose code equals the argument, so an
         * empty string yields NETWORK_ERROR. Null or an unlisted code such as '404' falls back to
         * SERVER_ERROR.
         */
        public static ErrorType fromCode(String code) {
            for (ErrorType errorType : values()) {
                if (errorType.code.equals(code)) {
                    return errorType;
                }
            }
            return SERVER_ERROR;
        }
    }

    public ErrorView(Context context) {
        super(context);
        configureViews();
    }

    private void configureViews() {

        // Because a root is given, inflate attaches the layout to the content frame and returns
        // that root, so the lookups below search inside it.
        View view = LinearLayout.inflate(getContext(), R.layout.pgac_error_view, getContentView());
        mTextView = view.findViewById(R.id.pgac_error_message);
        mRetry = view.findViewById(R.id.pgac_retry_button);
    }

    public void setErrorType(ErrorType type) {
        mTextView.setText(type.messageResId);
        // Only this type changes the retry button's visibility; every other type keeps whatever
        // the layout or an earlier call set.
        if (type == ErrorType.NETWORK_ERROR_SETTINGS) {
            mRetry.setVisibility(VISIBLE);
        }
    }
}
