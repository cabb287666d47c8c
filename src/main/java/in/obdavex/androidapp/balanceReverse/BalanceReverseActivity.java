/*
 * Builds the balance-reverse screen and serves as the ReverseView that ReversePresenter drives.
 * When online, onCreate loads the downline members into the member-id autocomplete and loads the
 * last five transactions into the list. When offline, the presenter's onOffline path runs instead.
 * A member id counts as selected only when a dropdown suggestion is picked. The Reverse button
 * runs validateInput, checks connectivity, and then calls presenter.submitReverse. The presenter
 * reads the member id, the negated amount and the pin back through the getters. After a successful
 * reversal, and after each swipe-to-refresh, the recent list is reloaded with a delay.
 */
package in.obdavex.androidapp.balanceReverse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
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
import in.obdavex.androidapp.downline.DownlineMember;
import in.obdavex.androidapp.model.StringHolder;

import java.util.ArrayList;
import java.util.List;

public class BalanceReverseActivity extends android.support.v7.app.AppCompatActivity implements ReverseView {
    SwipeRefreshLayout swipeRefresh;
    /**
     * Never assigned; it is used only to read static fields of Messages, which Java resolves by
     * type, so the null reference is never dereferenced.
     */
    Messages messages;
    ReversePresenter presenter;

    ConsistyAutoCompletTextView memberIdInput;
    EditText amountInput;
    EditText pinInput;
    EditText baseAmountInput;
    EditText finalAmountInput;

    Button reverseButton;
    Button clearButton;
    ListView messagesList;
    /**
     * selectedMemberId is set only by the dropdown item listener and reset to null by clearForm.
     * reverseAmount holds the last value built by getAmount.
     */
    String selectedMemberId, reverseAmount;
    Double baseAmount;
    HistoryAdapter adapter;

    Context context = this;
    NetworkUtils connectionChecker = new NetworkUtils();
    /**
     * Backing list for the autocomplete; showDownline appends to it and never clears it.
     */
    ArrayList<StringHolder> members = new ArrayList<>();

    private void setupToolbar() {
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setLogo(R.mipmap.ic_launcher);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        getSupportActionBar().setTitle(messages.balanceReverseTitle);
    }

