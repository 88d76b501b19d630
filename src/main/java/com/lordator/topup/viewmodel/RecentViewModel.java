/*
 * Loads and holds three lists for the signed-in account: past recharge transactions, saved
 * destination phones and saved cards. Each list is published through LiveData that screens
 * observe. refresh starts both the transaction load and the account load, and a single account
 * response fills the phone list and the card list together. Every request goes through
 * AuthenticatedCallback, which hands a token to buildCall, and is skipped while the activity is
 * not active. A delete changes the local list only after the server reports success.
 */
package com.lordator.topup.viewmodel;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;

import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.model.AccountInfo;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.SavedCard;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class RecentViewModel extends AbstractViewModel {

    /**
     * Destinations and credit cards are set together by loadRecents and shrunk by the delete
     * methods. Both stay null until the first successful account load.
     */
    private final MutableLiveData<List<Contact>> destinations;
    /**
     * Unlike the other two lists, this one is set to an empty list on any failed load, so a failed
     * reload clears the transactions shown earlier.
     */
    private final MutableLiveData<List<RechargeTransaction>> tdrs;
    private final MutableLiveData<List<SavedCard>> creditCards;

    public RecentViewModel() {
        tdrs = new MutableLiveData<>();
        destinations = new MutableLiveData<>();
        creditCards = new MutableLiveData<>();
    }

    public void observeTdrs(LifecycleOwner owner, Observer<List<RechargeTransaction>> observer) {
        observe(tdrs, owner, observer);
    }
    
    /**
     * Starts two separate requests. Each one checks isActive for itself and updates only its own
     * LiveData.
     */
    public void refresh(BaseActivityContract activity) {
        loadTdrs(activity);
        loadRecents(activity);
    }

    public void deleteCreditCard(BaseActivityContract activity, final SavedCard card) {
        // While the activity is inactive nothing is sent and nothing is logged, so the card stays
        // in the list.
        if (activity.isActive()) {
            new AuthenticatedCallback<Void>(activity) {
                @Override
                public Call<Void> buildCall(GetTokenResult user) {
                    activity.logEvent("recent_phones_delete_request", "credit_card", card);
                    return activity.getBaseActivity().getApp().getPaymentService().deleteCreditCard(user.getToken(), card.getId());
                }

                @Override
                public void onServerError(int statusCode, String message) {
                    // On a server error only an event is logged, and the local list keeps the
                    // card.
                    activity.logEvent("recent_phones_delete_request_error", "code", statusCode, "message", message, "credit_card", card);
                }

                @Override
                public void onSuccess(Call<Void> call, Void result) {
                    activity.logEvent("recent_phones_delete_request_ok", result, "credit_card", card);
                    // If the list was never loaded there is nothing to update locally, although
                    // the server-side delete has already succeeded.
                    if (creditCards.getValue() != null) {
                        List<SavedCard> cards = creditCards.getValue();
                        // List.remove relies on SavedCard equality; when no equal element is found
                        // nothing is removed, but a copy is still published. The removal changes
                        // the list the LiveData already holds before the copy is taken.
                        cards.remove(card);

                        // Publish a new list instance so observers receive the change
                        List<SavedCard> copy = new ArrayList<>(cards);
                        creditCards.setValue(copy);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    // On a transport failure the list is left unchanged and only an event is
                    // logged.
                    activity.logEvent("recent_phones_delete_request_failure", "credit_card", card);
                }
            }.execute();
        }
    }

    /**
     * Mirrors deleteCreditCard for saved phones, using the destination's id in the delete call.
     */
    public void deleteDestination(BaseActivityContract activity, final Contact destination) {
        if (activity.isActive()) {
            new AuthenticatedCallback<Void>(activity) {
                @Override
                public Call<Void> buildCall(GetTokenResult user) {
                    activity.logEvent("recent_phones_delete_request", "destination", destination);
                    return activity.getBaseActivity().getApp().getPaymentService().deletePhone(user.getToken(), destination.getId());
                }

                @Override
                public void onServerError(int statusCode, String message) {
                    activity.logEvent("recent_phones_delete_request_error", "code", statusCode, "message", message, "destination", destination);
                }

                @Override
                public void onSuccess(Call<Void> call, Void result) {
                    activity.logEvent("recent_phones_delete_request_ok", result, "destination", destination);
                    if (destinations.getValue() != null) {
                        List<Contact> contacts = destinations.getValue();
                        // Removal relies on Contact equality, in the same way as the card delete.
                        contacts.remove(destination);

                        // Publish a new list instance so observers receive the change
                        List<Contact> copy = new ArrayList<>(contacts);
                        destinations.setValue(copy);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    activity.logEvent("recent_phones_delete_request_failure", "destination", destination);

                }
            }.execute();
        }
    }

    public void observeDestinations(LifecycleOwner owner, Observer<List<Contact>> observer) {
        observe(destinations, owner, observer);

    }

    /**
     * Replaces the transaction list with the server response. On a server error or failure it
     * publishes an empty list instead of keeping the previous one.
     */
    public void loadTdrs(BaseActivityContract activity) {
        if (activity.isActive()) {
            new AuthenticatedCallback<List<RechargeTransaction>>(activity) {

                @Override
                public Call<List<RechargeTransaction>> buildCall(GetTokenResult user) {
                    activity.logEvent("recent_tdrs_request");
                    return activity.getBaseActivity().getApp().getPaymentService().getAllTransactions(user.getToken());
                }

                @Override
                public void onServerError(int statusCode, String message) {
                    activity.logEvent("recent_tdrs_request_error", "code", statusCode, "message", message);
                    tdrs.setValue(new ArrayList<RechargeTransaction>());
                }

                @Override
                public void onSuccess(Call<List<RechargeTransaction>> call, List<RechargeTransaction> transactions) {
                    activity.logEvent("recent_tdrs_request_ok", transactions);
                    tdrs.setValue(transactions);
                }

                @Override
                public void onError(Throwable t) {
                    activity.logEvent("recent_tdrs_request_failure");
                    tdrs.setValue(new ArrayList<RechargeTransaction>());
                }
            }.execute();
        }
    }

    public void observeCreditCards(LifecycleOwner owner, Observer<List<SavedCard>> observer) {
        observe(creditCards, owner, observer);
    }

    /**
     * One AccountInfo response supplies both the phones and the cards. On a server error or
     * failure neither list is touched, so earlier values stay visible.
     */
    public void loadRecents(final BaseActivityContract activity) {
        if (activity.isActive()) {
            new AuthenticatedCallback<AccountInfo>(activity) {
                @Override
                public Call<AccountInfo> buildCall(GetTokenResult user) {
                    activity.logEvent("recent_phones_request");
                    return activity.getBaseActivity().getApp().getPaymentService().getUser(user.getToken());
                }

                @Override
                public void onServerError(int statusCode, String message) {
                    activity.logEvent("recent_phones_request_error", "code", statusCode, "message", message);
                }

                @Override
                public void onSuccess(Call<AccountInfo> call, AccountInfo info) {
                    activity.logEvent("recent_phones_request_ok", info);
                    // The response's lists are stored directly, so the delete methods later modify
                    // them in place before publishing copies.
                    destinations.setValue(info.getPhones());
                    creditCards.setValue(info.getCreditCards());
                }

                @Override
                public void onError(Throwable t) {
                    activity.logEvent("recent_phones_request_failure");
                }
            }.execute();
        }
    }
}
