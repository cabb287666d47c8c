/*
 * Collects a name, address, mobile number and pin for activating a user, and sends them through a
 * presenter that runs the request in the background. The Add button checks the fields first, then
 * checks the network, and only then asks the presenter to submit. The presenter reads the values
 * back through the getters here and calls showSuccess, showFailure or clearFields when the reply
 * comes in. Cancel and an acknowledged success both clear the form through the presenter.
 */
package in.obdavex.androidapp.userActivation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.ConsistyEditTextView;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.PasswordChangeResponse;

public class AddNewUserActivity extends android.support.v7.app.AppCompatActivity implements UserActivationView {
      ConsistyEditTextView nameEditText;
      ConsistyEditTextView addressEditText;
      EditText mobileEditText;
      EditText pinEditText;
      Button addButton;
      Button cancelButton;

    NetworkUtils networkChecker = new NetworkUtils();
    /**
     * The click listeners below are anonymous classes, where this would mean the listener. They
     * use this field to reach the activity as a Context.
     */
    Context context = this;

    UserActivationPresenter presenter;
    Messages messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_activation);
        setupToolbar();

        // This must be created before the buttons are wired, because both click handlers call it.
        presenter = new UserActivationPresenter(this);

        nameEditText = (ConsistyEditTextView) findViewById(R.id.edt_name);
        addressEditText = (ConsistyEditTextView) findViewById(R.id.edt_address);
        mobileEditText = (EditText) findViewById(R.id.edt_mobileno);
        pinEditText =(EditText) findViewById(R.id.edt_pin);


        // The soft keyboard stays hidden when the screen opens, even though the form has text
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        addButton = (Button) findViewById(R.id.btnAdd);
        cancelButton = (Button) findViewById(R.id.btnCancel);

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateInput()){
                    // The network is only checked after the fields pass. Bad input shows a field
                    // error, never the no-internet toast.
                    if (networkChecker.isNetworkAvailable(context)) {
                        presenter.submitUser();
                    }else{
                        Toast.makeText(getApplicationContext(), messages.noInternetMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not close the screen. It goes through the presenter back to
                // clearFields.
                presenter.reset();
            }
        });

    }

     void setupToolbar(){
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(messages.userActivationTitle);
    }

    @Override
    public void showFailure(PasswordChangeResponse response) {
        // No confirm listener is set, so closing this dialog keeps what the user typed for another
        // try.
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        dialog.setTitleText(messages.messageTitle)
                .setContentText(response.getStatus())
                .show();
    }

    @Override
    public void showSuccess(String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(messages.messageTitle)
                .setContentText(message)
                .setConfirmText(messages.okLabel)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        // Once the message is acknowledged, the form is cleared and the user starts
                        // over.
                        presenter.reset();
                    }
                })
                .show();
    }

    /**
     * Checks run in order: name, address, mobile. Only the first failing field gets an error and
     * focus, so fixing it can reveal the next one. A mobile entry of 98765 has length 5, which is
     * under 10, so it is flagged. Any text of ten or more characters passes that check. The pin is
     * not checked.
     */
    public boolean validateInput() {
        boolean validationComplete = false;

        if (nameEditText.getText().toString().equalsIgnoreCase("")) {
            nameEditText.setError(messages.enterUsernameMessage);
            nameEditText.requestFocus();
        } else if (addressEditText.getText().toString().equalsIgnoreCase("")) {
            addressEditText.setError(messages.enterAddressMessage);
            addressEditText.requestFocus();
        } else if (mobileEditText.getText().toString().length() < 10) {
            mobileEditText.setError(messages.enterMobileMessage);
            mobileEditText.requestFocus();
        }else {
            validationComplete = true;
        }
        return validationComplete;

    }

    @Override
    public String getName() {
        // Each getter trims, so the presenter sends values without leading or trailing spaces.
        String name = nameEditText.getText().toString().trim();
        return name;
    }

    @Override
    public String getAddress() {
        String address = addressEditText.getText().toString().trim();
        return address;
    }

    @Override
    public String getMobileNumber() {
        String number = mobileEditText.getText().toString().trim();
        return number;
    }

    @Override
    public String getPin() {
        String pin = pinEditText.getText().toString().trim();
        return pin;
    }

    /**
     * Both the text and any error marker are cleared on all four fields. Focus then returns to the
     * name field, where entry starts again.
     */
    @Override
    public void clearFields() {
        nameEditText.setText("");
        nameEditText.setError(null);
        addressEditText.setError(null);

        addressEditText.setText("");

        mobileEditText.setText("");
        mobileEditText.setError(null);

        pinEditText.setError(null);
        pinEditText.setText("");

        nameEditText.requestFocus();
    }
}
