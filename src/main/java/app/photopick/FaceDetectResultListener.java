package app.photopick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentResultListener;
import androidx.preference.Preference;

import c3.ErrorUtils;

import dg.Schedulers;

import e7.LinkItem;

import java.util.Objects;

import lf.AndroidSchedulers;

import mc.FragmentSelectionHelper;

import mf.Scheduler;
import mf.Single;

import app.camera.session.DetectResultConsumer;

import tf.ConsumerObserver;

import wf.CallableSingle;
import wf.ObserveOnObserver;

import z.DetectFaceCallable;

/**
 * One class serving two roles, chosen by what the constructor receives. As a result listener,
 * fragment is a PickPhotoSheet and the Object is a FragmentManager. As a preference click handler,
 * the Object is a LinkItem. A mismatched pair fails with ClassCastException.
 */
public final class FaceDetectResultListener implements FragmentResultListener, Preference.d_2 {
    public final Fragment fragment;

    @Override
    public final void onFragmentResult(String str, Bundle bundle) {
        PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) this.fragment;
        FragmentManager manager = (FragmentManager) this.fragmentManager;
        Uri uri = (Uri) bundle.getParcelable("KEY_URI");
        Log.d("PickPhotoSheet", "result================" + uri);
        // Detection runs on the background scheduler. Its result and any error are delivered on
        // the main thread to handlers bound to the same manager.
        DetectFaceCallable callable = new DetectFaceCallable(pickPhotoSheet, uri);
        Single single = new CallableSingle<>(callable).subscribeOn(Schedulers.background);
        Scheduler scheduler = AndroidSchedulers.mainThread();
        DetectResultConsumer consumer = new DetectResultConsumer(manager);
        FragmentSelectionHelper errorHandler = new FragmentSelectionHelper(manager);
        ConsumerObserver observer = new ConsumerObserver<>(consumer, errorHandler);
        Objects.requireNonNull(observer, "observer is null");
        try {
            single.subscribeActual(new ObserveOnObserver<>(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable th) {
            ErrorUtils.throwIfFatal(th);
            NullPointerException nullPointerException = new NullPointerException("subscribeActual failed");
            nullPointerException.initCause(th);
            throw nullPointerException;
        }
    }

    @Override
    public void b(Preference preference) {
        Fragment preferenceFragment = (androidx.preference.b_2) this.fragment;
        LinkItem link = (LinkItem) this.fragmentManager;
        Context context = preferenceFragment.p();
        // No link is opened when p() yields null.
        if (context != null) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.url)));
        }
    }

    public FaceDetectResultListener(Fragment fragment, Object obj) {
        this.fragment = fragment;
        this.fragmentManager = obj;
    }

    public final Object fragmentManager;
}
