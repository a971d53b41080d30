/*
 * A single-method function from a request object to an arbitrary result object.
 */
package apicalls;

import com.google.android.gms.internal.firebase_auth_api.r_2;

public interface RequestFunction {
    Object apply(r_2 request);
}
