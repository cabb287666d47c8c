/*
 * A plain text field with the same behaviour as the autocomplete variant: once registered as a
 * TextWatcher, each text-change callback clears the field's error, so a validation message
 * vanishes when the user starts typing.
 */
package in.obdavex.androidapp;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class ConsistyEditTextView extends AppCompatEditText implements TextWatcher {

	public ConsistyEditTextView(Context context) {
		super(context);
		
	} 
	public ConsistyEditTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	} 
	public ConsistyEditTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	} 

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) { 
		// Null clears both the error message and its icon.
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
