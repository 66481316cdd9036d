package cn.velvivel.log.collector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.velvivel.log.collector.service.UploadService;
import com.galmeto.firstcampro.china.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** What Android does with the upload service the collector starts: runs each start to its end. */
public final class Uploads {

    private Uploads() {
    }

    /** Runs the UploadService starts asked for so far, each until the service stops itself. */
    public static void run() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            if (!UploadService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, intent).create().startCommand(0, 1);
            Host.waitUntil(() -> shadowOf(service.get()).isStoppedBySelf());
            service.destroy();
        }
    }
}
