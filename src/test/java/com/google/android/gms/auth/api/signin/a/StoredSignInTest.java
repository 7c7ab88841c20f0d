/*
 * Tests account lookup from the "com.google.android.gms.signin" shared preferences. Each test
 * clears the static field d on class a by reflection, writes entries directly into those
 * preferences, and checks what lookUp returns. In the test data, a default-id entry names an id,
 * and a per-id entry under "googleSignInAccount:<id>" holds the account as JSON. The tests expect
 * a filled account when both entries are present, and null when the default id, the account under
 * it, or valid JSON is missing.
 */
package com.google.android.gms.auth.api.signin.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoredSignInTest {
    private SharedPreferences prefs;

    /** The singleton keeps the first test application's prefs: drop it so each test gets its own. */
    @Before
    public void setUp() throws Exception {
        Field d = a.class.getDeclaredField("d");
        d.setAccessible(true);
        d.set(null, null);
        // Mode 0 is Context.MODE_PRIVATE.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.signin", 0);
    }

    private GoogleSignInAccount lookUp() {
        return a.a(RuntimeEnvironment.getApplication()).b();
    }

    @Test
    public void returnsTheDefaultStoredAccount() {
        // The account under id 7 is a decoy that must not be returned, because the default id
        // points at 42. commit writes synchronously, so the lookup that follows sees the values.
        prefs.edit().putString("defaultGoogleSignInAccount", "42")
                .putString("googleSignInAccount:42", "{\"id\":\"42\",\"email\":\"ann@x.org\",\"displayName\":\"Ann\"}")
                .putString("googleSignInAccount:7", "{\"id\":\"7\"}").commit();
        GoogleSignInAccount account = lookUp();
        assertEquals("42", account.getId());
        assertEquals("ann@x.org", account.getEmail());
        assertEquals("Ann", account.getDisplayName());
    }

    @Test
    public void returnsNullWithoutDefaultIdOrStoredAccountOrForNonJson() {
        // Each step adds one piece and still expects null: first an account with no default id,
        // then a default id of 7 with no account stored under it, then an account for 7 whose
        // value is not JSON.
        prefs.edit().putString("googleSignInAccount:42", "{\"id\":\"42\"}").commit();
        assertNull(lookUp());
        prefs.edit().putString("defaultGoogleSignInAccount", "7").commit();
        assertNull(lookUp());
        prefs.edit().putString("googleSignInAccount:7", "not json").commit();
        assertNull(lookUp());
    }
}
