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
public class BaseFragment extends android.support.v4.app.Fragment implements android.arch.lifecycle.LifecycleRegistryOwner {

    /**
     * The registry is created with this fragment as its owner. getLifecycle() hands out this same
     * instance.
     */
    android.arch.lifecycle.LifecycleRegistry lifecycleRegistry = new android.arch.lifecycle.LifecycleRegistry(this);
    private boolean enabled = true;

    @Override
    public android.arch.lifecycle.LifecycleRegistry getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        return getActivity() != null ? (BaseActivityContract) getActivity() : NullBaseActivity.instance;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a MainActivity host is told which fragment is current. Other hosts are left alone.
        BaseActivity baseActivity = getBaseActivity().getBaseActivity();
        if (baseActivity instanceof MainActivity) {
            baseActivity.setCurrentFragment(this);
        }
    }
}
