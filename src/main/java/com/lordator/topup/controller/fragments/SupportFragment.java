/*
 * Builds the fixed support screen: an FAQ title and link, a message title and description, a
 * comment form row and a disclaimer.
 */
package com.lordator.topup.controller.fragments;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Banner;
import com.lordator.topup.viewmodel.SubjectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A support fragment with an FAQ link and a comment form.
 */
public class SupportFragment extends AbstractSelectorFragment {

    public static SupportFragment newInstance() {
        return new SupportFragment();
    }

    @Override
    protected ItemRecyclerAdapter createAdapter() {
        // Each adapter creation logs the support-page event and asks SubjectViewModel to load
        // subjects, so rebuilding the view repeats both.
        getBaseActivity().logEvent("support_page");
        getBaseActivity().getBaseActivity().getViewModel(SubjectViewModel.class).
                loadSubjects(getBaseActivity());
        List<ItemWithType> items = new ArrayList<>();
        items.add(new ItemWithType(ViewType.title, R.string.comment_faq));
        // The Banner is built from three string resources: the FAQ URL, its action label and its
        // description.
        items.add(new ItemWithType(ViewType.link, new Banner(R.string.faq_url, R.string.action_faq, R.string.comment_faq_description)));
        items.add(new ItemWithType(ViewType.title, R.string.comment_leave_message));
        items.add(new ItemWithType(ViewType.description, R.string.comment_description));
        // The comment form row passes null as its item data, unlike the other rows, which carry a
        // string resource or a Banner.
        items.add(new ItemWithType(ViewType.newComment, null));
        items.add(new ItemWithType(ViewType.disclaimer, R.string.comment_disclaimer));

        return new ItemRecyclerAdapter(items, getBaseActivity());
    }

}
