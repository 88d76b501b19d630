// Stand-in for the sign-in service's screen: one e-mail field and a button. It signs in the user
// of that address and answers RESULT_OK; leaving it answers RESULT_CANCELED.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText email = new EditText(this);
        email.setTag("email");
        email.setHint("E-mail");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button button = new Button(this);
        button.setText("Sign in");
        button.setOnClickListener(v -> {
            String address = email.getText().toString().trim();
            if (address.contains("@")) {
                FirebaseAuth.getInstance().signInWithEmail(address);
                setResult(RESULT_OK);
                finish();
            } else {
                email.setError("Enter your e-mail");
            }
        });
        layout.addView(email);
        layout.addView(button);
        setContentView(layout);
    }
}
