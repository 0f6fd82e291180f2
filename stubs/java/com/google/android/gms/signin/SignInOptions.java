/* Stand-in for Google Play services' sign-in (not served): the options of a sign-in client. */
package com.google.android.gms.signin;

public final class SignInOptions {

    public static final SignInOptions DEFAULT = new SignInOptions();
}
