/*
 * Runs the payment step: it sends a checkout request built from the shared ChargeViewModel, then
 * follows the payment gateway in a WebView until a callback URL is reached. The IS_DIRECT argument
 * picks checkoutDirect3ds or checkout, the success-URL test and how the transaction id is read. A
 * pending or created result is either already a callback URL or is loaded into the WebView, whose
 * link navigations pass through handleUrl. A success URL triggers a transaction fetch that stores
 * the result in the view model and opens ChargeResultFragment; failed calls show the gateway error
 * dialog.
 */
package com.lordator.topup.controller.fragments;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.GetTokenResult;
import com.lordator.topup.api.AuthenticatedCallback;
import com.lordator.topup.controller.activities.BaseActivityContract;
import com.lordator.topup.controller.adapter.ItemRecyclerAdapter;
import com.lordator.topup.controller.viewholders.ItemWithType;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.PaymentRequest;
import com.lordator.topup.model.RechargeTransaction;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.model.TransactionResult;
import com.lordator.topup.model.TransactionStatus;
import com.lordator.topup.model.Product;
import com.lordator.topup.viewmodel.ChargeViewModel;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.List;

public class PaymentUrlFragment extends AbstractSelectorFragment {

    /**
     * Bound in PaymentUrlFragment_ViewBinding, so fragment_payment_url must contain both web_view
     * and recycler_view.
     */
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Set in onCreateView, which runs before onViewCreated; this order matters because
     * super.onViewCreated calls createAdapter, which reads this field.
     */
    private ChargeViewModel chargeViewModel;

    /**
     * False when the fragment has no arguments; it selects the checkout call, the success-URL test
     * and how fetchPaymentDetail reads the transaction id.
     */
    private boolean isDirect;

    public static PaymentUrlFragment newInstance(Boolean isDirect) {
        PaymentUrlFragment paymentUrlFragment = new PaymentUrlFragment();
        Bundle args = new Bundle();
        // The same "IS_DIRECT" key is read back when the view is created and written to saved
        // state.
        args.putBoolean("IS_DIRECT", isDirect);
        paymentUrlFragment.setArguments(args);
        return paymentUrlFragment;
    }

    public static PaymentUrlFragment newInstance() {
        return newInstance(false);
    }

    /**
     * The request is built from the view model when the call is made, not when the callback is
     * created, and its msisdn is passed as a Long; any outcome other than success shows the
     * gateway error.
     */
    private AuthenticatedCallback<TransactionResult> createDirectCallback() {
        return new AuthenticatedCallback<TransactionResult>(getBaseActivity()) {
            @Override
            public Call<TransactionResult> buildCall(GetTokenResult user) {
                PaymentRequest paymentRequest = chargeViewModel.buildChargeRequest();
                getBaseActivity().logDebugEvent("payment_direct_3ds_requested");
                return activity.getBaseActivity().getApp().getPaymentService()
                        .checkoutDirect3ds(user.getToken(), Long.valueOf(paymentRequest.getMsisdn()), paymentRequest);
            }

            @Override
            public void onServerError(final int responseCode, final String responseMessage) {
                getBaseActivity().logDebugEvent("payment_direct_3ds_requested_error");
                showGatewayError();
            }

            @Override
            public void onSuccess(Call<TransactionResult> call, TransactionResult transactionResult) {
                getBaseActivity().logDebugEvent("payment_direct_3ds_requested_ok");
                handlePaymentResult(transactionResult);
            }

            @Override
            public void onError(Throwable throwable) {
                getBaseActivity().logDebugEvent("payment_direct_3ds_requested_failure");
                showGatewayError();
            }
        };
    }

    /**
     * Mirrors createDirectCallback, but calls checkout and also logs the request and the server's
     * error code and message.
     */
    private AuthenticatedCallback<TransactionResult> createPaymentCallback() {
        return new AuthenticatedCallback<TransactionResult>(getBaseActivity()) {
            @Override
            public Call<TransactionResult> buildCall(GetTokenResult user) {
                PaymentRequest paymentRequest = chargeViewModel.buildChargeRequest();
                getBaseActivity().logDebugEvent("payment_requested", paymentRequest);
                return activity.getBaseActivity().getApp().getPaymentService()
                        .checkout(user.getToken(), Long.valueOf(paymentRequest.getMsisdn()), paymentRequest);
            }

            @Override
            public void onServerError(final int responseCode, final String responseMessage) {
                getBaseActivity().logDebugEvent("payment_requested_error", "code", responseCode, "message", responseMessage);
                showGatewayError();
            }

            @Override
            public void onSuccess(Call<TransactionResult> call, TransactionResult transactionResult) {
                getBaseActivity().logDebugEvent("payment_requested_ok");
                handlePaymentResult(transactionResult);
            }

            @Override
            public void onError(Throwable throwable) {
                getBaseActivity().logDebugEvent("payment_requested_failure");
                showGatewayError();
            }
        };
    }

