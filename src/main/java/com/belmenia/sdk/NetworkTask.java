/*
 * Runs one server request per task and reports the outcome through an optional TaskCallback. run
 * delegates to the subclass's execute and turns thrown HTTP, IO and JSON failures into onError
 * calls. currentSession reuses the DevicePrefs singleton or builds one with fetchSession, which
 * re-reads the device record, or registers it when no device id is stored or the server answers
 * 404. When no token is held, it also starts an FCM token lookup. nextRetryDelay supplies
 * jittered, growing delays for two minutes after construction, and all tasks share one lazily
 * created ApiClient.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for network tasks; reports results to a {@link TaskCallback}.
 *
 * @param <T> Type being produced.
 * */
abstract class NetworkTask<T> implements Runnable {

    /**
     * Shared by every task and created on first use by getApiClient from the PushEngine
     * application context.
     */
    private static ApiClient apiClient;
    private TaskCallback<T> callback;

    /**
     * Base delay for the next retry, starting at 500 ms. nextRetryDelay jitters it and then
     * growRetryDelay raises it.
     */
    private int retryDelayMs = 500;
    /**
     * Taken at construction, so the two-minute retry window counts from construction, not from the
     * first run.
     */
    private long startTimeNanos;

    /**
     * Refreshes the stored device from a GET of its JSON path. A 404 means the server no longer
     * knows the device, so it is registered again with a POST; any other HTTP status error
     * propagates to the caller.
     */
    private DevicePrefs ensureSuccess(DevicePrefs devicePrefs) throws IOException, JSONException {
        try {
            DeviceJsonBuilder.populateDevice(devicePrefs, getApiClient().get(devicePrefs.getDeviceJsonPath()));
            devicePrefs.activate();
        } catch (HttpStatusException e) {
            if (e.getStatusCode() != HttpURLConnection.HTTP_NOT_FOUND) {
                throw e;
            }
            refreshSession(devicePrefs);
        }

        return devicePrefs;
    }

    /**
     * Provides an {@link ApiClient} instance to use for network calls.
     *
     * @return {@link ApiClient} instance.
     */
    private static ApiClient getApiClient() {
        if (NetworkTask.apiClient == null) {
            NetworkTask.apiClient = new HttpApiClient(PushEngine.getInstance().getAppContext());
        }

        return apiClient;
    }

    public NetworkTask(TaskCallback<T> callback) {
        super();
        this.callback = callback;
        this.startTimeNanos = System.nanoTime();
    }

    private long elapsedMillis() {
        return (System.nanoTime() - startTimeNanos) / 1000000L;
    }

    /**
     * Picks a delay around retryDelayMs within plus or minus the backoff factor. With factor 0.5
     * and 500 ms, min is 250 and max is 750. A random value of 0.5 gives 250 + 0.5 × 501 = 500.5,
     * which is cast to 500; because random stays below 1, the result never exceeds 750.
     */
    static int computeBackoff(double backoffFactor, double random, int retryDelayMs) {
        double max = retryDelayMs + (retryDelayMs * backoffFactor);
        double min = retryDelayMs - (retryDelayMs * backoffFactor);
        double nextInt = random * (max - min + 1);

        return (int)(min + nextInt);
    }

    private void growRetryDelay() {
        // Grows the delay by half each time, truncated to int: 500, 750, 1125, 1687, 2530 and so
        // on. Once it is 40000 or more, it is fixed at 60000.
        if (retryDelayMs >= 40000.0) {
            retryDelayMs = 60000;
        } else {
            retryDelayMs *= 1.5;
        }
    }

    DevicePrefs fetchSession() throws IOException, JSONException {
        DevicePrefs devicePrefs = new DevicePrefs();
        devicePrefs.activate();

        if (devicePrefs.hasDeviceId()) {
            ensureSuccess(devicePrefs);
        } else {
            refreshSession(devicePrefs);
        }

        // The token lookup completes asynchronously, so this method can return before any token
        // arrives; the listener then delivers the token through PushEngine.refreshFcmToken.
        if (devicePrefs.getToken() == null) {
            fetchPushToken(devicePrefs);
        }

        return devicePrefs;
    }

    DevicePrefs currentSession() throws IOException, JSONException {
        // Contacts the server only when no DevicePrefs instance exists yet.
        return DevicePrefs.getInstance() != null ? DevicePrefs.getInstance() : fetchSession();
    }

