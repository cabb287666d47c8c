/*
 * Fills the help screen layout, hides the action bar, and turns the phone-number and email text
 * views into tap targets. Tapping the number builds a tel URI from the shown text and starts a
 * direct call only when CALL_PHONE is already granted; without that grant the tap does nothing and
 * no permission is requested. Tapping the email address opens an app chooser for a plain-text send
 * intent. The intent is addressed to the shown address, with subject and body taken from Messages,
 * and a short toast appears when no app can handle it.
 */
package in.obdavex.androidapp.help;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import in.obdavex.androidapp.R;
import in.obdavex.androidapp.constants.Messages;

public class HelpActivity extends AppCompatActivity {
	TextView phoneNumberView;
	TextView emailView;
	/**
	 * Holds the activity itself so the anonymous listeners below can pass it wherever a Context is
	 * needed.
	 */
	Context context = this;
	Messages appStrings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		getSupportActionBar().hide();
		phoneNumberView = (TextView) findViewById(R.id.textPhoneNumber);
		emailView = (TextView) findViewById(R.id.txtemail);

		phoneNumberView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The shown text is trimmed so spaces around the number never end up inside the
				// tel URI.
				Uri callUri = Uri.parse(Messages.telPrefix+phoneNumberView.getText().toString().trim());
                Intent callIntent = new Intent(Intent.ACTION_CALL, callUri);
                if (android.support.v4.content.ContextCompat.checkSelfPermission(HelpActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
			}
		});
		
		phoneNumberView = (TextView) findViewById(R.id.textPhoneNumber);
		phoneNumberView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri callUri = Uri.parse(Messages.telPrefix+phoneNumberView.getText().toString().trim());
                Intent callIntent = new Intent(Intent.ACTION_CALL, callUri);
                if (android.support.v4.content.ContextCompat.checkSelfPermission(HelpActivity.this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(callIntent);
                }
			}
		});
		
		emailView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent email = new Intent(Intent.ACTION_SEND);  
				email.setType("text/plain");
				// EXTRA_EMAIL takes an array of recipients, so the single shown address is wrapped
				// in a one-element array.
				email.putExtra(Intent.EXTRA_EMAIL, new String[] {emailView.getText().toString()});  
				email.putExtra(Intent.EXTRA_SUBJECT, Messages.emailSubject);  
				email.putExtra(Intent.EXTRA_TEXT, Messages.emailBody);  
				// createChooser makes the system show an app picker; catching
				// ActivityNotFoundException turns a device with no sending app into a toast
				// instead of a crash.
				try  
				{  
				    startActivity(Intent.createChooser(email, appStrings.sendMailChooserTitle));  
				}  
				catch (ActivityNotFoundException ex)  
				{  
				    Toast.makeText(context, appStrings.noEmailClientMessage, Toast.LENGTH_SHORT).show();  
				}  
			}
		});
	}

}
