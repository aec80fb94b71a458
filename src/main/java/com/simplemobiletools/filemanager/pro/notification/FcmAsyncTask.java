/*
 * Subscribes the device to Firebase Cloud Messaging topics off the main thread. doInBackground
 * calls registerFCM, which requests the messaging token. Once that request succeeds, it subscribes
 * to five fixed topics and then to two topics read from remote config through subscripeToTopic and
 * subscripeToGameTopic. The context given to the constructor is used for those remote config reads
 * and for the error toast, and other failures are swallowed at each level.
 */
package com.simplemobiletools.filemanager.pro.notification;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.resources.RemoteConfigUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class FcmAsyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * Kept for the remote config lookups and the error toast, both of which run after the token
     * request completes.
     */
    private Context mContext;

    @Override
    public Void doInBackground(Void... voids) {
        // Any exception thrown while starting the token request is dropped, and the task always
        // returns null, so callers get neither a result nor an error.
        try{
            registerFCM();
        }catch (Exception e ){}

        return null;
    }

    public FcmAsyncTask(Context mContext){
        this.mContext = mContext;
    }

    private void registerFCM(){
        FirebaseMessaging mFirebaseMessaging = FirebaseMessaging.getInstance();
        // The token itself is never read; its completion only gates the subscriptions, so no topic
        // is subscribed if the token request fails.
        if(mFirebaseMessaging != null)
            mFirebaseMessaging.getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        try {
                            // A failed task returns early, while a successful one, or a null task,
                            // falls through to the subscriptions.
                            if (task != null && !task.isSuccessful()) {
                                return;
                            }

                            FirebaseMessaging mFirebaseMessaging1 = FirebaseMessaging.getInstance();
                            if(mFirebaseMessaging1 != null) {
                                // Each fixed topic subscription is started on its own with an
                                // empty listener, so its outcome is not checked and a failure of
                                // one does not stop the others.
                                mFirebaseMessaging1
                                        .subscribeToTopic("wv")
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                            }
                                        });

                                mFirebaseMessaging1
                                        .subscribeToTopic("all_users")
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                            }
                                        });
                                mFirebaseMessaging1
                                        .subscribeToTopic("premium_08_01_2024")
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                            }
                                        });

                                mFirebaseMessaging1
                                        .subscribeToTopic("new_noty_28sep22")
                                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                                            @Override
                                            public void onComplete(@NonNull Task<Void> task) {
                                            }
                                        });

                                mFirebaseMessaging1
                                    .subscribeToTopic("zx_premium_17_06_2025")
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                    @Override
                                    public void onComplete(@NonNull Task<Void> task) {
                                    }
                                    });
                                // The remote config topics are requested after the fixed ones
                                // inside the same try, so an exception from the fixed
                                // subscriptions skips them and shows the toast instead.
                                subscripeToTopic();
                                subscripeToGameTopic();

                            }
                        }catch (Exception e ){
                            Toast.makeText(mContext, " Error " +e.toString(), Toast.LENGTH_LONG ).show();
                        }
                    }
                });
    }


    private void subscripeToGameTopic(){
        try{
            String topic = RemoteConfigUtils.INSTANCE.getGameTopic(mContext);
            // An empty topic or the value ALL in any letter case means no extra subscription;
            // otherwise the topic is subscribed with no listener.
            if(!TextUtils.isEmpty(topic) && !topic.equalsIgnoreCase("ALL")) {
                FirebaseMessaging.getInstance()
                        .subscribeToTopic(topic);
            }
        }catch (Exception e ){

        }
    }

    private void subscripeToTopic(){
        try{
            String topic = RemoteConfigUtils.INSTANCE.getTopic(mContext);
            // Same rule as the game topic: an empty value or ALL, ignoring case, skips the
            // subscription, and any exception from the remote config read is dropped.
            if(!TextUtils.isEmpty(topic) && !topic.equalsIgnoreCase("ALL")) {
                FirebaseMessaging.getInstance()
                        .subscribeToTopic(topic);
            }
        }catch (Exception e ){

        }
    }
}
