package com.lordator.topup.controller.fragments;

import android.os.Bundle;
import android.view.View;

import com.lordator.topup.controller.activities.BaseActivity;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.activities.NullBaseActivity;

/**
 * A base fragment which owns its lifecycle registry and provides a base activity.
 */
public class BaseFragment extends android.support.v4.app.g implements android.arch.lifecycle.j {

    /**
     * The registry is created with this fragment as its owner. Both a() and e() hand out this same
     * instance.
     */
    android.arch.lifecycle.i lifecycleRegistry = new android.arch.lifecycle.i(this);
    private boolean enabled = true;

    @Override
    public android.arch.lifecycle.i a() {
        return lifecycleRegistry;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // Every subclass that calls super logs a screen-view event tagged with its simple class
        // name.
        getBaseActivity().logDebugEvent("fragment_screen_view", "fragment", this.getClass().getSimpleName());
    }

    /**
     * Handle back pressed activity.
     * A fragment can override this method to intercept back press event.
     *
     * @return defaults to true
     */
    public boolean handleBackPressed() {
        return true;
    }


    /**
     * Returns the base activity, or a stand-in when the fragment has no activity.
     *
     * @return the base activity.
     */
    public BaseActivityContract getBaseActivity() {
        // Never returns null, so callers invoke it without null checks.
        return o() != null ? (BaseActivityContract) o() : NullBaseActivity.INSTANCE;
    }

    @Override
    public android.arch.lifecycle.e e() {
        return a();
    }

    @Override
    public void y() {
        super.y();
        // Only a MainActivity host is told which fragment is current. Other hosts are left alone.
        BaseActivity baseActivity = getBaseActivity().getBaseActivity();
        if (baseActivity instanceof MainActivity) {
            baseActivity.setCurrentFragment(this);
        }
    }
}
