/*
 * Supplies the support-library action bar to the shared fading helper base: initActionBar looks up
 * the bar and stores it in mActionBar before the base setup runs, and the overrides then read its
 * height, set its background, or report whether it is still unset.
 */
package com.manuelpeinado.fadingactionbar.extras.actionbarcompat;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.manuelpeinado.fadingactionbar.FadingActionBarHelperBase;

/**
 * Fading action bar helper for activities that use the support {@link ActionBar}.
 */
public final class FadingActionBarHelper extends FadingActionBarHelperBase {
    public ActionBar mActionBar;

    /**
     * True until initActionBar has stored a bar, and also after it if getSupportActionBar returned
     * null.
     */
    @Override
    public boolean b() {
        return mActionBar == null;
    }

    @Override
    public int a() {
        return mActionBar.getHeight();
    }

    /**
     * AppCompatActivity subclasses are asked directly; any other activity goes through a(activity,
     * "getSupportActionBar"), and a null result from that ends in a RuntimeException.
     */
    private ActionBar getActionBar(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        ActionBar actionBar = (ActionBar) a(activity, "getSupportActionBar");
        if (actionBar != null) {
            return actionBar;
        }
        throw new RuntimeException("Activity should derive from ActionBarActivity or implement a method called getSupportActionBar");
    }

    @Override
    public void initActionBar(Activity activity) {
        // Stored before the base initialization, so a() and a(Drawable) see the bar if the base
        // calls them.
        mActionBar = getActionBar(activity);
        super.initActionBar(activity);
    }

    @Override
    public void a(Drawable drawable) {
        mActionBar.setBackgroundDrawable(drawable);
    }
}
