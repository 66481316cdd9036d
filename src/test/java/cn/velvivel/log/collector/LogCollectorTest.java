package cn.velvivel.log.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cloudserver.CloudServer;
import cn.velvivel.log.collector.db.LogDao;
import com.galmeto.firstcampro.china.Host;
import com.galmeto.firstcampro.china.NewUlianCloudApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogCollectorTest {

    /** A log call in the running app reaches /user/logException with the user id; the sent record is deleted. */
    @Test
    public void logCallIsUploadedAndDeleted() {
        // The server lives for the whole run, so each test uses its own account name and sent()
        // filters by it.
        CloudServer server = Host.server();
        server.addAccount("msglog1", "msglog1@mail.example", "secret1");
        Host.signedIn("msglog1");
        LogCollector.i("CameraList", "msglog1 opened the camera list");
        // Without this the service starts would only be queued; Uploads runs each one to its end.
        Uploads.run();
        List<Map<String, String>> sent = sent(server, "msglog1");
        assertEquals(1, sent.size());
        assertEquals("CameraList", sent.get(0).get("tag"));
        // The sent user id is compared with the application's static field as it stands at the end
        // of the test.
        assertEquals(String.valueOf(NewUlianCloudApplication.userId), sent.get(0).get("userId"));
        assertNull(LogDao.getInstance(RuntimeEnvironment.getApplication()).queryForFirst("uploaded", false, "timestamp", true));
    }

    /** Refused uploads keep the records, oldest first, until a later start sends them. */
    @Test
    public void refusedUploadKeepsTheRecords() {
        CloudServer server = Host.server();
        server.addAccount("msglog2", "msglog2@mail.example", "secret2");
        Host.signedIn("msglog2");
        // Replaces the collector's listener so uploads go to a path the server does not serve, and
        // every upload of this start is refused.
        LogCollector.init(RuntimeEnvironment.getApplication(), new LogCollector.LogCollectorListener() {
            @Override
            public String onGetUploadUrl() {
                return server.baseUrl() + "user/noSuchService";
            }

            @Override
            public String onGetUserId() {
                return "0";
            }
        });
        LogCollector.w("Upload", "msglog2 first");
        LogCollector.w("Upload", "msglog2 second");
        Uploads.run();
        assertEquals(0, sent(server, "msglog2").size());
        // Both records are still stored, and the first one written comes back from the query.
        assertEquals("msglog2 first", LogDao.getInstance(RuntimeEnvironment.getApplication()).queryForFirst("uploaded", false, "timestamp", true).getMessage());

        // A new launcher start; the test relies on it restoring the working upload address, so the
        // two kept records go out with the new one.
        Host.signedIn("msglog2");
        LogCollector.w("Upload", "msglog2 third");
        Uploads.run();
        List<Map<String, String>> sent = sent(server, "msglog2");
        // All three arrive, in the order they were written.
        assertEquals(3, sent.size());
        assertEquals(true, sent.get(0).get("content").contains("msglog2 first"));
        assertEquals(true, sent.get(2).get("content").contains("msglog2 third"));
        assertNull(LogDao.getInstance(RuntimeEnvironment.getApplication()).queryForFirst("uploaded", false, "timestamp", true));
    }

    /** The logs the server received whose content mentions this text, in the order received. */
    static List<Map<String, String>> sent(CloudServer server, String text) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> log : server.receivedLogs()) {
            // Logs without content are skipped rather than failing the filter.
            if (log.get("content") != null && log.get("content").contains(text)) {
                out.add(log);
            }
        }
        return out;
    }
}
