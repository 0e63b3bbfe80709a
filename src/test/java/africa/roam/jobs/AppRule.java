package africa.roam.jobs;

import africa.roam.jobs.api.ApiSessionStore;
import africa.roam.jobs.api.ProfileStore;
import africa.roam.jobs.bus.event.LoginSuccess;
import africa.roam.jobs.event.SignUpForm;
import africa.roam.jobs.model.SignUpRequest;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendServer;

/**
 * For tests that go through the app as the manifest starts it: the stand-in server on the port the
 * app's settings name, the app's own stores, and every event posted on the bus. The bus is one
 * per process, so what earlier tests registered on it is taken off first.
 */
public class AppRule extends ExternalResource {

    public BackendServer server;
    public JobsApplication app;
    private final List<Object> events = new CopyOnWriteArrayList<>();

    @Override
    protected void before() throws Throwable {
        server = BackendServer.start(18080);
        server.reset();
        app = (JobsApplication) RuntimeEnvironment.getApplication();
        dropSubscribers(true);
        EventBus.getDefault().register(this);
        // Credentials that earlier tests saved sign nobody in until this test saves one.
        Auth.CredentialsApi.disableAutoSignIn(null);
    }

    /**
     * Earlier tests' apps and screens stay registered on the process-wide bus; only this test's
     * app may answer its events.
     */
    @SuppressWarnings("unchecked")
    private void dropSubscribers(boolean keepThisApp) throws ReflectiveOperationException {
        EventBus bus = EventBus.getDefault();
        Field registered = EventBus.class.getDeclaredField("typesBySubscriber");
        registered.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) registered.get(bus)).keySet())) {
            if (!keepThisApp || subscriber != app && !app.initializers.contains(subscriber)) {
                bus.unregister(subscriber);
            }
        }
    }

    /**
     * A main-thread delivery still queued when the looper is reset would leave the bus's
     * main-thread poster waiting for good, and later tests' screens would get nothing; so nobody
     * is left to post to, and the queued delivery runs off first.
     */
    @Override
    protected void after() {
        EventBus bus = EventBus.getDefault();
        try {
            dropSubscribers(false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ShadowLooper.idleMainLooper();
        bus.removeAllStickyEvents();
        server.reset();
        server.setAnonymousToken(BackendServer.DEFAULT_ANONYMOUS_TOKEN);
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    public ApiSessionStore session() {
        return app.settings;
    }

    public ProfileStore profileStore() {
        return app.session;
    }

    /**
     * Runs the main looper until an event of this type has been posted, for at most 20 seconds.
     */
    public <T> T await(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            for (Object event : events) {
                if (type.isInstance(event)) {
                    events.remove(event);
                    return type.cast(event);
                }
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getSimpleName() + " posted; got " + events);
    }

    public boolean posted(Class<?> type) {
        for (Object event : events) {
            if (type.isInstance(event)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forgets the events of this type posted so far, so that await waits for the next one.
     */
    public void forget(Class<?> type) {
        events.removeIf(type::isInstance);
    }

    /**
     * The first view of this type in the tree, with this text unless text is null; null if none.
     */
    public static <T extends View> T firstView(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstView(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Signs up a new account through the app's sign-up job; the session is then signed in.
     */
    public void signUp(String email, String password) throws InterruptedException {
        SignUpRequest request = new SignUpRequest();
        request.email = email;
        request.password = password;
        request.firstName = "Amina";
        request.lastName = "Otieno";
        post(new SignUpForm(request));
        await(LoginSuccess.class);
    }

    /**
     * A document as a file picker hands it back: a content Uri that the app's resolver opens and
     * describes (its name, size and the PDF type).
     */
    public Uri document(String name, byte[] content) {
        Documents.sizes.put(name, (long) content.length);
        Robolectric.setupContentProvider(Documents.class, "documents");
        Uri uri = Uri.parse("content://documents/" + name);
        Shadows.shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(content));
        return uri;
    }

    public static class Documents extends ContentProvider {
        static final Map<String, Long> sizes = new ConcurrentHashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "application/pdf";
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor info = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            info.addRow(new Object[] {uri.getLastPathSegment(), sizes.get(uri.getLastPathSegment())});
            return info;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
