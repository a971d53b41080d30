// Stand-in for the sign-in service's request type that RequestFunction.apply takes; it holds nothing.
package com.google.android.gms.internal.firebase_auth_api;

public class r_2 {
}
