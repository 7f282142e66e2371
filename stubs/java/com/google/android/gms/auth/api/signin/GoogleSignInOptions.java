package com.google.android.gms.auth.api.signin;

/**
 * Stand-in for Google Play services: what a sign-in asks for. Only the members this app calls;
 * the stand-in sign-in always returns name, email and id, so the options carry no state.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}
