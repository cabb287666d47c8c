/*
 * Hosts one of three recharge forms (prepaid, postpaid or DTH) in a single activity and acts as
 * the view for both the recharge presenter and the last-10 report presenter. onCreate reads the
 * launch extras into static fields, creates both presenters and asks the recharge presenter to
 * load its arguments. Each show*Screen method inflates its own layout, binds that form's widgets,
 * fills the operator spinner and wires the buttons back to the presenter. A recharge click stores
 * the entered number and amount in static fields, then either validates through the presenter or
 * reports being offline; the confirm dialogs read those fields back and, on confirm, start the
 * matching recharge. The report list is refreshed by a swipe, after a success alert, and when the
 * prepaid or postpaid screen opens while online.
 */
package in.obdavex.androidapp.rechargeActivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.HistoryAdapter;
import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.adapter.MessageListAdapter;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.last10Report.Last10ReportPresenter;
import in.obdavex.androidapp.last10Report.Last10ReportPresenterImpl;
import in.obdavex.androidapp.last10Report.Last10ReportView;
import in.obdavex.androidapp.model.RechargeRecord;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends AppCompatActivity implements Last10ReportView, RechargeView {

    /**
     * Each form's widget fields are set only by that form's show*Screen method, so a form's
     * getters, error methods and reset method need that screen to have been shown first.
     */
    Button prepaidRechargeButton;
    Button prepaidCancelButton;
    Button postpaidRechargeButton;
    Button postpaidCancelButton;
    Button dthRechargeButton;
    Button dthCancelButton;


    //Reference to SwipeLayout in the view
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built in onCreate as an indeterminate dialog that the user cannot cancel.
     */
    ProgressDialog progressDialog;
    //Reference to Elements of Prepaid Interface
    Spinner prepaidOperatorSpinner;
    EditText prepaidNumberField;
    EditText prepaidAmountField;

    //Reference to Elements of Postpaid Interface
    Spinner postpaidOperatorSpinner;
    EditText postpaidNumberField;
    EditText postpaidAmountField;

    //Reference to Elements of DTH Interface
    Spinner dthOperatorSpinner;
    EditText dthNumberField;
    EditText dthAmountField;

    /**
     * Replaced by each show*Screen with the operators for that screen's type, then handed to the
     * spinner's OperatorAdapter.
     */
    ArrayList<Operator> operators;
    ArrayList<HistoryItem> messages;

    HistoryAdapter messageAdapter;
    ImageView prepaidContactsButton;
    ImageView postpaidContactsButton;

    /**
     * Rebound by each show*Screen to the list in the layout it inflates; showReport puts its
     * adapter on whichever list was bound last.
     */
    ListView messageList;
    /**
     * Used as the Context for toasts, dialogs and network checks; it is this activity, and
     * onCreate assigns it again.
     */
    Context context = this;

    RechargePresenter rechargePresenter;
    Last10ReportPresenter last10Presenter;
    /**
     * Consulted when onCreate runs, when the prepaid and postpaid screens open, and on every
     * recharge click.
     */
    NetworkUtils connectionChecker;
    Messages strings;

    private SharedPreferences loginPrefs;
    private SharedPreferences.Editor loginPrefsEditor;
    /**
     * Static, so shared by all instances: rechargeType and buttonName come from the launch extras
     * in onCreate, and buttonName decides which number field onActivityResult fills.
     */
    static String rechargeType;
    static String buttonName;
    /**
     * Set from the form on each recharge click, before validation, and read back by the three
     * confirm dialogs; being static, the latest click in any instance wins.
     */
    static String selectedNumber;
    static String selectedAmount;


    /**
     * The lists and the network checker exist from construction, before onCreate, so the screen
     * methods can replace or use them without null checks.
     */
    public RechargeActivity() {
        operators = new ArrayList<Operator>() ;
        connectionChecker = new NetworkUtils();
        messages =  new ArrayList<HistoryItem>();
    }


    /**
     * Turns on the home/up affordance and shows the launcher icon as the action-bar logo; the
     * theme must supply a support action bar, because getSupportActionBar() is used here without a
     * null check.
     */
    private void setupToolbar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
    }

    private String normalizePhone(String phoneNumber)
    {
        /*

        This method is used to strip the parentheses, dashes, whitespace and plus signs
        from the number and returning the result

        */
        String s = phoneNumber;
        // Only these five characters are removed, so letters or other symbols stay; for example
        // "+1 (555) 010-9999" becomes "15550109999".
        try {
            s = s.replace("(", "");
            s = s.replace(")", "");
            s = s.replace("-", "");
            s = s.replace(" ", "");
            s = s.replace("+", "");
        } catch (Exception e) {
            // A null phoneNumber makes replace throw; the exception is logged here and the input
            // is returned unchanged, which is null in that case.
            Log.e("Cal Reciever_R", (e.toString()));
        }
        return s;
    }


    @Override
    public String getDthAmount() {
        // The text is trimmed, so " 150 " reads as "150" and an empty field gives "".
        return dthAmountField.getText().toString().trim();
    }

    @Override
    public Integer getDthOperatorPosition() {
        // Spinner position of the chosen operator, boxed to Integer; Spinner returns -1 when
        // nothing is selected.
        return dthOperatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showDthOperatorRequired() {
        // A Spinner cannot show error text, so the message appears as a toast and focus moves to
        // the spinner.
        Toast.makeText(context, strings.selectOperatorMessage,Toast.LENGTH_SHORT).show();
        dthOperatorSpinner.requestFocus();
    }

    @Override
    public void showDthNumberError() {
        // setError shows the message on the field itself, and requestFocus puts the cursor there
        // so the user can correct it.
        dthNumberField.setError(strings.enterNumberMessage);
        dthNumberField.requestFocus();
    }

    @Override
    public void showDthAmountError() {
        dthAmountField.setError(strings.enterAmountMessage);
        dthAmountField.requestFocus();
    }

    @Override
    public void resetDthForm() {
        // Errors are cleared as well as text, so no stale error icon remains after a cancel;
        // selection 0 returns the spinner to its first entry.
        dthAmountField.setError(null);
        dthAmountField.setText("");
        dthNumberField.setError(null);
        dthNumberField.setText("");
        dthOperatorSpinner.setSelection(0);
    }

    @Override
    public void showDthScreen() {

        /*
         * Method to set up the layout of the DTH screen
         *
         * Reference is gathered to the SpinnerAdapter representing the operator of the mobile services provider
         * */
        setContentView(R.layout.activity_dth);
        // This layout has no contacts button, so onActivityResult never writes into the DTH number
        // field.
        messageList = (ListView) findViewById(R.id.reachlistMessages);
        dthOperatorSpinner = (Spinner) findViewById(R.id.sp_OperatorDth);
        dthNumberField = (EditText) findViewById(R.id.edt_DthNumber);
        dthAmountField = (EditText) findViewById(R.id.edt_amountDth);
        dthRechargeButton = (Button) findViewById(R.id.btn_rechargeDth);
        dthCancelButton = (Button) findViewById(R.id.btn_cancelDth);

        OperatorList operatorObj = new OperatorList();

        // Type 2 selects the DTH operators; prepaid uses 1 and postpaid 4.
        operators = operatorObj.getOperatorsByType(2);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(strings.dthRechargeTitle);

        // Set Custom Operator Adapter
        OperatorAdapter operatorAdapter = new OperatorAdapter(this, R.layout.spinner_layout, R.id.txt, operators);
        this.dthOperatorSpinner.setAdapter(operatorAdapter);

        dthRechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are captured before validation so the confirm dialog can show exactly
                // what was entered. When offline, validation is skipped and the presenter only
                // says there is no internet.
                selectedNumber = dthNumberField.getText().toString().trim();
                selectedAmount = dthAmountField.getText().toString().trim();
                // Validation runs only when a network is available; offline, onOffline is called
                // and nothing is validated.
                if (connectionChecker.isNetworkAvailable(context))
                    rechargePresenter.validateDth();
                else
                    rechargePresenter.onOffline();
            }
        });

        dthCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the presenter, which decides how the DTH form is reset,
                // instead of clearing fields directly.
                rechargePresenter.resetDth();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The spinner shows for 3000 ms, then stops and the report is fetched; the Handler is made
        // on the UI thread, so the Runnable runs there, and the spinner stops when the fetch
        // starts, not when it ends.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                ( new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        last10Presenter.fetchReport();
                    }
                    }, 3000);
            }
        });
    }

    @Override
    public Operator getDthOperator() {
        // The cast relies on the spinner's items being the Operator objects from the operators
        // list given to OperatorAdapter.
        return (Operator)dthOperatorSpinner.getSelectedItem();
    }


    @Override
    public void showMessage(String message) {
        // A message equal to the literal text "[]" gets the data-unavailable toast; any other
        // text, including an empty string, appears in an error dialog.
        if(!"[]".equals(message)){
            new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(strings.messageTitle)
                    .setContentText(message)
                    .show();
        }else{
            Toast.makeText(context, strings.dataUnavailableMessage, Toast.LENGTH_LONG).show();
       }
    }

    @Override
    public void showMessages(ArrayList<HistoryItem> events) {
        try {
            // Exceptions while building the adapter are printed and swallowed, so a bad events
            // list leaves the screen as it was.
            messageAdapter = new HistoryAdapter(this, events);
            messageAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showReport(List<RechargeRecord> reports){
        // Goes on the list bound by the current screen, so the report appears under the form that
        // is showing.
        MessageListAdapter adapter = new MessageListAdapter(this.context, reports);
        messageList.setAdapter(adapter);
    }

    @Override
    public Bundle getIntentExtras() {
        // The same bundle from which onCreate reads the type and buttonname extras.
        return this.getIntent().getExtras();
    }

    @Override
    public void showSuccessAlert(String message) {
        // Once the user confirms, the dialog closes and the report is fetched 2000 ms later, so
        // the new recharge can show up in the list.
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                last10Presenter.fetchReport();
                            }
                        }, 2000);
                    }
                })
                .show();
    }

    @Override
    public void showErrorToast() {
        // Shows the same noInternetMessage text as showLoadFailure.
        Toast.makeText(context, strings.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorAlert(String message) {
        // Warning style; confirming only closes the dialog, with no report fetch afterwards,
        // unlike showSuccessAlert.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strings.messageTitle)
                .setContentText(message)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showLoadFailure() {
        //Show that the page could not be refreshed
        Toast.makeText(context, strings.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLowBalance() {
        new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                .setTitleText(strings.messageTitle)
                .setCustomImage(R.mipmap.ic_launcher)
                .setContentText(strings.lowBalanceMessage)
                .show();
    }

    @Override
    public void showPrepaidConfirmDialog() {
        // The content shows the values captured at the last recharge click, e.g. "Number:
        // 5550109999" over "Amount: 150", not the fields' current text.
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strings.confirmTitle)
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText(strings.cancelLabel)
                .setContentText(String.format("Number: %s\nAmount: %s",
                        selectedNumber,
                        selectedAmount))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The prepaid dialog is dismissed before the recharge starts, while the
                        // postpaid and DTH dialogs start the recharge first and dismiss
                        // afterwards.
                        sDialog.dismiss();
                        rechargePresenter.startPrepaidRecharge();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.cancel();
                    }
                })
                .show();
    }

    @Override
    public String getPrepaidNumber() {
        return prepaidNumberField.getText().toString().trim();
    }

    @Override
    public String getPrepaidAmount() {
        return prepaidAmountField.getText().toString().trim();
    }

    @Override
    public void showPrepaidOperatorRequired() {
        Toast.makeText(context, strings.selectOperatorMessage,Toast.LENGTH_SHORT).show();
        prepaidOperatorSpinner.requestFocus();
    }

    @Override
    public void showPrepaidNumberError() {
        prepaidNumberField.setError(strings.enterNumberMessage);
        prepaidNumberField.requestFocus();
    }

    @Override
    public void showPrepaidAmountError() {
            prepaidAmountField.setError(strings.enterAmountMessage);
            prepaidAmountField.requestFocus();
    }

    @Override
    public void showPrepaidScreen() {
        /*

         * Method to set up the layout of the prepaid screen
         *
         * Reference is gathered to the SpinnerAdapter representing the operator of the mobile services provider
         * */
        setContentView(R.layout.activity_prepaid);
        // The contacts button uses the id phnbook, as in the postpaid layout; the picked number
        // comes back through onActivityResult.
        prepaidContactsButton = (ImageView) findViewById(R.id.phnbook);
        messageList = (ListView) findViewById(R.id.reachlistMessages);
        prepaidOperatorSpinner = (Spinner) findViewById(R.id.sp_OperatorPrepaid);
        prepaidNumberField = (EditText) findViewById(R.id.edt_mobilenoPrepaid);
        prepaidAmountField = (EditText) findViewById(R.id.edt_amountPrepaid);
        prepaidRechargeButton = (Button) findViewById(R.id.btn_rechargePrepaid);
        prepaidCancelButton = (Button) findViewById(R.id.btn_cancelPrepaid);

        OperatorList operatorObj = new OperatorList();

        // Type 1 selects the prepaid operators.
        operators = operatorObj.getOperatorsByType(1);
        // Offline, the report is simply not fetched here and no message is shown.
        if (connectionChecker.isNetworkAvailable(context))
            last10Presenter.fetchReport();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(strings.prepaidRechargeTitle);

        // Set Custom Operator Adapter
        OperatorAdapter operatorAdapter = new OperatorAdapter(this, R.layout.spinner_layout, R.id.txt, operators);
        prepaidOperatorSpinner.setAdapter(operatorAdapter);

        //Creates an onclick listener on the button object

        prepaidContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the system picker over phone-number rows with request code 1;
                    // onActivityResult does not check that code.
                    Intent intent = new Intent(Intent.ACTION_PICK,ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    Toast.makeText(context, "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });


        //Responding to the click of the recharge button
        prepaidRechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are captured before validation so the prepaid confirm dialog shows
                // exactly what was entered. Offline, the presenter says there is no internet.
                selectedNumber = prepaidNumberField.getText().toString().trim();
                selectedAmount = prepaidAmountField.getText().toString().trim();
                // Offline, validation is skipped and onOffline is called instead.
                if (connectionChecker.isNetworkAvailable(context))
                    rechargePresenter.validatePrepaid();
                else
                    rechargePresenter.onOffline();
            }
        });

        prepaidCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prepaid cancel calls refreshScreen, while the postpaid and DTH screens call
                // their own reset methods.
                rechargePresenter.refreshScreen();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Same delayed refresh as the other screens: the spinner shows for 3000 ms, then stops and
        // the report is fetched.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                ( new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        last10Presenter.fetchReport();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public void resetPrepaidForm() {
        prepaidNumberField.setError(null);
        prepaidNumberField.setText("");
        prepaidAmountField.setError(null);
        prepaidAmountField.setText("");
        // Selection 0 puts the spinner back on its first entry.
        prepaidOperatorSpinner.setSelection(0);
    }


    @Override
    public Operator getPrepaidOperator() {
        // The cast relies on the prepaid adapter holding Operator objects.
        return (Operator)prepaidOperatorSpinner.getSelectedItem();
    }


    @Override
    public void showPostpaidConfirmDialog() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strings.confirmTitle)
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText(strings.cancelLabel)
                .setContentText(String.format("Number: %s\nAmount: %s",
                        selectedNumber,
                        selectedAmount))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The recharge starts before the dialog closes.
                        rechargePresenter.startPostpaidRecharge();
                        sDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public Integer getPrepaidOperatorPosition() {
        return prepaidOperatorSpinner.getSelectedItemPosition();
    }

    /**
     * This handles any RESULT_OK result. The picked contact row's NUMBER column is normalized and
     * trimmed to its last 10 characters, then written into the number field of the screen that is
     * showing.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick leaves both fields untouched, and on success
        // data must carry the picked row's Uri.
        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            // managedQuery lets the activity manage the cursor's lifecycle, so it is not closed
            // here.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // An empty cursor writes nothing.
            if (cursor.moveToFirst()) {
                String num = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                String mobilenum = normalizePhone(num);
                // Keep at most the last 10 digits
                String last10 = mobilenum.substring(Math.max(0, mobilenum.length() - 10));
                (buttonName.equalsIgnoreCase("postpaid") ? postpaidNumberField : prepaidNumberField).setText(last10);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // Both presenters are created before loadArguments, because the screen methods and their
        // listeners call them.
        rechargePresenter = new RechargePresenter(this, this);
        last10Presenter = new Last10ReportPresenterImpl(this);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);


        loginPrefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPrefs.edit();

        Intent i = getIntent();
        // Get all data stored in bundle
        Bundle extras = i.getExtras();

        // The launching Intent must carry extras, since getExtras() returns null otherwise and
        // these reads would throw.
        rechargeType = extras.getString("type");
        buttonName = extras.getString("buttonname");

        // Looked up before any screen layout is set; each show*Screen later rebinds messageList to
        // its own list.
        messageList = (ListView) findViewById(R.id.listView);

        if(connectionChecker.isNetworkAvailable(context))
            last10Presenter.fetchReport();
        rechargePresenter.loadArguments();
        // Setup progress dialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        context = this;
    }

    //Getters for the Postpaid Interface
    @Override
    public String getPostpaidNumber() {
        // Postpaid getters trim the text like the prepaid and DTH ones, so an empty field gives
        // "".
        return postpaidNumberField.getText().toString().trim();
    }

    @Override
    public String getPostpaidAmount() {
        return postpaidAmountField.getText().toString().trim();
    }

    @Override
    public Integer getPostpaidOperatorPosition() {
        return postpaidOperatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showPostpaidOperatorRequired() {
        Toast.makeText(context, strings.selectOperatorMessage,Toast.LENGTH_SHORT).show();
        postpaidOperatorSpinner.requestFocus();

    }

    @Override
    public void showPostpaidNumberError() {
        postpaidNumberField.setError(strings.enterNumberMessage);
        postpaidNumberField.requestFocus();
    }

    @Override
    public void showPostpaidAmountError() {
            postpaidAmountField.setError(strings.enterAmountMessage);
            postpaidAmountField.requestFocus();
    }

    @Override
    public void resetPostpaidForm() {
        postpaidAmountField.setError(null);
        postpaidAmountField.setText("");
        postpaidNumberField.setError(null);
        postpaidNumberField.setText("");
        // Selection 0 puts the postpaid spinner back on its first entry.
        postpaidOperatorSpinner.setSelection(0);
    }

    @Override
    public void showPostpaidScreen() {
        /*
         * Method to set up the layout of the postpaid screen
         *
         * Reference is gathered to the SpinnerAdapter representing the operator of the mobile services provider
         * */
        setContentView(R.layout.activity_postpaid);
        // Shares the phnbook id with the prepaid layout, and both contact buttons start the same
        // picker with request code 1.
        postpaidContactsButton = (ImageView) findViewById(R.id.phnbook);
        messageList = (ListView) findViewById(R.id.reachlistMessages);
        postpaidOperatorSpinner = (Spinner) findViewById(R.id.sp_OperatorPostpaid);
        postpaidNumberField = (EditText) findViewById(R.id.edt_mobilenoPostpaid);
        postpaidAmountField = (EditText) findViewById(R.id.edt_amountPostpaid);
        postpaidRechargeButton = (Button) findViewById(R.id.btn_rechargePostpaid);
        postpaidCancelButton = (Button) findViewById(R.id.btn_cancelPostpaid);

        OperatorList operatorObj = new OperatorList();

        // Type 4 selects the postpaid operators.
        operators = operatorObj.getOperatorsByType(4);
        if (connectionChecker.isNetworkAvailable(context))
            last10Presenter.fetchReport();
        //Initialize the Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(strings.postpaidRechargeTitle);

        // Set Custom Operator Adapter
        OperatorAdapter operatorAdapter = new OperatorAdapter(this, R.layout.spinner_layout, R.id.txt, operators);
        this.postpaidOperatorSpinner.setAdapter(operatorAdapter);

        //Responding to the phonebook button click

        postpaidContactsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               try {
                    Log.e("phone number", "Clicked");
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                } catch (Exception e) {
                    Toast.makeText(context, "Number is not format" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        //Responding the click of the RECHARGE_NOW button
        postpaidRechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are captured before validation for the postpaid confirm dialog.
                // Offline, the presenter says there is no internet.
                selectedNumber = postpaidNumberField.getText().toString().trim();
                selectedAmount = postpaidAmountField.getText().toString().trim();
                // Offline, validation is skipped and onOffline is called instead.
                if (connectionChecker.isNetworkAvailable(context))
                    rechargePresenter.validatePostpaid();
                else
                    rechargePresenter.onOffline();
            }
        });

        //Responding the click of the CANCEL button
        postpaidCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes through the presenter's postpaid reset.
                rechargePresenter.resetPostpaid();
            }
        });
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // Same delayed refresh: the spinner shows for 3000 ms, then stops and the report is
        // fetched.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                ( new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                        last10Presenter.fetchReport();
                    }
                }, 3000);
            }
        });
    }


    @Override
    public Operator getPostpaidOperator() {
        // The cast relies on the postpaid adapter holding Operator objects.
        return (Operator)postpaidOperatorSpinner.getSelectedItem();
    }

    @Override
    public void showDthConfirmDialog() {
        new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(strings.confirmTitle)
                .setCustomImage(R.mipmap.ic_launcher)
                .showCancelButton(true)
                .setCancelText(strings.cancelLabel)
                .setContentText(String.format("Number: %s\nAmount: %s",
                        selectedNumber,
                        selectedAmount))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The DTH recharge starts before the dialog closes, as in the postpaid
                        // dialog.
                        rechargePresenter.startDthRecharge();
                        sDialog.dismiss();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public String getDthNumber() {
        // Trimmed like the other getters, so surrounding spaces never reach the presenter.
        return dthNumberField.getText().toString().trim();
    }



}
