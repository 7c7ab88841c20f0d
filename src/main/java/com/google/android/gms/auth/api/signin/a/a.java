/*
 * Reads a stored Google sign-in account through one shared instance backed by private
 * SharedPreferences. a(Context) creates that instance once under a static lock, using the
 * application context. b() reads the default account id, builds the key "googleSignInAccount:"
 * plus that id, and passes the stored JSON to GoogleSignInAccount.m. An empty id, a missing entry
 * or a JSONException each give null.
 */
package com.google.android.gms.auth.api.signin.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONException;

public class a {
   /**
    * Created on first use and guarded by instanceLock.
    */
   private static a d;
   private static final Lock instanceLock = new ReentrantLock();
   private final Lock prefsLock = new ReentrantLock();
   private final SharedPreferences prefs;

   private a(Context context) {
      this.prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
   }

   public static a a(Context context) {
      // A null context throws here, before the lock is taken.
      Preconditions.checkNotNull(context);
      instanceLock.lock();

      a instance;
      try {
         // Checking and creating under the lock means concurrent first calls build a single
         // instance; contexts passed later are ignored.
         if (d == null) {
            d = new a(context.getApplicationContext());
         }

         instance = d;
      } finally {
         instanceLock.unlock();
      }

      return instance;
   }

   private static String storageKey(String prefix, String suffix) {
      // String.valueOf sizes a null part as "null", so the capacity is exact; for example
      // ("googleSignInAccount", "42") yields "googleSignInAccount:42".
      int prefixLength = String.valueOf(prefix).length();
      int suffixLength = String.valueOf(suffix).length();
      StringBuilder builder = new StringBuilder(prefixLength + 1 + suffixLength);
      builder.append(prefix);
      builder.append(":");
      builder.append(suffix);
      return builder.toString();
   }

   private final GoogleSignInAccount readAccount(String accountId) {
      if (TextUtils.isEmpty(accountId)) {
         return null;
      } else {
         String json = this.readString(storageKey("googleSignInAccount", accountId));
         if (json != null) {
            try {
               return GoogleSignInAccount.m(json);
            } catch (JSONException exception) {
               return null;
            }
         } else {
            return null;
         }
      }
   }

   private final String readString(String key) {
      this.prefsLock.lock();

      String value;
      try {
         // Returns null when the key has never been written.
         value = this.prefs.getString(key, null);
      } finally {
         this.prefsLock.unlock();
      }

      return value;
   }

   public GoogleSignInAccount b() {
      // The id and the account JSON are read under two separate lock holds, not one.
      return this.readAccount(this.readString("defaultGoogleSignInAccount"));
   }
}
