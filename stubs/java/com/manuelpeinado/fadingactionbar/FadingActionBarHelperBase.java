/*
 * Stand-in for FadingActionBar 3.x's FadingActionBarHelperBase (not served by any registry): only
 * the members that the app's FadingActionBarHelper overrides and calls, written from that
 * subclass. b() tells whether there is no action bar yet, a() is the bar's height, a(Drawable)
 * sets the bar's background, a(Activity, String) calls a method by name.
 */
package com.manuelpeinado.fadingactionbar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Base of a helper whose action bar background fades in: the bar starts fully transparent.
 */
public abstract class FadingActionBarHelperBase {

    /**
     * True while there is no action bar to work on.
     */
    public abstract boolean b();

    /**
     * Height of the action bar in pixels.
     */
    public abstract int a();

    /**
     * Sets the action bar's background.
     */
    public abstract void a(Drawable drawable);

    /**
     * Puts the action bar in its start state: a fully transparent background.
     */
    public void initActionBar(Activity activity) {
        if (!b()) {
            a(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Calls the public no-argument method of that name on the activity and returns its result, or
     * null when the activity has no such method.
     */
    public Object a(Activity activity, String methodName) {
        Method method;
        try {
            method = activity.getClass().getMethod(methodName);
        } catch (NoSuchMethodException e) {
            return null;
        }
        try {
            return method.invoke(activity);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Calling " + methodName + " failed", e);
        }
    }
}
