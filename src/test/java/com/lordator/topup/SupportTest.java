/*
 * Exercises the support screen opened from MainActivity's support menu item: its FAQ link, which
 * opens a web page, and its comment form, whose send icon depends on the fields being complete.
 * form() waits for the subject spinner to hold a selection before a test touches the form. Sent
 * messages are read back from the server's message list. The tests cover the fields of a sent
 * message, an incomplete form, a send after sign-out and a refusal from the server.
 */
package com.lordator.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.clarorecargas.www.clarorecargas.R;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.lordator.topup.controller.activities.MainActivity;
import com.lordator.topup.controller.fragments.SimpleWebFragment;
import com.lordator.topup.controller.fragments.SupportFragment;
import com.lordator.topup.controller.viewholders.ViewType;
import com.lordator.topup.model.Subject;

import org.junit.Test;

public class SupportTest extends AppTest {
    private MainActivity openSupport() throws Exception {
        signIn(true);
        return support(openMain());
    }

    /**
     * Works on a MainActivity that is already open and signed in, so a test can link a phone
     * before reaching support.
     */
    private static MainActivity support(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.action_support);
        waitUntil(() -> fragment(main) instanceof SupportFragment);
        return main;
    }

    /**
     * The test waits for the spinner to have a selected item, because until then selections and
     * counts would see no subjects.
     */
    private static View form(MainActivity main) {
        View form = ((RecyclerView.ViewHolder) holder(main, ViewType.newComment)).itemView;
        waitUntil(() -> ((Spinner) form.findViewById(R.id.subject_spinner)).getSelectedItem() != null);
        return form;
    }

    private static void fill(View form, int field, String value) {
        ((EditText) form.findViewById(field)).setText(value);
    }

    @Test
    public void theFaqLinkOpensTheFaqPageInTheUserLanguage() throws Exception {
        MainActivity main = openSupport();
        click(((RecyclerView.ViewHolder) holder(main, ViewType.link)).itemView, R.id.text_view);
        waitUntil(() -> fragment(main) instanceof SimpleWebFragment);
        WebView page = ((RecyclerView.ViewHolder) holder(main, ViewType.simpleWebContainer)).itemView.findViewById(R.id.web_view);
        // The FAQ address carries the user's language as a query parameter, which is en under the
        // test's locale.
        assertEquals("http://localhost:8089/faq?language=en", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aMessageIsSentWithItsSubjectAndContactDetails() throws Exception {
        signIn(true);
        linkPhone("+525512340000");
        MainActivity main = support(openMain());
        View form = form(main);
        // Linking +525512340000 before opening support fills the form's phone field with that full
        // number.
        assertEquals("+525512340000", ((EditText) form.findViewById(R.id.edit_text_phone)).getText().toString());
        Spinner subjects = form.findViewById(R.id.subject_spinner);
        // Three subjects are expected; selection 1 picks the second one, and its id is what the
        // server must receive.
        assertEquals(3, subjects.getCount());
        subjects.setSelection(1);
        fill(form, R.id.edit_text_name, "Ana");
        fill(form, R.id.edit_text_comment, "My top-up did not arrive");
        assertNotNull(((ImageView) form.findViewById(R.id.image_view_use)).getDrawable());
        click(form, R.id.image_view_use);
        waitForDialog(text(R.string.message_sent_message));

        // The newest message is the last entry in the server's list.
        JsonObject message = server.messages().get(server.messages().size() - 1);
        assertEquals(((Subject) subjects.getItemAtPosition(1)).getId(), message.get("subject").getAsInt());
        assertEquals("Ana", message.get("name").getAsString());
        // The test never types an address, so the e-mail sent is whatever the form already put in
        // its mail field.
        assertEquals(((EditText) form.findViewById(R.id.edit_text_mail)).getText().toString(), message.get("email").getAsString());
        // The phone reaches the server as a number with the plus sign dropped, so +525512340000
        // becomes 525512340000.
        assertEquals(525512340000L, message.get("phone").getAsLong());
        assertEquals("My top-up did not arrive", message.get("message").getAsString());
    }

    @Test
    public void theSendIconStaysHiddenWhileTheFormIsIncomplete() throws Exception {
        MainActivity main = openSupport();
        View form = form(main);
        View send = form.findViewById(R.id.image_view_use);
        fill(form, R.id.edit_text_comment, "Hello");
        // With only a comment the icon stays hidden. Adding a name shows it while the mail field
        // keeps its starting value, and an address that is not valid hides it again.
        assertEquals(View.GONE, send.getVisibility());
        fill(form, R.id.edit_text_name, "Ana");
        assertEquals(View.VISIBLE, send.getVisibility());
        fill(form, R.id.edit_text_mail, "not an address");
        assertEquals(View.GONE, send.getVisibility());
    }

    @Test
    public void sendingAfterTheSessionEndedShowsItExpired() throws Exception {
        MainActivity main = openSupport();
        View form = form(main);
        fill(form, R.id.edit_text_name, "Ana");
        fill(form, R.id.edit_text_comment, "Hello");
        // Signing out after the form is complete but before the click means the send finds no
        // current user, which leads to the expired-session dialog.
        FirebaseAuth.getInstance().signOut();
        click(form, R.id.image_view_use);
        waitForDialog(text(R.string.error_auth_expired_session));
    }

    @Test
    public void aServerErrorOnSendingSaysTheMessageWasNotSent() throws Exception {
        MainActivity main = openSupport();
        int sent = server.messages().size();
        View form = form(main);
        fill(form, R.id.edit_text_name, "Ana");
        // new char[1001] holds 1001 NUL characters, and each one is replaced by 'a'. The test
        // expects the server to refuse this comment, so the message count stays the same and the
        // icon stays visible for a retry.
        fill(form, R.id.edit_text_comment, new String(new char[1001]).replace('\0', 'a'));
        click(form, R.id.image_view_use);
        waitForDialog(text(R.string.message_sent_error));
        assertEquals(sent, server.messages().size());
        assertTrue(form.findViewById(R.id.image_view_use).getVisibility() == View.VISIBLE);
    }
}
