/**
 * Stand-in for Firebase Instance ID: hands out one token per install, a random UUID made once and
 * kept in the app's SharedPreferences.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import c.d.b.b.j.z;
import c.d.d.c_2;
import c.d.d.j.a_2;

import java.util.UUID;

public final class FirebaseInstanceId {

    private static final String PREFS = "stand_in_instance_id";
    private static final String KEY_TOKEN = "token";

    private static FirebaseInstanceId instance;

    /** The app. */
    public final c_2 b;

    private FirebaseInstanceId(c_2 app) {
        this.b = app;
    }

    /** The instance for the default app. */
    public static synchronized FirebaseInstanceId a() {
        if (instance == null) {
            instance = new FirebaseInstanceId(c_2.getInstance());
        }
        return instance;
    }

    /** A task that succeeds with the install's token. */
    public z<a_2> d(String senderId, String scope) {
        z<a_2> task = new z<>();
        task.setResult(new a_2(token()));
        return task;
    }

    private synchronized String token() {
        SharedPreferences prefs = b.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
