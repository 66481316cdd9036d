// Stand-in for the TUTK P2P camera link, whose SDK cannot be used on the JVM host. The camera is a
// local source: the host or a test adds a camera with addCamera and feeds its frames with
// feedVideoFrame / feedAudioFrame; an open session hands them to the registered listener.
package com.galmeto.firstcampro.china.uml5.p2p.model;

import android.util.Log;

import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PClientListener;
import com.galmeto.firstcampro.china.uml5.p2p.model.tutk.TUTKP2PFrame;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class TUTKP2PClient {

    private static final String TAG = "TUTKP2PClient";

    /** No camera with that UID can be reached. */
    public static final int ERROR_CONNECT = 1;
    /** The camera refused the password. */
    public static final int ERROR_PASSWORD = 2;

    private static final TUTKP2PClient instance = new TUTKP2PClient();
    /** Reachable cameras: UID to password. */
    private static final Map<String, String> cameras = new HashMap<>();

    private volatile TUTKP2PClientListener listener;
    private volatile boolean debug;
    private Session session;

    public static TUTKP2PClient getInstance() {
        return instance;
    }

    /** Logs each session step when on. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void registerListener(TUTKP2PClientListener listener) {
        this.listener = listener;
    }

    public TUTKP2PClientListener getListener() {
        return listener;
    }

    /**
     * Opens a session with the camera, ending any open one. The answer comes to the listener:
     * onPrepared and then the camera's frames, or onError.
     */
    public synchronized void start(String uid, String account, String password) {
        stop();
        session = new Session(uid, account, password);
        session.start();
    }

    /** Ends the session; the listener hears nothing more from it. */
    public synchronized void stop() {
        if (session != null) {
            session.close();
            session = null;
        }
    }

    /** Makes a camera reachable under its UID, with the password it accepts. */
    public static void addCamera(String uid, String password) {
        synchronized (cameras) {
            cameras.put(uid, password);
        }
    }

    /**
     * Sends one video frame from the camera. Like a live camera, it reaches the app only while a
     * session with that camera is open; returns whether it did.
     */
    public static boolean feedVideoFrame(String uid, byte[] data, long timestamp) {
        return instance.feed(uid, true, data, timestamp);
    }

    /** Sends one audio frame from the camera; see feedVideoFrame. */
    public static boolean feedAudioFrame(String uid, byte[] data, long timestamp) {
        return instance.feed(uid, false, data, timestamp);
    }

    private synchronized boolean feed(String uid, boolean video, byte[] data, long timestamp) {
        if (session == null || !session.prepared || !session.uid.equals(uid)) {
            return false;
        }
        TUTKP2PFrame frame = new TUTKP2PFrame();
        frame.data = data;
        frame.info.timestamp = timestamp;
        return session.frames.offer(new Delivery(video, frame));
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    private class Session extends Thread {
        final String uid;
        final String account;
        final String password;
        final BlockingQueue<Delivery> frames = new LinkedBlockingQueue<>();
        volatile boolean prepared;
        volatile boolean closed;

        Session(String uid, String account, String password) {
            super("TUTKP2PSession");
            this.uid = uid;
            this.account = account;
            this.password = password;
        }

        void close() {
            closed = true;
            interrupt();
        }

        @Override
        public void run() {
            String accepted;
            synchronized (cameras) {
                accepted = uid == null ? null : cameras.get(uid);
            }
            log("connect " + uid + " as " + account);
            if (accepted == null || !accepted.equals(password)) {
                int code = accepted == null ? ERROR_CONNECT : ERROR_PASSWORD;
                log("connect " + uid + " failed: " + code);
                TUTKP2PClientListener l = listener;
                if (!closed && l != null) {
                    l.onError(code);
                }
                return;
            }
            prepared = true;
            TUTKP2PClientListener l = listener;
            if (!closed && l != null) {
                l.onPrepared();
            }
            try {
                while (!closed) {
                    Delivery next = frames.poll(100, TimeUnit.MILLISECONDS);
                    l = listener;
                    if (next == null || closed || l == null) {
                        continue;
                    }
                    if (next.video) {
                        l.onReceiveVideoData(next.frame);
                    } else {
                        l.onReceiveAudioData(next.frame);
                    }
                }
            } catch (InterruptedException e) {
                // close() ends the session.
            }
            log("session " + uid + " closed");
        }
    }

    private static class Delivery {
        final boolean video;
        final TUTKP2PFrame frame;

        Delivery(boolean video, TUTKP2PFrame frame) {
            this.video = video;
            this.frame = frame;
        }
    }
}
