package info.idio.beaconmail;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import github.hoanv810.bm_library.data.pojo.configuration.CFDataResponse;
import github.hoanv810.bm_library.data.table.Profile;
import github.hoanv810.bm_library.repository.ConfigurationRepository;
import github.hoanv810.bm_library.utils.PrefUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.altbeacon.beacon.service.BeaconService;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.simpleframework.xml.core.Persister;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.functions.Action1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the app under Robolectric, and a MockWebServer that serves the XML
 * documents of src/test/resources/xml (configuration, beacon and geofence XML) with __BASE__
 * replaced by its own URL, and answers every other request (read receipts) with 200.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppTest.HostApp.class)
public abstract class AppTest {

    /**
     * The app as the phone starts it, with the phone's beacon service bound: the app binds it at
     * start. Its radio is played by the tests, which hand the app the beacons it would range, so
     * the service only takes the app's messages.
     */
    public static class HostApp extends BM3App {
        @Override
        public void onCreate() {
            // The binding must be registered before super.onCreate, because the app binds the
            // service at start. Messages to this binder are handled on the main looper and nothing
            // is done with them.
            shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, BeaconService.class),
                    new Messenger(new Handler(Looper.getMainLooper())).getBinder());
            super.onCreate();
        }
    }

    protected BM3App app;
    protected MockWebServer server;
    /** Responses that replace the served documents, by request path. */
    protected final Map<String, MockResponse> responses = new HashMap<>();
    /**
     * MailTest replaces these before configure() reads the XML.
     */
    protected String mailHost = "127.0.0.1";
    protected int mailPort = 1;

    @Before
    public void startServer() throws Exception {
        app = (BM3App) RuntimeEnvironment.getApplication();
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Keys are exact request paths, including any query.
                if (responses.containsKey(path)) {
                    return responses.get(path);
                }
                // Every /ibeacon/ or /geofence/ path gets the one document; any other path names
                // its file, so "/configuration.xml" serves xml/configuration.xml.
                String name = path.startsWith("/ibeacon/") ? "ibeacon.xml"
                        : path.startsWith("/geofence/") ? "geofence.xml" : path.substring(1);
                String body = resource("/xml/" + name);
                // Paths with no file behind them, such as read receipts, get 200 with "OK".
                return body == null ? new MockResponse().setBody("OK")
                        : new MockResponse().setBody(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // The app's end, which Robolectric does not run: it leaves the default EventBus, which
        // outlives the test.
        app.onTerminate();
        server.shutdown();
    }

    /** The server's URL without the trailing slash. */
    protected String base() {
        String url = server.url("/").toString();
        // A URL ending in "/" loses that slash, so base() + "/configuration.xml" contains a single
        // slash.
        return url.substring(0, url.length() - 1);
    }

    protected String resource(String name) {
        try {
            InputStream in = AppTest.class.getResourceAsStream(name);
            // Returning null lets the dispatcher answer "OK" for files that do not exist.
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // base() asks the server for its URL, so resource() works only after startServer has
            // run.
            return out.toString("UTF-8").replace("__BASE__", base())
                    .replace("__MAILHOST__", mailHost).replace("__MAILPORT__", String.valueOf(mailPort));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Points the app's stored configuration URL at the test server, as the Setting screen does. */
    protected void useTestConfigurationUrl() {
        PrefUtils.setConfigurationEndpoint(app, base() + "/configuration.xml");
    }

    /**
     * Saves the served configuration as the splash screen does after "Get": the profile, info
     * account, beacons and geofences, and the stored endpoints, update time and time-to-live.
     */
    protected void configure() throws Exception {
        useTestConfigurationUrl();
        CFDataResponse data = new Persister().read(CFDataResponse.class, resource("/xml/configuration.xml"));
        Profile profile = ConfigurationRepository.getInstance()
                .saveConfigurationData(data, app.getString(R.string.menu_information));
        PrefUtils.revalidateConfiguration(app, false);
        PrefUtils.setGeofenceEndpoint(app, profile.getUrlForGf());
        PrefUtils.setConfigurationUpdateTime(app);
        // There are 86,400,000 ms in a day. The long literal keeps the product from overflowing an
        // int: 30 days is 2,592,000,000 ms.
        PrefUtils.setTimeToLive(app, profile.getDaysToLive() * 86400000L);
    }

    /** Creates, starts and resumes the activity with the intent, as the system does. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs create, start and resume; idling then runs the work they posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Launches the activity that the given one started last (null if it started none). */
    @SuppressWarnings("unchecked")
    protected Activity launchNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            return launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the condition holds, while background threads work (10 s at most). */
    protected void waitUntil(Callable<Boolean> condition) {
        // The limit is wall-clock time. Each step moves the looper clock 50 ms and sleeps 20 ms so
        // background threads can run. An exception thrown by the condition ends the wait.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper, its clock moving 50 ms a step, for the given time, letting background threads work. */
    protected void idleFor(long millis) {
        // Every step takes at least 20 ms of real time, so idleFor(100) runs at most five steps,
        // moving the looper clock up to 250 ms.
        long end = System.currentTimeMillis() + millis;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** The first value the observable delivers on the main thread. */
    protected <T> T first(Observable<T> observable) {
        final List<T> values = new ArrayList<>();
        // Only the first value is returned; later ones are collected and ignored.
        observable.subscribe(new Action1<T>() {
            @Override
            public void call(T value) {
                values.add(value);
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !values.isEmpty();
            }
        });
        return values.get(0);
    }
}
