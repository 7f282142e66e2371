/*
 * Signs the user in with a Google account and then registers that account with the app's backend.
 * A tap on the sign-in button opens Google's sign-in screen. onActivityResult hands the returned
 * result to handleSignInResult, which copies the account's name, email, id and photo URL into
 * fields and then calls loginnow. loginnow posts those values and the stored app and state ids
 * through the chosen RestApi. On a "true" status it saves the user in Hawk and opens MainActivity
 * with islogin "yes"; cancel also passes "yes", while the back key passes "no".
 */
package assamese.news.live_tv.aggregation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.model.loginsignup.Loginset;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.orhanobut.hawk.Hawk;

import java.io.IOException;
import java.util.HashMap;

public class LoginActivity extends AppCompatActivity implements  GoogleApiClient.OnConnectionFailedListener{
    private RestApi restApi;
    /**
     * Request code passed to startActivityForResult in signIn and matched in onActivityResult to
     * pick out the Google sign-in result.
     */
    private int RC_SIGN_IN = 100;
    private GoogleSignInOptions gso;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Set by handleSignInResult and read by loginnow and its success callback, so loginnow depends
     * on a successful sign-in having filled them first.
     */
    String personName,personId,personEmail;
    Uri personPhoto;
    Loginset loginset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        SignInButton signInButton=findViewById(R.id.sign_in_button);
        ImageView cancel=findViewById(R.id.cancel);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inta=new Intent(LoginActivity.this,MainActivity.class);
                inta.putExtra("islogin","yes");
                startActivity(inta);
                finish();
            }
        });

        // Chooses the backend by comparing the Hawk value "More3" with the flag string resource: a
        // match builds the service with DemoApiBuilder, and any other value uses RestApiBuilder.
        if (Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        }
        else
        {
            restApi = RestApiBuilder.buildRetrofitService();
        }

        // requestEmail makes the account's email available, which handleSignInResult reads into
        // personEmail.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connection to this activity's lifecycle and sends
        // unresolved connection errors to onConnectionFailed, which is why the activity implements
        // OnConnectionFailedListener.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

    }
    private void signIn() {
        // The intent is built from the client configured with gso; its result comes back through
        // onActivityResult under RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }
    private void handleSignInResult(GoogleSignInResult result) {
        // On failure only a toast is shown and no fields change, so another tap on the button
        // starts sign-in again.
        if (result.isSuccess()) {
            Toast.makeText(this,"LOADING...",Toast.LENGTH_SHORT).show();
            GoogleSignInAccount acct = result.getSignInAccount();
            personName = acct.getDisplayName();
            personEmail = acct.getEmail();
            personId = acct.getId();
            // String concatenation later turns this Uri into text, so an account without a photo
            // is stored and sent as the text "null".
            personPhoto = acct.getPhotoUrl();
            loginnow();
        }
        else
        {
            Toast.makeText(this,"Please Try Again Letter. ",Toast.LENGTH_SHORT).show();
        }
    }
    public void loginnow() {
        // The progress dialog opened here is removed in every callback branch below: a "true"
        // status, any other status, a parse failure and a network error.
        Andyutil.showCustomProgressDialog(this, "Processing...", true);
        HashMap<String, String> HashMapParams = new HashMap<String, String>();
        // If any encryption call throws, the exception is only printed and the request is still
        // sent with whichever parameters were added before the failure.
        try {
            HashMapParams.put("name", EasyAES.encryptString(personName));
            HashMapParams.put("email", EasyAES.encryptString(personEmail));
            HashMapParams.put("signup",EasyAES.encryptString(personId));
            HashMapParams.put("image",EasyAES.encryptString(personPhoto+""));
            HashMapParams.put("app_id", EasyAES.encryptString(Hawk.get("AppID")));
            HashMapParams.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.setlogin(HashMapParams),
                (data) -> {
                    try {
                        // The response body is parsed as JSON into Loginset, and success is
                        // decided by comparing the status text with the string "true".
                        loginset= LoganSquare.parse(data, Loginset.class);
                        if(loginset.getStatus().equals("true"))
                        {
                            // The user id comes from the first element of the response data and is
                            // stored together with the Google name, email and photo text under the
                            // keys user_id, name, email and image.
                            Hawk.put("user_id",loginset.getData().get(0).getUserId());
                            Hawk.put("name",personName);
                            Hawk.put("email",personEmail);
                            Hawk.put("image",personPhoto+"");
                            Toast.makeText(LoginActivity.this, "Login Success", Toast.LENGTH_SHORT).show();
                          Intent inta=new Intent(LoginActivity.this,MainActivity.class);
                            inta.putExtra("islogin","yes");
                          startActivity(inta);
                          finish();
                        }
                        else
                        {
                            // The server's message is shown and the activity stays open, so the
                            // user can tap sign-in again.
                            Toast.makeText(LoginActivity.this, loginset.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        Andyutil.removeCustomProgressDialog();

                    } catch (IOException e) {
                        Andyutil.removeCustomProgressDialog();
                        System.out.println(e.toString());
                        Toast.makeText(LoginActivity.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                    }

                },
                (error) -> {
                    // A failed request gets the same handling as a parse failure: the progress
                    // dialog is closed and a retry message is shown.
                    Andyutil.removeCustomProgressDialog();
                    Toast.makeText(LoginActivity.this, "Please Try Again Later.", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are left to the superclass.
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    @Override
    public void onBackPressed() {
       // Unlike cancel and a successful login, the back key passes islogin "no" to MainActivity.
       super.onBackPressed();
        Intent in=new Intent(LoginActivity.this,MainActivity.class);
        in.putExtra("islogin","no");
        startActivity(in);
        finish();
    }

}
