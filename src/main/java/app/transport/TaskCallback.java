/*
 * Adapts one delegate object to several callback interfaces, with an int type chosen at
 * construction. onComplete and onSuccess branch on type. The other methods ignore type and cast
 * the delegate directly. send posts a gzipped JSON event batch over HttpURLConnection and turns
 * the outcome into a TransportResponse. commitContent passes IME-supplied content to a receiver
 * view. The Task callbacks report location settings, finish intents, task sources and scheduled
 * futures, and relay auth results, while reply unpacks a key-event JSON answer.
 */
package app.transport;

import android.content.ClipData;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

import com.google.android.gms.common.api.u_2;
import com.google.android.gms.internal.firebase_auth_api.r_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import viewcompat.ContentCompat;
import viewcompat.ContentInfoBuilder;
import viewcompat.ContentInfoCompat;
import inputcontent.ContentInfoBuilderApi31;
import ime.InputContentInfo;

import backend.TransportResponse;
import encoding.EncodedEvent;
import transport.BackendConfig;
import cct.EventPayload;
import cct.PayloadReader;
import json.EncoderConfig;
import json.JsonEventWriter;
import encoders.EncodingException;
import logging.Logger;
import requests.TransportRequest;
import functions.ResultListener;
import geolocator.LocationCallbackHolder;
import locationsettings.LocationResult;
import locationsettings.LocationSettings;
import locationplugin.LocationRequestHolder;
import locationplugin.LocationFlowHolder;
import channels.SuccessCallback;
import keyevents.KeyEventSink;
import widget.ImeCommitTarget;
import messaging.IntentDispatcher;
import messaging.TaskCompletionHolder;
import actioncodes.PhoneAuthCredential;
import actioncodes.AuthCredential;
import authresults.ActionCodeResult;
import authresults.UserResult;
import messages.MessageReply;
import apicalls.RequestFunction;

import authplugin.MultiFactorHandler;
import authplugin.AuthOperation;
import authplugin.AuthResultCodec;
import authplugin.ActionCodeType;
import authplugin.TokenHandler;
import authplugin.AuthResultMapper;
import authplugin.UserHandler;
import authplugin.AuthCallback;
import authplugin.EmailHandler;
import authplugin.RecaptchaHandler;
import authplugin.PhoneHandler;
import authplugin.ProfileHandler;
import authplugin.AuthErrorMapper;
import authplugin.ActionCodeOperationBuilder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance plays one role, fixed when it is built. A delegate of the wrong class for the
 * method or type being used throws ClassCastException at the first cast.
 */
