package com.cyrotec.app.plugin.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host app's validating text field: when its text changes, each validator
 * checks it, and the first that fails shows its message as the field's error.
 */
public class MaterialEditText extends EditText {
    private final List<METValidator> validators = new ArrayList<>();

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addValidator(METValidator validator) {
        validators.add(validator);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        if (validators == null) {
            return;
        }
        for (METValidator validator : validators) {
            if (!validator.isValid(text, text.length() == 0)) {
                setError(validator.errorMessage);
                return;
            }
        }
        setError(null);
    }

    /** A check of the field's text, with the message shown when it fails. */
    public abstract static class METValidator {
        final String errorMessage;

        public METValidator(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public abstract boolean isValid(CharSequence text, boolean isEmpty);
    }
}