    TaskCallback<T> getCallback() {
        return callback;
    }

    public long nextRetryDelay() {
        // Returns -1 once more than 120000 ms have passed since construction, marking the retry
        // window as over.
        if (elapsedMillis() > 120000L) {
            return -1L;
        }
        // The returned delay is drawn from the current base, so the first retry waits 250 to 750
        // ms; the base is grown only afterwards.
        int nextDelay = computeBackoff(0.5,
                Math.random(), retryDelayMs);
        growRetryDelay();

        return nextDelay;
    }

    DevicePrefs applyResponse(DevicePrefs devicePrefs, JSONObject requestBody) throws IOException {
        // PUTs the request body to the device path and copies the reply into the prefs. If the PUT
        // throws, populateDevice and activate are not reached.
        DeviceJsonBuilder.populateDevice(devicePrefs, getApiClient().put(devicePrefs.getDevicePath(), requestBody));
        devicePrefs.activate();

        return devicePrefs;
    }

    DevicePrefs refreshSession(DevicePrefs devicePrefs) throws IOException, JSONException {
        ApiClient apiClient = getApiClient();
        String devicesPath = devicePrefs.getDevicesPath();
        DeviceJsonBuilder deviceJsonBuilder = new DeviceJsonBuilder(devicePrefs);

        deviceJsonBuilder.addCoreFields();

        DeviceJsonBuilder.populateDevice(devicePrefs, apiClient.post(devicesPath, deviceJsonBuilder.toJson()));
        devicePrefs.activate();

        return devicePrefs;
    }

