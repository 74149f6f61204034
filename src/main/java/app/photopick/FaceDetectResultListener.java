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
import androidx.preference.PreferenceFragmentCompat;

import app.feedback.FeedbackItem;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mc.FaceDetectErrorPoster;

import app.camera.session.DetectResultConsumer;

import z.DetectFaceCallable;

/**
 * One class serving two roles, chosen by what the constructor receives. As a result listener,
 * fragment is a PickPhotoSheet and the Object is a FragmentManager. As a preference click handler,
 * the Object is a FeedbackItem. A mismatched pair fails with ClassCastException.
 */
public final class FaceDetectResultListener implements FragmentResultListener, Preference.OnPreferenceClickListener {
    public final Fragment fragment;

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        PickPhotoSheet pickPhotoSheet = (PickPhotoSheet) this.fragment;
        FragmentManager manager = (FragmentManager) this.argument;
        Uri uri = (Uri) bundle.getParcelable("KEY_URI");
        Log.d("PickPhotoSheet", "result================" + uri);
        // Detection runs on the background scheduler. Its result and any error are delivered on
        // the main thread to handlers bound to the same manager.
        DetectFaceCallable callable = new DetectFaceCallable(pickPhotoSheet, uri);
        Single single = Single.fromCallable(callable).subscribeOn(Schedulers.io());
        Scheduler scheduler = AndroidSchedulers.mainThread();
        DetectResultConsumer consumer = new DetectResultConsumer(manager);
        FaceDetectErrorPoster errorHandler = new FaceDetectErrorPoster(manager);
        single.observeOn(scheduler).subscribe(consumer, errorHandler);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment preferenceFragment = (PreferenceFragmentCompat) this.fragment;
        FeedbackItem link = (FeedbackItem) this.argument;
        Context context = preferenceFragment.getContext();
        // No link is opened when getContext() yields null.
        if (context != null) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(link.link)));
        }
        return true;
    }

    public FaceDetectResultListener(Fragment fragment, Object argument) {
        this.fragment = fragment;
        this.argument = argument;
    }

    public final Object argument;
}
