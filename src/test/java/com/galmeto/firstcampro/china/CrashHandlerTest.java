/*
 * Throws an uncaught exception on a worker thread after the launcher has run twice, then checks
 * both ends of the app's crash handling. The recording handler installed beforehand receives the
 * exception once. After the upload service runs, the server holds exactly one Crash log that names
 * this test.
 */
package com.galmeto.firstcampro.china;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cloudserver.CloudServer;
import cn.velvivel.log.collector.Uploads;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    /**
     * An uncaught exception is recorded through the log collector, reaches /user/logException
     * and is handed on once to the handler there before, also after the launcher ran again (as a
     * tapped notification starts it).
     */
    @Test
    public void uncaughtExceptionIsRecordedAndHandedOn() throws Exception {
        CloudServer server = Host.server();
        server.addAccount("msgcrash1", "msgcrash1@mail.example", "secret1");
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Installed before the launcher runs, so the handler the app installs at start finds this
        // one as the previous handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        IllegalStateException crash = new IllegalStateException("msgcrash1");
        try {
            Host.signedIn("msgcrash1");
            // A second start; the count of one below shows the exception is not handed on twice
            // after the app installs itself again.
            Host.signedIn("msgcrash1");
            Thread worker = new Thread(() -> {
                throw crash;
            });
            worker.start();
            // The uncaught handler runs on the worker before it ends, so after join its effects
            // are done.
            worker.join();
        } finally {
            // Restored even when the test fails, so later tests in the same process keep the
            // earlier handler.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));

        Uploads.run();
        List<Map<String, String>> crashes = new ArrayList<>();
        for (Map<String, String> log : server.receivedLogs()) {
            // Matching this class's name in the content, which carries the throwing code's class
            // and method, ignores crash logs from other tests on the shared server.
            if ("Crash".equals(log.get("tag")) && log.get("content").contains(CrashHandlerTest.class.getName())) {
                crashes.add(log);
            }
        }
        assertEquals(1, crashes.size());
        assertTrue(crashes.get(0).get("content").contains("uncaughtExceptionIsRecordedAndHandedOn"));
    }
}