public final class TaskCallback implements
        OnSuccessListener,
        OnCompleteListener,
        OnFailureListener,
        MessageReply,
        RequestFunction {
    /**
     * Picks the branch in onComplete and onSuccess and so fixes the delegate's required class,
     * e.g. type 7 needs a LocationRequestHolder and type 17 an AuthCallback. Unmatched values go
     * to each method's default branch.
     */
    public final int type;
    /**
     * The object every callback acts on. Its class must match type, or the method being called,
     * and it is never reassigned after construction.
     */
    public final Object delegate;

    /**
     * Takes delegate first and type second, the reverse of the field order.
     */
    public TaskCallback(Object delegate, int type) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Returns the status code, an optional redirect URL and a wait time. Connection and encoding
     * failures during the upload become 500 and 400 responses instead of exceptions, but an
     * IOException while reading the status or the response body still propagates.
     */
    public TransportResponse send(TransportRequest request) throws IOException {
        BackendConfig config = (BackendConfig) this.delegate;

        URL url = request.url;
        String tag = Logger.getTag("CctTransportBackend");
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        // openConnection does not connect yet. The connection is made by getOutputStream below,
        // which is why the connect-time exceptions are caught around the write.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend config.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(config.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here. A 301, 302 or 307 is returned to the caller with the
        // Location URL instead.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.9 android/");
        // The body is gzip-compressed below, so this header must stay in step with the
        // GZIPOutputStream wrapping the output.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        try {
            OutputStream outputStream = connection.getOutputStream();
            try {
                // The writer is flushed but never closed. Closing this gzip stream afterwards
                // writes the gzip trailer, so it must happen before the response is read.
                OutputStream gzipOutputStream = new GZIPOutputStream(outputStream);
                try {
                    EncodedEvent encoder = config.encoder;
                    EventPayload payload = request.payload;

                    // No charset is given, so OutputStreamWriter uses the platform default.
                    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipOutputStream));
                    EncoderConfig encoderConfig = encoder.config;
                    JsonEventWriter eventWriter = new JsonEventWriter(writer, encoderConfig.objectEncoders,
                            encoderConfig.valueEncoders, encoderConfig.defaultEncoder, encoderConfig.ignoreNullValues);
                    // add serialises the payload with the config's object and value encoders,
                    // honouring ignoreNullValues. finish completes the JSON document, and the
                    // flush then pushes the buffered characters into the gzip stream.
                    eventWriter.add(payload);
                    eventWriter.finish();
                    eventWriter.writer.flush();
                } catch (Throwable th) {
                    try {
                        gzipOutputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                gzipOutputStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            Logger.error(e, "CctTransportBackend", "Couldn't open connection, returning with 500");
            return new TransportResponse(HttpURLConnection.HTTP_INTERNAL_ERROR, null, 0L);
        } catch (EncodingException | IOException e) {
            Logger.error(e, "CctTransportBackend", "Couldn't encode request, returning with 400");
            return new TransportResponse(HttpURLConnection.HTTP_BAD_REQUEST, null, 0L);
        }

        // Reads the status only after the body has been fully sent and closed. An IOException here
        // is not caught.
        int responseCode = connection.getResponseCode();
        String statusTag = Logger.getTag("CctTransportBackend");
        if (Log.isLoggable(statusTag, Log.INFO)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        Logger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        Logger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // HTTP_MOVED_TEMP is 302 and HTTP_MOVED_PERM is 301. Each of these and 307 returns the
        // Location header as the new URL with wait 0.
        if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                || responseCode == 307) {
            String headerField = connection.getHeaderField("Location");
            return new TransportResponse(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status, e.g. 429 or 503, is returned as is without reading the body.
        if (responseCode != HttpURLConnection.HTTP_OK) {
            return new TransportResponse(responseCode, null, 0L);
        }

        // Reached only for status 200, the one case whose body is parsed.
        InputStream inputStream = connection.getInputStream();
        TransportResponse transportResponse;
        try {
            // The body is unzipped only when the server labels it gzip. Otherwise the raw stream
            // is parsed directly.
            InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
            try {
                // Only nextRequestMillis is kept from the parsed body, and it becomes the
                // response's wait time.
                long waitMillis = PayloadReader.parse(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestMillis;
                transportResponse = new TransportResponse(responseCode, null, waitMillis);
            } catch (Throwable th) {
                if (bodyStream != null) {
                    try {
                        bodyStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (bodyStream != null) {
                bodyStream.close();
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        return transportResponse;
    }

    /**
     * Ignores the request argument and returns the delegate unchanged.
     */
    @Override
    public Object apply(r_2 authApiRequest) {
        return delegate;
    }

    /**
     * Wraps IME content as a content-info object and hands it to the delegate view. Returns true
     * only when receiveContent returns null.
     */
    public boolean commitContent(ContentInfoBuilderApi31 inputContentInfo, int flags, Bundle opts) {
        ImeCommitTarget target = (ImeCommitTarget) this.delegate;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and up, when the read-grant flag is set, the content URI permission is
        // requested first. If that throws, a warning is logged and false is returned without
        // delivering anything.
        if (sdkInt >= Build.VERSION_CODES.N_MR1
                && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContentInfo) inputContentInfo.contentInfo).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContentInfo) inputContentInfo.contentInfo).unwrap();
            // The caller's Bundle is copied rather than modified, or a fresh one is made when opts
            // is null. The unwrapped platform object is then stored under the extra key.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfo info = (InputContentInfo) inputContentInfo.contentInfo;
        // The clip carries the content's description and a single item holding its content URI.
        ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        ContentInfoBuilder contentInfoCompatBuilder;
        // API 31 and up use the builder backed by the platform ContentInfo. Older versions set
        // clip and source directly on the compat object. Both mark the source as an input method.
        if (sdkInt >= Build.VERSION_CODES.S) {
            contentInfoCompatBuilder = new ContentInfoBuilderApi31(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            ContentInfoCompat compatBuilder = new ContentInfoCompat();
            contentInfoCompatBuilder = compatBuilder;
            compatBuilder.clip = clipData;
            compatBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        // Link URI and extras go on whichever builder was chosen. Below API 25, or without the
        // grant flag, opts passes through as given and may be null.
        contentInfoCompatBuilder.setLinkUri(info.getLinkUri());
        contentInfoCompatBuilder.setExtras(opts);
        return ContentCompat.receiveContent(target, contentInfoCompatBuilder.build()) == null;
    }

    /**
     * Type 7 answers a location-settings query. Types 11 to 13 finish an intent, a task source or
     * a scheduled future. Types 17 to 28 and the default branch report an auth task's outcome.
     */
    @Override
    public void onComplete(Task task) {
        switch (this.type) {
            case 7:
                LocationRequestHolder requestHolder = (LocationRequestHolder) this.delegate;
                SuccessCallback methodResult = requestHolder.methodResult;
                // A failed task and a null result both send the same error through methodResult.
                if (!task.isSuccessful()) {
                    methodResult.error(androidx.datastore.preferences.protobuf.e_2.c(3), androidx.datastore.preferences.protobuf.e_2.b(3), null);
                    return;
                }
                u_2 settingsResponse = (LocationResult) task.getResult();
                if (settingsResponse != null) {
                    LocationSettings locationSettings = settingsResponse.a.b;
                    // A null settings object counts as neither provider being usable, giving
                    // success(false). With GPS off but network usable the answer is success(true).
                    boolean gpsUsable = locationSettings != null && locationSettings.gpsUsable;
                    boolean networkUsable = locationSettings != null && locationSettings.networkUsable;
                    methodResult.success(gpsUsable || networkUsable);
                    return;
                }
                methodResult.error(androidx.datastore.preferences.protobuf.e_2.c(3), androidx.datastore.preferences.protobuf.e_2.b(3), null);
                return;
            case 11:
                // Runs whatever the task's outcome, because success is not checked.
                IntentDispatcher.completeIntent((Intent) this.delegate);
                return;
            // trySetResult leaves an already completed task source unchanged, so a repeated
            // callback has no further effect.
            case 12:
                ((TaskCompletionHolder) this.delegate).taskSource.trySetResult(null);
                return;
            // cancel(false) stops the scheduled work if it has not started, but does not interrupt
            // it while running.
            case 13:
                ((ScheduledFuture) this.delegate).cancel(false);
                return;
            case 17:
                // The AuthCallback branches 17, 21, 27 and 28 report success with no value. On
                // failure they map the task's exception to an auth error.
                AuthCallback authCallback = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    authCallback.onSuccess();
                    return;
                } else {
                    authCallback.onError(AuthErrorMapper.fromException(task.getException()));
                    return;
                }
            case 18:
                RecaptchaHandler recaptchaHandler = (RecaptchaHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    // Success inserts the credential at index 0 of the handler's own wrapped list,
                    // shifting existing entries, and replies with that same list. Failure replies
                    // with a new list built by wrapError. Branches 19, 20, 23, 25, 26 and the
                    // default follow the same pattern.
                    ArrayList wrapped = recaptchaHandler.wrapped;
                    wrapped.add(0, credential);
                    recaptchaHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    recaptchaHandler.reply.reply(wrappedError);
                    return;
                }
            case 19:
                UserHandler userHandler = (UserHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = userHandler.wrapped;
                    wrapped.add(0, credential);
                    userHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    userHandler.reply.reply(wrappedError);
                    return;
                }
            case 20:
                PhoneHandler phoneHandler = (PhoneHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = phoneHandler.wrapped;
                    wrapped.add(0, credential);
                    phoneHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    phoneHandler.reply.reply(wrappedError);
                    return;
                }
            case 21:
                AuthCallback authCallback2 = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    authCallback2.onSuccess();
                    return;
                } else {
                    authCallback2.onError(AuthErrorMapper.fromException(task.getException()));
                    return;
                }
            case 22:
                AuthCallback authCallback3 = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    // This branch expects the task result to be a String, so any other result type
                    // throws ClassCastException.
                    authCallback3.onResult((String) task.getResult());
                    return;
                } else {
                    authCallback3.onError(AuthErrorMapper.fromException(task.getException()));
                    return;
                }
            case 23:
                TokenHandler tokenHandler = (TokenHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = tokenHandler.wrapped;
                    wrapped.add(0, credential);
                    tokenHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    tokenHandler.reply.reply(wrappedError);
                    return;
                }
            case 24:
                AuthCallback authCallback4 = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    ActionCodeResult actionCodeResult = (ActionCodeResult) task.getResult();
                    ActionCodeOperationBuilder actionCodeOperationBuilder = new ActionCodeOperationBuilder();
                    AuthResultCodec.AuthActionResult.AuthActionResultBuilder authActionResultBuilder = new AuthResultCodec.AuthActionResult.AuthActionResultBuilder();
                    // Maps numeric codes to action types: 0 password reset, 1 verify email, 2
                    // recover email, 4 email sign-in, 5 verify and change email, 6 revert second
                    // factor addition. Code 3 or any unlisted code leaves the type null.
                    int operation = actionCodeResult.operation;
                    switch (operation) {
                        case 0:
                            actionCodeOperationBuilder.operation = ActionCodeType.PASSWORD_RESET;
                            break;
                        case 1:
                            actionCodeOperationBuilder.operation = ActionCodeType.VERIFY_EMAIL;
                            break;
                        case 2:
                            actionCodeOperationBuilder.operation = ActionCodeType.RECOVER_EMAIL;
                            break;
                        case 4:
                            actionCodeOperationBuilder.operation = ActionCodeType.EMAIL_SIGN_IN;
                            break;
                        case 5:
                            actionCodeOperationBuilder.operation = ActionCodeType.VERIFY_AND_CHANGE_EMAIL;
                            break;
                        case 6:
                            actionCodeOperationBuilder.operation = ActionCodeType.REVERT_SECOND_FACTOR_ADDITION;
                            break;
                    }
                    AuthCredential authCredential = actionCodeResult.info;
                    // Codes 0 and 1 copy only the email, when there is info. Codes 2 and 5 require
                    // non-null info, and requireNonNull throws NullPointerException otherwise. Any
                    // other code leaves both emails null.
                    if (authCredential != null && (operation == 1 || operation == 0)) {
                        authActionResultBuilder.email = authCredential.getEmail();
                    } else if (operation == 2 || operation == 5) {
                        PhoneAuthCredential phoneAuthCredential = (PhoneAuthCredential) Objects.requireNonNull(authCredential);
                        authActionResultBuilder.email = phoneAuthCredential.email;
                        authActionResultBuilder.previousEmail = phoneAuthCredential.getPreviousEmail();
                    }
                    // Copies both emails from the builder, so any email not set above stays null.
                    AuthResultCodec.AuthActionResult authActionResult = new AuthResultCodec.AuthActionResult();
                    authActionResult.email = authActionResultBuilder.email;
                    authActionResult.previousEmail = authActionResultBuilder.previousEmail;
                    AuthOperation authOperation = new AuthOperation();
                    ActionCodeType actionCodeType = actionCodeOperationBuilder.operation;
                    // onResult is called only when a type was mapped. For example, code 2 with
                    // info gives RECOVER_EMAIL carrying both the email and the previous email.
                    // Code 3 takes the else branch, where neither onResult nor onError is called.
                    if (actionCodeType != null) {
                        authOperation.operation = actionCodeType;
                        authOperation.data = authActionResult;
                        authCallback4.onResult(authOperation);
                    } else {
                        androidx.lifecycle.l_2.A("Nonnull field \"operation\" is null.");
                    }
                } else {
                    authCallback4.onError(AuthErrorMapper.fromException(task.getException()));
                }
                return;
            case 25:
                MultiFactorHandler multiFactorHandler = (MultiFactorHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = multiFactorHandler.wrapped;
                    wrapped.add(0, credential);
                    multiFactorHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    multiFactorHandler.reply.reply(wrappedError);
                    return;
                }
            case 26:
                ProfileHandler profileHandler = (ProfileHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = profileHandler.wrapped;
                    wrapped.add(0, credential);
                    profileHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    profileHandler.reply.reply(wrappedError);
                    return;
                }
            case 27:
                AuthCallback authCallback5 = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    authCallback5.onSuccess();
                    return;
                } else {
                    authCallback5.onError(AuthErrorMapper.fromException(task.getException()));
                    return;
                }
            case 28:
                AuthCallback authCallback6 = (AuthCallback) this.delegate;
                if (task.isSuccessful()) {
                    authCallback6.onSuccess();
                    return;
                } else {
                    authCallback6.onError(AuthErrorMapper.fromException(task.getException()));
                    return;
                }
            default:
                // Every type not listed above lands here and needs an EmailHandler delegate.
                EmailHandler emailHandler = (EmailHandler) this.delegate;
                if (task.isSuccessful()) {
                    AuthResultCodec.UserCredentialResult credential = AuthResultMapper.toUserCredential((UserResult) task.getResult());
                    ArrayList wrapped = emailHandler.wrapped;
                    wrapped.add(0, credential);
                    emailHandler.reply.reply(wrapped);
                    return;
                } else {
                    ArrayList wrappedError = AuthResultCodec.wrapError(AuthErrorMapper.fromException(task.getException()));
                    emailHandler.reply.reply(wrappedError);
                    return;
                }
        }
    }

    /**
     * Ignores type and the exception. The delegate must be a LocationCallbackHolder; a fixed
     * message is logged and onError receives code 2.
     */
    @Override
    public void onFailure(Exception exc) {
        LocationCallbackHolder callbackHolder = (LocationCallbackHolder) this.delegate;
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        callbackHolder.onError(2);
    }

    /**
     * Types 3 to 6 pass the result unchanged to a ResultListener. Type 8 refreshes a location
     * flow, and every other type delivers a Location to a LocationCallbackHolder.
     */
    @Override
    public void onSuccess(Object responseInfo) {
        switch (this.type) {
            case 3: {
                ((ResultListener) this.delegate).invoke(responseInfo);
                return;
            }
            case 4: {
                ((ResultListener) this.delegate).invoke(responseInfo);
                return;
            }
            case 5: {
                ((ResultListener) this.delegate).invoke(responseInfo);
                return;
            }
            case 6: {
                ((ResultListener) this.delegate).invoke(responseInfo);
                return;
            }
            case 8: {
                LocationFlowHolder flowHolder = (LocationFlowHolder) this.delegate;
                LocationResult settingsResponse = (LocationResult) responseInfo;
                // The holder is updated with its own current state. Because the result is cast to
                // LocationResult first, a result of another type throws ClassCastException.
                flowHolder.update(flowHolder.state);
                return;
            }
            default:
                ((LocationCallbackHolder) this.delegate).onLocation((Location) responseInfo);
                return;
        }
    }

    /**
     * The delegate here is another TaskCallback, and its delegate is the KeyEventSink. A null
     * reply, or a JSONObject whose handled key is missing or not boolean, leaves handled false;
     * the JSONException is logged, not thrown. onKeyEventHandled is then called once either way.
     */
    @Override
    public void reply(Object obj) {
        TaskCallback callback = (TaskCallback) this.delegate;
        boolean handled = false;
        if (obj != null) {
            try {
                handled = ((JSONObject) obj).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventSink) callback.delegate).onKeyEventHandled(handled);
    }
}