    void fetchPushToken(final DevicePrefs devicePrefs) {
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult>() {
            @Override
            public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult> task) {
                com.google.firebase.iid.InstanceIdResult idResult = task.getResult();
                // Forwards the token only when it is non-empty and the prefs still hold no token,
                // so a token stored in the meantime is not replaced.
                if (idResult != null) {
                    String token = idResult.getToken();
                    if (!TextUtils.isEmpty(token) && devicePrefs.getToken() == null) {
                        PushEngine.refreshFcmToken(token);
                    }
                }
            }
        });
    }

    public void setCallback(TaskCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // HTTP status errors report the server's status code, while other IO and JSON failures
        // report 0. Without a callback the failure is dropped, and runtime exceptions escape run.
        try {
            execute(callback);
        } catch (HttpStatusException e) {
            if (callback != null) {
                callback.onError(e.getStatusCode(), new Error(e));
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(0, new Error(e));
            }
        } catch (JSONException e) {
            if (callback != null) {
                callback.onError(0, new Error(e));
            }
        }
    }

    abstract void execute(TaskCallback<T> callback)
            throws IOException, JSONException;

    /** Callback related to the completion of the task and should be defined at the instantiation location. */
    protected interface TaskCallback<T> {
        void onError(int statusCode, Error e);

        void onSuccess(int statusCode, T t);
    }

    static class TokenUpdateTask extends NetworkTask<DevicePrefs> {
        private String token;

        public TokenUpdateTask(String token) {
            this(token, null);
        }

        public TokenUpdateTask(String token, TaskCallback<DevicePrefs> callback) {
            super(callback);
            this.token = token;
        }

        @Override
        void execute(TaskCallback<DevicePrefs> callback) throws IOException, JSONException {
            // The session is resolved before the token is checked, so even an empty token may
            // trigger device registration.
            DevicePrefs devicePrefs = currentSession();

            if (TextUtils.isEmpty(token)) {
                if (callback != null) {
                    // An empty token is reported as an error with status 200, since no request
                    // failed.
                    callback.onError(HttpURLConnection.HTTP_OK, new Error("No FCM token received"));
                }

                return;
            }

            // The token is stored before the PUT, which reads it from the prefs. A failed PUT puts
            // the earlier token back, so a retry sends it again. An unchanged token skips the
            // request.
            if (!TextUtils.equals(devicePrefs.getToken(), token)) {
                String storedToken = devicePrefs.getToken();
                devicePrefs.storeToken(token);
                DeviceJsonBuilder deviceJsonBuilder = new DeviceJsonBuilder(devicePrefs);
                deviceJsonBuilder.addToken();

                try {
                    applyResponse(devicePrefs, deviceJsonBuilder.toJson());
                } catch (IOException e) {
                    devicePrefs.storeToken(storedToken);
                    throw e;
                }
            }

            // Success is reported with status 200 whether or not a PUT was needed.
            if (callback != null) {
                callback.onSuccess(HttpURLConnection.HTTP_OK, devicePrefs);
            }
        }
    }

    static class StringRequestTask extends NetworkTask<String> {
        private String value;

        public StringRequestTask(String stringValue, TaskCallback<String> callback) {
            super(callback);
            this.value = stringValue;
        }

        @Override
        void execute(TaskCallback<String> callback) throws IOException {
            // The stored string is passed unchanged to the ApiClient's getString, and the raw
            // reply goes to the callback.
            String rawString = getApiClient().getString(value);

            if (callback != null) {
                callback.onSuccess(HttpURLConnection.HTTP_OK, rawString);
            }
        }
    }

    static class MarkMessagesReadTask extends NetworkTask<Void> {

        public MarkMessagesReadTask(List<Message> messages, TaskCallback<Void> callback) {
            super(callback);
            this.messages = messages;
        }

        private List<Message> messages;

        @Override
        void execute(TaskCallback<Void> callback)
                throws IOException, JSONException {

            // Builds {"message_ids": [...]} with ids in list order. A JSON error while building is
            // ignored, and the partly built payload is still sent.
            JSONObject payload = new JSONObject();
            try {
                JSONArray idsArray = new JSONArray();
                payload.put("message_ids", idsArray);

                for (Message message : messages) {
                    idsArray.put(message.getId());
                }
            } catch (JSONException ignored) {

            }

            DevicePrefs devicePrefs = currentSession();

            JSONObject response = getApiClient().post(devicePrefs.getMarkAsReadPath(), payload);

            // A null response skips both the callback and the unread-count update.
            if (response != null) {
                if (callback != null) {
                    callback.onSuccess(HttpURLConnection.HTTP_OK, null);
                }

                // The callback has already been told of success, so a missing or non-integer
                // unread_count only logs a warning.
                try {
                    int count = response.getInt("unread_count");
                    Message.updateUnreadCount(count);
                } catch (JSONException e) {
                    PushEngine.getLogger().warn("Nimbus", "Unable to update unread Message count.");
                }
            }
        }
    }

    static class FetchMessagesTask extends NetworkTask<List<Message>> {

        public FetchMessagesTask(TaskCallback<List<Message>> callback) {
            super(callback);
        }

        @Override
        void execute(TaskCallback<List<Message>> callback) throws IOException, JSONException {
            DevicePrefs devicePrefs = currentSession();

            JSONObject response = getApiClient().get(devicePrefs.getDefaultMessagesPath());
            JSONArray messages = response.optJSONArray("messages");

            // parse unread message count
            Integer count = response.optInt("unread_count");

            // optInt yields 0 when unread_count is absent, so such a reply sets the count to 0,
            // which broadcasts an update if the previous count differed.
            Message.updateUnreadCount(count);

            // parse messages
            ArrayList<Message> retrieved = new ArrayList<>(messages.length());
            for (int i = 0; i < messages.length(); i++) {
                Message currentMessage = new Message(messages.optJSONObject(i));

                retrieved.add(currentMessage);
            }

            if (callback != null) {
                callback.onSuccess(HttpURLConnection.HTTP_OK, retrieved);
            }
        }
    }

    static class FetchMessageTask extends NetworkTask<Message> {

        private String messageId;

        FetchMessageTask(String messageId, TaskCallback<Message> callback) {
            super(callback);
            this.messageId = messageId;
        }

        @Override
        void execute(TaskCallback<Message> callback) throws IOException, JSONException {
            DevicePrefs devicePrefs = currentSession();

            JSONObject response = getApiClient().get(devicePrefs.getMessagePath(messageId));
            // A reply without a message object goes to onError with status 200, because the HTTP
            // request itself succeeded.
            try {
                JSONObject rawMessage = response.getJSONObject("message");
                Message message = new Message(rawMessage);
                if (callback != null) {
                    callback.onSuccess(HttpURLConnection.HTTP_OK, message);
                }

            } catch (JSONException e) {
                if (callback != null) {
                    callback.onError(HttpURLConnection.HTTP_OK, new Error(e));
                }
            }
        }
    }
}
