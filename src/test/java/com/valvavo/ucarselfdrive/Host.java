package com.valvavo.ucarselfdrive;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvavo.ucarselfdrive.bean.OperatorInfo;
import com.valvavo.ucarselfdrive.bean.UserInfo;
import com.valvavo.ucarselfdrive.manager.UserDataHelper;
import com.valvavo.ucarselfdrive.manager.UserDataManager;

import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.lang.reflect.Field;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and ScreenRunner: the server of stubs/ (started when its port is
 * closed, stopped at exit), sign-in from its data, and waiting for the server's answers.
 */
public final class Host {
    private static Process server;

    public static synchronized void startServer() throws Exception {
        // Up to 100 tries 100 ms apart, about ten seconds. The server is started at most once, and
        // if the port never opens the method returns without error.
        for (int i = 0; i < 100 && !portOpen(); i++) {
            if (server == null) {
                // inheritIO puts the server's output in the test log; the hook stops the server
                // when the JVM exits.
                server = new ProcessBuilder("python3", "stubs/server.py").inheritIO().start();
                Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            }
            Thread.sleep(100);
        }
    }

    private static boolean portOpen() {
        // A successful connect is the only readiness check; any exception counts as a closed port.
        try (Socket ignored = new Socket("localhost", 8765)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Stores the user and their operator from stubs/data.json, as sign-in would.
     */
    public static void signIn(String userId) throws Exception {
        Gson gson = new Gson();
        JsonObject data = gson.fromJson(new FileReader("stubs/data.json"), JsonObject.class);
        for (JsonElement user : data.getAsJsonArray("users")) {
            // An unknown userId leaves the previous sign-in in place, with no error raised.
            if (userId.equals(user.getAsJsonObject().get("userId").getAsString())) {
                UserDataManager.instance().setUserInfo(gson.fromJson(user, UserInfo.class));
                // The user's operatorId must be a key under "operators"; otherwise setOperatorInfo
                // receives null and throws.
                JsonElement operator = data.getAsJsonObject("operators").get(user.getAsJsonObject().get("operatorId").getAsString());
                UserDataHelper.instance(RuntimeEnvironment.getApplication()).setOperatorInfo(gson.fromJson(operator, OperatorInfo.class));
            }
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most five seconds.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        // 100 rounds of 50 ms sleep make the five seconds. On timeout it returns false instead of
        // throwing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return true;
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * A screen's private field, for the dialog it keeps while the page loads.
     */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Finds only fields declared on the owner's own class, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Depth-first in child order. A view that is not visible drops its whole subtree, and empty
     * texts are skipped.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE)
            return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
