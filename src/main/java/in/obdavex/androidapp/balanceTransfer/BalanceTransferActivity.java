/*
 * Screen for transferring balance to a downline member, acting as the TransferView for a
 * TransferPresenter. onCreate binds the fields and, when a network is available, loads the
 * downline list and the last five transactions. It also wires the transfer, clear, swipe-refresh,
 * percentage and member-picker listeners. A member must be picked from the autocomplete list,
 * which sets selectedMemberId. The transfer button then validates the form and asks the presenter
 * to submit, and the presenter calls back into the show and clear methods here.
 */
package in.obdavex.androidapp.balanceTransfer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;
import in.obdavex.androidapp.ConsistyAutoCompletTextView;
import in.obdavex.androidapp.NetworkUtils;
import in.obdavex.androidapp.R;
import in.obdavex.androidapp.adapter.AutoCompleteAdapter;
import in.obdavex.androidapp.adapter.HistoryAdapter;
import in.obdavex.androidapp.adapter.HistoryItem;
import in.obdavex.androidapp.constants.Messages;
import in.obdavex.androidapp.model.StringHolder;
import in.obdavex.androidapp.downline.DownlineMember;

import java.util.ArrayList;
import java.util.List;

public class BalanceTransferActivity extends AppCompatActivity implements TransferView {

    EditText perAmountInput, finalAmountInput, amountInput, pinInput;
    Context context = this;
    Button transferButton, clearButton;
    NetworkUtils networkChecker = new NetworkUtils();
    /**
     * Suggestions backing the member ID autocomplete; showDownline appends to it and nothing here
     * clears it.
     */
    ArrayList<StringHolder> suggestions = new ArrayList<>();
    HistoryAdapter recentAdapter;
    TransferPresenter presenter;
    ConsistyAutoCompletTextView memberIdInput;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set only by choosing an autocomplete suggestion and reset by clearForm. Typing a member ID
     * without picking one leaves it null, which validateForm rejects.
     */
    String selectedMemberId;
    /**
     * Last amount parsed by the percentage watcher, used only for that calculation.
     */
    Double amountValue;
    Messages messages;
    ListView recentList;

    private void setupActionBar() {
        /*----Configure ActionBar-----*/
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setLogo(R.mipmap.ic_launcher);
        actionBar.setDisplayUseLogoEnabled(true);
        actionBar.setTitle(Messages.balanceTransferTitle);
    }

