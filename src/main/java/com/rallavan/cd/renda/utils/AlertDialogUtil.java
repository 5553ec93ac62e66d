/*
 * Builds a title-less Dialog from the dialog_alert layout, with a title, a message and up to two
 * text buttons. The Builder setters store values and return the builder so calls can be chained.
 * create reads those values once, so setter calls made after create do not change a dialog it
 * already returned.
 */
package com.rallavan.cd.renda.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallavan.cd.renda.R;

/**
 * 提示对话框
 */
public class AlertDialogUtil {

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Builds a new Dialog on every call and returns it without showing it.
         */
        public Dialog create() {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature has to run before setContentView, which is why the content is
            // set only after both buttons are bound.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.dialog_alert, null);
            ((TextView) view.findViewById(R.id.tv_alert_title)).setText(title);
            ((TextView) view.findViewById(R.id.tv_alert_message)).setText(message);
            // Each button is bound with its DialogInterface constant, so a shared listener can
            // tell positive from negative.
            bindButton(dialog, (TextView) view.findViewById(R.id.tv_alert_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.tv_alert_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            return dialog;
        }

        private void bindButton(final Dialog dialog, TextView button, String text,
                                final DialogInterface.OnClickListener listener, final int which) {
            // A button whose text was never set is hidden. An empty string still shows the button,
            // with no text.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener, dismissing is left to that listener, and the dialog stays
                    // open unless it closes it. Without a listener, a tap simply dismisses.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
