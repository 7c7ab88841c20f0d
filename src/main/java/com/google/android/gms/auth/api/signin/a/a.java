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
   private static a d;
   private static final Lock c = new ReentrantLock();
   private final Lock a = new ReentrantLock();
   private final SharedPreferences b;

   private a(Context context) {
      this.b = context.getSharedPreferences("com.google.android.gms.signin", 0);
   }

   public static a a(Context context) {
      Preconditions.checkNotNull(context);
      c.lock();

      a instance;
      try {
         if (d == null) {
            d = new a(context.getApplicationContext());
         }

         instance = d;
      } finally {
         c.unlock();
      }

      return instance;
   }

   private static String c(String prefix, String suffix) {
      int prefixLength = String.valueOf(prefix).length();
      int suffixLength = String.valueOf(suffix).length();
      StringBuilder builder = new StringBuilder(prefixLength + 1 + suffixLength);
      builder.append(prefix);
      builder.append(":");
      builder.append(suffix);
      return builder.toString();
   }

   private final GoogleSignInAccount d(String accountId) {
      if (TextUtils.isEmpty(accountId)) {
         return null;
      } else {
         String json = this.e(c("googleSignInAccount", accountId));
         if (json != null) {
            try {
               GoogleSignInAccount account = GoogleSignInAccount.m(json);
               return account;
            } catch (JSONException exception) {
               return null;
            }
         } else {
            return null;
         }
      }
   }

   private final String e(String key) {
      this.a.lock();

      String value;
      try {
         value = this.b.getString(key, (String)null);
      } finally {
         this.a.unlock();
      }

      return value;
   }

   public GoogleSignInAccount b() {
      return this.d(this.e("defaultGoogleSignInAccount"));
   }
}
