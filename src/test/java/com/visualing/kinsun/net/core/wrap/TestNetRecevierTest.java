/*
 * Drives TestNetRecevier against the stub server and reduces each answer to one string: "success "
 * or "failed " followed by the message the listener was given. Before each test the server is
 * started as proxy and a Robolectric activity is made for the receiver. After each test the server
 * is stopped, so every test gets a fresh server. send builds the entity, runs the receiver and
 * then waits until a callback has set outcome.
 */
package com.visualing.kinsun.net.core.wrap;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.rj.syslearning.host.Host;
import com.visualing.kinsun.core.network.wrap.AbstractNetRecevier;
import com.visualing.kinsun.core.network.wrap.NetSuccessFailedListener;
import com.visualing.kinsun.net.core.TestNetEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Store;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The network layer's answers: success, no data, a refused request and an unreachable server.
 */
@RunWith(RobolectricTestRunner.class)
public class TestNetRecevierTest {

    private StubServer server;
    private Activity activity;
    /**
     * Only the listener in send writes this. It stays null until a callback arrives, and the wait
     * loop polls that. JUnit makes a new instance for each test, so it starts null every time.
     */
    private String outcome;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start().useAsProxy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The path is appended to a fixed host, so the request goes through the stub server. The
     * method and data go to the entity unchanged.
     */
    private String send(String path, String method, JsonObject data) {
        TestNetEntity entity = new TestNetEntity("test", "http://h5.example" + path, method);
        entity.setData(data);
        new TestNetRecevier(activity, entity).setListener(new NetSuccessFailedListener() {
            @Override
            public void onSuccess(AbstractNetRecevier recevier, String url, String msg) {
                outcome = "success " + msg;
            }

            @Override
            public void onFailed(AbstractNetRecevier recevier, String url, String msg) {
                outcome = "failed " + msg;
            }
        }).run();
        // Polls at most 250 rounds of Host.run(20). If no callback arrives, null is returned and
        // the calling test fails on it.
        for (int i = 0; i < 250 && outcome == null; i++) {
            Host.run(20);
        }
        return outcome;
    }

    private static JsonObject user(String id) {
        JsonObject data = new JsonObject();
        data.addProperty("UserID", id);
        return data;
    }

    @Test
    public void dataIsHandedOnAsItsJsonText() {
        String reply = send("/api/Account/QueryUserComboWithModule", "get", user(Store.STUDENT_ID));
        assertTrue(reply, reply.startsWith("success [{") && reply.contains(Store.BOOK_PEP_3A));
    }

    @Test
    public void noDataFailsUnlessTheReceiverSaysOtherwise() {
        // An id the store doesn't hold gives no data, and the receiver reports that through
        // onFailed.
        assertTrue(send("/api/Account/QueryUserComboWithModule", "get", user("nobody")).startsWith("failed"));
    }

    @Test
    public void aRefusedRequestFailsWithTheServersMessage() {
        String reply = send("/api/ApplicationVersion/GetNewVersions", "post", new JsonObject());
        // Only requires some message after the prefix, not any particular wording.
        assertTrue(reply, reply.startsWith("failed ") && reply.length() > "failed ".length());
    }

    @Test
    public void anUnreachableServerFails() {
        // The server is stopped before the request, so no connection is made, and the message is
        // matched exactly.
        server.stop();
        assertEquals("failed 网络连接失败，请检查网络", send("/api/Account/QueryUserComboWithModule", "get", user(Store.STUDENT_ID)));
    }
}
