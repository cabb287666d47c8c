/*
 * An autocomplete field that clears its own error message on each text-change callback once it is
 * registered as a TextWatcher, so a validation error disappears as soon as the user edits the
 * text.
 */
package in.obdavex.androidapp;

import android.content.Context;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class ConsistyAutoCompletTextView extends AppCompatAutoCompleteTextView implements TextWatcher {

	public ConsistyAutoCompletTextView(Context context) {
		super(context);
		
	} 
	public ConsistyAutoCompletTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	} 
	public ConsistyAutoCompletTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	} 

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { 
		// Passing null removes both the error text and its icon, and clearing in all three
		// callbacks covers whichever one fires first.
		setError(null);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		setError(null);
	}

	@Override
	public void afterTextChanged(Editable s) {
		setError(null);
	} 
	 
}
