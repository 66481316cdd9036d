package com.galmeto.firstcampro.china;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import cloudserver.CloudServer;
import com.galmeto.firstcampro.china.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the host does around the app in tests and in the start: one stand-in cloud server for the
 * run with the app pointed at it, waits that let the main looper run while the server answers,
 * and the texts a person would read on the screen.
 */
public final class Host {

    private static CloudServer server;
    private static File media;

    private Host() {
    }

    /** The stand-in cloud server of this run, started at the first call; the app is pointed at it. */
    public static synchronized CloudServer server() {
        if (server == null) {
            try {
                media = Files.createTempDirectory("camera-media").toFile();
                server = CloudServer.start(media);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cloud.base.url", server.baseUrl());
        }
        return server;
    }

    /** The folder the server takes the cameras' photos and videos from: one sub-folder per IMEI. */
    public static File media() {
        server();
        return media;
    }

    /**
     * A returning user: consent given and a stored session for the account, so that the launcher
     * signs in by itself (LogoActivity's auto-login). Returns the screen it opens.
     */
    public static Intent signedIn(String loginName) {
        freshProcess();
        String token = server().signIn(loginName);
        SharedPreferencUtils.setSetting("Customer", "isFirstIn", false);
        SharedPreferencUtils.setSetting("Token", token);
        SharedPreferencUtils.setSetting("isautologin", "1");
        // a new start of the app: the older request layer has not read the stored token yet, and
        // the process-wide state of an earlier run is gone
        FirstCamproAPIConfig.TOKEN = "";
        NewUlianCloudApplication.TOKEN = null;
        NewUlianCloudApplication.camGroupList = null;
        NewUlianCloudApplication.selectCamList = null;
        NewUlianCloudApplication.mphotos = null;
        NewUlianCloudApplication.selectdownloadFile.clear();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(logo);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /**
     * ButterKnife's click debounce is re-enabled by a message that an earlier test of the class
     * may have left unrun; a new start of the app begins enabled.
     */
    private static void freshProcess() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts, as Android would, the screen this activity asked for last; null when it asked for none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result a finished screen set to the screen that started it for a result. */
    public static void returnResult(Activity finished, Activity to) {
        ShadowActivity s = shadowOf(finished);
        shadowOf(to).receiveResult(finished.getIntent(), s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the visible view with this id in the topmost window (a popup before its activity) that has one. */
    public static void click(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no visible view " + id);
    }

    /**
     * Taps the text as a person would: in the topmost window showing it, the nearest view around
     * it that takes clicks (a list row: the list's item click).
     */
    public static void clickText(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else if (!v.hasOnClickListeners()) {
                    continue;
                } else {
                    v.performClick();
                }
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing to tap shows " + text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A first start on which the user agrees to the terms: the login screen it opens. */
    public static Activity loginScreen() {
        server();
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        return next(logo);
    }

    /** Runs the main looper until the condition holds, failing after thirty seconds (CI machines may have two cores). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views in every window on the screen, top window last. */
    public static List<String> screenTexts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            collect(root, texts);
        }
        return texts;
    }

    /**
     * What a camera uploads: media()/&lt;imei&gt;/&lt;name&gt;, a small JPEG (or, for .mp4, a few bytes)
     * taken at the given time. Put it there before the camera is added, or call server().scanMedia().
     */
    public static File mediaFile(String imei, String name, long time) {
        File dir = new File(media(), imei);
        File f = new File(dir, name);
        try {
            Files.createDirectories(dir.toPath());
            if (name.endsWith(".mp4")) {
                Files.write(f.toPath(), ("video " + name).getBytes("UTF-8"));
            } else {
                BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(new Color(name.hashCode() & 0xffffff));
                g.fillRect(0, 0, 64, 48);
                g.dispose();
                ImageIO.write(img, "jpg", f);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        f.setLastModified(time);
        return f;
    }

    /**
     * The shown view with this id in the top-most window that has one (a popup or dialog above
     * the screen wins over the screen), or null.
     */
    public static View shown(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View view = root.findViewById(id);
            if (view != null && view.isShown()) {
                found = view;
            }
        }
        return found;
    }

    /** Like waitUntil, but the screen's frames run too, so lists lay out and bind their rows. */
    public static void waitUntilLaidOut(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The texts of the visible text views of one screen. */
    public static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** As waitUntil, with the main looper's clock going on too, so that delayed posts run. */
    public static void waitTimed(BooleanSupplier condition) {
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }
}
