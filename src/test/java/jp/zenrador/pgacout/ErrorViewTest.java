/*
 * Drives the SDK's ErrorView under Robolectric: a server code string goes through
 * ErrorType.fromCode into setErrorType, and the test reads the shown message and the retry
 * button's visibility straight from the view's mTextView and mRetry fields. One view is reused for
 * every call, so each check also shows that setErrorType overwrites the state left by the call
 * before it.
 */
package jp.zenrador.pgacout;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SDK's error view: server codes pick the message, at the resource ids its R names. */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewTest {

    @Test
    public void serverCodesPickTheMessageAndOnlySettingsErrorsShowRetry() {
        Context context = RuntimeEnvironment.getApplication();
        ErrorView view = new ErrorView(context);

        // Code "405" is expected to give the illegal-id message with the retry button gone.
        view.setErrorType(ErrorView.ErrorType.fromCode("405"));
        assertEquals(context.getString(R.string.pgac_illegal_id_error), view.mTextView.getText().toString());
        assertEquals(View.GONE, view.mRetry.getVisibility());

        // Code "999" is expected to give the generic server-error message.
        view.setErrorType(ErrorView.ErrorType.fromCode("999"));
        assertEquals(context.getString(R.string.pgac_server_error), view.mTextView.getText().toString());

        view.setErrorType(ErrorView.ErrorType.NETWORK_ERROR_SETTINGS);
        assertEquals(View.VISIBLE, view.mRetry.getVisibility());
    }
}
