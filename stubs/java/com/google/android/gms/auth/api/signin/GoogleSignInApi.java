package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google Play services' sign-in API. The sign-in intent has action
 * "com.google.android.gms.auth.SIGN_IN"; its result succeeds when the returned data carries the
 * String extras "name", "email" and "id" (and optionally "photo", a Uri string).
 */
public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.SIGN_IN";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(ACTION_SIGN_IN);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null) {
            return new GoogleSignInResult(null);
        }
        String name = data.getStringExtra("name");
        String email = data.getStringExtra("email");
        String id = data.getStringExtra("id");
        if (name == null || email == null || id == null) {
            return new GoogleSignInResult(null);
        }
        String photo = data.getStringExtra("photo");
        return new GoogleSignInResult(new GoogleSignInAccount(name, email, id, photo == null ? null : Uri.parse(photo)));
    }
}