    @Override
    public void showReverseResult(String message) {
        new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText(messages.messageTitle)
                .setContentText(message)
                .show();
        // Waits 2000 ms before reloading the last five transactions, so the list is refreshed
        // after the success dialog has been shown.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                presenter.loadLastFive();
            }
        }, 2000);

    }


    @Override
    public void showRecentTransactions(ArrayList<HistoryItem> historyList) {
        // A new adapter replaces the previous one on each call, so the list always shows only the
        // latest batch.
        adapter = new HistoryAdapter(this, historyList);
        messagesList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showDownline(List<DownlineMember> downlineMembers) {
        for (DownlineMember m : downlineMembers) {
            // Each entry holds the member's id-and-name text, which the item listener later splits
            // on " - " to recover the id.
            members.add(new StringHolder(m.getMemberIdName()));
            AutoCompleteAdapter adapter = new AutoCompleteAdapter(context,
                    R.layout.activity_adasdf, members);
            memberIdInput.setAdapter(adapter);
            // Suggestions start appearing after one typed character.
            memberIdInput.setThreshold(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showNoInternetToast() {
        Toast.makeText(context, messages.noInternetMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public void clearForm() {
        baseAmountInput.setText("");
        baseAmountInput.setError(null);
        finalAmountInput.setError(null);
        finalAmountInput.setText("");
        memberIdInput.setText("");
        memberIdInput.setError(null);
        // Resetting the selection means the next reversal needs a fresh pick from the dropdown
        // before validateInput will pass.
        selectedMemberId = null;
        amountInput.setText("");
        amountInput.setError(null);
        pinInput.setText("");
        pinInput.setError(null);
        memberIdInput.requestFocus();
    }

    public boolean validateInput() {
        boolean valid = false;
        // Typed text alone is not enough; a dropdown item must also have been picked, otherwise
        // selectedMemberId stays null.
        if (memberIdInput.getText().toString().equals("") || selectedMemberId == null) {
            memberIdInput.setError(messages.selectMemberIdMessage);
            memberIdInput.requestFocus();
        } else if (amountInput.getText().toString().equals("")) {
            amountInput.setError(messages.enterAmountMessage);
            amountInput.requestFocus();
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public String getMemberId() {
        // Relies on validateInput having passed, which guarantees selectedMemberId is non-null.
        return selectedMemberId.toString();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public String getAmount() {
        String amount = amountInput.getText().toString().trim();
        // a reversal is sent as the negated amount
        int reverseInt = 0 - Integer.parseInt(amount);
        // For example, "250" is parsed to 250, negated to -250, and returned as "-250"; the
        // trimmed text must parse as an int.
        reverseAmount = String.valueOf(reverseInt);
        Log.i("Amount", amount);
        Log.i("Reverse Amount", reverseAmount);
        return reverseAmount;
    }

    @Override
    public String getPin() {
        return pinInput.getText().toString().trim();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balreverse);

        messagesList = (ListView) findViewById(R.id.reachlistMessages);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        baseAmountInput = (EditText) findViewById(R.id.edtperamount);
        finalAmountInput = (EditText) findViewById(R.id.edtfinalamount);
        memberIdInput = (ConsistyAutoCompletTextView) findViewById(R.id.edtmemberid);
        amountInput = (EditText) findViewById(R.id.edtamount);
        pinInput = (EditText) findViewById(R.id.edtpin);
        messagesList = (ListView) findViewById(R.id.reachlistMessages);
        reverseButton = (Button) findViewById(R.id.btnReverse);
        clearButton = (Button) findViewById(R.id.btn_clear);

        finalAmountInput.getText().toString().trim();
        setupToolbar();

        presenter = new ReversePresenter(this);
        // With no connection, neither the member list nor the recent transactions are requested.
        if (connectionChecker.isNetworkAvailable(context)) {
            presenter.loadDownline();
            presenter.loadLastFive();
        } else {
            presenter.onOffline();
        }


        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefresh.setRefreshing(true);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                        presenter.loadLastFive();
                    }
                }, 3000);
            }
        });

        reverseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is validated before connectivity is checked, so field errors appear even
                // while offline.
                if (validateInput()) {
                    if (connectionChecker.isNetworkAvailable(context)) {
                        presenter.submitReverse();
                    } else {
                        presenter.onOffline();
                    }
                }
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onClearClicked();
            }
        });

        baseAmountInput.addTextChangedListener(new TextWatcher() {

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
            public void onTextChanged(CharSequence per, int start, int before,
                                      int count) {
                try {
                    Double percent = Double.parseDouble(per.toString());
                    baseAmount = Double.parseDouble(amountInput.getText().toString());
                    // final amount = amount raised by the entered percentage
                    double finalAmt = percent * (baseAmount / 100.0) + baseAmount;
                    // The result is truncated, not rounded. For example, amount 999 with 1.5 gives
                    // 14.985 + 999 = 1013.985, which is shown as 1013; amount 1000 with 2.5 gives
                    // 1025.
                    int finalAmount = (int) finalAmt;
                    finalAmountInput.setText("" + finalAmount);
                    Log.i("User entered", String.format("Amount:%s, per:%s, Final:%s",
                            amountInput.getText().toString(), per.toString(), finalAmountInput.getText()));
                } catch (Exception e) {
                    // While either field is empty or not a number, parseDouble throws. The
                    // exception is only logged, and the final amount keeps its previous text.
                    e.printStackTrace();
                    Log.v("State", e.getMessage());
                }

            }

        });

        memberIdInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                StringHolder holder = (StringHolder) parent.getItemAtPosition(position);
                String value = holder.getValue();
                // Keeps the part before the first " - "; for example, "M123 - Shop" selects
                // "M123".
                String[] parts = value.split(" - ");
                selectedMemberId = parts[0];
                Log.i("mem", selectedMemberId);

            }
        });
    }

    @Override
    public void showUnavailableToast() {
        Toast.makeText(context, messages.dataUnavailableMessage, Toast.LENGTH_LONG).show();
    }
}