    private void handlePaymentResult(TransactionResult transactionResult) {
        // A final result goes straight to the result screen. A PAYMENT_PENDING or
        // TRANSACTION_CREATED result whose URL is already a callback is left to handleUrl, whose
        // detail fetch opens the result screen; any other URL is loaded in the WebView.
        if (!TransactionStatus.PAYMENT_PENDING.equals(transactionResult.getTransactionStatus()) &&
                !TransactionStatus.TRANSACTION_CREATED.equals(transactionResult.getTransactionStatus())) {
            // ChargeResultFragment.newInstance takes no arguments, so the error message is handed
            // over through the shared view model.
            chargeViewModel.setErrorMessage(transactionResult.getErrorMessage());
            getBaseActivity().hideProgress();
            getBaseActivity().navigateTo(ChargeResultFragment.newInstance());
        } else if (!handleUrl(Uri.parse(transactionResult.getUrl()))) {
            webView.loadUrl(transactionResult.getUrl());
        }
    }

    private void showGatewayError() {
        getBaseActivity().showError(R.string.error_contacting_payment_server_gateway,
                getBaseActivity().getPositiveListener());
    }

    private void handleErrorFlag(String hasError) {
        // Only the exact text "true" opens the dialog; any other value leaves the page as it is,
        // though handleUrl still stops the navigation.
        if (hasError.equals("true")) {
            showGatewayError();
        }
    }

    /**
     * Compares the scheme, host and path with the URL in the given string resource and ignores the
     * query, so a callback carrying ?transactionId=42 still matches; with no context, as when
     * detached, it returns false.
     */
    private boolean matchesUrl(int uriStringResource, Uri uri) {
        Context context = getContext();
        boolean result = false;
        if (context != null) {
            Uri myUri = Uri.parse(context.getString(uriStringResource));
            result = myUri.getScheme().equals(uri.getScheme())
                    && myUri.getHost().equals(uri.getHost())
                    && myUri.getPath().equals(uri.getPath());
        }
        return result;
    }

    /**
     * Looser than matchesUrl: the scheme and host must match the resource, but the path only has
     * to begin with /receipt, so /receipt/77 and /receipts both pass and the resource's own path
     * is ignored.
     */
    private boolean isReceiptUrl(int uriStringResource, Uri uri) {
        Context context = getContext();
        boolean result = false;
        if (context != null) {
            Uri myUri = Uri.parse(context.getString(uriStringResource));
            Log.d("uri", uri.toString());
            Log.d("myUri", myUri.toString());
            result = myUri.getScheme().equals(uri.getScheme())
                    && myUri.getHost().equals(uri.getHost())
                    && uri.getPath().startsWith("/receipt");
        }
        return result;
    }

    private boolean isSuccessUrl(Uri uri) {
        if (isDirect) {
            // Direct mode accepts any receipt path on the direct callback host; otherwise the path
            // must equal the configured callback path exactly.
            return isReceiptUrl(R.string.payment_gateway_callback_ok_direct, uri);
        } else {
            return matchesUrl(R.string.payment_gateway_callback_ok, uri);
        }
    }

    private boolean isOrderCallbackUrl(Uri uri) {
        // handleUrl tests this first, so a URL that fits both patterns is treated as an order
        // callback.
        return matchesUrl(R.string.payment_gateway_callback_ok_order, uri);
    }

    /**
     * Reads the transaction id from the path in direct mode, or otherwise from the transactionId
     * query parameter, so ?transactionId=42 gives 42. A missing or non-numeric value throws inside
     * the try, shows the gateway error and leaves id null, so no request is made.
     */
    private void fetchPaymentDetail(Uri uri) {
        Integer id = null;
        try {
            if (isDirect) {
                id = Integer.valueOf(extractTransactionId(uri));
            } else {
                id = Integer.valueOf(uri.getQueryParameter("transactionId"));
            }
        } catch (Exception e) {
            Log.d("id", e.getMessage());
            getBaseActivity().showError(R.string.error_contacting_payment_server_gateway,
                    getBaseActivity().getPositiveListener());
        }

        if (id != null) {
            // Copied into a final local so that the anonymous callback below can capture it.
            final int transactionId = id;
            getBaseActivity().logDebugEvent("payment_requested_response", "transaction_id", transactionId);
            AuthenticatedCallback<RechargeTransaction> callback = new AuthenticatedCallback<RechargeTransaction>(getBaseActivity()) {
                @Override
                public Call<RechargeTransaction> buildCall(GetTokenResult currentAuthenticatedUser) {
                    getBaseActivity().logDebugEvent("payment_request_detail");
                    return activity.getBaseActivity().getApp().getPaymentService()
                            .getTransaction(currentAuthenticatedUser.getToken(), transactionId);
                }

                @Override
                public void onServerError(final int responseCode, final String responseMessage) {
                    getBaseActivity().logDebugEvent("payment_request_detail_error", "code", responseCode, "message", responseMessage);
                    showGatewayError();
                }

                @Override
                public void onSuccess(Call<RechargeTransaction> call, RechargeTransaction rechargeTransaction) {
                    // Hides the progress indicator shown before execute, then stores the
                    // transaction in the view model before ChargeResultFragment is opened.
                    activity.hideProgress();
                    activity.logDebugEvent("payment_request_detail_ok", rechargeTransaction);
                    chargeViewModel.setTransaction(rechargeTransaction);
                    activity.navigateTo(ChargeResultFragment.newInstance());
                }

                @Override
                public void onError(Throwable throwable) {
                    getBaseActivity().logDebugEvent("payment_request_detail_failure");
                    showGatewayError();
                }
            };
            getBaseActivity().showProgress(R.string.contacting_payment_server);
            callback.execute();
        }
    }

