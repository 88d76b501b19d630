package com.lordator.topup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.clarorecargas.www.clarorecargas.R;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.fragments.AmountSelectorFragment;
import com.lordator.topup.controller.fragments.PhoneValidationFragment;
import com.lordator.topup.controller.viewholders.UseThisPhoneViewHolder;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Contact;
import com.lordator.topup.model.PromoBanner;
import com.lordator.topup.model.TopUpInfo;
import com.lordator.topup.viewmodel.ChargeViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class DestinationTest extends AppTest {
    private static final String MEXICO_NUMBER = "5512345678";

    /** The host's contacts provider, holding one contact. */
    public static class ContactsProvider extends android.content.ContentProvider {
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            String[] columns = projection != null ? projection : new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_URI};
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = columns[i].equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? "Ana"
                        : columns[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? number : null;
            }
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void typeAndUse(MainActivity main, String number) {
        RecyclerView.ViewHolder row = holder(main, ViewType.newDestination);
        ((EditText) row.itemView.findViewById(R.id.edit_text_phone)).setText(number);
        assertNotNull(((ImageView) row.itemView.findViewById(R.id.image_view_use)).getDrawable());
        click(row.itemView, R.id.image_view_use);
    }

    private static void waitForAmounts(MainActivity main, long msisdn) {
        waitUntil(() -> fragment(main) instanceof AmountSelectorFragment);
        assertEquals(Long.valueOf(msisdn), main.getViewModel(ChargeViewModel.class).getPhone().getMsisdn());
    }

    @Test
    public void landingBannerReplacesTheFirstRowAndOpensItsLink() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        waitUntil(() -> items(main).get(0).getType() == ViewType.banner);
        PromoBanner banner = (PromoBanner) items(main).get(0).getItem();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.banner)).itemView, R.id.image_view);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(banner.getLink(), view.getDataString());
    }

    @Test
    public void typedNumberIsCheckedAndOpensTheAmountScreen() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        RecyclerView.ViewHolder row = holder(main, ViewType.newDestination);
        EditText phone = row.itemView.findViewById(R.id.edit_text_phone);
        assertEquals(text(R.string.min_phone_hint_multiple, 10, 11), phone.getHint().toString());
        typeAndUse(main, MEXICO_NUMBER);
        waitForAmounts(main, 52 * 10000000000L + Long.parseLong(MEXICO_NUMBER));
    }

    @Test
    public void typedNumberOfTheWrongLengthShowsTooShortAndCallsNothing() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        typeAndUse(main, "55123");
        waitForDialog(text(R.string.error_number_too_short, 10));
        assertNull(main.getViewModel(ChargeViewModel.class).getPhone());
    }

    @Test
    public void typedNumberTheServiceRejectsShowsNotValid() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        typeAndUse(main, "0000000000");
        waitForDialog(text(R.string.error_msisdn_not_valid));
        assertFalse(fragment(main) instanceof AmountSelectorFragment);
    }

    @Test
    public void thisPhoneWithALinkedNumberOpensTheAmountScreen() throws Exception {
        signIn(true);
        linkPhone("+52" + MEXICO_NUMBER);
        MainActivity main = openMain();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.useThisPhone)).itemView, R.id.linear_layout_container);
        waitForAmounts(main, 525512345678L);
    }

    @Test
    public void thisPhoneReadsANumberValidatedAfterItWasShown() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        UseThisPhoneViewHolder thisPhone = holder(main, ViewType.useThisPhone);
        linkPhone("+525512345670");
        thisPhone.onActivityResult(201, Activity.RESULT_OK, null);
        waitForAmounts(main, 525512345670L);
    }

    @Test
    public void thisPhoneWithoutANumberOpensPhoneValidation() throws Exception {
        signIn(true);
        MainActivity main = openMain();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.useThisPhone)).itemView, R.id.linear_layout_container);
        waitUntil(() -> fragment(main) instanceof PhoneValidationFragment);
    }

    private MainActivity pickContact(String number, boolean allowed) throws Exception {
        signIn(true);
        ContactsProvider.number = number;
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.contacts";
        picker.activityInfo.name = "ContactPicker";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE), picker);
        MainActivity main = openMain();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.pickContact)).itemView, R.id.linear_layout_container);
        main.onRequestPermissionsResult(300, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{allowed ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(allowed, Intent.ACTION_PICK.equals(request.intent.getAction()));
        if (allowed) {
            assertEquals(200, request.requestCode);
            shadowOf(main).receiveResult(request.intent, MainActivity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        }
        return main;
    }

    @Test
    public void pickedContactIsCheckedAndOpensTheAmountScreen() throws Exception {
        MainActivity main = pickContact("+52 55 1234 5678", true);
        waitForAmounts(main, 525512345678L);
    }

    @Test
    public void contactOfACountryNotServedPrefillsTheTypedNumber() throws Exception {
        MainActivity main = pickContact("+44 7700 900123", true);
        waitUntil(() -> "47700900123".equals(((EditText) ((RecyclerView.ViewHolder) holder(main, ViewType.newDestination))
                .itemView.findViewById(R.id.edit_text_phone)).getText().toString()));
        assertFalse(fragment(main) instanceof AmountSelectorFragment);
    }

    @Test
    public void refusedContactsPermissionOpensNoPicker() throws Exception {
        MainActivity main = pickContact("+52 55 1234 5678", false);
        assertFalse(fragment(main) instanceof AmountSelectorFragment);
    }

    /** Opens the main screen of a user with a recent destination, shown before any permission answer. */
    private MainActivity openWithARecentDestination() throws Exception {
        signIn(true);
        checkOut(525512345678L, "MX");
        ContactsProvider.number = "+52 55 1234 5678";
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        MainActivity main = openMain();
        waitUntil(() -> items(main).stream().anyMatch(item -> item.getType() == ViewType.destination));
        return main;
    }

    @Test
    public void theMainScreenAsksForContactsAndARefusalStillShowsTheRecentNumber() throws Exception {
        MainActivity main = openWithARecentDestination();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(300, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, request.requestedPermissions);
        TextView number = ((RecyclerView.ViewHolder) holder(main, ViewType.destination)).itemView.findViewById(R.id.text_view_details);
        assertEquals("+52 55 1234 5678", number.getText().toString());

        main.onRequestPermissionsResult(300, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("+52 55 1234 5678", number.getText().toString());
    }

    @Test
    public void aGrantAfterTheRecentNumberIsShownNamesItsContact() throws Exception {
        MainActivity main = openWithARecentDestination();
        TextView name = ((RecyclerView.ViewHolder) holder(main, ViewType.destination)).itemView.findViewById(R.id.text_view_title);
        main.onRequestPermissionsResult(300, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Ana", name.getText().toString());
    }

    @Test
    public void recentDestinationIsCheckedOnTapAndDeletedOnLongPress() throws Exception {
        signIn(true);
        checkOut(525512345678L, "MX");
        checkOut(525587654321L, "MX");
        MainActivity main = openMain();
        waitUntil(() -> items(main).stream().filter(item -> item.getType() == ViewType.destination).count() == 2);

        RecyclerView.ViewHolder second = holder(main, ViewType.destination, 1);
        assertTrue(second.itemView.findViewById(R.id.linear_layout_container).performLongClick());
        waitForDialog(text(R.string.delete_destination_confirmation, items(main).get(second.getAdapterPosition()).getItem()));
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> items(main).stream().filter(item -> item.getType() == ViewType.destination).count() == 1);
        assertTrue(app().getPaymentService().getUser(token()).execute().body().getPhones().size() == 1);

        click(((RecyclerView.ViewHolder) holder(main, ViewType.destination)).itemView, R.id.linear_layout_container);
        waitForAmounts(main, 525512345678L);
    }
}
