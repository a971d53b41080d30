/*
 * Tests the TaskCallback variants that bridge sign-in tasks to callbacks, recording every callback
 * call in one list. Variant 17 answers a void call with onSuccess or a mapped error; a cancelled
 * task, whose exception is null, maps to "unknown". Variant 19 replies through a UserHandler,
 * either with its wrapped list headed by the credential or with a wrapped error. Variant 22 hands
 * a string result on. Variant 24 turns an ActionCodeResult into an AuthOperation. Variant 0's
 * apply returns its delegate.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.r_2;
import com.google.android.gms.tasks.Tasks;

import actioncodes.AuthCredential;
import actioncodes.PhoneAuthCredential;
import authplugin.ActionCodeType;
import authplugin.AuthCallback;
import authplugin.AuthOperation;
import authplugin.AuthResultCodec;
import authplugin.UserHandler;
import authresults.ActionCodeResult;
import authresults.UserResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private final List<Object> calls = new ArrayList<>();

    private final AuthCallback callback = new AuthCallback() {
        @Override
        public void onSuccess() {
            calls.add("success");
        }

        @Override
        public void onResult(Object result) {
            calls.add(result);
        }

        @Override
        public void onError(AuthResultCodec.AuthError error) {
            calls.add(error.code + ": " + error.message);
        }
    };

    @Test
    public void voidCallAnswersSuccessOrError() {
        TaskRun.complete(new TaskCallback(callback, 17), null);
        TaskRun.complete(new TaskCallback(callback, 17), new Exception("wrong password"));
        // The cancelled task is delivered through the real listener path, so the main looper must
        // be idled before asserting.
        Tasks.forCanceled().addOnCompleteListener(new TaskCallback(callback, 17));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success", "sign-in-failed: wrong password", "unknown: An unknown error occurred."), calls);
    }

    @Test
    public void handlerRepliesWithCredentialFirstOrWithWrappedError() {
        UserHandler handler = new UserHandler(calls::add);
        // A value already in wrapped must end up after the credential, which shows that the
        // credential is inserted at index 0.
        handler.wrapped.add("earlier");
        TaskRun.complete(new TaskCallback(handler, 19), new UserResult("uid-1", "ann@example.com"));
        TaskRun.complete(new TaskCallback(new UserHandler(calls::add), 19), new Exception("expired"));
        assertSame(handler.wrapped, calls.get(0));
        AuthResultCodec.UserCredentialResult credential = (AuthResultCodec.UserCredentialResult) handler.wrapped.get(0);
        assertEquals("uid-1", credential.uid);
        assertEquals("ann@example.com", credential.email);
        assertEquals("earlier", handler.wrapped.get(1));
        // The failure reply is wrapError's three-element list, with null details.
        assertEquals(Arrays.asList("sign-in-failed", "expired", null), calls.get(1));
    }

    @Test
    public void stringResultIsHandedOn() {
        TaskRun.complete(new TaskCallback(callback, 22), "token-1");
        assertEquals(List.of("token-1"), calls);
    }

    @Test
    public void actionCodeGivesOperationAndEmails() {
        // Operation 0 is expected to map to PASSWORD_RESET, with the credential's email copied
        // into data.
        TaskRun.complete(new TaskCallback(callback, 24), new ActionCodeResult(0, new AuthCredential("ann@example.com")));
        // A null info still gives an AuthOperation, but with a null email.
        TaskRun.complete(new TaskCallback(callback, 24), new ActionCodeResult(0, null));
        // Operation 5 maps to VERIFY_AND_CHANGE_EMAIL, and a PhoneAuthCredential's previous email
        // must be copied as well.
        TaskRun.complete(new TaskCallback(callback, 24),
                new ActionCodeResult(5, new PhoneAuthCredential("new@example.com", "old@example.com")));
        AuthOperation reset = (AuthOperation) calls.get(0);
        assertEquals(ActionCodeType.PASSWORD_RESET, reset.operation);
        assertEquals("ann@example.com", reset.data.email);
        assertNull(((AuthOperation) calls.get(1)).data.email);
        AuthOperation change = (AuthOperation) calls.get(2);
        assertEquals(ActionCodeType.VERIFY_AND_CHANGE_EMAIL, change.operation);
        assertEquals("new@example.com", change.data.email);
        assertEquals("old@example.com", change.data.previousEmail);
    }

    @Test
    public void actionCodeWithoutOperationThrows() {
        // Operation 3 is expected to throw IllegalStateException before any callback method
        // records a call.
        assertThrows(IllegalStateException.class,
                () -> TaskRun.complete(new TaskCallback(callback, 24), new ActionCodeResult(3, null)));
        assertTrue(calls.isEmpty());
    }

    @Test
    public void applyGivesDelegate() {
        // The test expects apply to give back the very callback passed to the constructor.
        assertSame(callback, new TaskCallback(callback, 0).apply(new r_2()));
    }
}
