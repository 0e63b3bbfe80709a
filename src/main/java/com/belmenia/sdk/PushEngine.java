package com.belmenia.sdk;

import android.app.Application;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide entry point. Static methods reach its state through getInstance(), and the executor
 * and handler fields stay null until something assigns them.
 */
public final class PushEngine {
    private static PushEngine instance;

    private String appId;
    private Context context;
    private TaskExecutor executor;
    private NotificationActions requestBuilder;
    private FcmMessageHandler eventTracker;
    private IntentReceiver sessionStore;
    private LifecycleHandler updateDispatcher;
    private HashMap<String, Message> messagesById = new HashMap<>();
    private Logger logger = new LogcatLogger();

    private PushEngine() {
    }

    /**
     * The instance is created on first call, so this never returns null.
     */
    protected static PushEngine getInstance() {
        if (instance == null) {
            instance = new PushEngine();
        }
        return instance;
    }

    protected static Logger getLogger() {
        PushEngine engine = PushEngine.getInstance();
        return engine.logger;
    }

    /**
     * Starts the engine; call it once from Application#onCreate. Keeps the application context and
     * the app id, creates the executor, and takes the server's base URL from the app's string
     * resource "push_sdk_base_url" when the app defines one.
     *
     * @param context any context of the application.
     * @param appId   the app id that keys the device record and authenticates the requests.
     */
    public static void startEngine(Context context, String appId) {
        PushEngine engine = PushEngine.getInstance();
        engine.context = context.getApplicationContext();
        engine.appId = appId;

        int baseUrlId = context.getResources().getIdentifier("push_sdk_base_url", "string", context.getPackageName());
        if (baseUrlId != 0) {
            ApiConfig.setBaseUrl(context.getString(baseUrlId));
        }

        if (engine.executor == null) {
            engine.executor = new TaskExecutor();
        }
    }

    /**
     * Fetches the messages for the device associated with this application install, caches
     * them and passes them to the callback.
     *
     * @param callback ListCallback containing the onSuccess or onError to handle the result.
     */
    public static void fetchMessages(final ListCallback callback) {
        // Every fetched message is cached by id before the callback runs, so getMessage() already
        // finds them inside onSuccess. The callback receives its own ArrayList copy of the list.
        final NetworkTask.FetchMessagesTask task = new NetworkTask.FetchMessagesTask(new NetworkTask.TaskCallback<List<Message>>() {
            @Override
            public void onError(int code, Error reason) {
                if (callback != null) {
                    callback.onError(reason);
                }
            }

            @Override
            public void onSuccess(int code, List<Message> data) {
                for (Message message : data) {
                    PushEngine.getInstance().cacheMessage(message);
                }
                if (callback != null) {
                    callback.onSuccess(new ArrayList<Message>(data));
                }
            }
        });

        submitRequest(task);
    }

    /**
     * This method may be called to handle a Firebase remote message manually.
     *
     * @param message This parameter is a RemoteMessage instance received from Firebase.
     */
    public static void handleNotification(RemoteMessage message) {
        PushEngine engine = PushEngine.getInstance();

        // The handler field is null until assigned, so calling this too early throws a descriptive
        // IllegalStateException instead of a NullPointerException.
        if (engine.getEventTracker() == null) {
            throw new IllegalStateException("Carnival.handleNotification() was called before Carnival.startEngine(). Make sure you're calling Carnival.startEngine() from your Application's onCreate method.");
        }
        engine.getEventTracker().onMessageReceived(PushEngine.getInstance().getDefaultPreferences(), message);
    }

