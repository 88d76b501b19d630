/*
 * Base for screens that present a list of typed items in a RecyclerView laid out on a six-column
 * grid. onCreateView inflates the layout from getLayoutResId, binds the views and clears the
 * activity's listeners, and onViewCreated then checks for a signed-in Firebase user. Without one,
 * it shows an expired-session error whose button signs out and returns to the splash screen. With
 * one, it installs the subclass's createAdapter result when the activity is active, or an empty
 * adapter otherwise.
 */
package com.lordator.topup.controller.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.activities.SplashActivity;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;

import java.util.ArrayList;

public abstract class AbstractSelectorFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only in the signed-in branches of onViewCreated; the grid's span lookup and refreshItems
     * both read it.
     */
    protected ItemRecyclerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        View view  = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        BaseActivityContract baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.clearListeners();
        }
        return view;
    }

    /**
     * Subclasses may return another layout, but it must still contain recycler_view, because the
     * binding requires that view.
     */
    protected int getLayoutResId() {
        return R.layout.fragment_selection;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if (firebaseAuth.getCurrentUser() == null) {
            getBaseActivity().showError(R.string.error_expired_session,
                    (dialog, which) -> signOut(dialog, which));
        } else if (getBaseActivity().isActive()) {
            adapter = createAdapter();
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(adapter);
            recyclerView.scrollToPosition(0);
        } else {
            // An inactive activity still gets an empty adapter and the grid, so the list has an
            // adapter without createAdapter being called.
            adapter = new ItemRecyclerAdapter(new ArrayList<>(), getBaseActivity());
            recyclerView.setLayoutManager(createLayoutManager());
            recyclerView.setAdapter(adapter);
        }
    }

    private void signOut(DialogInterface dialog, int which) {
        FirebaseAuth.getInstance().signOut();
        // The current activity is finished after the splash screen is started, so it is no longer
        // on the back stack once the user is signed out.
        startActivity(SplashActivity.createIntent(getActivity()));
        getActivity().finish();
    }

    protected abstract ItemRecyclerAdapter createAdapter();

    protected RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);

        // each item spans as many of the 6 columns as its view type asks for
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // Example: two items whose view type reports span 3 share one row, while an item
                // with span 6 fills a row alone.
                return adapter.getViewType(position).getSpanSize();
            }
        });

        return layoutManager;
    }

    public void refreshItems() {
        // Redraws the rows from the adapter's current list; createAdapter is not called again, so
        // no new items are built.
        adapter.notifyDataSetChanged();
    }
}
