// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry serves. A fragment
// without a view that makes the system permission request and hears its answer.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class RxPermissionsFragment extends Fragment {

    private final SparseArray<String[]> askedNames = new SparseArray<>();
    private final SparseArray<ObservableEmitter<Permission>> pending = new SparseArray<>();
    private int nextRequestCode = 1;

    public RxPermissionsFragment() {
    }

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        // RxPermissions uses one fixed request code and matches answers by permission name; this
        // stub gives each request its own code, taken modulo 256, and matches by that code.
        int requestCode = nextRequestCode++ & 0xff;
        askedNames.put(requestCode, permissions);
        pending.put(requestCode, emitter);
        requestPermissions(permissions, requestCode);
    }

    /**
     * An empty answer (the request was cancelled) counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ObservableEmitter<Permission> emitter = pending.get(requestCode);
        String[] asked = askedNames.get(requestCode);
        pending.remove(requestCode);
        askedNames.remove(requestCode);
        if (emitter == null) {
            return;
        }
        for (int i = 0; i < asked.length; i++) {
            boolean granted = false;
            for (int j = 0; j < permissions.length && j < grantResults.length; j++) {
                if (asked[i].equals(permissions[j])) {
                    granted = grantResults[j] == PackageManager.PERMISSION_GRANTED;
                }
            }
            emitter.onNext(new Permission(asked[i], granted));
        }
        emitter.onComplete();
    }
}
