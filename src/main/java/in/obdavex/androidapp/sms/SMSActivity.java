/*
 * Screen that only inflates its SMS layout; it is opened from the start screen and has no
 * behaviour of its own.
 */
package in.obdavex.androidapp.sms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import in.obdavex.androidapp.R;

public class SMSActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
    }

}