    /**
     * Walks the call stack to detect a call made from an Application subclass's onCreate. Frame 0
     * is this method and frame 1 is submitRequest, so the scan starts at the public caller and
     * checks at most ten frames (indices 2 to 11). A frame whose class cannot be loaded ends the
     * scan with false.
     */
    private static boolean isInAppOnCreate() {
        StackTraceElement[] elements = (new Throwable()).getStackTrace();
        for (int i = 2; i < 12 && i < elements.length; i++) {
            StackTraceElement element = elements[i];
            try {
                Class clazz = Class.forName(element.getClassName());
                if (Application.class.isAssignableFrom(clazz) && "onCreate".equals(element.getMethodName())) {
                    return true;
                }
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Send an analytics event indicating an impression of the specified impressionType
     * relative to the specified message.
     *
     * @param impressionType ImpressionType the type of impression being reported.
     * @param message        Message the message that was viewed.
     */
    public static void recordImpression(ImpressionType impressionType, Message message) {
        // A null message is ignored without reporting anything. impressionType must be non-null.
        if (message == null) {
            return;
        }
        // The event name is the decimal impression code, e.g. IMPRESSION_TYPE_DETAIL_VIEW gives
        // "2001".
        AnalyticsEvent event = new AnalyticsEvent(String.valueOf(impressionType.getCode()));
        event.setMessageId(message.getId());
        PushEngine engine = PushEngine.getInstance();
        engine.dispatchUpdate(event);
    }

    /**
     * Sends a new FCM token to update the device record, retrying on failure.
     *
     * @param token the new token
     */
    public static void refreshFcmToken(String token) {
        final NetworkTask.TokenUpdateTask taskToExecute = new NetworkTask.TokenUpdateTask(token);
        taskToExecute.setCallback(new NetworkTask.TaskCallback<DevicePrefs>() {
            @Override
            public void onError(int responseCode, Error error) {
                PushEngine.getLogger().error("Carnival", "FCM Token Refresh Error " + error.getMessage());
                // The same task object is rescheduled, so its retry state carries across attempts.
                // A delay of -1 stops retrying.
                long delay = taskToExecute.nextRetryDelay();
                if (delay != -1) {
                    PushEngine.getInstance().getExecutor().schedule(taskToExecute, delay, TimeUnit.MILLISECONDS);
                }
            }

            @Override
            public void onSuccess(int responseCode, DevicePrefs data) {
                PushEngine.getLogger().debug("Carnival", "FCM Token Refreshed");
            }
        });

        submitRequest(taskToExecute);
    }

    /**
     * Marks a message as read.
     *
     * @param message  Message a Message instance to be marked as read.
     * @param callback VoidCallback the callback to handle the result of this method.
     */
    public static void markMessageRead(Message message, VoidCallback callback) {
        // A null message still yields a one-element list. The loop skips that element, but it is
        // passed on to the task.
        List<Message> messages = Collections.singletonList(message);

        markMessagesRead(messages, callback);
    }

    /**
     * Marks a list of messages as read.
     *
     * @param messages List<Message> a list of messages to be marked as read.
     * @param callback VoidCallback the callback to handle the result of this method.
     */
    public static void markMessagesRead(List<Message> messages, VoidCallback callback) {
        // A null or empty list returns without calling the callback at all.
        if (messages == null || messages.isEmpty()) {
            return;
        }

        // Read flags are set locally before the request and stay set even if the request fails.
        for (Message message : messages) {
            if (message != null) {
                message.setRead(true);
            }
        }

        submitRequest(new NetworkTask.MarkMessagesReadTask(messages, new NetworkTask.TaskCallback<Void>() {

            @Override
            public void onError(int responseCode, Error error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            @Override
            public void onSuccess(int responseCode, Void data) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }));
    }

    /**
     * Requests made from within Application.onCreate are never queued. Their callback, if any,
     * gets error code -1 instead. Otherwise getExecutor() throws when no executor has been set.
     */
    private static void submitRequest(NetworkTask task) {
        NetworkTask.TaskCallback callback = task.getCallback();

        if (!isInAppOnCreate()) {
            PushEngine.getInstance().getExecutor().submit(task);
        } else if (callback != null) {
            callback.onError(-1, new Error("Carnival Device updates cannot be made during Application#onCreate()."));
        }
    }

    protected String getAppContext() {
        return appId;
    }

    protected Context getDefaultPreferences() {
        return context;
    }

    protected Message getMessage(String messageId) {
        return messagesById.get(messageId);
    }

    TaskExecutor getExecutor() {
        // Read into a local so the null check and the return see the same value.
        TaskExecutor e = executor;
        if (e == null) {
            throw new IllegalStateException("Carnival.startEngine() must be called first. Make sure you're calling Carnival.startEngine() from your Application's onCreate method.");
        }
        return e;
    }

    protected NotificationActions getRequestBuilder() {
        // Created on first use.
        if (requestBuilder == null) {
            requestBuilder = new NotificationActions();
        }
        return requestBuilder;
    }

    protected FcmMessageHandler getEventTracker() {
        return eventTracker;
    }

    protected IntentReceiver getSessionStore() {
        return sessionStore;
    }

    protected LifecycleHandler getUpdateDispatcher() {
        return updateDispatcher;
    }

    /**
     * A null update, or a missing dispatcher, drops the update silently.
     */
    protected void dispatchUpdate(PendingUpdate update) {
        LifecycleHandler dispatcher = getUpdateDispatcher();
        if (dispatcher != null && update != null) {
            dispatcher.onLifecycleEvent(update);
        }
    }

    protected void cacheMessage(Message message) {
        // A message with an id already cached replaces the earlier entry.
        messagesById.put(message.getId(), message);
    }

    /**
     * Response interface for returning a list of messages to the implementer.
     */
    public interface ListCallback {
        /**
         * Method for handling a list of messages.
         *
         * @param messages ArrayList<Message> the list of messages for the device.
         */
        void onSuccess(ArrayList<Message> messages);

        /**
         * Method for handling an error.
         *
         * @param error Error describes what went wrong.
         */
        void onError(Error error);
    }

    /**
     * Response interface for indicating success or failure to the implementer.
     */
    public interface VoidCallback {
        /**
         * Method for handling a successful call to a SDK method.
         */
        void onSuccess();

        /**
         * Method for handling an error.
         *
         * @param error Error describes what went wrong.
         */
        void onError(Error error);
    }
}
