/* Stand-in for Google sign-in's GoogleSignInAccount: only the members the stored sign-in lookup calls. */
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in Google account: its id, email and display name.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String email;
    private final String displayName;

    private GoogleSignInAccount(String id, String email, String displayName) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
    }

    /**
     * Reads an account from its stored JSON ({"id", "email", "displayName"}; absent fields are
     * null).
     * @throws JSONException when the text is not a JSON object.
     */
    public static GoogleSignInAccount m(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(
                object.optString("id", null),
                object.optString("email", null),
                object.optString("displayName", null));
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