    private void showNoNetworkToast() {
        Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showTransferResult(String message) {
        // Shows the reply text in a success dialog, then after 2000 ms reloads the recent
        // transactions so the list includes the new transfer.
        final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(Messages.messageTitle)
                .setContentText(message).show();
        final Handler handler = new Handler();
        final Runnable updateResults = new Runnable() {
            public void run() {
                presenter.loadLastFive();
            }
        };
        handler.postDelayed(updateResults, 2000);
    }

    @Override
    public void showRecentTransactions(ArrayList<HistoryItem> recentList) {
        recentAdapter = new HistoryAdapter(this, recentList);
        this.recentList.setAdapter(recentAdapter);
        recentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownline(List<DownlineMember> members) {
        // Each pass adds one suggestion and rebuilds the adapter over the whole list, so after the
        // loop the adapter holds every member. A threshold of 1 starts suggesting after one typed
        // character.
        for (DownlineMember mem : members) {
            suggestions.add(new StringHolder(mem.getMemberIdName()));
            AutoCompleteAdapter autoCompleteAdapter = new AutoCompleteAdapter(context, R.layout.activity_adasdf, suggestions);
            memberIdInput.setAdapter(autoCompleteAdapter);
            memberIdInput.setThreshold(1);
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the member first, then the amount, and only the first failing field gets an error and
     * focus. The PIN and percentage fields are not checked here. Returns true only when both
     * checks pass.
     */
    public boolean validateForm() {
        boolean isValid = false;
        if (memberIdInput.getText().toString().equals("") || selectedMemberId == null) {
            memberIdInput.setError(Messages.selectMemberIdMessage);
            memberIdInput.requestFocus();
        } else if (amountInput.getText().toString().equals("")) {
            amountInput.setError(Messages.enterAmountMessage);
            amountInput.requestFocus();
        } else isValid = true;
        return isValid;
    }

    @Override
    public void clearForm() {
        perAmountInput.setText("");
        perAmountInput.setError(null);
        finalAmountInput.setError(null);
        finalAmountInput.setText("");
        memberIdInput.setText("");
        memberIdInput.setError(null);
        selectedMemberId = null;
        amountInput.setText("");
        amountInput.setError(null);
        pinInput.setText("");
        pinInput.setError(null);
        memberIdInput.requestFocus();
    }

    @Override
    public String getMemberId() {
        // Relies on validateForm having passed, since selectedMemberId stays null until a
        // suggestion is picked.
        return selectedMemberId.toString();
    }

    @Override
    public String getAmount() {
        return amountInput.getText().toString().trim();
    }

    @Override
    public String getPin() {
        return pinInput.getText().toString().trim();
    }

    @Override
    public void showErrorAlert() {
        // Shows the data-unavailable message in a dialog; the presenter calls this for error
        // replies and failures.
        final SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(Messages.messageTitle)
                .setContentText(Messages.dataUnavailableMessage).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_transfer);

        recentList = findViewById(R.id.reachlistMessages);

        setupActionBar();

        // Opens the soft keyboard when the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        perAmountInput = (EditText) findViewById(R.id.edtperamount);
        finalAmountInput = (EditText) findViewById(R.id.edtfinalamount);
        memberIdInput = findViewById(R.id.edtmemberid);
        amountInput = findViewById(R.id.edtamount);
        pinInput = findViewById(R.id.edtpin);
        recentList = findViewById(R.id.reachlistMessages);
        transferButton = findViewById(R.id.btn_transfer);
        clearButton = findViewById(R.id.btn_clear);

        /*Initiate Presenter*/
        presenter = new TransferPresenter(this);

        // Both loads run only if a network is present at creation. Otherwise a toast is shown and
        // the lists stay empty until a swipe refresh, which reloads only the recent transactions.
        if (networkChecker.isNetworkAvailable(context)) {
            presenter.loadDownline();
            presenter.loadLastFive();
        } else {
            showNoNetworkToast();
        }

        /*Swipe*/
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner shows for 3000 ms, then stops and the recent transactions are
                // reloaded; this path makes no network check.
                swipeRefresh.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                final Handler handler = new Handler();
                final Runnable updateResults = new Runnable() {
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                        presenter.loadLastFive();
                    }
                };
                handler.postDelayed(updateResults, 3000);

            }
        });

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs before the network check, so an invalid form never reaches
                // submitTransfer and getMemberId always has a selection.
                if (validateForm()) {
                    if (networkChecker.isNetworkAvailable(context)) {
                        presenter.submitTransfer();
                    } else {
                        showNoNetworkToast();
                    }
                }
            }
        });

        /*On Clear*/
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onClearClicked();
            }
        });

        perAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                Log.i("User After ", s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                Log.i("User before", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // The final amount is the base amount plus that percentage of it, truncated to an
                // int. For example, amount 200 with 5 gives 200 + 200 * 0.05 = 210, and amount
                // 99.5 with 10 gives 109.45, shown as 109. If either field is empty or not a
                // number, parsing throws and the final amount is left unchanged. Only edits to the
                // percentage field trigger this; changing the amount afterwards leaves the final
                // amount as it was.
                try {
                    Double payingPercentage = Double.parseDouble(s.toString());
                    amountValue = Double.parseDouble(amountInput.getText().toString());
                    payingPercentage = payingPercentage / 100;
                    Double finalAmount = amountValue;
                    finalAmount += amountValue * payingPercentage;
                    int amount = finalAmount.intValue();

                    finalAmountInput.setText(""+amount);
                    Log.i("User entered", String.format("Amount:%s, per:%s, Final:%s", amountInput.getText().toString(), s.toString(), finalAmountInput.getText()));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.v("State", e.getMessage());
                }
            }
        });

        /*-------------------Autocomplete Member ID---------------*/
        /*OnItem Click*/
        memberIdInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                StringHolder obj = (StringHolder) parent.getItemAtPosition(position);
                String mem = obj.getValue();
                // Suggestions have the form ID - name, so only the text before the first " - " is
                // kept: M100 - Name becomes M100.
                mem = mem.split(" - ")[0];
                selectedMemberId = mem;
                Log.i("mem", selectedMemberId);
            }
        });
    }
}
