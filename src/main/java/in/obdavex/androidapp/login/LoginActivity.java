/*
 * Login screen acting as the view for a LoginPresenter: it supplies the field values, shows
 * validation errors and alert dialogs, and navigates when told to. On create it requests
 * phone-state permission so the device id can be stored in SessionStore. It also restores
 * credentials saved in the "loginPrefs" preferences when remember-me was set, shows the app
 * version and wires the buttons. Login, forgot-password and update each check the network first,
 * and login writes the typed credentials to SessionStore and to the preferences before handing off
 * to the presenter. The forgot-password fields exist only once navigateToForgotPassword has built
 * its dialog.
 */
package in.obdavex.androidapp.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import in.obdavex.androidapp.AppConstants;
import in.obdavex.androidapp.ConsistyEditTextView;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.SessionStore;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.main.MainActivity;

public class LoginActivity extends android.support.v7.app.AppCompatActivity implements
		LoginView {
	Button loginButton, clearButton, forgetButton, forgetCancelButton,
			forgetSubmitButton, updateButton,showPasswordButton;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefsEditor;
	private CheckBox rememberMe;
	private Boolean saveLogin;
	Dialog forgetDialog;
	/**
	 * username and password hold the untrimmed text from the last login tap; memberId and mobileNo
	 * are read when the forgot dialog opens.
	 */
	String username, password, mobileNo, memberId;
	TextView versionText;
	Messages appStrings;
	Context context = this;
	LoginPresenter presenter;
	/**
	 * memberIdField and mobileField are views of the forgot-password dialog and stay null until
	 * navigateToForgotPassword runs, so getLapuId, getMobileNumber, showLapuIdRequired,
	 * showMobileRequired and clearForgotFields depend on it.
	 */
	ConsistyEditTextView usernameField, passwordField, memberIdField,
			mobileField;
	NetworkUtils networkUtil = new NetworkUtils();

	/**
	 * Attached to both login fields, so editing either one clears the errors shown on both; the
	 * other two callbacks do nothing.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			usernameField.setError(null);
			passwordField.setError(null);
		}

	};

	@Override
	public void clearLoginFields() {
		usernameField.setError(null);
		passwordField.setError(null);
		usernameField.setText("");
		passwordField.setText("");
	}

	/**
	 * Shows the response status in a warning dialog. Cancel only dismisses it, while Update opens
	 * the app's store page in a viewer and leaves the dialog open.
	 */
	@Override
	public void showStatus(StatusResponse response) {
		final cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(context,
				cn.pedant.SweetAlert.SweetAlertDialog.WARNING_TYPE);
		dialog.setTitleText("Message").setContentText(response.getStatus())
				.showCancelButton(true)
				.setCancelClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
						dialog.dismiss();
					}
				}).setConfirmText("Update")
				.setConfirmClickListener(new cn.pedant.SweetAlert.SweetAlertDialog.OnSweetClickListener() {

					@Override
					public void onClick(cn.pedant.SweetAlert.SweetAlertDialog dialog) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.obdavex.androidapp"));
						startActivity(intent);
					}
				});
		dialog.show();
	}

	/**
	 * The message argument is not used; the dialog always shows the invalid-credentials text.
	 */
	@Override
	public void showMessage(String message) {
		cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(this,
				cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
		dialog.setTitleText(appStrings.messageTitle)
				.setContentText(appStrings.invalidCredentialsMessage).show();
	}

	@Override
	public void navigateToHome() {
		// The extras bundle carries "type" set to "GPRS" for MainActivity to read.
		Intent intent = new Intent(this, MainActivity.class);
		Bundle extras = new Bundle();
		extras.putString("type", "GPRS");
		intent.putExtras(extras);
		startActivity(intent);
	}

	@Override
	public void showSuccess(String message) {
		new cn.pedant.SweetAlert.SweetAlertDialog(this,
				cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE).setTitleText(appStrings.messageTitle)
				.setContentText(message).show();

	}

	/**
	 * Returns the trimmed text, while the login click handler stores the untrimmed text in
	 * SessionStore and preferences.
	 */
	@Override
	public String getUserName() {
		return usernameField.getText().toString().trim();
	}

	@Override
	public void showError(String message) {
		cn.pedant.SweetAlert.SweetAlertDialog dialog = new cn.pedant.SweetAlert.SweetAlertDialog(this,
				cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
		dialog.setTitleText(appStrings.messageTitle).setContentText(message).show();
	}

	@Override
	public String getPassword() {
		return passwordField.getText().toString().trim();
	}

	/**
	 * Reads the forgot dialog's member id field, so a forgot dialog must already have been opened.
	 */
	@Override
	public String getLapuId() {
		return memberIdField.getText().toString().trim();
	}

	@Override
	public void showLapuIdRequired() {
		memberIdField.setError(appStrings.selectMemberIdMessage);
		memberIdField.requestFocus();
	}

	@Override
	public String getMobileNumber() {
		return mobileField.getText().toString().trim();
	}

	@Override
	public void showMobileRequired() {
		mobileField.setError(appStrings.enterRegisteredMobileMessage);
		mobileField.requestFocus();
	}

	/**
	 * Empties both forgot-dialog fields and removes their errors, ready for another attempt.
	 */
	@Override
	public void clearForgotFields() {
		memberIdField.setText("");
		memberIdField.setError(null);
		mobileField.setText("");
		mobileField.setError(null);
	}

	@Override
	public void showUserNameRequired() {
		usernameField.setError(appStrings.enterUsernameMessage);
		usernameField.requestFocus();

	}

	@Override
	public void showPasswordRequired() {
		passwordField.setError(appStrings.enterPasswordMessage);
		passwordField.requestFocus();
	}

	@Override
	public void showLoginFailed() {
		cn.pedant.SweetAlert.SweetAlertDialog sweet = new cn.pedant.SweetAlert.SweetAlertDialog(this,
				cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
		sweet.setTitleText(appStrings.messageTitle)
				.setContentText(appStrings.invalidCredentialsMessage).show();
	}

	/**
	 * Each call builds a new dialog with the launcher icon left of its title and repoints the
	 * forgot-field references at its views, so fields of earlier dialogs are no longer read.
	 */
	@Override
	public void navigateToForgotPassword() {
		forgetDialog = new Dialog(this, R.style.ThemeWithCorners);
		forgetDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		forgetDialog.setContentView(R.layout.activity_forget);
		forgetDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);
		forgetDialog.setTitle(appStrings.resetPasswordTitle);
		forgetDialog.show();
		forgetSubmitButton = (Button) forgetDialog
				.findViewById(R.id.btnForget);
		forgetCancelButton = (Button) forgetDialog
				.findViewById(R.id.btnForgotCancel);
		memberIdField = (ConsistyEditTextView) forgetDialog
				.findViewById(R.id.edt_MemberID);
		mobileField = (ConsistyEditTextView) forgetDialog
				.findViewById(R.id.edt_MobileNo);
		// These capture the text at the moment the dialog opens, before the user can type; the
		// presenter reads live values through getLapuId and getMobileNumber.
		memberId = memberIdField.getText().toString().trim();
		mobileNo = mobileField.getText().toString().trim();

		forgetSubmitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				presenter.onForgotSubmitClicked();
			}
		});
		forgetCancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				presenter.onForgotCancelClicked();
			}
		});
	}

	public void showNoConnection() {
		cn.pedant.SweetAlert.SweetAlertDialog sweet = new cn.pedant.SweetAlert.SweetAlertDialog(this,
				cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
		sweet.setTitleText(appStrings.messageTitle).setContentText(appStrings.noInternetMessage).show();
	}

	/**
	 * Loads the device id at once when READ_PHONE_STATE is already granted; otherwise requests it,
	 * and onRequestPermissionsResult loads the id if the user grants it.
	 */
	public void checkPhonePermission() {
		if (android.support.v4.content.ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			requestPhonePermission();
		} else {
			loadDeviceId();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login2);
		getSupportActionBar().hide();
		checkPhonePermission();
		usernameField = (ConsistyEditTextView) findViewById(R.id.edt_username);
		usernameField.addTextChangedListener(textWatcher);
		passwordField = (ConsistyEditTextView) findViewById(R.id.edt_password);
		versionText = (TextView) findViewById(R.id.txtVersionCode);
		passwordField.addTextChangedListener(textWatcher);
		loginButton = (Button) findViewById(R.id.btn_login);
		clearButton = (Button) findViewById(R.id.btn_clear);
		forgetButton = (Button) findViewById(R.id.btn_forget);
		showPasswordButton = (Button) findViewById(R.id.btnShow);
		updateButton = (Button) findViewById(R.id.btnUpdate);
		rememberMe = (CheckBox) findViewById(R.id.chk_login);
		// Credentials and the remember-me flag live in this private preferences file and persist
		// between launches.
		prefs = getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		presenter = new LoginPresenterImpl(this);
		// The keyboard is shown by default and switched to hidden below when saved credentials
		// fill the fields.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		saveLogin = prefs.getBoolean("saveLogin", false);
		// Restores both fields and ticks remember-me only when an earlier login with the box
		// checked wrote the saveLogin flag.
		if (saveLogin == true) {
			usernameField.setText(prefs.getString("username", ""));
			passwordField.setText(prefs.getString("password", ""));
			rememberMe.setChecked(true);
			getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
		try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				String appVersionName = pInfo.versionName;
				// The version name goes into SessionStore only when present; any failure reading
				// package info is ignored and the version text keeps its layout default.
				if (appVersionName != null)
					SessionStore.appVersion = appVersionName.toString();
				// With a null versionName this still runs and the text ends in "null".
				versionText.setText(AppConstants.appName+" Version :" + appVersionName);
			} catch (Exception e) {

			}

		updateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (networkUtil.isNetworkAvailable(context)) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=in.obdavex.androidapp"));
					startActivity(intent);
				} else {
					showNoConnection();
				}
			}
		});

		loginButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (networkUtil.isNetworkAvailable(context)) {
					// Hides the keyboard before the presenter may show a dialog over the form.
					InputMethodManager imm = (InputMethodManager) getSystemService(context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							usernameField.getWindowToken(), 0);
					username = usernameField.getText().toString();
					password = passwordField.getText().toString();
					SessionStore.userName = username;
					SessionStore.password = password;
					// When checked, the flag and both credentials are committed synchronously;
					// when unchecked, clear() wipes every key in loginPrefs, so the next start
					// restores nothing.
					if (rememberMe.isChecked()) {
						prefsEditor.putBoolean("saveLogin", true);
						prefsEditor.putString("username", username);
						prefsEditor.putString("password", password);
						SessionStore.userName = username;
						SessionStore.password = password;
						prefsEditor.commit();
					} else {
						prefsEditor.clear();
						prefsEditor.commit();
					}
					// Runs after SessionStore already holds the typed credentials, so the
					// presenter can read them from there.
					presenter.onLoginClicked();
				} else {
					showNoConnection();
				}
			}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.onClearClicked();
			}
		});
		forgetButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (networkUtil.isNetworkAvailable(context)) {
					presenter.onForgotPasswordClicked();
				} else {
					showNoConnection();
				}
			}
		});

		// Holding the button shows the password as plain text and releasing it restores masking;
		// returning true consumes every touch, so no click event follows.
		showPasswordButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()){
					case MotionEvent.ACTION_DOWN:
						passwordField.setInputType(InputType.TYPE_CLASS_TEXT);
						break;
					case MotionEvent.ACTION_UP:
						passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
						break;
				}

				return true;
			}
		});
	}

	/**
	 * Both branches make the same request with code 0; no rationale is shown to the user.
	 */
	public void requestPhonePermission() {
		if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this,
				android.Manifest.permission.READ_PHONE_STATE)) {
			android.support.v4.app.ActivityCompat.requestPermissions(this,
					new String[] { android.Manifest.permission.READ_PHONE_STATE },
					0);
		} else {
			android.support.v4.app.ActivityCompat.requestPermissions(this,
					new String[] { android.Manifest.permission.READ_PHONE_STATE },
					0);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, matching the single permission requested; on denial
		// the device id is never stored.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			loadDeviceId();
		}
	}

	public void loadDeviceId() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId needs READ_PHONE_STATE, which is why this method runs only after the grant
		// is confirmed.
		String imei = telephonyManager.getDeviceId();
		SessionStore.setDeviceId(imei);
	}
}