    /**
     * Keeps the path from index 9 onward; a shorter path throws StringIndexOutOfBoundsException,
     * which fetchPaymentDetail catches and reports as a gateway error.
     */
    private String extractTransactionId(Uri uri) {

        Log.d("uri", uri.getPath());
        // the id follows a fixed-length path prefix
        return uri.getPath().substring(9);
    }

    /**
     * Returns true when the URL is consumed, which stops the WebView from loading it, and false to
     * let the page load; handlePaymentResult uses the same answer to decide whether to call
     * loadUrl.
     */
    private boolean handleUrl(Uri uri) {
        if (isOrderCallbackUrl(uri)) {
            String hasError = uri.getQueryParameter("hasError");
            handleErrorFlag(hasError);

            return true;
        } else if (isSuccessUrl(uri)) {
            Log.d("url", uri.toString());

            fetchPaymentDetail(uri);

            return  true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = super.onCreateView(inflater, container, savedInstanceState);
        chargeViewModel = getBaseActivity().getBaseActivity().getViewModel(ChargeViewModel.class);
        Bundle arguments = getArguments();
        isDirect = arguments != null && arguments.getBoolean("IS_DIRECT");
        if (isDirect) {
            // Direct mode hides the summary list, although onViewCreated still builds its adapter.
            recyclerView.setVisibility(View.GONE);
        }
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears any progress indicator before this screen shows its own, either below or from
        // onPageStarted.
        getBaseActivity().hideProgress();
        webView.getSettings().setJavaScriptEnabled(true);
        WebViewClient client = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                BaseActivityContract fragActivity = getBaseActivity();
                if (fragActivity != null) {
                    fragActivity.logDebugEvent("payment_gateway_page_loaded", "url", url);
                    fragActivity.hideProgress();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                getBaseActivity().showProgress(R.string.contacting_payment_server);
            }

            // This overload exists only from Lollipop onward; the String overload serves older
            // versions, and both delegate to handleUrl.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("chromium", request.getUrl().toString());
                return handleUrl(request.getUrl());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(Uri.parse(url));
            }
        };

        webView.setWebViewClient(client);

        // The callback is chosen here but executed only when both phone and product are present;
        // otherwise no request is sent and the expired-session dialog appears.
        AuthenticatedCallback<TransactionResult> callback = isDirect ? createDirectCallback() : createPaymentCallback();

        if (this.chargeViewModel.getPhone() != null && this.chargeViewModel.getProduct() != null) {
            getBaseActivity().showProgress(R.string.contacting_payment_server);
            callback.execute();
        } else {
            getBaseActivity().showError(R.string.error_expired_session,
                    getBaseActivity().getNegativeListener());
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_payment_url;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("IS_DIRECT", isDirect);
    }

    /**
     * Builds a four-row summary of a title, the small destination, the small product and a
     * payment-method subtitle; without a phone or product it returns an empty list and shows the
     * expired-session error.
     */
    @Override
    protected ItemRecyclerAdapter createAdapter() {
        ItemRecyclerAdapter result;
        Product product = this.chargeViewModel.getProduct();
        TopUpInfo phone = this.chargeViewModel.getPhone();
        if (phone != null && product != null) {
            List<ItemWithType> items = new ArrayList<>();
            items.add(new ItemWithType(ViewType.title, R.string.your_transaction));
            items.add(new ItemWithType(ViewType.selectedDestinationSmall, phone.getDestination()));
            items.add(new ItemWithType(ViewType.selectedProductSmall, product));
            items.add(new ItemWithType(ViewType.subtitle, R.string.payment_method_detail));
            result = new ItemRecyclerAdapter(items, getBaseActivity());
        } else {
            result = new ItemRecyclerAdapter(new ArrayList<>(), getBaseActivity());
            getBaseActivity().showError(R.string.error_expired_session,
                    getBaseActivity().getNegativeListener());
        }
        return result;
    }

}
