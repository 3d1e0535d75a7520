/*
 * Stand-in for the Carbon library's carbon.widget.Button (not served by any registry): a plain
 * AppCompat button, enough for the app, which only finds it and sets its click listener.
 */
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button inflated from the app's layouts.
 */
public class Button extends AppCompatButton {

    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
