// Stand-in for the Firebase Auth service: an in-memory backend of accounts, tokens, SMS codes and
// e-mail action codes. It runs the first commit's ops: a token refresh through p and a phone link
// through v. SMS and e-mail messages are written to the log. ID tokens carry the uid and an
// expiry, as Firebase's do.
package com.google.firebase.auth.a.a;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.GetTokenResult;
import com.google.firebase.auth.internal.c_2;
import com.google.firebase.auth.internal.w;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class be {
    private static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000;
    private static final int SMS_QUOTA = 5;
    private static be instance;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByUid = new HashMap<>();
    private final Map<String, Account> accountsByRefreshToken = new HashMap<>();
    private final Map<String, String[]> verifications = new HashMap<>();
    private final Map<String, Account> actionCodes = new HashMap<>();
    private final Map<String, Integer> codesSent = new HashMap<>();
    private c_2 listener;

    public static synchronized be getInstance() {
        if (instance == null) {
            instance = new be();
        }
        return instance;
    }

    public static final class Token {
        private String refreshToken;
        private final String idToken;
        private final long expiresAt;

        Token(String refreshToken, String idToken, long expiresAt) {
            this.refreshToken = refreshToken;
            this.idToken = idToken;
            this.expiresAt = expiresAt;
        }

        public String b() {
            return refreshToken;
        }

        public void a(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public String c() {
            return idToken;
        }

        public boolean isValid() {
            return idToken != null && System.currentTimeMillis() < expiresAt;
        }
    }

    static final class Account {
        final String uid = UUID.randomUUID().toString().replace("-", "");
        final String refreshToken = UUID.randomUUID().toString();
        final String email;
        String phoneNumber;
        boolean emailVerified;

        Account(String email) {
            this.email = email;
        }
    }

    static final class Providers {
        private final List<String> methods;

        Providers(List<String> methods) {
            this.methods = methods;
        }

        List<String> a() {
            return methods;
        }
    }

    public void setListener(c_2 listener) {
        this.listener = listener;
    }

    public be e() {
        return this;
    }

    /** Signs in the account of this address, creating it for a new address. */
    public synchronized w signIn(String email) {
        Account account = accountsByEmail.get(email.toLowerCase());
        if (account == null) {
            account = new Account(email.toLowerCase());
            accountsByEmail.put(account.email, account);
            accountsByUid.put(account.uid, account);
            accountsByRefreshToken.put(account.refreshToken, account);
        }
        w user = h.a(FirebaseApp.getInstance(), account);
        user.setToken(new Token(account.refreshToken, null, 0));
        return user;
    }

    public Task<GetTokenResult> getAccessToken(w user) {
        return run(new p(user.getRefreshToken()), user);
    }

    public Task<AuthResult> linkPhone(w user, com.google.firebase.auth.y credential) {
        return run(new v(credential), user);
    }

    private <R> Task<R> run(br<? extends R, c_2> operation, w user) {
        operation.d = FirebaseApp.getInstance();
        operation.e = user;
        operation.f = listener;
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        operation.b().execute(this, source);
        return source.getTask();
    }

    /**
     * Sends a fresh six-digit code to the phone (written to the log) and returns its verification
     * id, or null once the phone has had its quota of codes.
     */
    public synchronized String sendVerificationCode(String phoneNumber) {
        if (codesSent.merge(phoneNumber, 1, Integer::sum) > SMS_QUOTA) {
            return null;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        verifications.put(verificationId, new String[]{phoneNumber, code});
        Log.i("SmsStandIn", "SMS to " + phoneNumber + ": your verification code is " + code);
        return verificationId;
    }

    /**
     * Action codes made here stay valid until applied, with no expiry; Firebase's e-mail action
     * codes expire.
     */
    public synchronized void sendEmailVerification(String uid) {
        Account account = accountsByUid.get(uid);
        String code = UUID.randomUUID().toString();
        actionCodes.put(code, account);
        Log.i("MailStandIn", "Mail to " + account.email + ": verify your address with action code " + code);
    }

    public synchronized boolean applyActionCode(String code) {
        Account account = actionCodes.remove(code);
        if (account == null) {
            return false;
        }
        account.emailVerified = true;
        return true;
    }

    /**
     * Only the phone number and the verified flag are refreshed here; Firebase's reload fetches
     * the whole profile again.
     */
    public synchronized void reload(w user) {
        Account account = accountsByUid.get(user.a());
        user.update(account.phoneNumber, account.emailVerified);
    }

    /**
     * ID tokens here are unsigned (alg none, empty third part) and carry only user_id, email and
     * exp; Firebase signs its ID tokens and adds further claims such as iss, aud and sub.
     */
    private Token newToken(Account account, String refreshToken) {
        long expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
        String payload = "{\"user_id\":\"" + account.uid + "\",\"email\":\"" + account.email
                + "\",\"exp\":" + expiresAt / 1000 + "}";
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String idToken = encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encoder.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
        return new Token(refreshToken, idToken, expiresAt);
    }

    /**
     * Only the expiry is checked, with no signature check, which Firebase's backend does make.
     */
    private Account accountForIdToken(String idToken) {
        String[] parts = idToken == null ? new String[0] : idToken.split("\\.");
        if (parts.length < 2) {
            return null;
        }
        String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
        long expiry = Long.parseLong(payload.replaceAll(".*\"exp\":(\\d+).*", "$1")) * 1000;
        Account account = accountsByUid.get(payload.replaceAll(".*\"user_id\":\"([^\"]+)\".*", "$1"));
        return System.currentTimeMillis() < expiry ? account : null;
    }

    // Token refresh (op p).
    public void a(com.google.android.gms.c.f.l request, br<?, ?> callback) {
        a(request.a(), callback);
    }

    public synchronized void a(String refreshToken, br<?, ?> callback) {
        Account account = accountsByRefreshToken.get(refreshToken);
        if (account == null) {
            callback.a(new Status(17011));
            return;
        }
        callback.reply(newToken(account, null), account, null);
    }

    // Phone link (op v).
    public void a(com.google.android.gms.c.f.u request, br<?, ?> callback) {
        a(request.a(), request.b(), callback);
    }

    /**
     * Verification ids never expire here, and a phone already on the account is overwritten;
     * Firebase fails such links with ERROR_SESSION_EXPIRED or ERROR_PROVIDER_ALREADY_LINKED.
     */
    public synchronized void a(String idToken, com.google.firebase.auth.y credential, br<?, ?> callback) {
        Account account = accountForIdToken(idToken);
        String[] verification = verifications.get(credential.getVerificationId());
        if (account == null) {
            callback.a(new Status(17021));
        } else if (verification == null) {
            callback.a(new Status(17046));
        } else if (!verification[1].equals(credential.getSmsCode())) {
            callback.a(new Status(17044));
        } else if (isLinkedToAnother(verification[0], account)) {
            callback.a(new Status(17025));
        } else {
            verifications.remove(credential.getVerificationId());
            account.phoneNumber = verification[0];
            callback.reply(newToken(account, account.refreshToken), account, null);
        }
    }

    private boolean isLinkedToAnother(String phoneNumber, Account account) {
        for (Account other : accountsByUid.values()) {
            if (other != account && phoneNumber.equals(other.phoneNumber)) {
                return true;
            }
        }
        return false;
    }

    // The operations the app never runs (n, t, x, z) are not offered by this stand-in.
    public void a(com.google.android.gms.c.f.n request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void b(String email, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(com.google.android.gms.c.f.s request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(String idToken, com.google.android.gms.c.f.bm request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(com.google.android.gms.c.f.am request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(com.google.firebase.auth.e credential, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(com.google.android.gms.c.f.ai request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }

    public void a(com.google.android.gms.c.f.bm request, br<?, ?> callback) {
        callback.a(new Status(17006));
    }
}
