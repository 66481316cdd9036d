package com.galmeto.firstcampro.china;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import cloudserver.CloudServer;
import com.galmeto.firstcampro.china.util.SharedPreferencUtils;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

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
        String token = server().signIn(loginName);
        SharedPreferencUtils.setSetting("Customer", "isFirstIn", false);
        SharedPreferencUtils.setSetting("Token", token);
        SharedPreferencUtils.setSetting("isautologin", "1");
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(logo);
        waitUntil(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
}
