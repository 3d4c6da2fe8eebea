/*
 * Checks how the older result path reports each server code, through ResultHandler for BaseResult
 * and through RemoteData.handleRemoteResult for RemoteResult. Both sets of callbacks append to
 * seen, and so does a LogoutEvent heard on the default EventBus. Each test therefore compares one
 * ordered list of everything that happened. The test registers on the bus in setUp, and tearDown
 * unregisters it and clears the static current user.
 */
package com.dormelin.ixdarix.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dormelin.ixdarix.app.UserManager;
import com.dormelin.ixdarix.entity.BaseResult;
import com.dormelin.ixdarix.entity.UserInfo;
import com.dormelin.ixdarix.event.LogoutEvent;
import com.dormelin.ixdarix.v3.data.RemoteResult;
import com.dormelin.ixdarix.v3.data.source.remote.RemoteData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The old stack's result codes: 200 data, 100 message, 500 logout + LogoutEvent, 300 nothing. */
@RunWith(RobolectricTestRunner.class)
public class OldStackResultCodesTest {
    /**
     * Shared by both callback kinds and by the bus subscriber. Each test gets a fresh list,
     * because JUnit builds a new instance for every test.
     */
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onLogout(LogoutEvent event) {
        seen.add("logout");
    }

    @Before
    public void setUp() {
        // Registration needs the @Subscribe method above; EventBus throws on register for a class
        // that has none.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Clears the user set by expiredLoginLogsOut, so that UserManager's static state does not
        // carry into other tests.
        UserManager.currentUser = null;
    }

    /**
     * Sets code, message and data; every other field keeps its default.
     */
    private static BaseResult<String> result(int code, String message, String data) {
        BaseResult<String> result = new BaseResult<>();
        result.setCode(code);
        result.setMessage(message);
        result.setData(data);
        return result;
    }

    private void handle(BaseResult<String> result) {
        // seen is read right after these calls, so the callbacks are expected to run before
        // handle() returns.
        new ResultHandler<>(result, new ResultHandler.Callback<String>() {
            @Override
            public void onError(String message) {
                seen.add("error:" + message);
            }

            @Override
            public void onSuccess(String entity) {
                seen.add("ok:" + entity);
            }
        }).handle();
    }

    private void handleRemote(int code, String message, String data) {
        RemoteResult<String> result = new RemoteResult<>(code, message, data);
        RemoteData.handleRemoteResult(result, new RemoteData.Callback<String>() {
            @Override
            public void onResult(String value) {
                seen.add("ok:" + value);
            }

            @Override
            public void onFail(String failure) {
                seen.add("error:" + failure);
            }
        });
    }

    @Test
    public void resultHandlerFollowsTheCodes() {
        handle(result(200, "ok", "deck"));
        // The message is passed through unchanged into the error entry.
        handle(result(100, "余额不足", null));
        handle(result(300, "", null));
        // 404 reaches onError only when it carries a message: the empty one adds nothing, while
        // "gone" adds error:gone. 300 adds nothing at all.
        handle(result(404, "", null));
        handle(result(404, "gone", null));
        assertEquals(List.of("ok:deck", "error:余额不足", "error:gone"), seen);
    }

    @Test
    public void expiredLoginLogsOut() {
        UserManager.currentUser = new UserInfo();
        // Both 500 paths must clear the user and post LogoutEvent, so the user is set again before
        // the second path runs.
        handle(result(500, "expired", null));
        assertNull(UserManager.getCurrentUser());
        UserManager.currentUser = new UserInfo();
        handleRemote(500, "expired", null);
        assertNull(UserManager.getCurrentUser());
        // Only the two logout entries appear: neither 500 result reaches onError or onSuccess.
        assertEquals(List.of("logout", "logout"), seen);
    }

    @Test
    public void remoteDataFollowsTheSameCodes() {
        handleRemote(200, "ok", "note");
        handleRemote(100, "busy", null);
        handleRemote(300, "", null);
        // 300 is silent on this path too, so only 200 and 100 leave entries.
        assertEquals(List.of("ok:note", "error:busy"), seen);
    }
}
