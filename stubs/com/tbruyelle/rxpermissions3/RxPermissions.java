// Stand-in for RxPermissions (com.tbruyelle.rxpermissions3), which no registry serves. It checks
// and asks through the fragment's activity.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissions";

    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(fragment.requireActivity(), permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits one Permission per name, then completes. Held permissions are emitted at once; the
     * others are asked for in one system request and emitted with the user's answer.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(ObservableEmitter<Permission> emitter) {
                List<String> ask = new ArrayList<>();
                // Held permissions go out here at once, ahead of those asked for, while
                // RxPermissions emits each result in the order the names were given.
                for (String permission : permissions) {
                    if (isGranted(permission)) {
                        emitter.onNext(new Permission(permission, true));
                    } else {
                        ask.add(permission);
                    }
                }
                if (ask.isEmpty()) {
                    emitter.onComplete();
                    return;
                }
                requestFragment().request(ask.toArray(new String[0]), emitter);
            }
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager manager = fragment.getChildFragmentManager();
        RxPermissionsFragment request = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (request == null) {
            request = new RxPermissionsFragment();
            manager.beginTransaction().add(request, FRAGMENT_TAG).commitNow();
        }
        return request;
    }
}
