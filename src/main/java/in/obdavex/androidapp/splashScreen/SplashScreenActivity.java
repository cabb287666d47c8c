/*
 * Shows a splash layout, starts crash reporting, then after about three seconds opens the start
 * screen and closes itself. A background thread counts time in half-second sleeps while running is
 * true. The hand-off sits in finally, so it happens however the loop ends, even after the catch
 * returns.
 */
package in.obdavex.androidapp.splashScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.startActivity.StartActivity;
import io.fabric.sdk.android.Fabric;

public class SplashScreenActivity extends Activity {

    protected boolean running=true;
    /**
     * Total wait in milliseconds; with 500 ms steps, 3000 takes six sleeps.
     */
    protected int splashDelayMs=3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this,new Crashlytics());
        setContentView(R.layout.activity_splash_screen);

        Thread splashThread=new Thread(){
            @Override
            public void run() {
                try {
                    int countTime=0;

                    // Time advances only while running is true, so clearing the flag ends the loop
                    // at the next check. With the default 3000, the loop exits after six
                    // increments.
                    while(running && countTime<splashDelayMs){
                        sleep(500);
                        if(running){
                            countTime+=500;
                        }

                    }
                }
                catch(Exception e){
                    return;
                }
                finally {
                    Intent intent=new Intent(SplashScreenActivity.this,StartActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };

        splashThread.start();

    }
}
