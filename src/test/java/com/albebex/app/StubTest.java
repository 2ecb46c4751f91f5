package com.albebex.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.albebex.stub.StubServer;
import com.dramero.lzccommon.network.http.CoolHttp;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * Base of the tests: the stub server on this machine, on the port of the base URL that the build
 * gives the app (system property albebex.baseurl).
 */
public abstract class StubTest {

    protected static final StubServer STUB;

    static {
        try {
            STUB = new StubServer().start(URI.create(System.getProperty("albebex.baseurl")).getPort());
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Lets this test's requests answer within it, then drops the subscribers that this test's
     * screens registered on the default EventBus.
     */
    @After
    public void newEventBus() throws ReflectiveOperationException {
        settle();
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main thread until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main thread until every request sent has answered and its answer was handled. */
    protected static void settle() throws ReflectiveOperationException {
        Field client = CoolHttp.class.getDeclaredField("CLIENT");
        client.setAccessible(true);
        Dispatcher dispatcher = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Until the returned handle is closed, requests to path (e.g. "api/zhuanshu/mycars") fail: with
     * code null the server drops the connection, which reaches onFail; else the answer carries code.
     */
    @SuppressWarnings("unchecked")
    protected static AutoCloseable failing(String path, Integer code) throws ReflectiveOperationException {
        Field field = StubServer.class.getDeclaredField("endpoints");
        field.setAccessible(true);
        Map<String, Function<StubServer.Call, Object>> endpoints = (Map<String, Function<StubServer.Call, Object>>) field.get(STUB);
        Function<StubServer.Call, Object> endpoint;
        synchronized (STUB) {
            endpoint = endpoints.put(path, call -> {
                if (code == null) {
                    throw new IllegalStateException("connection dropped");
                }
                return StubServer.result(code, "服务器繁忙", null);
            });
        }
        return () -> {
            synchronized (STUB) {
                endpoints.put(path, endpoint);
            }
        };
    }
}
